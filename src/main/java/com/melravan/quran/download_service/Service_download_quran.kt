/*
 * Runs a foreground service that downloads a reciter's pending sound files one at a time and shows
 * progress in a notification with pause, resume, start and stop buttons. onCreate starts the
 * foreground notification, loads shared data, registers a broadcast receiver and a network
 * callback, then calls resume_download_process. That method runs one coroutine job that walks the
 * pending list, checking the network flag and state_app before each file. The network callback,
 * onStartCommand actions and the notification buttons change state_app and restart the loop, and
 * all of them share that field.
 */
package com.melravan.quran.download_service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.melravan.quran.LocalizationUtil
import com.melravan.quran.MainActivity
import com.melravan.quran.R
import com.melravan.quran.data.data
import com.melravan.quran.data.init_data
import com.melravan.quran.data.isDataInitialized
import com.melravan.quran.play_quran_service.Constants
import com.melravan.quran.play_quran_service.isServiceRunning
import com.melravan.quran.repository.File_download

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Foreground Service
 * use NotificationCompat.Builder to show notification
 */
class Service_download_quran : Service() {

    /**
     * One ID is shared by the startup notification, every progress update from showNotification
     * and the cancel in stop_service, so each new notification replaces the previous one.
     */
    val notificationId = 1234565

    var has_error_download=false

    /**
     * Built on first use, when onCreate passes it to startForeground before any progress
     * notification exists.
     */
    private val notification: Notification by lazy {
        NotificationCompat.Builder(this, Constants.NOTIFICATION_ID.chanelID)
            .setSmallIcon(R.drawable.ic_search)
            .setContentTitle("Processing your download ...")
            .build()
    }
    override fun onBind(intent: Intent?): Nothing? {
        return null
    }

