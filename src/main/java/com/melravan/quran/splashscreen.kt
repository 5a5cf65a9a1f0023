/*
 * Launch screen. When the shared data is not ready it schedules init_data after 100 ms and polls
 * every second until it is initialised. It then checks the play and download services, schedules
 * first_call_play and the download start, and opens MainActivity after 150 ms. With data already
 * ready it opens MainActivity after 150 ms directly.
 */
package com.melravan.quran

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

import com.melravan.quran.data.data_isinitialised
import com.melravan.quran.data.init_data
import com.melravan.quran.data.isDataInitialized
import com.melravan.quran.download_service.Service_download_quran
import com.melravan.quran.download_service.check_srvice_download_started
import com.melravan.quran.play_quran_service.Play_quran_service
import com.melravan.quran.play_quran_service.check_srvice_started
import com.melravan.quran.play_quran_service.isServiceRunning
import com.melravan.quran.quaran_frg.context_app

class splashscreen : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splashscreen_activ)

        // Either flag reporting uninitialised data takes the slow path.
        if(!data_isinitialised or !isDataInitialized() ) {
            Handler().postDelayed(
                    {init_data(context_app)},100)
            init_first_lanch_service()
        }else lanch_app()
    }
            // Retries every second until the data is ready, then starts the services
            fun init_first_lanch_service(){
                if(isDataInitialized()){
                    check_srvice_started()
                    check_srvice_download_started()
                    // After 1.5 s first_call_play is true exactly when the play service is not
                    // running.
                    Handler().postDelayed({ first_call_play=! isServiceRunning(Play_quran_service::class.java)},1500)
                    Handler().postDelayed({ Service_download_quran().startDownloadService(context_app)},2000)
                    lanch_app()
                }else
                    Handler().postDelayed({init_first_lanch_service()},1000)
            }
        fun lanch_app(){
            Handler().postDelayed({
                val mainIntent = Intent(this,MainActivity::class.java)
                startActivity(mainIntent)
                // Finishing removes the splash, so back from MainActivity does not return here.
                finish()
            },150);}
            }
