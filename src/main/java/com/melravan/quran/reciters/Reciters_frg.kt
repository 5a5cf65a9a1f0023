package com.melravan.quran.reciters

/**
 * These are compile-time key strings. The two must differ so their values stay apart.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
