/*
 * Holds one download's source URL, target file name and mutable completion flag.
 */
package com.melravan.quran.repository

data class File_download (
     val url: String,
    var complite: Boolean,
    val file_name: String

)
