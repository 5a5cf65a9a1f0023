/*
 * Immutable record pairing a sura and verse index with start and end indices.
 */
package com.melravan.quran.quran_tanzil

public class Page_structure(
    val index_sura: Int,
    val index_Aya: Int,
    val index_start: Int,
    val index_end: Int
) {

}
