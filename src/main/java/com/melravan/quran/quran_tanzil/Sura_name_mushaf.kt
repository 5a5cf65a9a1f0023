/*
 * Record of a sura's page, two name texts and two integer totals; the names stay mutable.
 */
package com.melravan.quran.quran_tanzil

public class Sura_name_mushaf(
    val page_index: Int,
    var sura: String,
    var sura_traduct: String,
    val aya_total: Int,
    val aya_total_start: Int
) {

}
