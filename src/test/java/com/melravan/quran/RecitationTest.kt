/*
 * Plays recitations through Play_quran_service with Robolectric's fake MediaPlayer. A media info
 * provider records each source the player opens and sets how long it plays, so tests assert on the
 * exact file sequence. Service starts the app records are delivered by hand to one service
 * instance, and notification buttons are clicked on an inflated copy of its big content view. The
 * tests cover the floating button, notification controls, call interruption, next/previous
 * wrapping, downloaded files and player errors.
 */
package com.melravan.quran

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.melravan.quran.data.Data
import com.melravan.quran.data.data
import com.melravan.quran.play_quran_service.Constants
import com.melravan.quran.play_quran_service.Play_quran_service
import com.melravan.quran.quaran_frg.context_app
import com.melravan.quran.quaran_frg.recyclev
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecitationTest {
    /**
     * File names are this base plus three digits of sura and three of aya, for example 002001.mp3
     * for 2:1.
     */
    private val url = "https://verse.mp3quran.net/arabic/akram_alalaqmy/64/"
    /**
     * Every source the fake player was given, in order; a repeated entry shows a file that was
     * reopened.
     */
    private val played = ArrayList<DataSource>()
    /**
     * Built on the first delivered start and reused afterwards, so all starts reach one service.
     */
    private var ctl: ServiceController<Play_quran_service>? = null
    private var startId = 0

    /** The audio device: a file plays 300 ms, a minute when held; errFile fails after 50 ms. */
    private fun device(errFile: DataSource? = null, hold: (DataSource) -> Boolean) = ShadowMediaPlayer.setMediaInfoProvider { ds ->
        played.add(ds)
        // MediaInfo takes the duration and then the preparation delay, both in ms; what 1 and
        // extra -1004 are MediaPlayer's MEDIA_ERROR_UNKNOWN and MEDIA_ERROR_IO.
        ShadowMediaPlayer.MediaInfo(if (hold(ds)) 60000 else 300, 10).apply { if (ds == errFile) scheduleErrorAtOffset(50, 1, -1004) }
    }

    private fun src(file: String) = DataSource.toDataSource(url + file)
    private fun files(vararg f: String) = f.map { src(it) }

    /** The host runs each start of the service the app recorded. */
    private fun deliverStarts(): Play_quran_service {
        // Drains every recorded start in order, giving each the next start id; the !! below fails
        // if no start was ever recorded.
        while (true) {
            val i = shadowOf(context_app as Application).nextStartedService ?: break
            if (ctl == null) ctl = Robolectric.buildService(Play_quran_service::class.java, i).create()
            ctl!!.withIntent(i).startCommand(0, ++startId)
        }
        return ctl!!.get()
    }

    private fun notificationView(): View {
        val nm = context_app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // RemoteViews.apply inflates the big view into real views whose buttons can be clicked.
        return shadowOf(nm).getNotification(Constants.NOTIFICATION_ID.notificationId).bigContentView.apply(context_app, FrameLayout(context_app))
    }

    private fun press(id: Int) { notificationView().findViewById<View>(id).performClick(); deliverStarts(); AppRun.advance(100) }

    /**
     * Compares the resource that the FAB's current drawable was created from.
     */
    private fun fabShows(main: MainActivity, res: Int): Boolean =
        shadowOf(main.findViewById<FloatingActionButton>(R.id.fab).drawable).createdFromResId == res

    @Test
    fun fab_recites_aya_after_aya_and_the_page_follows() {
        val main = AppRun.start()
        // Only 2:1 and 2:2 are held for a minute, so playback runs on by itself through sura 1 and
        // stops moving at 2:1.
        device { it in files("002001.mp3", "002002.mp3") }
        main.findViewById<View>(R.id.fab).performClick()
        val service = deliverStarts()
        assertEquals(1, startId) // one start, in the foreground
        assertTrue(AppRun.until { played.size == 9 })
        // Nine files are played: 1:1 to 1:7, then 2:0, then 2:1, so sura 2 opens with its aya 0
        // file.
        assertEquals(files("001001.mp3", "001002.mp3", "001003.mp3", "001004.mp3", "001005.mp3", "001006.mp3", "001007.mp3", "002000.mp3", "002001.mp3"), played)
        AppRun.advance(600)
        assertEquals("Sura 2 - 1", main.findViewById<TextView>(R.id.pagei).text.toString())
        // The list followed playback to position 1, the second page, where sura 2 begins.
        assertEquals(1, (recyclev.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        assertEquals(data.calcule_select_aya(2, 2, 1), data.select_aya)
        assertTrue(fabShows(main, R.drawable.fab_pause_button))
        val n = notificationView()
        assertEquals("Sura 2 - Aya 1", n.findViewById<TextView>(R.id.status_bar_artist_name).text.toString())
        assertEquals("Akram Alalaqmi", n.findViewById<TextView>(R.id.status_bar_album_name).text.toString())

        press(R.id.status_bar_next)
        // Next jumps straight to 2:2 while 2:1 is still held.
        assertEquals(src("002002.mp3"), played.last())
        press(R.id.status_bar_play)
        assertFalse(data.is_playing()); assertTrue(fabShows(main, R.drawable.fab_play_button))
        main.findViewById<View>(R.id.fab).performClick(); AppRun.advance(100)
        // Resuming opens 2:2 again, so the file appears twice in a row.
        assertTrue(data.is_playing()); assertEquals(files("002002.mp3", "002002.mp3"), played.takeLast(2))
        main.findViewById<View>(R.id.fab).performClick(); AppRun.advance(100)
        assertFalse(data.is_playing())
        // This third click resumes, so the call below has playback to pause.
        main.findViewById<View>(R.id.fab).performClick(); AppRun.advance(100)

        val phone = shadowOf(service.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        // Ringing pauses playback, going off hook keeps it paused, and a return to idle resumes by
        // opening one more file.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING); AppRun.advance(100)
        assertFalse(data.is_playing())
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK); AppRun.advance(100) // answered
        val before = played.size
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE); AppRun.advance(100)
        assertTrue(data.is_playing()); assertEquals(before + 1, played.size)

        press(R.id.status_bar_collapse)
        assertFalse(data.is_playing()); assertTrue(shadowOf(service).isStoppedBySelf)
        // With reciter_select_play set to "-1", the fab only shows the player_select_reciter
        // toast.
        data.reciter_select_play = "-1"
        main.findViewById<View>(R.id.fab).performClick(); AppRun.advance(100)
        assertEquals(main.getString(R.string.player_select_reciter), ShadowToast.getTextOfLatestToast())
    }

    /** The service alone, started as the app starts it, with the data it reads loaded. */
    private fun startService(): Play_quran_service {
        // Starts from a clean process and a new Data, and waits until its reciters list has
        // loaded.
        AppRun.freshProcess()
        data = Data(context_app)
        check(AppRun.until { runCatching { data.reciters_verse_list }.isSuccess })
        context_app.startService(Intent(context_app, Play_quran_service::class.java))
        return deliverStarts()
    }

    private fun play(sura: Int, aya: Int) {
        // playerfunction 1 with a sura and aya is the same request the tools popup sends when the
        // service still has to be started.
        context_app.sendBroadcast(Intent(Constants.BROADCAST.BROADCAST_TO_SERVICE).putExtra("playerfunction", 1)
            .putExtra("SELECT_SURA", sura).putExtra("SELECT_AYA", aya))
        AppRun.advance(100)
    }

    private fun command(action: String): DataSource {
        context_app.startService(Intent(context_app, Play_quran_service::class.java).setAction(action))
        deliverStarts(); AppRun.advance(100)
        // With every file held, the last source opened is the one the command chose.
        return played.last()
    }

    @Test
    fun next_and_previous_cross_sura_ends_and_wrap_at_the_ends_of_the_data() {
        startService()
        // the notification built before any play names the chosen reciter
        context_app.startService(Intent(context_app, Play_quran_service::class.java).setAction(Constants.ACTION.STARTFOREGROUND_ACTION))
        deliverStarts()
        assertEquals("Akram Alalaqmi", notificationView().findViewById<TextView>(R.id.status_bar_album_name).text.toString())
        // Every file is held, so only the commands move playback.
        device { true }
        play(1, 1)
        // Previous from 1:1 wraps to 2:24, the last aya of the data, and next from there wraps
        // back to 1:1.
        assertEquals(src("002024.mp3"), command(Constants.ACTION.PREV_ACTION))
        assertEquals(src("001001.mp3"), command(Constants.ACTION.NEXT_ACTION))
        play(1, 7)
        // Across the sura boundary, next goes from 1:7 to 2:0 to 2:1, and previous retraces 2:0
        // and then 1:7.
        assertEquals(src("002000.mp3"), command(Constants.ACTION.NEXT_ACTION))
        assertEquals(src("002001.mp3"), command(Constants.ACTION.NEXT_ACTION))
        assertEquals(src("002000.mp3"), command(Constants.ACTION.PREV_ACTION))
        assertEquals(src("001007.mp3"), command(Constants.ACTION.PREV_ACTION))
    }

    @Test
    fun a_downloaded_reciter_plays_its_files_and_the_url_for_a_missing_one() {
        startService()
        val dir = data.get_dir_reciter_directrory("10")
        File(dir).mkdirs()
        // Writes an empty file in the reciter's folder for every name get_list_file_sound_global
        // returns, then marks reciter 10's download complete.
        data.get_list_file_sound_global().forEach { File(dir + it).writeText("") }
        data.set_reciter_download(true); data.reciter_download_id = "10"
        data.set_download_reciter_is_complate()
        // Deleting one file makes just that aya come from the URL, while its neighbours play from
        // disk.
        File(dir + "001002.mp3").delete()
        device { true }
        play(1, 1)
        assertEquals(DataSource.toDataSource(dir + "001001.mp3"), played.last())
        assertEquals(src("001002.mp3"), command(Constants.ACTION.NEXT_ACTION))
        assertEquals(DataSource.toDataSource(dir + "001003.mp3"), command(Constants.ACTION.NEXT_ACTION))
    }

    @Test
    fun a_player_error_sends_its_status_and_ends_playing() {
        startService()
        // Only 1:1 fails, 50 ms in; no file is held, so any file that starts ends after 300 ms.
        device(src("001001.mp3")) { false }
        play(1, 1)
        AppRun.advance(1000)
        // Status strings arrive as the PlayerCurrentStatus extra of SERVICE_TO_ACTIVITY
        // broadcasts.
        val status = shadowOf(context_app as Application).broadcastIntents
            .filter { it.action == Constants.BROADCAST.SERVICE_TO_ACTIVITY }.mapNotNull { it.getStringExtra("PlayerCurrentStatus") }
        assertTrue(status.contains("erroronplaying io"))
        assertFalse(data.is_playing())
        // After the error, playback did not move on to 1:2.
        assertEquals(files("001001.mp3"), played)
        // A new play request still works: 1:3 plays for 300 ms and is followed by 1:4, making
        // three files in all.
        play(1, 3)
        assertTrue(AppRun.until { played.size == 3 })
        assertEquals(src("001004.mp3"), played.last())
    }
}
