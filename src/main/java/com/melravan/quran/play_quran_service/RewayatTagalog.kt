/*
 * Supplies sixteen fixed titles in Latin script through a callable object, so callers invoke
 * RewayatTagalog() with no arguments and get the strings back in the order written below.
 */
package com.melravan.quran.play_quran_service

internal object RewayatTagalog : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        // arrayListOf builds a fresh mutable list on each call, so a caller's edits never reach
        // the next call.
        return arrayListOf(
            "Rewayat Hafs A\'n Assem",
            "Almusshaf Al Mo'lim",
            "Rewayat Warsh A\'n Nafi\'",
            "Rewayat Assosi A\'n Abi Amr",
            "Rewayat Khalaf A\'n Hamzah",
            "Rewayat Qalon A\'n Nafi\'",
            "Rewayat Aldori A\'n Abi Amr",
            "Rewayat AlDorai A\'n Al-Kisa\'ai",
            "Rewayat Warsh A\'n Nafi\' Men  Tariq Abi Baker Alasbahani",
            "Rewayat Albizi and Qunbol A\'n Ibn Katheer",
            "Rewayat Sho'bah A\'n Asim",
            "Rewayat Ibn Thakwan A\'n Ibn Amer",
            "Rewayat Qalon A\'n Nafi\' Men Tariq Abi Nasheet",
            "Rewayat Rowis and Rawh A\'n Yakoob Al Hadrami ",
            "Almusshaf Al Mojawwad",
            "Murattal"
        )
    }
}
