/*
 * Starts the playback foreground service only when a stored running flag, keyed by the service
 * class name, is false, and broadcasts a check request after clearing that flag.
 */
package com.melravan.quran.play_quran_service

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.melravan.quran.data.data
import com.melravan.quran.quaran_frg.context_app

fun starPlay_quran_service(context: Context):Boolean
{
	// The running state is read from that stored flag, not queried from the system.
	if (!isServiceRunning(Play_quran_service::class.java))
	{
		val startServiceIntent = Intent(context, Play_quran_service::class.java)
		ContextCompat.startForegroundService(context, startServiceIntent)
	
		data.set_playing(false)
		return true
	}
	return false
}

fun check_srvice_started()
{
	// The flag is cleared before the broadcast, so it stays false unless something sets it again
	// after the check request.
	data.set_service_is_running(Play_quran_service::class.java.name,false)
	var intent=Intent()
	intent.action=Constants.BROADCAST.BROADCAST_TO_SERVICE
	intent.putExtra(Constants.BROADCAST.PLAYER_FUNCTION_TYPE,Constants.BROADCAST.CHECK_SERVICE_START)
	context_app.sendBroadcast(intent)
}

fun isServiceRunning(serviceClass: Class<*>): Boolean
{
	return data.get_service_is_running(serviceClass.name)
}
