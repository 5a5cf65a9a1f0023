/*
 * Declares a tag string that is visible only within this file.
 */
@file:JvmName("RetrofitBuilderKt")

package com.melravan.quran.api

private val TAG = "RETROFIT BUILDER"
