/*
 * Top-level state for Principal_frg: its argument keys, page list view and screen flags.
 */
@file:JvmName("Principal_frgKt")

package com.melravan.quran.quaran_frg

import androidx.recyclerview.widget.RecyclerView

internal const val ARG_PARAM1 = "param1"
internal const val ARG_PARAM2 = "param2"
lateinit var recyclev: RecyclerView
var recyclev_active: Boolean = false

var refresh_page = true
