package com.melravan.quran.download_service

import android.content.Intent
import com.melravan.quran.data.data
import com.melravan.quran.quaran_frg.context_app

/**
 * Marks the download service as not running, then broadcasts code 8 on the service's action.
 */
fun check_srvice_download_started() {
    data.set_service_is_running(Service_download_quran::class.java.name, false)

    var intentj = Intent()
    intentj.action = "com.melravan.quran.quran.play_quran_service_downold"
    intentj.putExtra("playerfunction", 8)

    context_app.sendBroadcast(intentj)
}
