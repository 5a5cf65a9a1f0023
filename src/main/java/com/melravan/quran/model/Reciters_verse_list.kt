/*
 * Gson target for a JSON object whose reciters_verse array holds verse reciters.
 */
package com.melravan.quran.model

import com.google.gson.annotations.SerializedName

data class Reciters_verse_list(@SerializedName("reciters_verse")
                               var reciters: List<Reciters_verse>)
