/*
 * Shared Context used to load fonts and build page spans; assign it before rendering.
 */
@file:JvmName("QuaranRecyclerAdapterKt")

package com.melravan.quran.quaran_frg

import android.content.Context

lateinit var context_app: Context
