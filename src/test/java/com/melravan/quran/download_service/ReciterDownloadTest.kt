/*
 * Drives reciter 10's verse download through the app. The reciters screen is opened from the
 * bottom bar and the download is chosen in a row's sheet. The Service_download_quran that the host
 * would start is then built by hand from the recorded intent. Network arrival is simulated by
 * calling the registered connectivity callbacks. Notification buttons are tapped by inflating the
 * service's big content view and replaying the next started intent into onStartCommand. Progress
 * is measured as the number of files in the reciter's folder. The tests cover waiting for Wi-Fi,
 * pause, resume, stop, and a second network during a run.
 */
package com.melravan.quran.download_service

import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomappbar.BottomAppBar
import com.melravan.quran.AppRun
import com.melravan.quran.R
import com.melravan.quran.data.data
import com.melravan.quran.quaran_frg.context_app
import com.melravan.quran.stubs.StubServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReciterDownloadTest {
    /**
     * Set by download(); notification(), tap() and shown() read it, so a download must be started
     * first.
     */
    private lateinit var svc: ServiceController<Service_download_quran>
    private val app get() = context_app as android.app.Application
    private val nm get() = context_app.getSystemService(NotificationManager::class.java)
    private val cm get() = context_app.getSystemService(ConnectivityManager::class.java)
    private lateinit var main: com.melravan.quran.MainActivity
    /**
     * Reciter 10's folder, computed again on each access from the current data.
     */
    private val dir get() = File(data.get_dir_reciter_directrory("10"))
    /**
     * File.list() returns null when the folder does not exist, which counts as 0 files.
     */
    private fun fetched(id: String = "10") = File(data.get_dir_reciter_directrory(id)).list()?.size ?: 0

    /** The app started, reciter 10's download chosen on the reciters screen, the service built by the host. */
    private fun startDownload(mobileData: Boolean = false) {
        StubServer.start()
        main = AppRun.start()
        // Set before any network event, because this flag decides whether a metered network runs
        // the download or waits, as the first two tests show.
        data.download_reseau_mobile = mobileData
        main.findViewById<BottomAppBar>(R.id.bar).menu.performIdentifierAction(R.id.app_bar_copy, 0)
        // The long advance lets the reciters screen fill its list before row 0 is clicked.
        AppRun.advance(1500)
        download(0)
    }

    /** Download on the reciters screen's given row, and the service that the host builds for it. */
    private fun download(row: Int) {
        (main.findViewById<ViewGroup>(R.id.myFragment_quran).getChildAt(0) as RecyclerView).getChildAt(row).performClick()
        AppRun.advance(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.menu_bottom_sheet_download).performClick()
        AppRun.advance(300)
        // The click only records a start request and Robolectric does not run the service, so it
        // is built from that intent and given onStartCommand with start id 1.
        svc = Robolectric.buildService(Service_download_quran::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // Drains any further recorded start requests, so that tap() later reads only the intent
        // sent by a notification button.
        while (shadowOf(app).nextStartedService != null) Unit
        // Waits until the service has posted a notification with a big content view, which the
        // button helpers inflate.
        check(AppRun.until { shadowOf(nm).getNotification(svc.get().notificationId).bigContentView != null })
    }

    /**
     * Calls onAvailable on every registered callback with a network of the given id. Only the stop
     * test also sets the active network info to Wi-Fi; otherwise the network counts as metered.
     */
    private fun network(id: Int) = shadowOf(cm).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(id)) }

    /**
     * Inflates the latest big content view into a throwaway parent, so its buttons and texts can
     * be read and clicked.
     */
    private fun notification(): View = shadowOf(nm).getNotification(svc.get().notificationId).bigContentView.apply(context_app, FrameLayout(context_app))

    /** A tap on a notification button: the service gets the recorded intent through onStartCommand. */
    private fun tap(id: Int) {
        // Clicking the inflated button fires its pending intent, which is recorded as a started
        // service; that intent then goes to the existing service with start id 2.
        notification().findViewById<View>(id).performClick()
        svc.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
    }

    /**
     * Asserts that exactly the given buttons, in this fixed order, are visible.
     */
    private fun shown(vararg ids: Int) = listOf(R.id.start_downloding, R.id.pause_dowloading, R.id.reprise_dowloading, R.id.stop_downloading)
        .filter { notification().findViewById<View>(it).visibility == View.VISIBLE }.also { assertEquals(ids.toList(), it) }

    @Test
    fun download_waits_for_wifi_pauses_resumes_and_selects_the_reciter_from_disk() {
        startDownload()
        // While running, the notification shows pause and stop only.
        shown(R.id.pause_dowloading, R.id.stop_downloading)
        network(1) // a metered network: mobile data is not allowed by default
        AppRun.advance(500)
        // A metered network with mobile data off shows the wait-for-Wi-Fi text and only the start
        // button, and nothing is fetched yet.
        assertEquals(context_app.getString(R.string.notif_download_msg_attentewifi), notification().findViewById<TextView>(R.id.status_bar_descreption).text.toString())
        shown(R.id.start_downloding)
        assertEquals(0, fetched())
        // Start overrides the wait on this network, and files begin to arrive.
        tap(R.id.start_downloding)
        assertTrue(AppRun.until { fetched() > 0 })
        tap(R.id.pause_dowloading)
        AppRun.advance(500)
        // The count taken after a short settle must not change over the next second, which shows
        // the loop stopped. The notification's progress equals that file count.
        val paused = fetched()
        AppRun.advance(1000)
        assertEquals(paused, fetched())
        shown(R.id.reprise_dowloading)
        assertEquals(paused, shadowOf(nm).getNotification(svc.get().notificationId).extras.getInt("android.progress"))
        tap(R.id.reprise_dowloading)
        // After resume, the whole run finishes within 20 s of simulated time and clears the
        // download flag.
        assertTrue(AppRun.until(20000) { !data.is_reciter_download() })
        assertEquals(data.get_list_file_sound_global().sorted(), dir.list()!!.sorted())
        // The saved file is byte-for-byte equal to the one under stubs/www, so it holds exactly
        // what was served.
        assertArrayEquals(File("stubs/www/verse.mp3quran.net/arabic/akram_alalaqmy/64/002000.mp3").readBytes(), File(dir, "002000.mp3").readBytes())
        assertTrue(data.get_resiter_is_downloaded("10"))
        // Completion selects reciter 10 to play from its folder path plus a separator, and resets
        // the download id to "-1".
        assertEquals("10", data.reciter_select_play)
        assertEquals(dir.path + File.separator, data.reciter_select_play_url)
        assertEquals("-1", data.reciter_download_id)
        // After 11 s of main-looper time the notification is gone and the service has stopped
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertNull(shadowOf(nm).getNotification(svc.get().notificationId))
        assertTrue(shadowOf(svc.get()).isStoppedBySelf)

        // the ended service, destroyed by the host, no longer resumes a later paused download
        svc.destroy()
        download(1)
        tap(R.id.pause_dowloading)
        network(3)
        AppRun.advance(1000)
        assertEquals(0, fetched("1"))
    }

    @Test
    fun with_mobile_data_allowed_resume_goes_on_after_a_pause() {
        // With mobile data allowed, the first metered network starts fetching at once.
        startDownload(mobileData = true)
        network(1)
        assertTrue(AppRun.until { fetched() > 0 })
        tap(R.id.pause_dowloading)
        AppRun.advance(500)
        val paused = fetched()
        tap(R.id.reprise_dowloading)
        // Resume goes on fetching on the same metered network instead of waiting again for Wi-Fi.
        assertTrue(AppRun.until { fetched() > paused })
    }

    @Test
    fun stop_on_wifi_deletes_what_was_fetched() {
        startDownload()
        // Marks the active network as connected Wi-Fi, so the following network event runs the
        // download without asking.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        network(2) // Wi-Fi: the download runs at once
        assertTrue(AppRun.until { fetched() > 0 })
        // Stop has already deleted the folder, cleared the flags and stopped the service by the
        // time tap returns.
        tap(R.id.stop_downloading)
        assertFalse(dir.exists())
        assertFalse(data.is_reciter_download())
        assertEquals("-1", data.reciter_download_id)
        assertTrue(shadowOf(svc.get()).isStoppedBySelf)
        // A second later the folder is still absent, so no fetch still under way created it again.
        AppRun.advance(1000)
        assertFalse(dir.exists())
        assertFalse(data.get_resiter_is_downloaded("10"))
    }

    @Test
    fun a_second_network_starts_no_second_loop_and_a_file_cut_midway_stays_pending() {
        // a server of reciter 10's files that counts the requests and cuts 002000.mp3 after 100 bytes
        val audio = File("stubs/www/verse.mp3quran.net/arabic/akram_alalaqmy/64")
        val hits = ConcurrentHashMap<String, Int>()
        // Loopback server on a free port; it serves files from the audio folder by the last path
        // segment.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            val name = ex.requestURI.path.substringAfterLast('/')
            // Counts each requested name, so a duplicate fetch by a second loop shows as 2.
            hits.merge(name, 1, Int::plus)
            val body = File(audio, name).readBytes()
            // A length of 0 starts a chunked body. Writing 100 bytes and then throwing aborts the
            // exchange, so the client sees the body end early.
            if (name == "002000.mp3") {
                ex.sendResponseHeaders(200, 0); ex.responseBody.write(body, 0, 100); ex.responseBody.flush()
                throw IOException("cut")
            }
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.write(body); ex.close()
        }
        server.start()
        try {
            startDownload(mobileData = true)
            // Points reciter 10's 32 URL at this server. The 32 URL is taken first, so every file
            // is requested here.
            data.reciters_verse_list.reciters = data.reciters_verse_list.reciters.map {
                if (it.id == "10") it.copy(audio_url_bit_rate_32_ = "http://127.0.0.1:${server.address.port}/") else it
            }
            // Two networks in a row; if each one started a fetch loop, names would be requested
            // twice.
            network(1)
            network(2)
            val global = data.get_list_file_sound_global()
            // Waits until every expected name has been requested, then allows one more second for
            // any duplicate before checking that each count is exactly 1.
            assertTrue(AppRun.until(20000) { hits.keys == global.toSet() })
            AppRun.advance(1000)
            assertEquals(global.map { 1 }, global.map { hits[it] })
            // The cut file is not kept but every other file is, the download stays flagged as
            // running, and the reciter is not marked as downloaded.
            assertEquals((global - "002000.mp3").sorted(), dir.list()!!.sorted())
            assertTrue(data.is_reciter_download())
            assertFalse(data.get_resiter_is_downloaded("10"))
        } finally {
            // Stops the server at once, also when an assertion failed.
            server.stop(0)
        }
    }
}
