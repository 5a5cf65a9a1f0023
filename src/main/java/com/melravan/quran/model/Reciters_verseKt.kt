/*
 * Maps string ids for riwaya and mushaf type to localized names by passing the matching
 * Constants.REWAYAT key and language code to data.mush.Get_name_rewaya; any unrecognised id
 * returns an empty string without calling the lookup.
 */
@file:JvmName("Reciters_verseKt")

package com.melravan.quran.model

import com.melravan.quran.data.data
import com.melravan.quran.play_quran_service.Constants

/**
 * Riwaya and mushaf-type ids overlap, so "1" means Hafs in get_riwaya_verse but Murattal in
 * get_Mushaf_type_verse.
 */
const val id_Riwaya_hafs = "1"
const val id_Riwaya_warsh = "2"
const val id_Mushaf_type_Murattal = "1"
const val id_Mushaf_type_Mojawwad = "2"
const val id_Mushaf_type_Molim = "3"

fun get_riwaya_verse(id: String,lng:String): String {
            return  when (id) {
                id_Riwaya_hafs -> data.mush.Get_name_rewaya(Constants.REWAYAT.rewayat_Hafs, lng)

                id_Riwaya_warsh  ->  data.mush.Get_name_rewaya(Constants.REWAYAT.rewayat_Warsh, lng)
                else -> {
                    ""
                }
            }
    }


fun get_Mushaf_type_verse(id: String,lng:String): String {
        return  when (id) {
            id_Mushaf_type_Murattal ->  data.mush.Get_name_rewaya(Constants.REWAYAT.almusshaf_Al_Muratel, lng)

            id_Mushaf_type_Mojawwad ->  data.mush.Get_name_rewaya(Constants.REWAYAT.almusshaf_Al_Mojawwad, lng)

            id_Mushaf_type_Molim  -> data.mush.Get_name_rewaya(Constants.REWAYAT.almusshaf_Al_Molim, lng)
            else -> {
                ""
            }
        }
}
