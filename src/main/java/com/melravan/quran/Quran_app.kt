/*
 * Stores the application as the shared context_app when the process starts.
 */
package com.melravan.quran

import android.app.Application

import com.melravan.quran.quaran_frg.context_app

class Quran_app : Application() {
    override fun onCreate() {
        super.onCreate()
        context_app=this
    }
}
