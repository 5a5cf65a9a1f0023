/*
 * Plays the Quran aya by aya in a foreground service, using one MediaPlayer per aya, and keeps a
 * custom notification in step with playback. Commands come in two ways: non-exported broadcasts on
 * BROADCAST_TO_SERVICE, handled by playerReceiver, and notification buttons that restart the
 * service with an action handled in onStartCommand. Both paths lead into the same pause, resume,
 * stop and track-change methods. The position lives in select_sur and select_aya; play_quran
 * builds the source URL from it, publishes it through data and SERVICE_TO_ACTIVITY broadcasts, and
 * chains to the next aya on completion. The first onStartCommand must run before any notification
 * refresh, because it sets context, enters the foreground state and registers the receiver and
 * call listener.
 */
package com.melravan.quran.play_quran_service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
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
import com.melravan.quran.model.Reciters_verse

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Play_quran_service : Service() {
    /**
     * Raised while a player is being stopped or replaced, and by the error listener, so that a
     * completion callback ends the playback chain instead of moving to the next aya; the
     * completion listener clears it again.
     */
    private var isStop= false
    /**
     * Read by play_quran and by the notification, so it must be set before either runs; it is
     * reread from data.reciter_select_play on create and on each play or track-change broadcast.
     */
    private lateinit var reciter: Reciters_verse
    /**
     * play_quran releases the old player and puts a fresh one here on every call, so all callers
     * go through this field.
     */
    private var mp=MediaPlayer()
    private lateinit var mTelephonyMgr :TelephonyManager
    /**
     * The sura number is 1-based, because data.mush.sura_name is indexed with select_sur-1;
     * select_aya is kept within that sura's aya_total_start and aya_total.
     */
    private var select_sur =1
    private var select_aya=1
    /**
     * True when the current aya is streamed rather than counted as on-device; it only chooses the
     * source icon in the notification.
     */
    var isplaying_in_net=false
    /**
     * Gates the one-time setup in onStartCommand; onCreate resets it, so each new instance runs
     * that setup once.
     */
    private var b_oncreateservice=true

    /**
     * Set only when a call interrupted playback, so an idle line resumes audio only in that case.
     */
    private var is_pay_on_incoming_call=false



    /**
     * Reaches the service through serv, which onCreate sets. Example: ringing while playing sets
     * the flag and stops. Answering gives off-hook; the player is already stopped and the flag
     * stays true. Hanging up gives idle, which replays the same aya from its start and clears the
     * flag.
     */
    private val callmanager=object : PhoneStateListener(){
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            when (state) {
                TelephonyManager.CALL_STATE_RINGING,
                TelephonyManager.CALL_STATE_OFFHOOK ->{//stop mp if playing
                    // The flag is set only by the event that stops playing, so the off-hook event
                    // of an answered call keeps it for the idle event.
                    if (serv.mp.isPlaying) serv.is_pay_on_incoming_call=true
                    if (serv.is_pay_on_incoming_call) serv.stopPlayer()

                }

                TelephonyManager.CALL_STATE_IDLE -> if (serv.is_pay_on_incoming_call) {//resume mp
                    serv.resumePlayer()
                    serv.is_pay_on_incoming_call=false
                }
            }

            super.onCallStateChanged(state, incomingNumber)
        }
    }

    /**
     * Applied to every newly built player so that each one is tagged as music playback.
     */
    private val t_attr=AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()

    override fun onCreate() {
        super.onCreate()
        b_oncreateservice=true
        serv=this
        try{
            init_data(this)
            // The notification reads the reciter, which a start-foreground command may build first
            reciter = data.get_reciters_verse(data.reciter_select_play)

            // Nothing plays until a command arrives, so the shared playing flag starts false while
            // the service is recorded as running.
            data.set_playing(false)
            data.set_service_is_running(Play_quran_service::class.java.name,true)

        }
        catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        try{
            // Undoes the first-start registrations, releases the current player and records the
            // service as no longer running.
            unregisterReceiver(playerReceiver)
            if(this::mTelephonyMgr.isInitialized)
                // Only the first onStartCommand initializes this field, so a service destroyed
                // before that skips this step.
                mTelephonyMgr.listen(callmanager,PhoneStateListener.LISTEN_NONE)
            mp.release()

            data.set_service_is_running(Play_quran_service::class.java.name,false)
        }

        catch (e:Exception){
            e.printStackTrace()
        }
        super.onDestroy()

    }

    override fun onBind(intent: Intent?): Nothing? {
        return null
    }
    /**
     * If the function-type extra is absent, 0 is used. Play and track-change need both the sura
     * and aya extras and do nothing otherwise. Before playing they reread the selected reciter, so
     * a reciter changed elsewhere applies to the new aya.
     */
    val playerReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if(Constants.BROADCAST.BROADCAST_TO_SERVICE.equals(intent.action, ignoreCase = true)){
                when (intent.getIntExtra(Constants.BROADCAST.PLAYER_FUNCTION_TYPE,0))
                {
                    Constants.BROADCAST.PLAY_MEDIA_PLAYER-> {//1 start play
                        if(intent.hasExtra(Constants.BROADCAST.PLAYER_SURA)and intent.hasExtra(Constants.BROADCAST.PLAYER_AYA)){
                            val sura = intent.getIntExtra(Constants.BROADCAST.PLAYER_SURA, 1)
                            val aya = intent.getIntExtra(Constants.BROADCAST.PLAYER_AYA, 1)
                            reciter = data.get_reciters_verse(data.reciter_select_play)
                            start_play_quran(sura, aya)

                        }
                    }
                    Constants.BROADCAST.PAUSE_MEDIA_PLAYER -> //pause playing
                        pausePlayer()
                    Constants.BROADCAST.RESUME_MEDIA_PLAYER -> //resume playing
                        resumePlayer()
                    Constants.BROADCAST.STOP_MEDIA_PLAYER -> //stop playing
                        stopPlayer()
                    Constants.BROADCAST.CHANGE_PLAYER_TRACK->{//to change from noti only next and previous
                        if(intent.hasExtra(Constants.BROADCAST.PLAYER_SURA)and intent.hasExtra(Constants.BROADCAST.PLAYER_AYA)){
                            val sura = intent.getIntExtra(Constants.BROADCAST.PLAYER_SURA, 1)
                            val aya = intent.getIntExtra(Constants.BROADCAST.PLAYER_AYA, 1)
                            reciter = data.get_reciters_verse(data.reciter_select_play)
                            changeTrack(sura, aya)
                        }
                    }
                    Constants.BROADCAST.PLAY_STOP_PLAYER->{//stop or resume
                        stop_resumePlayer()
                    }
                    Constants.BROADCAST.CHECK_SERVICE_START->{//mark the service as running

                        data.set_service_is_running(Play_quran_service::class.java.name,true)

                    }
                }
            }

        }
    }


    /**
     * The stored language id lives in data, so it is applied only once data is initialized; on any
     * exception the unchanged base context is attached.
     */
    override fun attachBaseContext(base: Context) {
        try{
            if(isDataInitialized()) super.attachBaseContext(LocalizationUtil.applyLanguage(
                base,
                data.id_langage_app
            ))
            else super.attachBaseContext(base)

        }
        catch (e:Exception){
            super.attachBaseContext(base)
        }
    }

    lateinit var context: Context
    /**
     * init_data runs on every command, so the action handlers can rely on data. START_STICKY lets
     * the system recreate the service with a null intent; that intent matches no action, but the
     * first-start block still runs on the new instance.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        context=this
        init_data(context)
        // Actions run before the first-start block. On the very first command, a notification
        // posted by STARTFOREGROUND_ACTION is therefore replaced by the placeholder from
        // startForeground under the same id until the next refresh.
        when (intent?.getAction()) {
            Constants.ACTION.STARTFOREGROUND_ACTION -> {
               showNotification()
            }

            Constants.ACTION.PREV_ACTION -> {
                // The previous and next buttons built in showNotification arrive here as service
                // intents.
                next_ayalayer(false)
            }

            Constants.ACTION.PLAY_ACTION -> {
                //stop or resume
                stop_resumePlayer()
            }

            Constants.ACTION.NEXT_ACTION -> {
                next_ayalayer(true)
            }

            // The close button stops audio, reports pause and ends the service; onDestroy then
            // undoes the registrations.
            Constants.ACTION.STOPFOREGROUND_ACTION -> {
                stopPlayer()
                data.set_playing(false)
                sendPlayerStatus("pause")
                stopForeground(true)
                stopSelf()
            }
        }

        if (b_oncreateservice){
            b_oncreateservice=false
            createNotificationChannel()
            // The lazy placeholder meets the foreground requirement; showNotification later posts
            // the full notification under the same id.
            startForeground(Constants.NOTIFICATION_ID.notificationId, notification)

            mTelephonyMgr = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            mTelephonyMgr.listen(callmanager,PhoneStateListener.LISTEN_CALL_STATE)
            val filter = IntentFilter(Constants.BROADCAST.BROADCAST_TO_SERVICE)
            ContextCompat.registerReceiver(this, playerReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        }



        return Service.START_STICKY
    }

    private val notification : Notification by lazy{
        NotificationCompat.Builder(this, Constants.NOTIFICATION_ID.chanelID)
                .setSound(null)
                .setSmallIcon(R.mipmap.ic_launcher_foreground)
                .setContentTitle("Quran el-Karim audio")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build()
    }


    /**
     * Moves one aya only while audio is playing; when stopped, the position stays and the current
     * aya plays again. Either way resumePlayer builds a new player. Example: at the last aya of a
     * sura, next moves to the following sura's aya_total_start.
     */
    private fun next_ayalayer(playnext :Boolean){
        if(mp.isPlaying){
            isStop= true
            mp.stop()
            isStop=false
            if (playnext) get_next_aya()
            else get_previos_aya()

        }
        resumePlayer()// start play next or previous aya
        sendPlayerStatus("play")
        showNotification()
    }

    /**
     * Stops rather than pauses, so a later resume restarts the aya from its beginning. Unlike
     * stopPlayer, it leaves the shared playing flag set and reports pause.
     */
    private fun pausePlayer(){
        if(mp.isPlaying){
            isStop= true
            mp.stop()
            isStop=false
            sendPlayerStatus("pause")
            showNotification()
        }

    }
    /**
     * Does nothing while audio plays. Otherwise play_quran builds a new player for the stored
     * position. isStop is cleared before preparation finishes, so the new player's completion
     * still chains.
     */
    private fun resumePlayer(){
        if(!mp.isPlaying){
            isStop= true
            play_quran()
            isStop=false
            showNotification()
        }

    }

    /**
     * start_play_quran sets the new position on a later main-thread turn. The notification
     * refreshed here still shows the old aya until onPrepared refreshes it.
     */
    private fun changeTrack(sur:Int, ay :Int){
        stopPlayer()
        start_play_quran(sur, ay)
        showNotification()
    }

    private fun stopPlayer(){
        if(mp.isPlaying){
            isStop= true
            mp.stop()
            isStop=false
            data.set_playing(false)
            sendPlayerStatus("stopped")
            showNotification()}
    }
    /**
     * A single toggle shared by the notification play button and the play-stop broadcast.
     */
    private fun stop_resumePlayer(){
        if(mp.isPlaying)//if playing stop audio
            stopPlayer()
        else
            resumePlayer()// start play current
    }

    /**
     * Status strings sent here are play, pause, stopped, playing, start and the erroronplaying
     * messages. start is sent both when an aya begins and when the chain ends after a stop or
     * error. Receivers recognise these messages by PLAYER_STATUS_INFO under PLAYER_STATU_QURANT.
     */
    internal fun sendPlayerStatus(PlayerCurrentStatus: String?) {
        val localIntent = Intent()
        localIntent.action = Constants.BROADCAST.SERVICE_TO_ACTIVITY
        localIntent.putExtra(Constants.BROADCAST.PLAYER_STATU_QURANT,Constants.BROADCAST.PLAYER_STATUS_INFO)
        localIntent.putExtra(Constants.BROADCAST.PLAYER_STATUS_KEY, PlayerCurrentStatus)
        sendBroadcast(localIntent)
    }

    /**
     * Stores the position in data through calcule_select_aya before broadcasting it tagged with
     * PLAY_MEDIA_PLAYER, so readers of data and broadcast listeners see the same aya.
     */
    private fun sendStatus_quran(asura:Int, aaya :Int){
        data.select_aya=data.calcule_select_aya(-1,asura,aaya)
        val localIntent = Intent()
        localIntent.setAction(Constants.BROADCAST.SERVICE_TO_ACTIVITY)
        localIntent.putExtra(Constants.BROADCAST.PLAYER_STATU_QURANT,Constants.BROADCAST.PLAY_MEDIA_PLAYER)
        localIntent.putExtra(Constants.BROADCAST.PLAYER_SURA,asura)
        localIntent.putExtra(Constants.BROADCAST.PLAYER_AYA,aaya)
        sendBroadcast(localIntent)

    }


    /**
     * Steps forward with wrap-around. Past the sura's aya_total, it moves to the next sura's
     * aya_total_start; past the last sura, it returns to sura 1. Example with N suras: the last
     * aya of sura N becomes sura 1 at its aya_total_start.
     */
    private fun get_next_aya(){
        select_aya++
        if(select_aya> data.mush.sura_name[select_sur-1].aya_total){
            select_sur++
            if(select_sur>data.mush.sura_name.size){
                select_sur=1
            }
            select_aya=data.mush.sura_name[select_sur-1].aya_total_start

        }
    }

    /**
     * Mirror of get_next_aya: below aya_total_start it moves to the previous sura's aya_total, and
     * before sura 1 it wraps to the last sura.
     */
    private fun get_previos_aya(){
        select_aya--
        if(select_aya< data.mush.sura_name[select_sur-1].aya_total_start){
            select_sur--
            if(select_sur<1){
                select_sur= data.mush.sura_name.size
            }
            select_aya=data.mush.sura_name[select_sur-1].aya_total

        }
    }
    /**
     * Set in onCreate so that the call listener can reach this instance.
     */
    private lateinit var serv: Play_quran_service


    /**
     * The position is assigned and played inside a nested main-thread coroutine, so this returns
     * before select_sur and select_aya change; a caller reading them right after still sees the
     * old values.
     */
    fun start_play_quran(aselect_sur:Int, aselect_aya:Int){
        CoroutineScope(Dispatchers.IO).launch {
            CoroutineScope(Dispatchers.Main).launch{
                select_sur=aselect_sur
                select_aya=aselect_aya
                sendPlayerStatus("playing")
                play_quran()

            }
        }
    }

    /**
     * Order matters: the old player is stopped and released first, then the URL and source flag
     * are chosen and the position is published. Preparation then starts asynchronously, and
     * onPrepared starts playback. Errors while releasing are only logged.
     */
    internal fun play_quran() {


        try{
            if(mp.isPlaying) {
                mp.stop()
            }
            mp.reset()
            mp.release()
        }
        catch (e:Exception){
            e.printStackTrace()
        }

        // The default source is the selected play URL, and a reciter marked loaded counts as
        // on-device. If such a reciter's aya file is absent from the device, the reciter's remote
        // URL is used instead. Example: loaded reciter with the file missing gives the remote URL,
        // with isplaying_in_net true.
        var url=data.reciter_select_play_url+data.format_file_quranmp3(select_sur,select_aya)
        isplaying_in_net=!reciter.is_loaded
        if(reciter.is_loaded and !data.exist_file_quranmp3_indevice(reciter.id,select_sur,select_aya))
        {
            url=data.get_reciters_verse_url(reciter)+data.format_file_quranmp3(select_sur,select_aya)
            isplaying_in_net=true
        }
        sendStatus_quran(select_sur,select_aya)
        try {

            mp= MediaPlayer()
            mp.setAudioAttributes(t_attr)
            // Playback chains itself: when an aya ends normally, the next one is selected and a
            // new player is built. When isStop is true, the chain ends instead and the flag is
            // cleared for the next play.
            mp.setOnCompletionListener {
                if (!isStop) {
                    get_next_aya()
                    play_quran()

                } else {
                    isStop=false
                    data.set_playing(false)
                    sendPlayerStatus("start")
                }
            }

            // Returns false in every case, which makes MediaPlayer call the completion listener;
            // because isStop is raised here, that listener ends the chain instead of moving on.
            mp.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
                    isStop= true
                    data.set_playing(false)
                    when (extra) {
                        MediaPlayer.MEDIA_ERROR_IO -> {
                            sendPlayerStatus("erroronplaying io")
                            return false
                        }
                        MediaPlayer.MEDIA_ERROR_MALFORMED -> {
                            sendPlayerStatus("erroronplaying server died")
                            return false
                        }
                        MediaPlayer.MEDIA_ERROR_SERVER_DIED -> {
                            sendPlayerStatus("erroronplaying server died")
                            return false
                        }
                        else -> {
                            sendPlayerStatus("erroronplaying "+extra)
                            return false

                        }
                    }
                }
            })


                // Called after the listeners are attached; a bad source throws here, and the
                // exception is only logged, leaving the new player unprepared.
                mp.setDataSource(url)

            // showNotification reads mp.isPlaying, so refreshing after start() makes the play
            // button show the pause icon.
            mp.setOnPreparedListener() {
                it.start()
                data.set_playing(true)
                showNotification()
                sendPlayerStatus("start")
            }

            mp.prepareAsync()

        }catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }


    /**
     * Called on the first command and on every refresh; per the Android API, creating a channel
     * whose id already exists adds no second channel.
     */
    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support libary
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(Constants.NOTIFICATION_ID.chanelID, "quran karim", importance)

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Rebuilds the collapsed and expanded views on each call and reposts them under the foreground
     * id; it needs context, which onStartCommand sets. The button intents share request code 0 but
     * differ in action, so each stays a separate PendingIntent routed to onStartCommand.
     */
    fun showNotification() {
        createNotificationChannel()

        val statusViews = RemoteViews(getPackageName(), R.layout.notification_normal)
        val status_full = RemoteViews(getPackageName(), R.layout.notification_expand)

        statusViews.setViewVisibility(R.id.status_bar_icon, View.VISIBLE)
        statusViews.setViewVisibility(R.id.status_bar_album_art, View.GONE)
        status_full.setImageViewBitmap(R.id.status_bar_album_art, Constants.getDefaultAlbumArt(this))
        val notifyIntent = Intent(this, MainActivity::class.java)
        notifyIntent.setAction(Constants.ACTION.MAIN_ACTION)
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val pendingIntent = PendingIntent.getActivity(this, 0, notifyIntent, 0)

        val previousIntent = Intent(this, Play_quran_service::class.java)
        previousIntent.setAction(Constants.ACTION.PREV_ACTION)
        val ppreviousIntent = PendingIntent.getService(this, 0,
                previousIntent, 0)

        val playIntent = Intent(this, Play_quran_service::class.java)
        playIntent.setAction(Constants.ACTION.PLAY_ACTION)
        val pplayIntent = PendingIntent.getService(this, 0,
                playIntent, 0)

        val nextIntent = Intent(this, Play_quran_service::class.java)
        nextIntent.setAction(Constants.ACTION.NEXT_ACTION)
        val pnextIntent = PendingIntent.getService(this, 0,
                nextIntent, 0)

        val closeIntent = Intent(this, Play_quran_service::class.java)
        closeIntent.setAction(Constants.ACTION.STOPFOREGROUND_ACTION)
        val pcloseIntent = PendingIntent.getService(this, 0,
                closeIntent, 0)

        statusViews.setOnClickPendingIntent(R.id.status_bar_play, pplayIntent)
        status_full.setOnClickPendingIntent(R.id.status_bar_play, pplayIntent)
        status_full.setOnClickPendingIntent(R.id.status_bar_next, pnextIntent)
        status_full.setOnClickPendingIntent(R.id.status_bar_prev, ppreviousIntent)
        statusViews.setOnClickPendingIntent(R.id.status_bar_collapse, pcloseIntent)
        status_full.setOnClickPendingIntent(R.id.status_bar_collapse, pcloseIntent)


        if (mp.isPlaying)
        {
            statusViews.setImageViewResource(R.id.status_bar_play, R.drawable.notif_pause)
            status_full.setImageViewResource(R.id.status_bar_play, R.drawable.notif_pause)
        }

        else
        {
            statusViews.setImageViewResource(R.id.status_bar_play, R.drawable.notif_play)
            status_full.setImageViewResource(R.id.status_bar_play, R.drawable.notif_play)
        }

        if (isplaying_in_net){
            statusViews.setImageViewResource(R.id.source_audio, R.drawable.ic_source_audio_wifi)
            status_full.setImageViewResource(R.id.source_audio, R.drawable.ic_source_audio_wifi)
        }
        else{
            statusViews.setImageViewResource(R.id.source_audio, R.drawable.ic_source_audio_disque)
            status_full.setImageViewResource(R.id.source_audio, R.drawable.ic_source_audio_disque)
        }

        // The labels come from the service's own context, so they follow the language applied in
        // attachBaseContext.
        val notif_sura_name :CharSequence=context.getText(R.string.sura_name).toString()+" "+data.mush.Get_name_sura(select_sur,data.id_langage_app)
        statusViews.setTextViewText(R.id.status_bar_track_name, notif_sura_name)
        status_full.setTextViewText(R.id.status_bar_track_name, notif_sura_name)
        val lbl_numero_sura=context.getText(R.string.numero_sura).toString()+" "+select_sur.toString()+ " - "+context.getText(R.string.numero_aya).toString()+" "+select_aya.toString()

        statusViews.setTextViewText(R.id.status_bar_artist_name, lbl_numero_sura)
        status_full.setTextViewText(R.id.status_bar_artist_name,lbl_numero_sura )
        // Only the expanded view shows the reciter name.
        status_full.setTextViewText(R.id.status_bar_album_name, reciter.name)

        val mNotify = NotificationCompat.Builder(this, Constants.NOTIFICATION_ID.chanelID)
                .setSmallIcon(R.mipmap.ic_launcher_foreground)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(statusViews)
                .setCustomBigContentView(status_full)
                .setGroupAlertBehavior((NotificationCompat.GROUP_ALERT_SUMMARY))
                .setGroup("My group")
                .setGroupSummary(false)

        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.notify(Constants.NOTIFICATION_ID.notificationId, mNotify.build())
    }
}
