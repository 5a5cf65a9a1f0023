/*
 * Gson-mapped record for one reciter entry on the site: reciter, mushaf type and riwaya ids plus
 * audio URLs at three bit rates.
 */
package com.melravan.quran.model

import com.google.gson.annotations.SerializedName

/**
 * The bit-rate-32 JSON key ends with an underscore, unlike the other two keys.
 */
data class Reciters_site(
        @SerializedName("id")
        val id_reciter:String,

        @SerializedName("musshaf_type")
        val id_musshaf_type:String,

        @SerializedName("rewaya")
        val id_rewaya:String,

        @SerializedName("audio_url_bit_rate_32_")
        val audio_url_bit_rate_32_:String,

        @SerializedName("audio_url_bit_rate_64")
        val audio_url_bit_rate_64:String,

        @SerializedName("audio_url_bit_rate_128")
        val audio_url_bit_rate_128:String
)
