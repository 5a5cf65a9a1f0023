/*
 * French titles of the sixteen readings in Rewayat's order; most entries reuse Rewayat's English
 * text, while index 1 and the final entry are translated.
 */
package com.melravan.quran.play_quran_service

/**
 * A lambda producing a new ArrayList per call, so edits to one result leave later calls
 * unaffected.
 */
internal val RewayatFrance = {
     arrayListOf("Rewayat Hafs A'n Assem", "Educateur", "Rewayat Warsh A'n Nafi'", "Rewayat Assosi A'n Abi Amr", "Rewayat Khalaf A'n Hamzah",
            "Rewayat Qalon A'n Nafi'", "Rewayat Aldori A'n Abi Amr", "Rewayat AlDorai A'n Al-Kisa'ai",
            "Rewayat Warsh A'n Nafi' Men Tariq Abi Baker Alasbahani", "Rewayat Albizi and Qunbol A'n Ibn Katheer", "Rewayat Sho'bah A'n Asim", "Rewayat Ibn Thakwan A'n Ibn Amer",
            "Rewayat Qalon A'n Nafi' Men Tariq Abi Nasheet", "Rewayat Rowis and Rawh A'n Yakoob Al Hadrami ", "Almusshaf Al Mojawwad" , "Psalmodié")
}
