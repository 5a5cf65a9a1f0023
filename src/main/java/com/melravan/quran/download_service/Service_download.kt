/*
 * Resets the stored running flag of the download service, then broadcasts a CHECK_SERVICE_START
 * request on the service's action through the app context.
 */
package com.melravan.quran.download_service

import android.content.Intent
import com.melravan.quran.data.data
import com.melravan.quran.play_quran_service.Constants
import com.melravan.quran.quaran_frg.context_app

fun check_srvice_download_started() {
    // The flag is reset first, so it reads true again only if something sets it after this call.
    data.set_service_is_running(Service_download_quran::class.java.name, false)

    var intent = Intent()
    intent.action = Constants.BROADCAST.BROADCAST_TO_SERVICE_DOWNLOAD
    intent.putExtra(Constants.BROADCAST.PLAYER_FUNCTION_TYPE, Constants.BROADCAST.CHECK_SERVICE_START)

    context_app.sendBroadcast(intent)
}
