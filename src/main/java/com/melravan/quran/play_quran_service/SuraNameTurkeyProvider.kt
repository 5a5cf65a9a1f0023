/*
 * Supplies the Turkish sura names in the same layout as the Tagalog provider: a heading at index
 * 0, then names ending in Suresi, starting with Fatiha at index 1. As a stateless function object
 * it needs no setup or call order.
 */
package com.melravan.quran.play_quran_service

/**
 * Sharing the () -> ArrayList<String> type with the Tagalog provider lets code pick a language by
 * choosing which object to pass, then read names by the same indices.
 */
object SuraNameTurkeyProvider: () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        // The first sura name begins with the invisible U+FEFF character, so exact string
        // comparisons or length checks on it see one extra character. Each call returns a fresh
        // mutable list.
        return  arrayListOf("Quran turkey","\uFEFFFatiha Suresi","Bakara Suresi","Âl-i Imran Suresi","Nisa Suresi","Maide Suresi","Enam Suresi","Araf Suresi","Enfal Suresi","Tevbe Suresi","Yunus Suresi","Hud Suresi","Yusuf Suresi","Rad Suresi","Ibrahim Suresi","Hicr Suresi","Nahl Suresi","Isra Suresi","Kehf Suresi","Meryem Suresi","Taha Suresi","Enbiya Suresi","Hac Suresi","Müminun Suresi","Nur Suresi","Furkan Suresi","Şuara Suresi","Neml Suresi","Kasas Suresi","Ankebut Suresi","Rum Suresi","Lokman Suresi","Secde Suresi","Ahzab Suresi","Sebe Suresi","Fatır Suresi","Yasin Suresi","Saffet Suresi","Sad Suresi","Zümer Suresi","Mümin Suresi","Fussilet Suresi","Şura Suresi","Zuhruf Suresi","Duhan Suresi","Casiye Suresi","Ahkaf Suresi","Muhammed Suresi","Fetih Suresi","Hucurat Suresi","Kaf Suresi","Zariyat Suresi","Tur Suresi","Necm Suresi","Kamer Suresi","Rahman Suresi","Vakia Suresi","Hadid Suresi","Müccadele Suresi","Hasr Suresi","Mümtehine Suresi","Saf Suresi","Cüma Suresi","Münafikun Suresi","Tegabun Suresi","Talak Suresi","Tahrim Suresi","Mülk Suresi","Kalem Suresi","Hakka Suresi","Mearic Suresi","Nuh Suresi","Cin Suresi","Müzemmil Suresi","Müdahhir Suresi","Kiyame Suresi","Insan Suresi","Mürselat Suresi","Nebe Suresi","Naziat Suresi","Abese Suresi","Tekvir Suresi","Infitar Suresi","Müteffifin Suresi","Inşikak Suresi","Büruc Suresi","Tarık Suresi","Ala Suresi","Gaşiye Suresi","Fecr Suresi","Beled Suresi","Şems Suresi","Leyl Suresi","Duha Suresi","Inşirah Suresi","Tin Suresi","Alak Suresi","Kadir Suresi","Beyyine Suresi","Zelzele Suresi","Adiat Suresi","Karia Suresi","Tekasür Suresi","Asr Suresi","Humeze Suresi","Fil Suresi","Kureyş Suresi","Maun Suresi","Kevser Suresi","Kafirun Suresi","Nasr Suresi","Tebbet Suresi","Ihlas Suresi","Felak Suresi","Nas Suresi")
    }
}
