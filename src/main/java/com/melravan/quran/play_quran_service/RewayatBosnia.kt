/*
 * Bosnian titles of the sixteen readings, positioned like Rewayat; index 2 is Warsh's narration
 * from Nafi' in both.
 */
package com.melravan.quran.play_quran_service

/**
 * Each call returns a fresh mutable list; the last entry keeps the form "Murattal".
 */
internal val RewayatBosnia = {
     arrayListOf("Rivajet Hafsa od Asima", "Mushaf Muallim", "Rivajet Ver\u0161a od Nafi'a'", "Rivajet Es-Susija od Ebi-Amra", "Rivajet Halefa od Hamze",
            "Rivajet Kaluna od Nafi'a", "Rivajet Ed-Duri od Ebi-Amra", "Rivajet Ed-Durija od El-Kesaija",
            "Rivajet Ver\u0161a od Nafi'a preko Ebu-Bekra el-Asbehanija", "Rivajet El-Kunbula I El-Bizzija od Ibn-Kesira", "Rivajet Šu'be od Asima", "Rivajet Ibn-Zekvan od Ibn-Amira",
             "Rivajet Kaluna od Nafi'a preko Ebu-Nešita", "Rivajet Ruvejsa I Ruha od Ja'kuba el-Hadremija", "Mushaf Mudževved" , "Murattal")
}
