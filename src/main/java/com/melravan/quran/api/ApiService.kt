/*
 * Retrofit endpoint declarations, called from ApiHelper inside coroutines.
 */
package com.melravan.quran.api

import com.melravan.quran.model.Langage_list
import com.melravan.quran.model.Reciters_verse_list

import retrofit2.http.GET
import retrofit2.http.Path

interface ApiService {

    //pour la liste de languge disponible

    @GET("verse.php")
    suspend fun getLanguage(): Langage_list


    /**
     * The argument fills the whole relative path, so a language value becomes the request file
     * name.
     */
    @GET("{verse_lng}")
    suspend fun getReciters_verse(@Path("verse_lng")   verse_lng: String) :Reciters_verse_list

}
