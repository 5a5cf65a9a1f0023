/*
 * Integer codes for Spannable_aya.type_snap, choosing the span that QuaranPage.get_text_quran
 * applies.
 */
@file:JvmName("Quran_tanzilKt")

package com.melravan.quran.quran_tanzil

// span types
const val spannable_none = 0;
const val spannable_aya = 1;
const val spannable_aya_name = 2;
const val spannable_aya_index = 3;
const val spannable_bismiallah = 4;
