/*
 * Holds one reciter's id and one name string per language code, filled by Gson from the JSON keys
 * shown, and picks the name for a requested code.
 */
package com.melravan.quran.model

import com.google.gson.annotations.SerializedName

data class Reciter(
    @SerializedName("id")                        val id_reciter: String,
    @SerializedName("ar")                        val ar: String,
    @SerializedName("bn")                        val bn: String,
    @SerializedName("bs")                        val bs: String,
    @SerializedName("ch")                       val ch: String,
    @SerializedName("en")                        val en: String,
    @SerializedName("fa")                        val fa: String,
    @SerializedName("ml")                        val ml: String,
    @SerializedName("pt")                        val pt: String,
    @SerializedName("ru")                        val ru: String,
    @SerializedName("tg")                        val tg: String,
    @SerializedName("th")                        val th: String,
    @SerializedName("ug")                        val ug: String,
    @SerializedName("ur")                        val ur: String
){
    /**
     * Maps a language code to its field; zh reads ch, and any other code not listed falls back to
     * en. For example, get_reciter("de") returns en, and get_reciter("zh") returns ch.
     */
    fun get_reciter(lng: String): String {

        return when (lng) {
            "ar" -> ar
            "en" -> en
            "bn" -> bn
            "zh" -> ch
            "fa" -> fa
            "ml" -> ml
            "ru" -> ru
            "ur" -> ur
            "ug" -> ug
            "bs" -> bs
            "pt" -> pt
            "tg" -> tg
            "th" -> th
            else -> en
        }

    }
}
