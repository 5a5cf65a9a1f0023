/*
 * Immutable bundle of a search type, page, sura and verse indices, and three text fields.
 */
package com.melravan.quran.quran_tanzil

class Search_quran_request(
    val type_search: Int,
    val index_page: Int,
    val index_sura: Int,
    val index_aya: Int,
    val aya_contex: String,
    val query: String,
    val aya_traslat: String
) {

}
