/*
 * Holds the app's single shared Data object, with its stored settings, Quran text, reciter list
 * and translation table. Most settings are properties that read SharedPreferences with a default
 * and write back through commit. Building the object starts delayed loads: the reciter list and
 * translation table are fetched on IO coroutines once the global is assigned, and the chosen
 * translation file is read after one second. Ten seconds later an AsyncTask gives every aya its
 * plain-letter text and its translation. Other helpers pack a page, sura and aya into one Int,
 * pick a reciter's audio source and list which aya mp3 files a reciter download still needs.
 */
package com.melravan.quran.data

import android.content.Context
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Handler
import android.util.Log
import com.melravan.quran.R
import com.melravan.quran.aMainActivity
import com.melravan.quran.arabic_utils.ArabicDiacritics
import com.melravan.quran.model.Reciters_verse
import com.melravan.quran.model.Reciters_verse_list
import com.melravan.quran.model.Translation
import com.melravan.quran.play_quran_service.Constants
import com.melravan.quran.quran_tanzil.Mushaf_tanzil
import com.melravan.quran.repository.File_download
import com.melravan.quran.repository.mainRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale


/**
 * Set to true at the end of the Data constructor, before any of the delayed loads it schedules
 * have run.
 */
var data_isinitialised = false

lateinit var data: Data

fun isDataInitialized(): Boolean = ::data.isInitialized


/**
 * Builds Data only once; later calls keep the first instance and ignore the context they pass.
 */
fun init_data(context: Context) {
    if (!isDataInitialized()) {
        data = Data(context)
    }
}

/**
 * As a data class, only context takes part in equals, hashCode and copy, and a copy runs the init
 * block again, which schedules another round of loads.
 */
data class Data (var context: Context)
{
    private  val shraed_quran: SharedPreferences = context.getSharedPreferences(null as String?,Context.MODE_PRIVATE)
    var mush:Mushaf_tanzil = Mushaf_tanzil(context)
    /**
     * Filled by init_Reciters_verse_list on an IO thread; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reciters_verse_list: Reciters_verse_list
    private var translation_txt: String?=null
    lateinit var table_translater: ArrayList<Translation>
    /**
     * -1 marks the stored select_aya as not yet read, so the first get reads preferences and later
     * gets use this copy.
     */
    private var cahed_select_aya:Int=-1

    var font_select: Int
        get() {
            return shraed_quran.getInt("id_font_select",Constants.REWAYAT.rewayat_Hafs)
        }
        set(value) {
            val edt=shraed_quran.edit()
            edt.putInt("id_font_select",value)
            // commit writes synchronously, so the value is stored before the setter returns; every
            // setter below follows the same pattern.
            edt.commit()
        }

    var font_size: Int
        get() {
            return shraed_quran.getInt("id_font_size",30)
        }
        set(value) {
            val edt=shraed_quran.edit()
            edt.putInt("id_font_size",value)
            edt.commit()
        }

    var lock_font_size: Boolean
        get() {
            return shraed_quran.getBoolean("lock_font_size",true)
        }
        set(value) {
            val edt=shraed_quran.edit()
            edt.putBoolean("lock_font_size",value)
            edt.commit()
        }

    var download_reseau_mobile: Boolean
        get() {
            return shraed_quran.getBoolean("download_reseau_mobile",false)
        }
        set(value) {
            val edt=shraed_quran.edit()
            edt.putBoolean("download_reseau_mobile",value)
            edt.commit()
        }

    var bloque_extinction_ecran: Boolean
        get() {
            return shraed_quran.getBoolean("bloque_extinction_ecran",true)
        }
        set(value) {
            val edt=shraed_quran.edit()
            edt.putBoolean("bloque_extinction_ecran",value)
            edt.commit()
        }

    var reciter_select_play: String
        get() {
            // A missing key yields the default "10"; the "-1" after the elvis only covers a stored
            // null.
            return shraed_quran.getString("reciter_select_play","10") ?: "-1"
        }
        set(value) {
            val edt=shraed_quran.edit()
            edt.putString("reciter_select_play",value)
            edt.commit()
        }


    var reciter_select_play_url: String
        get() {
            return shraed_quran.getString("reciter_select_play_url","https://verse.mp3quran.net/arabic/akram_alalaqmy/64/") ?: "-1"
        }
        set(value) {
            val edt=shraed_quran.edit()
            edt.putString("reciter_select_play_url",value)
            edt.commit()
        }

