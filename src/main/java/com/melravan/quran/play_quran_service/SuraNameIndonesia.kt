/*
 * Produces the sura titles in Indonesian as a new ordered list each time it is asked. It uses the
 * same layout as SuraNameHausa: a heading at position 0 and the 114 suras at positions 1 to 114 in
 * canonical order. The object is a no-argument function, so calling SuraNameIndonesia() yields the
 * list. Because the position equals the sura number, a caller can read the title for sura n with
 * get(n). Nothing is cached, and no call depends on an earlier one.
 */
package com.melravan.quran.play_quran_service

/**
 * Shares the function type () -> ArrayList<String> with SuraNameHausa, so either object can be
 * handed to code that expects that type, and the choice of object decides which set of titles is
 * produced.
 */
object SuraNameIndonesia : ()-> ArrayList<String>{

    /**
     * Each call allocates and fills a new list of 115 entries, so changes a caller makes to the
     * returned list never reach later callers.
     */
    override fun invoke(): ArrayList<String> {

        // A local variable rather than a field, which keeps each returned list independent of
        // every other.
        val suraName = ArrayList<String>()

        // The heading at position 0 is not a sura; code that shows only suras has to skip this
        // entry, and code that indexes by sura number relies on it being here.
        suraName.add("Quran indonesia")
        suraName.add("Surah Al-Fatihah (Pembukaan)")
        suraName.add("Surah Al-Baqarah (Lembu Betina")
        suraName.add("Surah Ali ‘Imran (Keluarga Imr")
        suraName.add("Surah An-Nisaa’ (Wanita)")
        suraName.add("Surah Al-Maa’idah (Hidangan)")
        // Titles here use the typographic apostrophe ’ directly inside the string, so no escape is
        // needed, unlike the \" escapes in SuraNameHausa.
        suraName.add("Surah Al-An’aam (Binatang Tern")
        suraName.add("Surah Al-A’raaf (Tempat Tertin")
        suraName.add("Surah Al-Anfaal (Rampasan Pera")
        suraName.add("Surah At-Taubah (Pengampunan)")
        suraName.add("Surah Yunus (Nabi Yunus a.s.)")
        suraName.add("Surah Hud (Nabi Hud a.s.)")
        suraName.add("Surah Yusuf (Nabi Yusuf a.s.)")
        suraName.add("Surah Ar-Ra’d (Guruh)")
        suraName.add("Surah Ibrahim (Nabi Ibrahim a.")
        suraName.add("Surah Al-Hijr (Kawasan Berbatu")
        suraName.add("Surah An-Nahl (Lebah)")
        suraName.add("Surah Al-Israa’ (Perjalanan Ma")
        suraName.add("Surah Al-Kahfi (Gua)")
        suraName.add("Surah Maryam (Siti Maryam)")
        suraName.add("Surah Taahaa")
        suraName.add("Surah Al-Anbiyaa’ (Para Nabi)")
        suraName.add("Surah Al-Hajj (Haji)")
        suraName.add("Surah Al-Mu’minun (Golongan ya")
        suraName.add("Surah An-Nuur (Cahaya)")
        suraName.add("Surah Al-Furqaan (Pembeza Kebe")
        suraName.add("Surah Asy-Syu’araa (Para Penya")
        suraName.add("Surah An-Naml (Semut)")
        suraName.add("Surah Al-Qasas (Cerita-cerita)")
        suraName.add("Surah Al-‘Ankabut (Labah-labah")
        suraName.add("Surah Ar-Rum (Bangsa Rom)")
        suraName.add("Surah Luqman (Luqman)")
        suraName.add("Surah As-Sajdah (Sujud)")
        suraName.add("Surah Al-Ahzab (Golongan yang ")
        suraName.add("Surah Saba’ (Kaum Saba’)")
        suraName.add("Surah Faatir (Pencipta)")
        suraName.add("Surah Yaasin")
        suraName.add("Surah As-Saaffat (Yang Teratur")
        suraName.add("Surah Saad")
        suraName.add("Surah Az-Zumar (Rombongan)")
        // A title that gives two alternative sura names joined by a slash is still a single entry,
        // at position 40, so the count of entries stays at 115.
        suraName.add("Surah Al-Ghafir / Al-Mu’min (O")
        suraName.add("Surah Fussilat (Dijelaskan)")
        suraName.add("Surah Asy-Syuraa (Permesyuarat")
        suraName.add("Surah Az-Zukhruf (Perhiasan Em")
        suraName.add("Surah Ad-Dukhaan (Kabut / Asap")
        suraName.add("Surah Al-Jatsiyah (Yang Berlut")
        suraName.add("Surah Al-Ahqaaf (Bukit-bukit P")
        suraName.add("Surah Muhammad (Nabi Muhammad ")
        suraName.add("Surah Al-Fath (Kemenangan)")
        suraName.add("Surah Al-Hujurat (Bilik-bilik)")
        suraName.add("Surah Qaaf")
        suraName.add("Surah Adz-Dzariyaat (Angin yan")
        suraName.add("Surah At-Tur (Bukit)")
        suraName.add("Surah An-Najm (Bintang)")
        suraName.add("Surah Al-Qamar (Bulan)")
        suraName.add("Surah Ar-Rahman (Yang Maha Pem")
        suraName.add("Surah Al-Waqi’ah (Peristiwa ya")
        suraName.add("Surah Al-Hadid (Besi)")
        suraName.add("Surah Al-Mujadilah (Perempuan ")
        suraName.add("Surah Al-Hasyr (Pengusiran)")
        suraName.add("Surah Al-Mumtahanah (Perempuan")
        suraName.add("Surah As-Saf (Barisan)")
        suraName.add("Surah Al-Jumu’ah (Hari Jumaat)")
        suraName.add("Surah Al-Munafiquun (Golongan ")
        suraName.add("Surah At-Taghabun (Dinampakkan")
        suraName.add("Surah At-Talaq (Cerai / Talak)")
        suraName.add("Surah At-Tahrim (Mengharamkan)")
        suraName.add("Surah Al-Mulk (Kerajaan)")
        suraName.add("Surah Al-Qalam (Pena / Kalam)")
        suraName.add("Surah Al-Haaqqah (Keadaan Sebe")
        suraName.add("Surah Al-Ma’arij (Tempat-tempa")
        suraName.add("Surah Nuh (Nabi Nuh a.s.)")
        suraName.add("Surah A-Jin (Jin)")
        suraName.add("Surah Al-Muzammil (Yang Bersel")
        suraName.add("Surah Al-Muddathir (Yang Berse")
        suraName.add("Surah Al-Qiyaamah (Hari Kebang")
        suraName.add("Surah Al-Insaan (Manusia)")
        suraName.add("Surah Al-Mursalat (Malaikat Ya")
        suraName.add("Surah An-Naba’ (Berita Besar)")
        suraName.add("Surah An-Naazi’aat (Malaikat Y")
        suraName.add("Surah ‘Abasa (Dia Bermasam Muk")
        suraName.add("Surah At-Takwiir (Menggulung)")
        suraName.add("Surah Al-Infitar (Terpecah & T")
        suraName.add("Surah Al-Mutaffifiin (Golongan")
        suraName.add("Surah Al-Insyiqaaq (Terbelah)")
        suraName.add("Surah Al-Buruj (Gugusan Bintan")
        suraName.add("Surah At-Taariq (Pengunjung Ma")
        suraName.add("Surah Al-A’laa (Yang Tertinggi")
        suraName.add("Surah Al-Ghaasyiah (Peristiwa ")
        suraName.add("Surah Al-Fajr (Fajar / Sinar M")
        suraName.add("Surah Al-Balad (Negeri)")
        suraName.add("Surah Asy-Syams (Matahari)")
        suraName.add("Surah Al-Lail (Malam)")
        suraName.add("Surah Adh-Dhuha (Pagi yang Cem")
        suraName.add("Surah Al-Insyirah/An-Nasyrah (")
        suraName.add("Surah At-Tin (Buah Tin / Buah ")
        suraName.add("Surah Al-‘Alaq (Segumpal Darah")
        suraName.add("Surah Al-Qadr (Kemuliaan)")
        suraName.add("Surah Al-Baiyinah (Bukti yang ")
        suraName.add("Surah Al-Zalzalah (Kegoncangan")
        suraName.add("Surah Al-‘Aadiyaat (Yang Berla")
        suraName.add("Surah Al-Qari’ah (Hari Yang Hi")
        suraName.add("Surah At-Takathur (Bermegah-me")
        suraName.add("Surah Al-‘Asr (Masa)")
        suraName.add("Surah Al-Humazah (Pengumpat)")
        suraName.add("Surah Al-Fiil (Gajah)")
        suraName.add("Surah Quraisy (Kaum Quraisy)")
        suraName.add("Surah Al-Ma’un (Barangan Bergu")
        suraName.add("Surah Al-Kauthar (Sungai Di Sy")
        suraName.add("Surah Al-Kafirun (Golongan Kaf")
        suraName.add("Surah An-Nasr (Pertolongan)")
        suraName.add("Surah Al-Masad / Al-Lahab (Nya")
        suraName.add("Surah Al-Ikhlas (Tulus Ikhlas ")
        suraName.add("Surah Al-Falaq (Waktu Subuh / ")
        // Position 114 is the final sura; inserting or dropping any earlier line would misalign
        // every title after it with its sura number.
        suraName.add("Surah An-Naas (Manusia)")


        // Hands the list to the caller, which becomes its only holder because the object keeps no
        // reference to it.
        return suraName
    }

}
