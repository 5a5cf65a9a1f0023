/*
 * Supplies the app's language codes as a new array on each call.
 */
package com.melravan.quran.play_quran_service

internal val LangAppKey = {
     arrayOf("ar", "en", "fr", "ru", "de", "es", "tr", "zh","th", "ur", "bn","bs", "ug", "fa", "tg", "ml", "tl", "id", "pt","ha","sw")
}
