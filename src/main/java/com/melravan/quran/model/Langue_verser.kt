/*
 * Holds one language entry like Language, plus an extra lng string.
 */
package com.melravan.quran.model

data class Langue_verser(
    val id:String,
    val lng:String,
    val language:String,
    val verse_url:String
)
