package com.melravan.quran.quran_tanzil

/**
 * aya is nullable. get_Spannable_aya skips null entries, but get_text_quran requires a non-null
 * aya for type 1.
 */
class Spannable_aya(
    val index_start: Int,
    val index_end: Int,
    val type_snap: Int,       //0 none, 1 aya body, 2 sura name, 3 aya index, 4 bismiallah
    var aya: Ayat?
) {

}
