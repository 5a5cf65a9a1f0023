/*
 * Supplies the Indonesian-locale list of 16 rewayat names as a new ArrayList on each invocation.
 */
package com.melravan.quran.play_quran_service

/**
 * Implementing () -> ArrayList<String> makes the singleton callable as RewayatIndonesia(), and
 * lets it be passed as a list provider.
 */
internal object RewayatIndonesia : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        // The order matches the other Rewayat lists in this package, so an index chosen from one
        // list names the same entry here; for example, index 0 is the Hafs reading.
        return arrayListOf(
            "Riwayat Hafs 'an Ashim",
            "Al Mushaf Al Mu'allim",
            "Riwayat Warsy 'an Naafi'",
            "Riwayat As susiy 'an Abi 'Amr",
            "Riwayat Khalaf 'an Hamzah",
            "Riwayat Qaaluun 'an naafi'",
            "Riwayat Ad Duuriy 'an Ibn 'Amr",
            "Riwayat Ad Duuriy 'an Al Kisaaiy",
            "Warsy 'an Naafi' melalui riwayat Abi Bakr Al Ashbahaniy",
            "Riwayat Al bizziy dan Qunbul 'an Ibn Katsir",
            "Riwayat Syu'bah 'an 'Ashim",
            "Riwayat Ibn Dzakwan ibn 'aamir",
            "Riwayat Qaaluun 'an Naafi' dari jalan Abi Nasyith",
            "Qiraaah Ya'qub Al Hadhramiy melalui riwayat Ruwais dan Rauh",
            "Mushaf Tajwid",
            "Murattal",
        )
    }
}
