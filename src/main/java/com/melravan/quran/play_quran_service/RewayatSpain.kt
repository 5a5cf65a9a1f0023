/*
 * Supplies the 16 rewayat names for the Spain locale, built as a new ArrayList on each call.
 */
package com.melravan.quran.play_quran_service

/**
 * This object's entries are the same strings, in the same order, as RewayatGermany's, and it is
 * called the same way, as RewayatSpain().
 */
internal object RewayatSpain : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        // A new list per call means a caller that sorts or edits the result never changes what the
        // next call returns.
        return arrayListOf(
            "Rewayat Hafs A'n Assem",
            "Almusshaf Al Mo'lim",
            "Rewayat Warsh A'n Nafi'",
            "Rewayat Assosi A'n Abi Amr",
            "Rewayat Khalaf A'n Hamzah",
            "Rewayat Qalon A'n Nafi'",
            "Rewayat Aldori A'n Abi Amr",
            "Rewayat AlDorai A'n Al-Kisa'ai",
            "Rewayat Warsh A'n Nafi' Men  Tariq Abi Baker Alasbahani",
            "Rewayat Albizi and Qunbol A'n Ibn Katheer",
            "Rewayat Sho'bah A'n Asim",
            "Rewayat Ibn Thakwan A'n Ibn Amer",
            "Rewayat Qalon A'n Nafi' Men Tariq Abi Nasheet",
            "Rewayat Rowis and Rawh A'n Yakoob Al Hadrami ",
            "Almusshaf Al Mojawwad",
            "Murattal",
        )
    }
}
