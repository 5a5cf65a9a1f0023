/*
 * Gives the app Quran data: remote queries go straight to ApiHelper, while reciter and translation
 * lists are built locally on the IO dispatcher. Reciter entries combine reciter, site, riwaya and
 * mushaf data for one language; translation entries come from a bundled JSON resource and are
 * flagged with whether their files already exist on the device.
 */
package com.melravan.quran.repository

import com.google.gson.GsonBuilder
import com.melravan.quran.R
import com.melravan.quran.api.ApiHelper
import com.melravan.quran.data.data
import com.melravan.quran.model.Reciter
import com.melravan.quran.model.Reciter_list
import com.melravan.quran.model.Reciters_site
import com.melravan.quran.model.Reciters_site_list
import com.melravan.quran.model.Reciters_verse
import com.melravan.quran.model.Reciters_verse_list
import com.melravan.quran.model.Translation
import com.melravan.quran.model.Translation_quran
import com.melravan.quran.model.get_Mushaf_type_verse
import com.melravan.quran.model.get_riwaya_verse
import com.melravan.quran.quaran_frg.context_app
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainRepository(private val apiHelper: ApiHelper) {


    /**
     * Each of these suspend calls forwards its argument to ApiHelper unchanged and returns its
     * result as is.
     */
    suspend fun getLangage_quaran() = apiHelper.getLanguage()

    suspend fun get_liste_verse(verse_sit:String) = apiHelper.get_liste_verse(verse_sit)








    suspend fun getReciters_verse_quaran(verse_lng:String) = apiHelper.getReciters_verse(verse_lng)

    /**
     * Builds the reciter list for language lng, adding an entry only when data yields a non-empty
     * URL for it.
     */
    suspend fun get_reciter_verse_base(lng:String): Reciters_verse_list  = withContext(Dispatchers.IO) {
        var reciters_verse_list: Reciters_verse_list = Reciters_verse_list(reciters = ArrayList<Reciters_verse>())
        val reciters_list: Reciter_list=Reciter_list(reciter = ArrayList<Reciter>())
        val reciters_site: Reciters_site_list= Reciters_site_list(reciters_site = ArrayList<Reciters_site>())
        for (i in reciters_list.reciter) {
            val rs = reciters_site.reciters_site.firstOrNull { it.id_reciter ==i.id_reciter}
            // The !! throws if no site record shares the reciter's id_reciter, which aborts the
            // whole list rather than skipping that reciter.
            val rw:String=get_riwaya_verse(rs!!.id_rewaya,lng)
           val mt:String= get_Mushaf_type_verse(rs.id_musshaf_type,lng)
            val r_name=i.get_reciter(lng)
            var is_downlowded=data.get_resiter_is_downloaded(i.id_reciter)
            // Missing bitrate URLs become empty strings, so the constructor never receives null
            // for them.
            val r_verse:Reciters_verse = Reciters_verse(i.id_reciter,r_name,rw,mt,
                rs.audio_url_bit_rate_32_ ?:"" ,rs.audio_url_bit_rate_64 ?:"" ,rs.audio_url_bit_rate_128 ?:"" ,is_downlowded)
           if(data.get_reciters_verse_url(r_verse) !="")  (reciters_verse_list.reciters as ArrayList<Reciters_verse>).add(r_verse)
        }
        return@withContext reciters_verse_list
    }



    //TAFSIRE FUNCTION

    suspend fun get_traslation(): ArrayList<Translation>  = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO because the whole raw resource is read into memory and parsed
        // synchronously.
        val gson = GsonBuilder().create()
        val trad= context_app.resources.openRawResource(R.raw.tanzil).bufferedReader().use { it.readText() }
        val trand_quran= gson.fromJson(trad, Translation_quran::class.java)
        var translaters: ArrayList<Translation> = trand_quran.translations as ArrayList<Translation>

        for (t in translaters) {
            // isloaded reflects whether the local file exists at the moment of this call; this
            // method does not refresh it afterwards.
            t.isloaded=data.existe_file_tafsift(t.id)
        }
        return@withContext translaters
    }





    fun getUnprocessedDownolad(): List<File_download> {
        return ArrayList<File_download>()
    }

}