    fun is_reciter_download(): Boolean{
        return shraed_quran.getBoolean("is_reciter_download",false)
    }
    fun set_reciter_download(valu:Boolean){
        val edt=shraed_quran.edit()
        edt.putBoolean("is_reciter_download",valu)
        edt.commit()
    }

    var reciter_download_id: String
        get() {
            return shraed_quran.getString("reciter_download_id","-1") ?: "-1"
        }
        set(value) {
            val edt=shraed_quran.edit()
            edt.putString("reciter_download_id",value)
            edt.commit()
        }

    var state_translater_panel_: Boolean
        get() {
            return shraed_quran.getBoolean("state_translater_panel_",false)
        }
        set(value) {
            val edt=shraed_quran.edit()
            edt.putBoolean("state_translater_panel_",value)
            edt.commit()
        }

    var traslater_select: String
        get() {
            return shraed_quran.getString("traslater_select","-1") ?: "-1"
        }
        set(value) {
            val edt=shraed_quran.edit()
            edt.putString("traslater_select",value)
            edt.commit()
        }


    var id_langage_app: String
        get() {
            // The default is worked out from the device locale on every read, so until a value is
            // stored this follows the system language.
            return shraed_quran.getString("id_langage_app",get_lang_default()) ?: Constants.APP.lang_default_app
        }
        set(value) {
            val edt=shraed_quran.edit()
            edt.putString("id_langage_app",value)
            edt.commit()
        }


    fun is_playing(): Boolean{
        return shraed_quran.getBoolean("is_playing",false)
    }
    fun set_playing(valu:Boolean){
        val edt=shraed_quran.edit()
        edt.putBoolean("is_playing",valu)
        edt.commit()
    }

    var aya_bookmark_read: Int
        get() {
            return shraed_quran.getInt("aya_bookmark_read",0)
        }
        set(value) {
            val edt=shraed_quran.edit()
            edt.putInt("aya_bookmark_read",value)
            edt.commit()
        }

    var aya_bookmark_hifd: Int
        get() {
            return shraed_quran.getInt("aya_bookmark_hifd",0)
        }
        set(value) {
            val edt=shraed_quran.edit()
            edt.putInt("aya_bookmark_hifd",value)
            edt.commit()
        }

    var aya_bookmark_tilawa: Int
        get() {
            return shraed_quran.getInt("aya_bookmark_tilawa",0)
        }
        set(value) {
            val edt=shraed_quran.edit()
            edt.putInt("aya_bookmark_tilawa",value)
            edt.commit()
        }

    var select_aya: Int
        get() {
            return get_select_aya()
        }
        set(value) {
            val edt=shraed_quran.edit()
            edt.putInt("select_aya",value)
            edt.commit()
            // The cache is updated after the commit, so get_select_aya returns the new value
            // without reading preferences.
            cahed_select_aya=value
        }

    private fun  get_select_aya():Int{

        // Storing -1 leaves the cache at its not-read mark, so every get then reads preferences
        // again.
        if(cahed_select_aya==-1){
            cahed_select_aya= shraed_quran.getInt("select_aya",0)
        }
        return  cahed_select_aya
    }

    fun get_service_is_running(classname:String): Boolean{
        return shraed_quran.getBoolean("service_"+classname,false)
    }
    /**
     * The key is service_ plus the class name passed, giving one flag per service class.
     */
    fun set_service_is_running(classname:String,valu:Boolean){
        val edt=shraed_quran.edit()
        edt.putBoolean("service_"+classname,valu)
        edt.commit()
    }



 /********************************** aya_book mark ********************************************/

    // page, sura and aya packed into one int: page*1000000 + sura*1000 + aya
    fun calcule_select_aya(page: Int, sura: Int, aya:Int): Int {
        // A page of -1 means the page is looked up from sura and aya (get_page_index is 0-based).
        val p: Int =if(page==-1) mush.get_page_index(sura, aya) + 1 else page
        // Example: page 5, sura 2, aya 30 gives 5002030. Unpacking needs sura and aya below 1000,
        // and an Int holds pages only up to 2147 before it overflows.
        return ((p*1000000) + (sura*1000) + aya)
    }

    fun get_page_select_aya(aya: Int):Int{
        return (aya/1000000)
    }

    fun get_sura_select_aya(aya: Int):Int{
        // For 5002030, subtracting 5000000 leaves 2030, and 2030 / 1000 gives sura 2.
        val p=aya-(get_page_select_aya(aya)*1000000)
        return (p)/1000
    }