    /**
     * Answers a CHECK_SERVICE_START broadcast by recording in data, under this class's name, that
     * the service is running; other broadcasts and function types are ignored.
     */
    val playerReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Constants.BROADCAST.BROADCAST_TO_SERVICE_DOWNLOAD.equals(intent.action, ignoreCase = true) ) {
                val playerfunction = intent.getIntExtra(Constants.BROADCAST.PLAYER_FUNCTION_TYPE, 0)
                if (playerfunction == Constants.BROADCAST.CHECK_SERVICE_START) {
                    data.set_service_is_running(Service_download_quran::class.java.name, true)
                }
            }
        }
    }

    /**
     * startForeground comes before init_data and the other setup because a service started with
     * startForegroundService must enter the foreground promptly.
     */
    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
        startForeground(notificationId, notification)
        init_data(this)
        state_app=state_NormalDownload
        // The Wi-Fi-only rule starts from the stored mobile-network setting; when this is false,
        // the network callback holds downloads on metered networks.
        download_in_all_network=data.download_reseau_mobile
        // With no reciter download pending, the service stops at once and skips the registrations
        // below.
        if(!data.is_reciter_download())
        {
            stopForeground(true)
            stopSelf()
            return
        }
        //2-register player intent
        val mIntentFilterPlayerReceiver = IntentFilter(Constants.BROADCAST.BROADCAST_TO_SERVICE_DOWNLOAD)
        registerReceiver(playerReceiver, mIntentFilterPlayerReceiver)
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).
        registerNetworkCallback(NetworkRequest.Builder().build(), connectivityManagerCallback_state)

        // Network callbacks may arrive before or after this call; the guard in
        // resume_download_process keeps it to one loop at a time.
        resume_download_process()
    }


    override fun onDestroy() {
        // Throws when onCreate stopped before registering, which skips the callback too.
        try{unregisterReceiver(playerReceiver)
            (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(connectivityManagerCallback_state)
        }catch (e:Exception){e.printStackTrace()}
        // Cancelling the outer job also cancels the child coroutine on the main thread, which ends
        // the file loop.
        download_loop?.cancel()
        super.onDestroy()
    }

    /**
     * When shared data is already loaded, the context is wrapped with the saved app language so
     * that notification strings use it; otherwise the plain base context is used.
     */
    override fun attachBaseContext(base: Context) {
        try {
            if (isDataInitialized())
             {
                super.attachBaseContext(LocalizationUtil.applyLanguage(base, data.id_langage_app))
            }else{
                super.attachBaseContext(base)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var download_in_all_network:Boolean=false
    var isNetworkConnected=false
    /**
     * Holds one of the four state values below; the loop reads it before each file, and
     * showNotification uses it to pick the text and buttons.
     */
    var state_app :Int=0
    val state_NormalDownload=0
    val state_PauseDownoad=1
    val State_waitWifi=2
    val state_StopDownoad=3

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With START_STICKY the system may restart the service with a null intent, which falls to
        // the empty else branch.
        when(intent?.action){
            Constants.ACTION.STARTFOREGROUND_ACTION -> {
                showNotification(state_app, 0, 0)
            }
            Constants.ACTION.PAUSE_DOWNLADING ->{
                // Pause only acts during a normal download; the loop notices it before the next
                // file and ends, while the current file still finishes.
                if(state_app==state_NormalDownload){
                    state_app=state_PauseDownoad
                }
            }

            Constants.ACTION.REPRISE_DOWNLADING ->{
                // Resuming restarts a paused or waiting loop, and lifts the Wi-Fi-only limit for
                // the rest of this service's life, so a later metered network no longer blocks it.
                download_in_all_network=true
                if(state_app!=state_NormalDownload)
                {
                    state_app=state_NormalDownload
                    resume_download_process()
                }
            }
            // Stop only acts during a normal download. It deletes the reciter's downloaded files,
            // clears the pending flag and ID, then stops the service.
            Constants.ACTION.STOP_DOWNLOADING ->{
                if(state_app==state_NormalDownload)
                {
                    state_app=state_StopDownoad
                    //deleted files downloded
                    data.delete_reciter_file_downloaded(data.reciter_download_id)
                    data.set_reciter_download(false)
                    data.reciter_download_id="-1"
                    stopForeground(true)
                    stopSelf()
                }
            }

            // Unlike resume, start keeps the Wi-Fi-only setting but still restarts the loop. It is
            // the button shown while waiting for Wi-Fi, so a tap downloads even on a metered
            // network.
            Constants.ACTION.START_DOWNLADING ->{
                if(state_app!=state_NormalDownload)
                {
                    state_app=state_NormalDownload
                    resume_download_process()
                }
            }
            else -> {}
        }


        return START_STICKY
    }

    /**
     * tracks available networks and resumes the download when a network comes up
     * **/
    val connectivityManagerCallback_state = object : ConnectivityManager.NetworkCallback() {
        // Networks are kept by handle, so a repeated onAvailable for the same network adds no
        // duplicate, and the connected flag stays true until every known network is lost.
        private val activeNetworks = ArrayList<Network>()

        override fun onAvailable(network: Network) {
            super.onAvailable(network)

            if (activeNetworks.none { it.networkHandle == network.networkHandle }) {
                activeNetworks.add(network)
            }

            isNetworkConnected = activeNetworks.isNotEmpty()
            if (isNetworkConnected)
            {

                    // Under the Wi-Fi-only rule, each new network re-checks whether the active
                    // network is metered. If it is, the state becomes waiting-for-Wi-Fi, and the
                    // resumed loop only shows that notification and ends at its first file.
                    if(!download_in_all_network)
                    {
                        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        if(manager.isActiveNetworkMetered) {
                            state_app = State_waitWifi
                        }else{
                            state_app=state_NormalDownload
                        }
                    }
                    // Called on every network that comes up; a loop already running goes on alone.
                    resume_download_process()


            }
        }

        // A running loop is not cancelled here; it stops before its next file when it sees the
        // cleared flag.
        override fun onLost(network: Network) {
            super.onLost(network)

            activeNetworks.removeAll { it.networkHandle == network.networkHandle }
            isNetworkConnected = activeNetworks.isNotEmpty()
        }
    }

    // The running download loop, so that a second resume starts no other and destroy cancels it
    private var download_loop: Job? = null
    /**
     * Synchronized so that the check on download_loop and the assignment of a new job cannot
     * interleave between the callback thread and the main thread.
     */
    @Synchronized
    private fun resume_download_process()
    {
        if (download_loop?.isActive == true) return
        download_loop = CoroutineScope(Dispatchers.IO).launch {

            // The pending list is read once per loop, so files added later wait for the next
            // resume.
            val listAllQuranFileDownload = data.get_list_process_download()

            val total_file_download_encours=listAllQuranFileDownload.size

            // Files already done equal all sound files minus the pending ones. For example, with
            // 114 in total and 100 pending, 14 are done; the bar shows 14/114 for the first
            // pending file and 113/114 for the last.
            val total_file_download_finish=data.get_list_file_sound_global().size-listAllQuranFileDownload.size

            // The loop runs on the main thread so that state changes from onStartCommand are seen
            // between files, and processDownload moves each transfer to IO.
            launch(Dispatchers.Main) {

                has_error_download=false
                listAllQuranFileDownload.forEachIndexed { index, file_download ->

                    showNotification(
                        state_app,
                        total_file_download_finish + index,
                        total_file_download_finish + total_file_download_encours
                    )
                    // Ending early leaves the reciter unmarked as complete, so the remaining files
                    // stay pending for the next resume; only the stop state also schedules
                    // stop_service.
                    if (!isNetworkConnected or (state_app != state_NormalDownload)) {
                        if (state_app == state_StopDownoad) {
                            stop_service()
                        }
                        return@launch
                    }
                    processDownload(file_download)
                }
                // Reached after every listed file was tried, including ones that failed, since
                // failures only set has_error_download.
                Log.d("service download", "onCreate: finish download")
                data.set_download_reciter_is_complate()
                stop_service()
            }
        }

    }
    internal fun stop_service()
    {
        // Runs on the caller's thread looper, which is the main thread when called from the loop.
        // The 10-second delay keeps the last notification visible before it is cancelled and the
        // service stops.
        Handler().postDelayed({
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)

            stopForeground(true)
            stopSelf()
        }, 10000)
    }

    /**
     * Copies the response body straight into the path in file_name in 1024-byte chunks. Inside
     * this block the local byte array named data hides the shared data object.
     */
    internal suspend fun processDownload(file:File_download) {
        withContext(Dispatchers.IO) {
            Log.d("service download", "processDownload: ${file.file_name}")
            try {
                val url = URL(file.url)
                val connection = url.openConnection()
                connection.connect()


                val bis = BufferedInputStream(connection.getInputStream(), 8192)
                val output = FileOutputStream(file.file_name)

                val data = ByteArray(1024)

                var count: Int
                while (bis.read(data).also { count = it } != -1) {
                    output.write(data, 0, count)

                }

                output.flush()
                output.close()
                bis.close()

            } catch (e: IOException) {
                Log.e("Error: ", e.toString())
                // A failed file is flagged and its partial copy deleted. The loop goes on to the
                // next file, and that file stays in the pending list.
                File(file.file_name).delete()
                has_error_download=true
            } catch (e: Exception) {
                Log.e("Error: ", e.toString())
                has_error_download=true
            }

        }

    }
    /**
     * The channel is only needed on Android 8.0 and later; creating it again with the same ID does
     * not add a second channel.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                Constants.NOTIFICATION_ID.chanelID, "Progress", NotificationManager.IMPORTANCE_DEFAULT
            )
            val notificationManager = getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            notificationManager.createNotificationChannel(serviceChannel)
        }
    }

    /**
     * Rebuilds the whole notification on each call, so it can be called once per file and on each
     * action.
     */
    fun showNotification(state: Int, sound_file_downloaded: Int, total_file_download: Int) {

        createNotificationChannel();


        val collapsedView = RemoteViews(packageName, R.layout.notification_download_normal)
        val expandedView = RemoteViews(packageName, R.layout.notification_download_expand)


        // 2. Build the PendingIntents
        // Notification Click
        val notificationIntent = Intent(this, MainActivity::class.java)
        notificationIntent.action = Constants.ACTION.MAIN_ACTION
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The click opens MainActivity in a new task, clearing any existing one.
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0)



        // The four service intents share request code 0 but differ by action, so each gets its own
        // PendingIntent.
        val start_downloding=PendingIntent.getService(this,0,
            Intent(this,Service_download_quran::class.java).setAction(Constants.ACTION.START_DOWNLADING), 0)

        val stop_downloading=PendingIntent.getService(this,0,
            Intent(this,Service_download_quran::class.java).setAction(Constants.ACTION.STOP_DOWNLOADING), 0)

        val pause_downloding=PendingIntent.getService(this,0,
            Intent(this,Service_download_quran::class.java).setAction(Constants.ACTION.PAUSE_DOWNLADING), 0)

        val REPRISE_downloding=PendingIntent.getService(this,0,
            Intent(this,Service_download_quran::class.java).setAction(Constants.ACTION.REPRISE_DOWNLADING), 0)

        expandedView.setOnClickPendingIntent(R.id.start_downloding, start_downloding)
        expandedView.setOnClickPendingIntent(R.id.stop_downloading,stop_downloading)
        expandedView.setOnClickPendingIntent(R.id.pause_dowloading,pause_downloding)
        expandedView.setOnClickPendingIntent(R.id.reprise_dowloading,REPRISE_downloding)


        // Every button is hidden first; the state checks below show only those that fit, and the
        // stop state shows none.
        expandedView.setViewVisibility(R.id.start_downloding,View.GONE)
        expandedView.setViewVisibility(R.id.stop_downloading,View.GONE)
        expandedView.setViewVisibility(R.id.pause_dowloading,View.GONE)
        expandedView.setViewVisibility(R.id.reprise_dowloading,View.GONE)

        // This two-line text with the reciter's name is kept only in the normal state; the other
        // states replace it.
        var notification_desc = this.getText(R.string.notif_download_msg_encours).toString()+"\n"
        notification_desc+=" "+this.getText(R.string.reciter)+" "+data.get_reciters_verse(data.reciter_download_id).name



        if(state==state_NormalDownload)
         {
             expandedView.setViewVisibility(R.id.stop_downloading,View.VISIBLE)
             expandedView.setViewVisibility(R.id.pause_dowloading,View.VISIBLE)
         }
        else if(state==state_PauseDownoad)
         {
             notification_desc=this.getText(R.string.notif_download_msg_enpause).toString()
             expandedView.setViewVisibility(R.id.reprise_dowloading,View.VISIBLE)
         }
        else if(state==State_waitWifi)
         {
             notification_desc=this.getText(R.string.notif_download_msg_attentewifi).toString()
             expandedView.setViewVisibility(R.id.start_downloding,View.VISIBLE)
         }
        else if(state==state_StopDownoad)
         {
             notification_desc=this.getText(R.string.notif_download_msg_cancel_download).toString()
         }

        collapsedView.setTextViewText(R.id.status_bar_descreption, notification_desc)
        expandedView.setTextViewText(R.id.status_bar_descreption, notification_desc)


        // 3. Build the notification
        //----------------------------------------------
        val notificationBuilder = NotificationCompat.Builder(this, Constants.NOTIFICATION_ID.chanelID)
        notificationBuilder
            .setSmallIcon(R.mipmap.ic_launcher)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setAutoCancel(true)
            .setProgress(total_file_download,sound_file_downloaded,false)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(collapsedView)
            .setCustomBigContentView(expandedView)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
            .setGroup("My group")
            .setGroupSummary(false);


        // 5. Notify the NotificationManager
        //----------------------------------------------
        NotificationManagerCompat.from(this).notify(notificationId, notificationBuilder.build())
    }
    /**
     * Starts the service only if a reciter download is pending and the service is not already
     * running, so an existing loop is left as is.
     */
    fun startDownloadService(context: Context) {
        if(!data.is_reciter_download()) return
        if (!isServiceRunning(Service_download_quran::class.java)) {
            ContextCompat.startForegroundService(
                    context,
                    Intent(context, Service_download_quran::class.java))
        }
    }
}
