/*
 * Describes one translation entry that Gson fills from its capitalised JSON keys.
 */
package com.melravan.quran.model

import com.google.gson.annotations.SerializedName

/**
 * isloaded is the only mutable field, has no SerializedName mapping and defaults to false.
 */
data class Translation(
    @SerializedName("id")
    val id: String,
    @SerializedName("Action")
    val action: String,
    @SerializedName("Language")
    val language: String,
    @SerializedName("Name")
    val name: String,
    @SerializedName("Translator")
    val translator: String,
    var isloaded: Boolean = false
)
