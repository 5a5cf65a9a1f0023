/*
 * Holds the app's shared constants and the lazily built lists of language names, sura names and
 * reading names, each list kept per language. The nested interfaces exist only to hold companion
 * objects, so callers reach values by path, such as Constants.TANZIL.sura_name_english. Each lazy
 * list calls a top-level loader at the end of the file the first time it is read. After that, the
 * same instance is returned for the rest of the process. getDefaultAlbumArt turns the reciter
 * currently selected for playback into a decoded photo.
 */
package com.melravan.quran.play_quran_service

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.melravan.quran.data.data
import com.melravan.quran.repository.get_reciters_photo
import java.io.File

object Constants {
    const val play_url_app =""
    const val emailQuran_app ="support@app.example"
    const val page_fb ="https://web.facebook.com/example-page/"
    /**
     * A val, not const, because File.separator is only known at run time; on Android it is "/",
     * giving "translater/". It is a relative fragment, so callers must join it to a base
     * directory.
     */
    val DownloadPath =  "translater" + File.separator
    const val root_app ="com.melravan.quran"


    interface APP {
        companion object {
            const val lang_default_app ="en"
            /**
             * Font size bounds; keep FONT_SIZE_MIN below FONT_SIZE_MAX if either changes.
             */
            const val FONT_SIZE_MAX =70
            const val FONT_SIZE_MIN =20
            /**
             * Kotlin's default lazy is synchronized, so concurrent first reads still run the
             * loader only once. Arrays are mutable, so writing into an element changes it for
             * every reader.
             */
            val lang_app_name: Array<String> by lazy { loadLangAppName() }
            val lang_app_key: Array<String> by lazy { loadLangAppKey() }

        }
    }



    interface TANZIL {
        companion object {
            /**
             * Each sura list is an ArrayList shared by all callers once built, so adding to,
             * removing from or sorting it in one place changes what every later reader sees.
             */
            val sura_name_arabic: ArrayList<String> by lazy { loadSura_name_arabic() }
            val sura_name_english: ArrayList<String> by lazy { loadSura_name_english() }
            val sura_name_france: ArrayList<String> by lazy { loadSura_name_france() }
            val sura_name_russia: ArrayList<String> by lazy { loadSura_name_russia() }
            val sura_name_germany: ArrayList<String> by lazy { loadSura_name_germany() }
            val sura_name_spain: ArrayList<String> by lazy { loadSura_name_spain() }
            val sura_name_turkey: ArrayList<String> by lazy { loadSura_name_turkey() }
            val sura_name_china: ArrayList<String> by lazy { loadSura_name_china() }
            val sura_name_tahi: ArrayList<String> by lazy { loadSura_name_tahi() }
            val sura_name_urdu: ArrayList<String> by lazy { loadSura_name_urdu() }
            val sura_name_bengali: ArrayList<String> by lazy { loadSura_name_bengali() }
            val sura_name_bosnia: ArrayList<String> by lazy { loadSura_name_bosnia() }
            val sura_name_uyghur: ArrayList<String> by lazy { loadSura_name_uyghur() }
            val sura_name_farsi: ArrayList<String> by lazy { loadSura_name_farsi() }
            val sura_name_tajeki: ArrayList<String> by lazy { loadSura_name_tajeki() }
            val sura_name_malbari: ArrayList<String> by lazy { loadSura_name_malbari() }
            val sura_name_tagalog: ArrayList<String> by lazy { loadSura_name_tagalog() }
            val sura_name_indonesia: ArrayList<String> by lazy { loadSura_name_indonesia() }
            val sura_name_portuguese: ArrayList<String> by lazy { loadSura_name_portuguese() }
            val sura_name_hausa: ArrayList<String> by lazy { loadSura_name_hausa() }
            val sura_name_swahili: ArrayList<String> by lazy { loadSura_name_swahili() }
        }
    }

    /**
     * The name and extension are kept apart; joined they give "tafsir_tmp.txt".
     */
    const val Tafsir_temp_name= "tafsir_tmp"
    const val Tafsir_temp_name_ext= ".txt"

    /**
     * Only the prefix of a reciter directory name is fixed here.
     */
    const val Reciter_dir = "Reciter_"

    interface NOTIFICATION_ID {
        companion object {
            const val chanelID = "quran karim"
            const val notificationId = 93566
        }
    }


