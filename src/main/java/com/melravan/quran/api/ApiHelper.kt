/*
 * Wraps the Retrofit service so callers get ready-to-use data: the language list is passed through
 * unchanged, reciter lists are filtered to drop entries with no usable audio URL, and chapter file
 * names are fetched on the IO dispatcher.
 */
package com.melravan.quran.api

import com.melravan.quran.model.Langage_list
import com.melravan.quran.model.Reciters_verse
import com.melravan.quran.model.Reciters_verse_list

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApiHelper(private val apiService: ApiService) {

    suspend fun getLanguage() = apiService.getLanguage()

    suspend fun getReciters_verse(verse_lang: String): Reciters_verse_list {

        // The fetched object is changed in place and returned, so callers receive the same
        // instance with a shorter reciters list.
        var verse_liste_=apiService.getReciters_verse(verse_lang)
        var verse_liste_clean=ArrayList<Reciters_verse>()

        for (reciters_verse_item in verse_liste_.reciters){
            if (!Reciters_verse_isempty(reciters_verse_item)  ){verse_liste_clean.add(reciters_verse_item)}
        }
        // Empty input yields an empty list, not null.
        verse_liste_.reciters=verse_liste_clean

        return verse_liste_
    }


    //Recuperer la liste des chapitre disponible dand le dossier d'un recitor
    suspend fun get_liste_verse(verse_sit : String): List<String>{

        // Switches to Dispatchers.IO so the blocking network read does not run on the caller's
        // thread, such as the main thread.
        return withContext(Dispatchers.IO){
            return@withContext get_list_file_from_url(verse_sit)
        }


    }



    /**
     * Returns true only when the 128 and 64 fields both equal "0" and the 32 field is an empty
     * string; any single real URL keeps the reciter.
     */
    fun Reciters_verse_isempty(data:Reciters_verse ):Boolean{

        return (data.audio_url_bit_rate_128.equals("0") and data.audio_url_bit_rate_64.equals("0")  )and (data.audio_url_bit_rate_32_.length==0)

    }

}