    fun get_aya_select_aya(aya: Int):Int{
        val p=aya-(get_page_select_aya(aya)*1000000)
        // For 5002030, 2030 minus 2 * 1000 leaves aya 30.
        return p-(get_sura_select_aya(aya)*1000)
    }

    fun get_sura_name_format(sura:Int):String{
         // Uses the global data, not this instance, for the sura name and the language.
         return aMainActivity.getString(R.string.sura_name) +" "+ data.mush.Get_name_sura(sura, data.id_langage_app)
    }

    fun get_sura_aya_format(sura: Int, aya: Int):String{
        return aMainActivity.getString(R.string.numero_sura) +" " +sura.toString() + (if (aya==-1) "" else (" - "+aya.toString()))
    }

/******************************* Reciters_verse **********************************************/
    fun get_reciters_verse(id: String): Reciters_verse {
       // With no match it returns an empty Reciters_verse with is_loaded false, and the URL lookup
       // for that entry gives an empty string.
       return reciters_verse_list.reciters.find { it.id.equals(id)} ?:
       Reciters_verse("","","","","","","", false)
    }

    fun get_reciters_verse_media_path(ver:Reciters_verse):String{
        // A loaded reciter plays from its local folder; any other reciter plays from its remote
        // URL.
        if(ver.is_loaded)
        {
            return get_dir_reciter_directrory(ver.id)
        }
        return get_reciters_verse_url(ver)
    }

    fun get_reciters_verse_url(ver: Reciters_verse):String{
         // Sources are tried in the order 32, 64, 128. The 32 entry only has to be non-empty,
         // while 64 and 128 must also differ from "0". Example: with 32 empty and 64 set to "0",
         // the call falls through to 128.
         if(!ver.audio_url_bit_rate_32_.equals("")){
            return ver.audio_url_bit_rate_32_
        }
        else{
             if(!ver.audio_url_bit_rate_64.equals("0") && !ver.audio_url_bit_rate_64.equals("")){
                 return ver.audio_url_bit_rate_64
             }
             else{
                 if(!ver.audio_url_bit_rate_128.equals("0") && !ver.audio_url_bit_rate_128.equals("")){
                     return ver.audio_url_bit_rate_128
                 }
             }
        }
        return ""
    }

    fun init_Reciters_verse_list(){
        // During the first construction the global is not yet assigned, because init_data assigns
        // it only after the constructor returns. So this path retries every 480 ms until the
        // global is set.
        if(::data.isInitialized){
            // The one-second delay runs on the IO dispatcher before the repository call, and the
            // list is assigned from that thread.
            CoroutineScope(Dispatchers.IO).launch {
                delay(1000)
                val language=data.id_langage_app
                reciters_verse_list= mainRepository.get_reciter_verse_base(language)
            }
        }
        else{
            Handler().postDelayed({
                init_Reciters_verse_list()
            }, 480)
        }
    }

/***************************** translation aya *****************************/
    fun get_translater_aya(sura: Int,aya: Int): String {
        // Looks the aya up in whatever translation text is loaded, which is an empty string until
        // download_translation has read one.
        return mush.get_aya_from_tanzil_txt(get_translation_txt(),sura, aya)
    }

    fun get_translation_txt():String{
        return translation_txt?:""
    }


    fun download_translation(){
        // Runs once, one second after construction. If the translation table is not filled by
        // then, or the selected id is not in it, nothing is read.
        Handler().postDelayed({
        if(this::table_translater.isInitialized){
            if(get_translation_item(traslater_select)!=null){
                            try{
                                val f = File(name_file_tafsir(""))
                                if (f.exists()){
                                    // The whole file is read into memory as one string.
                                    translation_txt=f.readText()
                                }
                                else{
                                    // A missing file clears any earlier text; a read error is only
                                    // logged and leaves the text unchanged.
                                    translation_txt=null
                                }
                            }
                            catch (e: Exception) {
                                Log.e("transl init", "download_translation: " + e.message)
                            }
            }
        }
        },1000)
    }
    fun get_translation_item(id:String):Translation?{
        // Needs table_translater to be initialized; returns null when no entry has that id.
        return table_translater.find { translation: Translation -> translation.id.equals(id) }
    }




    private inner class MyTask : AsyncTask<String?, Void?, String?>() {
        override fun doInBackground(vararg params: String?): String {
            // Walks every aya of every page on the AsyncTask's background thread. It writes the
            // diacritic-insensitive text and the translation into each aya in place.
            data.mush.mushaf.forEach {page->
                page.ayat_list.forEach {ayat->
                    ayat.textAya_clear=ArabicDiacritics().getDiacriticinsensitive(ayat.textAya)
                    ayat.set_translation(data.get_translater_aya(ayat.index_sura,ayat.index_Aya))
                }
            }
            return ""
        }
    }