    interface REWAYAT {
        companion object {
            val rewayat: ArrayList<String> by lazy { loadRewayat() }
            val rewayat_arabic: ArrayList<String> by lazy { loadRewayat_arabic() }
            val rewayat_france: ArrayList<String> by lazy { loadRewayat_france() }
            val rewayat_russia: ArrayList<String> by lazy { loadRewayat_russia() }
            val rewayat_germany: ArrayList<String> by lazy { loadRewayat_germany() }
            val rewayat_spain: ArrayList<String> by lazy { loadRewayat_spain() }
            val rewayat_turkey: ArrayList<String> by lazy { loadRewayat_turkey() }
            val rewayat_china: ArrayList<String> by lazy { loadRewayat_china() }
            val rewayat_tahi: ArrayList<String> by lazy { loadRewayat_tahi() }
            val rewayat_urdu: ArrayList<String> by lazy { loadRewayat_urdu() }
            val rewayat_bengali: ArrayList<String> by lazy { loadRewayat_bengali() }
            val rewayat_bosnia: ArrayList<String> by lazy { loadRewayat_bosnia() }
            val rewayat_uyghur: ArrayList<String> by lazy { loadRewayat_uyghur() }
            val rewayat_farsi: ArrayList<String> by lazy { loadRewayat_farsi() }
            val rewayat_tajeki: ArrayList<String> by lazy { loadRewayat_tajeki() }
            val rewayat_malbari: ArrayList<String> by lazy { loadRewayat_malbari() }
            val rewayat_tagalog: ArrayList<String> by lazy { loadRewayat_tagalog() }
            val rewayat_indonesia: ArrayList<String> by lazy { loadRewayat_indonesia() }
            val rewayat_portuguese: ArrayList<String> by lazy { loadRewayat_portuguese() }
            val rewayat_hausa: ArrayList<String> by lazy { loadRewayat_hausa() }
            val rewayat_swahili: ArrayList<String> by lazy { loadRewayat_swahili() }

            /**
             * These ids run from 0 to 15 with no gaps, and the almusshaf_ entries sit in the same
             * numbering as the rewayat_ ones. They are plain vals rather than const, so each read
             * goes through the companion getter instead of being inlined.
             */
            val rewayat_Hafs = 0
            val almusshaf_Al_Molim = 1
            val rewayat_Warsh = 2
            val rewayat_Assosi = 3
            val rewayat_Khalaf_Hamzah = 4
            val rewayat_Qalon_Nafi = 5
            val rewayat_Aldori_Abi_Amr = 6
            val rewayat_AlDorai_Al_Kisa = 7
            val rewayat_Warsh_Nafi_Men_ariq = 8
            val rewayat_Albizi_Qunbol = 9
            val rewayat_Shobah_Asim = 10
            val rewayat_Ibn_Thakwan = 11
            val rewayat_Qalon_Tariq_Abi_Nasheet = 12
            val rewayat_Rowis_Rawh = 13
            val almusshaf_Al_Mojawwad = 14
            val almusshaf_Al_Muratel = 15
        }

    }

    interface BROADCAST {
        companion object {
            /**
             * Intent filters match action strings exactly, so these three must stay distinct and
             * must match on both the sending and the receiving side.
             */
            const val BROADCAST_TO_SERVICE = "com.melravan.quran.quran.play_quran_service"
            const val BROADCAST_TO_SERVICE_DOWNLOAD = "com.melravan.quran.quran.play_quran_service_downold"
            const val SERVICE_TO_ACTIVITY = "com.melravan.quran.quran.currentPlayerStatus"

            /**
             * Extra key paired with the player codes below. The codes run from 1 to 8, so none of
             * them is 0.
             */
            const val PLAYER_FUNCTION_TYPE = "playerfunction"
            const val PLAY_MEDIA_PLAYER = 1
            const val PAUSE_MEDIA_PLAYER = 2
            const val RESUME_MEDIA_PLAYER = 3
            const val STOP_MEDIA_PLAYER = 4
            const val CHANGE_PLAYER_TRACK = 5
            const val PLAYER_STATUS_INFO = 6
            const val PLAY_STOP_PLAYER = 7
            const val CHECK_SERVICE_START = 8


            /**
             * Extra keys for player status, aya and sura. Changing one breaks any reader that
             * still uses the old string.
             */
            const val PLAYER_STATUS_KEY = "PlayerCurrentStatus"

            const val PLAYER_AYA = "SELECT_AYA"
            const val PLAYER_SURA = "SELECT_SURA"
            const val PLAYER_STATU_QURANT = "status_quran"
        }

    }

    interface ACTION {
        companion object {
            /**
             * Every action is spelled out in full rather than built from root_app, so changing
             * root_app leaves these strings as they are.
             */
            const val MAIN_ACTION = "com.melravan.quran.action.main"
            const val INIT_ACTION = "com.melravan.quran.action.init"
            const val PREV_ACTION = "com.melravan.quran.action.prev"
            const val PLAY_ACTION = "com.melravan.quran.action.play"
            const val NEXT_ACTION = "com.melravan.quran.action.next"
            const val START_DOWNLADING = "com.melravan.quran.action.start_downloding"
            const val REPRISE_DOWNLADING = "com.melravan.quran.action.REPRISE_downloding"
            const val PAUSE_DOWNLADING = "com.melravan.quran.action.pause_downloding"
            const val STOP_DOWNLOADING = "com.melravan.quran.action.stop_downlading"
            const val STARTFOREGROUND_ACTION = "com.melravan.quran.action.startforeground"
            const val STOPFOREGROUND_ACTION = "com.melravan.quran.action.stopforeground"
        }
    }

