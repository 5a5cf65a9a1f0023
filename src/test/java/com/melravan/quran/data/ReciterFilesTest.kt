/*
 * Tests Data's rules for a verse reciter: which bit-rate URL is played, which file names a full
 * download expects, which of them still need fetching, and how the downloaded mark depends on the
 * reciter's folder. A new Data is built before each test, and the last two tests write real files
 * into the folder that get_dir_reciter_directrory returns.
 */
package com.melravan.quran.data

import com.melravan.quran.model.Reciters_verse
import com.melravan.quran.quaran_frg.context_app
import com.melravan.quran.repository.mainRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ReciterFilesTest {
    @Before
    fun data() {
        // The top-level data is replaced before each test, so each test starts from a newly built
        // instance.
        data = Data(context_app)
    }

    /**
     * Reciter with id "7", its other text fields empty; only the 32, 64 and 128 URLs and the
     * loaded flag vary.
     */
    private fun rv(u32: String, u64: String, u128: String, loaded: Boolean = false) = Reciters_verse("7", "", "", "", u32, u64, u128, loaded)

    @Test
    fun verse_url_takes_32_then_64_then_128_and_a_downloaded_reciter_plays_from_disk() {
        assertEquals("a32", data.get_reciters_verse_url(rv("a32", "b64", "c128")))
        assertEquals("b64", data.get_reciters_verse_url(rv("", "b64", "c128")))
        // A 64 value of "0" is skipped just like an empty one, so the 128 URL is used.
        assertEquals("c128", data.get_reciters_verse_url(rv("", "0", "c128")))
        assertEquals("c128", data.get_reciters_verse_url(rv("", "", "c128")))
        // With no usable URL the result is the empty string, not an exception.
        assertEquals("", data.get_reciters_verse_url(rv("", "0", "0")))
        assertEquals("", data.get_reciters_verse_url(rv("", "", "")))
        assertEquals("b64", data.get_reciters_verse_media_path(rv("", "b64", "")))
        // Once loaded is true, the media path is the reciter's folder on disk, whatever URLs the
        // reciter holds.
        assertEquals(data.get_dir_reciter_directrory("7"), data.get_reciters_verse_media_path(rv("", "b64", "", true)))
    }

    @Test
    fun expected_files_follow_the_sura_ranges_and_only_missing_ones_are_left_to_fetch() {
        // Sura 1 has no bismillah file; sura 2 starts with its bismillah, 002000.
        val expected = (1..7).map { "001%03d.mp3".format(it) } + (0..24).map { "002%03d.mp3".format(it) }
        assertEquals(expected, data.get_list_file_sound_global())

        // The reciter list is fetched for English and waited on, so reciter 10's URLs are known
        // when the pending list is built.
        data.reciters_verse_list = runBlocking { mainRepository.get_reciter_verse_base("en") }
        assertTrue(data.get_list_process_download().isEmpty()) // no download under way
        data.set_reciter_download(true)
        data.reciter_download_id = "10"
        data.create_dir_reciter("10")
        val dir = data.get_dir_reciter_directrory("10")
        (expected.take(7) + "notes.txt").forEach { File(dir + it).writeText("x") }
        val left = data.get_list_process_download()
        assertEquals(expected.drop(7).map { dir + it }, left.map { it.file_name })
        // The first pending URL is reciter 10's 64 base URL followed by the first missing name.
        assertEquals("https://verse.mp3quran.net/arabic/akram_alalaqmy/64/002000.mp3", left[0].url)

        data.set_download_reciter_is_complate() // files still missing: nothing changes
        assertTrue(data.is_reciter_download())
        assertFalse(data.get_resiter_is_downloaded("10"))
    }

    @Test
    fun downloaded_mark_holds_only_while_the_folder_exists() {
        // Setting the mark with no folder still reads as false, because the getter also needs the
        // directory to exist.
        data.set_resiter_is_downloaded("10", true)
        assertFalse(data.get_resiter_is_downloaded("10"))
        data.create_dir_reciter("10")
        assertTrue(data.get_resiter_is_downloaded("10"))
        File(data.get_dir_reciter_directrory("10") + "001001.mp3").writeText("x")
        // Deleting returns true. Recreating the folder afterwards still reads false, which shows
        // the delete also cleared the stored mark.
        assertTrue(data.delete_reciter_file_downloaded("10"))
        data.create_dir_reciter("10")
        assertFalse(data.get_resiter_is_downloaded("10"))
    }
}