    private fun init_translate_aya(){
            Handler().postDelayed({
            // Starts ten seconds after construction without waiting for the table fetch or the
            // translation file. An aya read before the text loads gets its translation from an
            // empty string.
            MyTask().execute()
            }, 10000)
    }




    private fun init_table_taslation(){
        // Uses the same retry as init_Reciters_verse_list, every 500 ms, until the global data is
        // assigned.
        if(::data.isInitialized){
            CoroutineScope(Dispatchers.IO).launch {
                table_translater= mainRepository.get_traslation()
            }
            // Scheduled right after the fetch is launched, not after the fetch ends.
            init_translate_aya()
        }
        else{
            Handler().postDelayed({
                init_table_taslation()
            }, 500)
        }
    }

    /*************  font type **************************/
     fun get_font_id(font: Int): Int{
        // Any value outside the listed rewayat falls back to the Warsh font.
        return when(font){
            Constants.REWAYAT.rewayat_Hafs -> R.font.hafs1_ver13
            Constants.REWAYAT.rewayat_Warsh -> R.font.warsh1_ver05
            Constants.REWAYAT.rewayat_Assosi -> R.font.soosi1_ver05
            Constants.REWAYAT.rewayat_Qalon_Nafi -> R.font.qaloon1_ver05
            Constants.REWAYAT.rewayat_AlDorai_Al_Kisa -> R.font.doori1_ver05
            Constants.REWAYAT.rewayat_Shobah_Asim -> R.font.shouba1_ver05
            Constants.REWAYAT.rewayat_Albizi_Qunbol -> R.font.bazzi1_ver06
            else -> R.font.warsh1_ver05
        }
    }

    /************************** INIT LANGUAGE APP ******************************************/
    fun get_lang_default():String{
        val firstLanguage= Locale.getDefault().language
        return  support_lang(firstLanguage)
    }

    private fun support_lang(id_lang:String):String{
        // Returns the device language code when it is in lang_app_key, else lang_default_app.
        return Constants.APP.lang_app_key.find { it==id_lang }?:Constants.APP.lang_default_app
    }

    /******************************* init data *******************************/

    init {
        // Property initializers above this block have already run, so preferences and mush are
        // ready. The loads started here finish later, after data_isinitialised is already true.
        init_Reciters_verse_list()
        init_table_taslation()
        download_translation()
        init_directroy()
        data_isinitialised=true
    }





    /******************************************* download file *************************************/
    fun path_dir_tafsir():String{
            // getExternalFilesDir can return null when external storage is unavailable, and the !!
            // then throws.
            return (context.getExternalFilesDir(null)!!.absolutePath + File.separator + Constants.DownloadPath)
        }

    fun name_file_tafsir(id:String):String{
        return path_dir_tafsir() + Constants.Tafsir_temp_name+"_"+id+Constants.Tafsir_temp_name_ext
    }

    fun existe_file_tafsift(id:String):Boolean{
        val file = File(name_file_tafsir(id))
        return file.exists()
    }

    fun create_dir(ph: String){
        try {
            val dirPath = context.getExternalFilesDir(null)!!.absolutePath+File.separator + ph
            val dir = File(dirPath)
            // mkdirs also creates any missing parent folders; a failure is only logged.
            if (!dir.exists()) dir.mkdirs()
        } catch (e: Exception) {
            Log.e("init dir", "create_dir: " + e.message)
        }
    }
    fun init_directroy(){
        create_dir(Constants.DownloadPath)
    }

    fun create_dir_reciter(id: String){
        try {
            var dirPath =get_dir_reciter_directrory(id)
            val dir = File(dirPath)
            if (!dir.exists()) dir.mkdirs()
        } catch (e: Exception) {
            Log.e("init dir", "create_dir: " + e.message)
        }
    }

    fun format_file_quranmp3(select_sur: Int, select_aya: Int): String{
       // Sura and aya are written as three digits each; e.g. sura 2, aya 5 gives "002005.mp3". A
       // fixed locale keeps the digits Latin whatever the device language.
       return (String.format(Locale.FRENCH,"%03d",select_sur) + String.format(Locale.FRENCH,"%03d",select_aya)+".mp3")
    }