    // Returns null when the selected reciter's photo can't be decoded
    fun getDefaultAlbumArt(context: Context): Bitmap? {
        // Stays null if decoding throws, so both catch paths fall through to the return below.
        var bm: Bitmap? = null
        // Default options: no inSampleSize downsampling, so the whole image is decoded at the
        // resource's density scaling.
        val options = BitmapFactory.Options()
        try {
            // The resource id is looked up at call time from data.reciter_select_play, so each
            // call follows the current selection. Catching Error also swallows OutOfMemoryError
            // from a large bitmap. Catching Exception covers failures such as an id that doesn't
            // resolve to a resource.
            bm = BitmapFactory.decodeResource(
                context.getResources(),
                get_reciters_photo(data.reciter_select_play),
                options
            )
        } catch (ee: Error) {
        } catch (e: Exception) {
        }
        return bm
    }
}

/**
 * The loaders behind the lazy lists above: each returns the new list its provider builds.
 */
internal fun loadLangAppName() = LangAppName()
internal fun loadLangAppKey() = LangAppKey()

/**
 * One loader per sura list. Arabic, Turkish, Bengali, Bosnian, Tajik, Tagalog and Swahili use
 * *Provider functions, while the rest call names without that suffix.
 */
internal fun loadSura_name_arabic() = SuraNameArabicProvider()
internal fun loadSura_name_english() = SuraNameEnglish()
internal fun loadSura_name_france() = SuraNameFrance()
internal fun loadSura_name_russia() = SuraNameRussia()
internal fun loadSura_name_germany() = SuraNameGermany()
internal fun loadSura_name_spain() = SuraNameSpain()
internal fun loadSura_name_turkey() = SuraNameTurkeyProvider()
internal fun loadSura_name_china() = SuraNameChina()
// No Thai sura name list exists, so Thai shows the English names.
internal fun loadSura_name_tahi() = SuraNameEnglish()
internal fun loadSura_name_urdu() = SuraNameUrdu()
internal fun loadSura_name_bengali() = SuraNameBengaliProvider()
internal fun loadSura_name_bosnia() = SuraNameBosniaProvider()
internal fun loadSura_name_uyghur() = SuraNameUyghur()
internal fun loadSura_name_farsi() = SuraNameFarsi()
internal fun loadSura_name_tajeki() = SuraNameTajekiProvider()
internal fun loadSura_name_malbari() = SuraNameMalbari()
internal fun loadSura_name_tagalog() = SuraNameTagalogProvider()
internal fun loadSura_name_indonesia() = SuraNameIndonesia()
internal fun loadSura_name_portuguese() = SuraNamePortuguese()
internal fun loadSura_name_hausa() = SuraNameHausa()
internal fun loadSura_name_swahili() = SuraNameSwahiliProvider()

/**
 * The unsuffixed loadRewayat backs REWAYAT.rewayat, and there is no separate English-suffixed
 * reading list beside it.
 */
internal fun loadRewayat() = Rewayat()
internal fun loadRewayat_arabic() = RewayatArabic()
internal fun loadRewayat_france() = RewayatFrance()
internal fun loadRewayat_russia() = RewayatRussia()
internal fun loadRewayat_germany() = RewayatGermany()
internal fun loadRewayat_spain() = RewayatSpain()
internal fun loadRewayat_turkey() = RewayatTurkey()
internal fun loadRewayat_china() = RewayatChina()
/**
 * Unlike the Thai sura names, Thai reading names have their own RewayatTahi source instead of
 * reusing the English one.
 */
internal fun loadRewayat_tahi() = RewayatTahi()
internal fun loadRewayat_urdu() = RewayatUrdu()
internal fun loadRewayat_bengali() = RewayatBengali()
internal fun loadRewayat_bosnia() = RewayatBosnia()
internal fun loadRewayat_uyghur() = RewayatUyghur()
internal fun loadRewayat_farsi() = RewayatFarsi()
internal fun loadRewayat_tajeki() = RewayatTajeki()
internal fun loadRewayat_malbari() = RewayatMalbari()
internal fun loadRewayat_tagalog() = RewayatTagalog()
internal fun loadRewayat_indonesia() = RewayatIndonesia()
internal fun loadRewayat_portuguese() = RewayatPortuguese()
internal fun loadRewayat_hausa() = RewayatHausa()
/**
 * Every REWAYAT list has exactly one loader here. A new language needs a lazy property above and a
 * loader here, and the same holds for TANZIL.
 */
internal fun loadRewayat_swahili() = RewayatSwahili()
