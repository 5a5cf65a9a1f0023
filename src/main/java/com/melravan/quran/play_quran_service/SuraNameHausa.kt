/*
 * Builds an ordered list of display titles for the suras each time it is asked. The list starts
 * with a general title, followed by one entry per sura in canonical order. The singleton object is
 * itself a function with no arguments, so a caller gets the list by invoking the object directly,
 * as SuraNameHausa(). Position 0 holds the general title and positions 1 to 114 hold the suras, so
 * code that looks up a title by sura number can index the list without subtracting one. No state
 * is kept between calls, and every invocation allocates and fills a new list.
 */
package com.melravan.quran.play_quran_service

/**
 * Implementing the function type () -> ArrayList<String> lets the object be passed wherever a list
 * supplier of that shape is expected, interchangeably with SuraNameIndonesia, which implements the
 * same type.
 */
object SuraNameHausa : ()-> ArrayList<String>{
    /**
     * Returns a freshly built list of 115 strings, so a caller that adds, removes or reorders
     * entries changes only its own copy, and the next call starts from the full list again.
     */
    override fun invoke(): ArrayList<String> {

        // Created inside the method rather than held in a field, which keeps separate calls from
        // sharing one mutable list.
        val suraName = ArrayList<String>()


        // Position 0 is a general heading rather than a sura, which shifts every sura title up by
        // one so that its position equals its sura number.
        suraName.add("Quran")
        // Position 1 is the first sura; adding or removing any line in this sequence would shift
        // every later title onto the wrong sura number.
        suraName.add("Al-Fatihah ( The Opening )")
        suraName.add("Al-Baqarah ( The Cow )")
        suraName.add("Al-Imran ( The Famiy of Imran )")
        suraName.add("An-Nisa ( The Women )")
        suraName.add("Al-Maidah ( The Table spread with Food )")
        // The backslash escape puts a literal double-quote character into the title, used here
        // where an apostrophe would otherwise stand.
        suraName.add("Al-An\"am ( The Cattle )")
        suraName.add("Al-A\"raf (The Heights )")
        suraName.add("Al-Anfal ( The Spoils of War )")
        suraName.add("At-Taubah ( The Repentance )")
        suraName.add("Yunus ( Jonah )")
        suraName.add("Hud")
        suraName.add("Yusuf (Joseph )")
        suraName.add("Ar-Ra\"d ( The Thunder )")
        suraName.add("Ibrahim ( Abraham )")
        suraName.add("Al-Hijr ( The Rocky Tract )")
        suraName.add("An-Nahl ( The Bees )")
        suraName.add("Al-Isra ( The Night Journey )")
        suraName.add("Al-Kahf ( The Cave )")
        suraName.add("Maryam ( Mary )")
        suraName.add("Taha")
        suraName.add("Al-Anbiya ( The Prophets )")
        suraName.add("Al-Hajj ( The Pilgrimage )")
        suraName.add("Al-Mu\"minoon ( The Believers )")
        suraName.add("An-Noor ( The Light )")
        suraName.add("Al-Furqan (The Criterion )")
        suraName.add("Ash-Shuara ( The Poets )")
        suraName.add("An-Naml (The Ants )")
        suraName.add("Al-Qasas ( The Stories )")
        suraName.add("Al-Ankaboot ( The Spider )")
        suraName.add("Ar-Room ( The Romans )")
        suraName.add("Luqman")
        suraName.add("As-Sajdah ( The Prostration )")
        suraName.add("Al-Ahzab ( The Combined Forces )")
        suraName.add("Saba ( Sheba )")
        suraName.add("Fatir ( The Orignator )")
        suraName.add("Ya-seen")
        suraName.add("As-Saaffat ( Those Ranges in Ranks )")
        suraName.add("Sad ( The Letter Sad )")
        suraName.add("Az-Zumar ( The Groups )")
        suraName.add("Ghafir ( The Forgiver God )")
        suraName.add("Fussilat ( Explained in Detail )")
        suraName.add("Ash-Shura (Consultation )")
        suraName.add("Az-Zukhruf ( The Gold Adornment )")
        suraName.add("Ad-Dukhan ( The Smoke )")
        suraName.add("Al-Jathiya ( Crouching )")
        suraName.add("Al-Ahqaf ( The Curved Sand-hills )")
        suraName.add("Muhammad")
        suraName.add("Al-Fath ( The Victory )")
        suraName.add("Al-Hujurat ( The Dwellings )")
        suraName.add("Qaf ( The Letter Qaf )")
        suraName.add("Adh-Dhariyat ( The Wind that Scatter )")
        suraName.add("At-Tur ( The Mount )")
        suraName.add("An-Najm ( The Star )")
        suraName.add("Al-Qamar ( The Moon )")
        suraName.add("Ar-Rahman ( The Most Graciouse )")
        suraName.add("Al-Waqi\"ah ( The Event )")
        suraName.add("Al-Hadid ( The Iron )")
        suraName.add("Al-Mujadilah ( She That Disputeth )")
        suraName.add("Al-Hashr ( The Gathering )")
        suraName.add("Al-Mumtahanah ( The Woman to be examined )")
        suraName.add("As-Saff ( The Row )")
        suraName.add("Al-Jumu\"ah ( Friday )")
        suraName.add("Al-Munafiqoon ( The Hypocrites )")
        suraName.add("At-Taghabun ( Mutual Loss & Gain )")
        suraName.add("At-Talaq ( The Divorce )")
        suraName.add("At-Tahrim ( The Prohibition )")
        suraName.add("Al-Mulk ( Dominion )")
        suraName.add("Al-Qalam ( The Pen )")
        suraName.add("Al-Haaqqah ( The Inevitable )")
        suraName.add("Al-Ma\"arij (The Ways of Ascent )")
        suraName.add("Nooh")
        suraName.add("Al-Jinn ( The Jinn )")
        suraName.add("Al-Muzzammil (The One wrapped in Garments)")
        suraName.add("Al-Muddaththir ( The One Enveloped )")
        suraName.add("Al-Qiyamah ( The Resurrection )")
        suraName.add("Al-Insan ( Man )")
        suraName.add("Al-Mursalat ( Those sent forth )")
        suraName.add("An-Naba\" ( The Great News )")
        suraName.add("An-Nazi\"at ( Those who Pull Out )")
        suraName.add("Abasa ( He frowned )")
        suraName.add("At-Takwir ( The Overthrowing )")
        suraName.add("Al-Infitar ( The Cleaving )")
        suraName.add("Al-Mutaffifin (Those Who Deal in Fraud)")
        suraName.add("Al-Inshiqaq (The Splitting Asunder)")
        suraName.add("Al-Burooj ( The Big Stars )")
        suraName.add("At-Tariq ( The Night-Comer )")
        suraName.add("Al-A\"la ( The Most High )")
        suraName.add("Al-Ghashiya ( The Overwhelming )")
        suraName.add("Al-Fajr ( The Dawn )")
        suraName.add("Al-Balad ( The City )")
        suraName.add("Ash-Shams ( The Sun )")
        suraName.add("Al-Layl ( The Night )")
        suraName.add("Ad-Dhuha ( The Forenoon )")
        suraName.add("As-Sharh ( The Opening Forth)")
        suraName.add("At-Tin ( The Fig )")
        suraName.add("Al-\"alaq ( The Clot )")
        suraName.add("Al-Qadr ( The Night of Decree )")
        suraName.add("Al-Bayyinah ( The Clear Evidence )")
        suraName.add("Az-Zalzalah ( The Earthquake )")
        suraName.add("Al-\"adiyat ( Those That Run )")
        suraName.add("Al-Qari\"ah ( The Striking Hour )")
        suraName.add("At-Takathur ( The piling Up )")
        suraName.add("Al-Asr ( The Time )")
        suraName.add("Al-Humazah ( The Slanderer )")
        suraName.add("Al-Fil ( The Elephant )")
        suraName.add("Quraish")
        suraName.add("Al-Ma\"un ( Small Kindnesses )")
        suraName.add("Al-Kauther ( A River in Paradise)")
        suraName.add("Al-Kafiroon ( The Disbelievers )")
        suraName.add("An-Nasr ( The Help )")
        suraName.add("Al-Masad ( The Palm Fibre )")
        suraName.add("Al-Ikhlas ( Sincerity )")
        suraName.add("Al-Falaq ( The Daybreak )")
        // Position 114 is the last entry; with the heading at 0 the list size is 115, so valid
        // sura lookups run from 1 up to size - 1.
        suraName.add("An-Nas ( Mankind )")
        return suraName


    }


}
