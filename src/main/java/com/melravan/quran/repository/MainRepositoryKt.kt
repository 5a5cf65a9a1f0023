/*
 * Provides the app-wide repository instance and maps reciter ids and translation language names to
 * drawable resource ids for display. Both mappers use exact, case-sensitive string matches in a
 * when block and fall back to a default drawable, so unknown or differently spelled keys still
 * yield a valid image.
 */
package com.melravan.quran.repository

import com.melravan.quran.R
import com.melravan.quran.api.ApiHelper
import com.melravan.quran.api.RetrofitBuilder

/**
 * Created once, on first access, and shared by all callers; the lazy delegate is synchronized by
 * default, so concurrent first access still builds a single instance.
 */
val mainRepository by lazy {
    MainRepository(ApiHelper(RetrofitBuilder.apiService))
}

 /**
  * Returns the portrait drawable for a reciter id given as a decimal string, for example "4"; an
  * id such as "04" or " 4" does not match and gets the default.
  */
 fun get_reciters_photo(id:String): Int {
    var id_r:Int=R.drawable.rc_inconito
    // Several ids share one image: 51, 52 and 53 map to the same drawable, as do 112 and 113, and
    // 118, 119 and 223.
    when (id){
        "1"->id_r= R.drawable.rc_ibrahime_al_akhdar
        "4"->id_r= R.drawable.rc_aboubaker_al_chateri
        "5"->id_r= R.drawable.rc_ahmed_el_ajami
        "9"->id_r= R.drawable.rc_ahmad_nauina
        "10"->id_r= R.drawable.rc_akram_alalaqmi
        "14"->id_r= R.drawable.rc_al_qaria_yassen
        "21"->id_r= R.drawable.rc_khaled_al_kahtani
        "24"->id_r= R.drawable.rc_khalifa_altunaiji
        "31"->id_r= R.drawable.rc_saoud_al_cherim
        "32"->id_r= R.drawable.rc_sahl_yassine
        "43"->id_r= R.drawable.rc_salah_al_bedair
        "46"->id_r= R.drawable.rc_salah_boukhater
        "51"->id_r= R.drawable.rc_abdelbassit_abdelsamad
        "52"->id_r= R.drawable.rc_abdelbassit_abdelsamad
        "53"->id_r= R.drawable.rc_abdelbassit_abdelsamad
        "54"->id_r= R.drawable.rc_abderrahmane_soudais
        "59"->id_r= R.drawable.rc_abdellah_al_matroud
        "60"->id_r= R.drawable.rc_abdellah_basfer
        "62"->id_r= R.drawable.rc_abdellah_al_johany
        "67"->id_r= R.drawable.rc_abdulmohsen_al_qasim
        "74"->id_r= R.drawable.rc_ali_al_houdayfi
        "76"->id_r= R.drawable.rc_ali_jabber
        "77"->id_r= R.drawable.rc_ali_hajjaj_alsouasi
        "81"->id_r= R.drawable.rc_faress_abbad
        "86"->id_r= R.drawable.rc_naser_al_qattami
        "89"->id_r= R.drawable.rc_hani_arrefay
        "92"->id_r= R.drawable.rc_yasser_al_doussari
        "102"->id_r= R.drawable.rc_maher_al_meaqli
        "106"->id_r= R.drawable.rc_mohamed_tablaoui
        "109"->id_r= R.drawable.rc_mohamed_ayoub
        "111"->id_r= R.drawable.rc_mohamed_jibreel
        "112"->id_r= R.drawable.rc_mohamed_seddik_el_manchaoui
        "113"->id_r= R.drawable.rc_mohamed_seddik_el_manchaoui
        "115"->id_r= R.drawable.rc_mohamed_abdelkarime
        "118"->id_r= R.drawable.rc_mahmoud_khalil_al_hussary
        "119"->id_r= R.drawable.rc_mahmoud_khalil_al_hussary
        "121"->id_r= R.drawable.rc_mahmoud_ali_albanna
        "123"->id_r= R.drawable.rc_mishary_al_afasi
        "152"->id_r= R.drawable.rc_yasser_salamah
        "223"->id_r= R.drawable.rc_mahmoud_khalil_al_hussary
    }



    // Ids not listed keep the placeholder assigned before the when.
    return id_r
}
 /**
  * Returns a flag drawable for an English language name; the flag stands for a country chosen per
  * language, so one flag can cover several languages.
  */
 fun get_translater_photo(id:String): Int {
    var id_r:Int= R.drawable.flag_none1
    // Shared flags include Hindi, Malayalam and Tamil on one image, Urdu and Sindhi on another,
    // and Chinese and Uyghur on a third; "Chinese_tw" is a separate key, so names must match
    // exactly.
    when (id){
        "Korean"->id_r= R.drawable.flag_kr
        "Pashto"->id_r= R.drawable.flag_af
        "Polish"->id_r= R.drawable.flag_pl
        "Chinese"->id_r= R.drawable.flag_cn
        "Sindhi"->id_r= R.drawable.flag_pk
        "Somali"->id_r= R.drawable.flag_so
        "Norwegian"->id_r= R.drawable.flag_no
        "Uyghur"->id_r= R.drawable.flag_cn
        "Indonesian"->id_r= R.drawable.flag_id
        "Portuguese"->id_r= R.drawable.flag_pt
        "Bulgarian"->id_r= R.drawable.flag_bg
        "Russian"->id_r= R.drawable.flag_ru
        "Japanese"->id_r= R.drawable.flag_jp
        "Italian"->id_r= R.drawable.flag_it
        "Azerbaijani"->id_r= R.drawable.flag_az
        "Spanish"->id_r= R.drawable.flag_es
        "Malayalam"->id_r= R.drawable.flag_in
        "Romanian"->id_r= R.drawable.flag_ro
        "Swahili"->id_r= R.drawable.flag_ke
        "Swedish"->id_r= R.drawable.flag_se
        "Gumi"->id_r= R.drawable.flag_ng
        "Thai"->id_r= R.drawable.flag_th
        "Urdu"->id_r= R.drawable.flag_pk
        "English"->id_r= R.drawable.flag_us
        "Czech"->id_r= R.drawable.flag_cz
        "Dutch"->id_r= R.drawable.flag_nl
        "Malay"->id_r= R.drawable.flag_my
        "Hindi"->id_r= R.drawable.flag_in
        "Tatar"->id_r= R.drawable.flag_ru
        "Tamil"->id_r= R.drawable.flag_in
        "Tajik"->id_r= R.drawable.flag_tj
        "Uzbek"->id_r= R.drawable.flag_uz
        "Turkish"->id_r= R.drawable.flag_tr
        "Amazigh"->id_r= R.drawable.flag_dz
        "Amharic"->id_r= R.drawable.flag_et
        "Chinese_tw"->id_r= R.drawable.flag_tw
        "Persian"->id_r= R.drawable.flag_ir
        "Kurdish"->id_r= R.drawable.flag_iq
        "Bengali"->id_r= R.drawable.flag_bd
        "Albanian"->id_r= R.drawable.flag_al
        "Bosnian"->id_r= R.drawable.flag_ba
        "Arabic"->id_r= R.drawable.flag_sa
        "Divehi"->id_r= R.drawable.flag_mv
        "French"->id_r= R.drawable.flag_fr
        "German"->id_r= R.drawable.flag_de
    }
    // Unmatched names, including lowercase spellings such as "english", return flag_none1.
    return id_r
}
fun get_tanslater_photo_in(){}
