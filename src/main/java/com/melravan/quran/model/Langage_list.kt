/*
 * Holds the list Gson reads from the JSON key language into langage.
 */
package com.melravan.quran.model

import com.google.gson.annotations.SerializedName

data class Langage_list(
  @SerializedName("language") val langage:List<Language>
)