    fun exist_file_quranmp3_indevice(id_reciter: String, select_sur: Int, select_aya: Int): Boolean{
        return File(get_dir_reciter_directrory(id_reciter)+format_file_quranmp3(select_sur,select_aya)).exists()
    }

    fun get_dir_reciter_directrory(id: String):String{
        // The path ends with a separator, so names from format_file_quranmp3 can be appended
        // directly.
        return (context.getExternalFilesDir(null)!!.absolutePath + File.separator +Constants.Reciter_dir +id+ File.separator)
    }


    /**** liste fichier audio Qurane */
    fun get_list_file_sound_from_path(root:File):ArrayList<String>{
        val fichier_audio = ArrayList<String>()
        if(root.exists()) {
                val mFichierAudio = root.listFiles()
                // listFiles returns null when root is not a readable folder; only names ending in
                // .mp3 are kept.
                if(mFichierAudio!=null && mFichierAudio.isNotEmpty()) {
                    for (fichier in mFichierAudio) {
                        if (fichier.name.endsWith(".mp3"))
                        {
                            fichier_audio.add(fichier.name)
                        }
                    }
                }
           }
         return fichier_audio
    }

    fun get_list_file_sound_global():ArrayList<String>{
        val res = ArrayList<String>()
        // For each 1-based sura, lists the aya numbers from aya_total_start through aya_total
        // inclusive.
        for (sura in 1..data.mush.sura_name.size){
            val aya_st=data.mush.sura_name.get(sura-1).aya_total_start
            val aya_end=data.mush.sura_name.get(sura-1).aya_total
            for (j in aya_st..aya_end){
                res.add(format_file_quranmp3(sura,j))
            }
        }
        return res
    }

    fun get_list_process_download():ArrayList<File_download>{
        var fichier_audio = ArrayList<String>()
        // Only runs while a download is flagged for a real reciter id; otherwise the list is
        // empty.
        if(is_reciter_download()&& reciter_download_id!="-1"){
            val reciter_base=get_reciters_verse(reciter_download_id)
            val reciter_url=get_reciters_verse_url(reciter_base)
            val dirPath = get_dir_reciter_directrory(reciter_base.id)
            // An empty URL leaves the list empty, and set_download_reciter_is_complate also reads
            // an empty list as complete.
            if(!reciter_url.equals("")){
                val global=get_list_file_sound_global()
                val device=get_list_file_sound_from_path(File(dirPath))
                    // Expected names minus those already in the reciter folder leave the files
                    // still to fetch.
                    fichier_audio=global.minus(device) as ArrayList<String>
            }
            val f_dw=ArrayList<File_download>()
            // Each entry pairs the remote URL plus file name with the local path; e.g. reciter_url
            // + "002005.mp3" goes with dirPath + "002005.mp3".
            fichier_audio.forEach {file->
                        f_dw.add(File_download(reciter_url+file,false,dirPath+ file))
            }
           return f_dw
        }
        return ArrayList<File_download>()
    }

    fun get_resiter_is_downloaded(id:String): Boolean{
        var res=shraed_quran.getBoolean("resiter_is_downloaded_"+id,false)
        if(res==true){//test init folde exits
            var dirPath = get_dir_reciter_directrory(id)
            // A stored true counts only while the reciter's folder still exists.
            res = res and (File(dirPath).exists())
        }
        return res
    }
    fun set_resiter_is_downloaded(id:String,valu:Boolean){
        val edt=shraed_quran.edit()
        edt.putBoolean("resiter_is_downloaded_"+id,valu)
        edt.commit()
    }

    fun set_download_reciter_is_complate(){
        if(is_reciter_download()&& reciter_download_id!="-1"){
            // The download counts as complete when no file is left to fetch.
            if(get_list_process_download().size==0)
            {
                val id= reciter_download_id
                var rcTmp= get_reciters_verse(id)
                set_resiter_is_downloaded(id,true)
                // Set on the entry returned from reciters_verse_list, so the media path below
                // becomes the local folder.
                rcTmp.is_loaded = true
                reciter_select_play_url=get_reciters_verse_media_path(rcTmp)
                reciter_select_play=rcTmp.id
                set_reciter_download(false)
                // Clearing the flag and the id ends the download state for later checks.
                reciter_download_id="-1"
            }
        }
    }

    fun delete_reciter_file_downloaded(id: String):Boolean{
        val reciter=File(get_dir_reciter_directrory(id))
        // The stored flag is cleared only when the deletion succeeds.
        if(reciter.deleteRecursively()){
            data.set_resiter_is_downloaded(id,false)
            return true
        }
        return false
    }





}
