/*
 * Supplies the Portuguese-locale list of 16 rewayat names, built anew on every call.
 */
package com.melravan.quran.play_quran_service

/**
 * Because it is a () -> ArrayList<String>, RewayatPortuguese() returns the list directly.
 */
internal object RewayatPortuguese : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        // Positions line up with the other Rewayat lists in this package, so index 2 is the Warsh
        // reading in each of them.
        return arrayListOf(
            "Hafs, de Ássim",
            "O Alcorão Mestre",
            "Warch, de Náfi'",
            "As- Sussi, de Abu Ámru",
            "Khalf, de Hmza",
            "Cálun, de Nafi'",
            "Ad-Daurim de Abu Amru",
            "Ad-Daurim de Kassá'i",
            "Warch, de Náfi' do método de Abu Bakr Al Asfahání",
            "Al Barri e Cunbul de Ibn Kacir",
            "Chu'ba, de Ássim",
            "Ibn Zakwqn de Ibn Amer",
            "Cálun, de Nafi', do método de Abu Nachit",
            "Recitação de Ya'coub Al Hadhrami Bruwati Ruwais wa Rouh",
            "O Alcorão Salmondado",
            "Murattal",
        )
    }
}
