/*
 * Downloads one URL to a local file on a background thread and mirrors its progress in a system
 * notification. Calling execute(url) runs onPreExecute, which creates the channel and posts a 0%
 * notification. It then runs doInBackground, which streams the bytes and publishes percentages,
 * and onPostExecute, which reports the outcome. The error1 and errorHande fields carry the result
 * from the worker thread to onPostExecute. Callbacks set through onSuccess or onfailed before the
 * task finishes are invoked on aMainActivity's UI thread; any that are unset are skipped.
 */
package com.melravan.quran.api

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.AsyncTask
import android.os.Build
import android.os.Handler
import android.util.Log

import androidx.core.app.NotificationCompat

import com.melravan.quran.R
import com.melravan.quran.aMainActivity
import com.melravan.quran.play_quran_service.Constants

import java.io.BufferedInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.net.URLConnection

/**
 * file_names is the full output path, opened directly as a FileOutputStream, so an existing file
 * there is overwritten.
 */
class DownloadFileFromURL(private val context: Context,  private val file_names:String) :
    AsyncTask<String?, Int?, String?>() {



    /**
     * Holds the exception caught in doInBackground, whose message is passed to the failure
     * callback.
     */
    private var errorHande: Exception? = null
    /**
     * Outcome flag read by onPostExecute; true means the download failed.
     */
    private var error1 = false
    private lateinit var mNotifyManager: NotificationManager

    // Sets the Android notification Channel ID
    var id = 123
    private lateinit var build: NotificationCompat.Builder


    private lateinit var vonSuccess: Action_downolad_call
    private lateinit var vonfailed: Action_downolad_call

    private val file_name=file_names

    override fun onPreExecute() {
        super.onPreExecute()
        error1 = false

        init_notificaion_chanel();
    }

    protected override fun doInBackground(vararg f_url: String?): String? {

        // Set to true first, so any exit before the final assignment at the end of the try counts
        // as a failure.
        error1=true

        try {
            val url = URL(f_url[0])
            val conection: URLConnection = url.openConnection()
            conection.connect()

            // this will be useful so that you can show a tipical 0-100%
            // progress bar
            var lenghtOfFile = conection.contentLength

            var someData = true
            // download the file
            if (lenghtOfFile < 0) {
                // With no Content-Length, a 5,000,000-byte size is assumed; for example, 2,500,000
                // bytes read shows 50%, and anything past 5 MB is capped at 100.
                lenghtOfFile = 5000000
                someData = false
            }
            val input: InputStream = BufferedInputStream(conection.getInputStream(), 8192)
            val output: FileOutputStream = FileOutputStream(file_name)
            val data = ByteArray(1024)
            var total: Long = 0
            var count: Int
            while (input.read(data).also { count = it } != -1) {
                total += count
                // Example with a known length of 200,000 bytes: after 150,000 bytes read, 150,000
                // * 100 / 200,000 = 75.
                val currentProgress = (total * 100 / lenghtOfFile).toInt()
                publishProgress(currentProgress.coerceAtMost(100))

                // Only when the real size is known, every read after progress passes 98% pauses
                // 500 ms before the chunk is written.
                if (someData and (currentProgress.coerceAtMost(100)>98)) {
                    try {
                        Thread.sleep(500)
                    }catch (e: InterruptedException) {
                        Log.d("Failure", "sleeping failure")
                    }
                }

                Log.i(
                    "currentProgress",
                    "currentProgress: " + currentProgress.coerceAtMost(100) + currentProgress
                )

                output.write(data, 0, count)

            }
            output.flush()
            output.close()
            input.close()
            error1=false

        }
        catch (e: IOException) {
            Log.e("Error: ", e.toString())
            error1=true
            errorHande=e
        }
        catch (e: Exception) {
            Log.e("Error: ", e.toString())
            error1=true
            errorHande=e

        }
        // Always returns null, so onPostExecute learns the outcome from error1 and not from its
        // argument.
        return null
    }

    /**
     * Updating progress bar
     */
    override fun onProgressUpdate(vararg progress: Int?) {

        // Runs on the UI thread; the value is never null because publishProgress always passes an
        // Int.
        build.setProgress (100, progress[0]!!, false)
        mNotifyManager.notify(id, build.build())

        super.onProgressUpdate(*progress)
    }

    /**
     * After completing background task update the notification
     */
    override fun onPostExecute(file_url: String?) {

        // The message is replaced by "Download complete" or "Download error" according to error1.
        var msg_find="";//il sera afficher si necessaire a la finde du le telechargement selon le blem

        msg_find="Download complete"
        if  (error1) {
            msg_find = "Download error"
        }
        build.setContentText(msg_find)
            .setProgress(0, 0, false)

        mNotifyManager.notify(id, build.build())

        // The no-argument Handler binds to the current thread's looper, which is the main thread
        // in onPostExecute; the final notification stays for 6 seconds and is then cancelled.
        Handler().postDelayed({

            mNotifyManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotifyManager.cancel(id);
        }, 6000)



       if(!error1) {
           if (this::vonSuccess.isInitialized) {
               aMainActivity.runOnUiThread( object : java.lang.Runnable {
                   override fun run() {

                       vonSuccess.execute("")

                   }
               })


           }
        }else{
           if (this::vonfailed.isInitialized){
               aMainActivity.runOnUiThread( object : java.lang.Runnable {
                   override fun run() {
                       // Falls back to an empty string when no exception or message was recorded.
                       vonfailed.execute(errorHande?.message?:"")
                   }
               })

           }


           }


    }


    /**
     * Must be called before the task completes to be used; a later call has no effect on this run.
     */
    public fun onSuccess(callback: Action_downolad_call) {
        vonSuccess = callback
    }

    public fun onfailed(callback: Action_downolad_call) {
        vonfailed = callback
    }

    private fun init_notificaion_chanel(){

        //notif
        mNotifyManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The builder's channel is then replaced by setChannelId("$id"), which matches the channel
        // created below.
        build=NotificationCompat.Builder(context, Constants.NOTIFICATION_ID.chanelID)
        build.setContentTitle("Download")
                .setContentText("Download in progress")
                .setChannelId("$id")
                .setAutoCancel(false)
                .setDefaults(0)
                .setSmallIcon(R.drawable.ic_book)

        // Notification channel, required from Android O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = "Quran Downloader" // The user-visible name of the channel.
            val description = "Download system file Quran" // The user-visible description of the channel.
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Created on Android O and later only, with high importance but no sound, lights or
            // vibration, so progress updates appear silently.
            val mChannel = NotificationChannel("$id", name, importance)
            mChannel.description = description
            mChannel.setSound(null, null)
            mChannel.enableLights(false)
            mChannel.lightColor = Color.BLUE
            mChannel.enableVibration(false)
            mNotifyManager.createNotificationChannel(mChannel)
        }

        // Posts the first 0% notification before doInBackground starts.
        build.setProgress(100, 0, false)
        mNotifyManager.notify(id, build.build())
    }

}
