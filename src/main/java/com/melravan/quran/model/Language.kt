/*
 * Holds one language entry as three strings: id, language and verse_url.
 */
package com.melravan.quran.model

data class Language(
    val id:String,
    val language:String,
    val verse_url:String

)
