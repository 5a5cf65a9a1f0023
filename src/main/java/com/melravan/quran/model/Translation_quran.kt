/*
 * Wraps the Translation list that Gson reads from the "Sheet1" JSON array.
 */
package com.melravan.quran.model

import com.google.gson.annotations.SerializedName

data class Translation_quran(
    @SerializedName("Sheet1")
    val translations: List<Translation>
)
