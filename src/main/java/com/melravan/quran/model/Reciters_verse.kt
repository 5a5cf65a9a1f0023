/*
 * Plain holder for one verse reciter: ids, display name, riwaya, mushaf type, three bit-rate audio
 * URLs and a mutable loaded flag.
 */
package com.melravan.quran.model

data class Reciters_verse(val id: String,
                          val name:String,
                          val rewaya: String,
                          val musshaf_type:String,

                          val audio_url_bit_rate_32_ :String,
                          val audio_url_bit_rate_64 :String,
                          val audio_url_bit_rate_128 :String,

                          var is_loaded:Boolean)
