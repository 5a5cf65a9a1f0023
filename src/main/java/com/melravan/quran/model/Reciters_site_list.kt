/*
 * Wraps the reciter site entries, and every construction refills the supplied list from the
 * bundled reciter_site JSON, so context_app must be ready before one is built.
 */
package com.melravan.quran.model

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.melravan.quran.R
import com.melravan.quran.quaran_frg.context_app
import kotlin.io.readText

data class Reciters_site_list(@SerializedName("site")
                              var reciters_site:ArrayList<Reciters_site>){
    // Replaces the given list's contents with the reciters read from the raw JSON resource
    init {
        val gson = GsonBuilder().create()
        val rawResource = context_app.resources.openRawResource(R.raw.reciter_site)
        // use closes the resource stream once the text is read.
        val string = rawResource.bufferedReader(Charsets.UTF_8).use { it.readText() }
        val results = gson.fromJson(string, Reciters_site_list::class.java)
        this.reciters_site.clear()
        // An empty resource makes fromJson return null, and the !! then throws.
        this.reciters_site.addAll(results!!.reciters_site)
    }
}
