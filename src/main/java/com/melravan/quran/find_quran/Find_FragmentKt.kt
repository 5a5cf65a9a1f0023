/*
 * Shared search adapter, assigned in find_Fragment.onCreateView; reading it earlier throws.
 */
@file:JvmName("Find_FragmentKt")

package com.melravan.quran.find_quran

lateinit var adapter_serch: MyfinditemRecyclerViewAdapter
