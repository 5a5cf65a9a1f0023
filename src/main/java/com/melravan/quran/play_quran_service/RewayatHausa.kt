package com.melravan.quran.play_quran_service

/**
 * As a function-typed singleton, RewayatHausa() yields the list and the object can stand in for
 * any () -> ArrayList<String>.
 */
internal object RewayatHausa : () -> ArrayList<String> {
    /**
     * arrayListOf builds a new mutable list on each call, so edits a caller makes never reach
     * later calls.
     */
    override fun invoke(): ArrayList<String> {
        // Holds 16 Hausa names kept in the shared position order, so the same index selects the
        // matching reading in each locale's list.
        return arrayListOf(
            "Riwayar Hafsu daga Asim",
            "Qur'ani koyi da kanka",
            "Riwayar Warshu daga Nafi'u",
            "Riwayar Susi daga Nafi'u Abi A'mr",
            "Riwayar Khalaf daga Hamza",
            "Riwayar Kalun daga Nafi'u",
            "Riwayar Duri daga Abu Amr",
            "Riwayar Duri daga Kisa'i",
            "Riwayar Warshu daga Nafi'u ta Hanyar Abubakr Al'asbahani",
            "Riwayar Bazzi da Kunbul daga Ibn Kathir",
            "Riwayar Shu'aba daga Asim",
            "Riwayar Ibn Zakwan daga Abu Amr",
            "Riwayar Kalun daga Nafi'u ta Hanyar Abi Nasheet",
            "Tilawar Ya'akub Al'hadhrami da Riwayoyin Ruwais da Rauh",
            "Qur'ani Mai Tajweedi",
            "Murattal",
        )
    }
}
