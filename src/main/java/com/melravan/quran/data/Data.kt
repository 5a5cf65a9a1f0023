package com.melravan.quran.data

import android.content.Context

var data_isinitialised = false

lateinit var data: Data

val isDataInitialized: Boolean
    get() = ::data.isInitialized


fun init_data(context: Context) {
    // Repeated calls keep the first Data instance.
    if (!isDataInitialized) {
        data = Data(context)
    }
}
