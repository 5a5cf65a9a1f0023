/*
 * Holds one verse's page, sura and verse indices and its texts; only the two var texts change.
 */
package com.melravan.quran.quran_tanzil

class Ayat(
    val ind_page: Int,
    val index_sura: Int,
    val index_Aya: Int,
    val textAya: String,
    var textAya_clear: String,
    var textAya_trans: String
) {
    fun set_translation(text: String) {
        this.textAya_trans = text;
    }

}
