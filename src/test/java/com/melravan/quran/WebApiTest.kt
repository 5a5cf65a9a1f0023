/*
 * Exercises the app's network layer against the stub server: the repository's language and reciter
 * lists and their offline cache, the rule for an empty reciter, folder listings, and downloading
 * and saving text files. Before each test, setUp starts the server, resets the globals, builds a
 * new Data and reports a network as available through the app's connectivity callback.
 */
package com.melravan.quran

import com.melravan.quran.api.ApiHelper
import com.melravan.quran.api.Download_file_util
import com.melravan.quran.api.connectivityManagerCallback
import com.melravan.quran.data.Data
import com.melravan.quran.data.data
import com.melravan.quran.model.Reciters_verse
import com.melravan.quran.play_quran_service.Constants
import com.melravan.quran.quaran_frg.context_app
import com.melravan.quran.repository.mainRepository
import com.melravan.quran.stubs.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowNetwork
import retrofit2.HttpException
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WebApiTest {
    /**
     * A fake Network with id 7, handed to the connectivity callback to mark the app as online or
     * offline.
     */
    private val network = ShadowNetwork.newInstance(7)

    @Before
    fun setUp() {
        StubServer.start()
        AppRun.freshProcess()
        data = Data(context_app)
        connectivityManagerCallback.onAvailable(network)
    }

    @Test
    fun languages_and_reciters_come_from_the_api_and_are_cached_for_offline_use() = runBlocking {
        val languages = mainRepository.getLangage_quaran().langage
        assertEquals(listOf("English"), languages.map { it.language })
        val reciters = mainRepository.getReciters_verse_quaran(languages[0].verse_url).reciters
        assertEquals(listOf("10", "1", "123"), reciters.map { it.id })

        // Offline, the reciters list fetched above is answered from the cache, while a list never
        // fetched fails with HTTP 504.
        connectivityManagerCallback.onLost(network)
        assertEquals(listOf("10", "1", "123"), mainRepository.getReciters_verse_quaran(languages[0].verse_url).reciters.map { it.id })
        val notCached = runCatching { mainRepository.getReciters_verse_quaran("verse_fr.json") }.exceptionOrNull()
        assertEquals(504, (notCached as HttpException).code())
    }

    @Test
    fun a_reciter_is_empty_only_without_any_usable_audio() {
        val helper = ApiHelper(com.melravan.quran.api.RetrofitBuilder.apiService)
        fun reciter(u32: String, u64: String, u128: String) = Reciters_verse("1", "", "", "", u32, u64, u128, false)
        // A reciter counts as empty only when each URL field holds "" or "0"; a URL in either the
        // last field or the first one is enough to make it non-empty.
        assertTrue(helper.Reciters_verse_isempty(reciter("", "0", "0")))
        assertFalse(helper.Reciters_verse_isempty(reciter("", "0", "https://x/128/")))
        assertFalse(helper.Reciters_verse_isempty(reciter("https://x/32/", "0", "0")))
    }

    @Test
    fun folder_listing_and_file_text_come_from_the_verse_and_translation_hosts() = runBlocking {
        val files = mainRepository.get_liste_verse("https://verse.mp3quran.net/arabic/ibrahim_alakhdar/32/")
        // Listing a reciter's folder gives its 32 file names, starting with 001001.mp3; listing
        // the parent gives the two folder names.
        assertEquals(32, files.size)
        assertEquals("001001.mp3", files[0])
        assertEquals(listOf("akram_alalaqmy", "ibrahim_alakhdar"), mainRepository.get_liste_verse("https://verse.mp3quran.net/arabic/"))

        val util = Download_file_util()
        val arabic = File("src/main/res/raw/quran_simple.txt")
        // A file URI is read as well, returning the bundled raw text unchanged.
        assertEquals(arabic.readText(), util.get_file_from_url(arabic.toURI().toString()))
        val text = util.get_file_from_url("https://tanzil.net/trans/en.sahih")!!
        assertTrue(text.startsWith("1|1|In the name of Allah"))
        // An unknown path gives null rather than an exception.
        assertNull(util.get_file_from_url("https://tanzil.net/trans/missing"))

        util.write_to_file(text, "en.txt")
        // write_to_file saves under the external cache dir, inside Constants.DownloadPath.
        assertEquals(text, File(context_app.externalCacheDir, Constants.DownloadPath + "en.txt").readText())
    }
}
