package com.melravan.quran

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.melravan.quran.data.data
import com.melravan.quran.quaran_frg.context_app
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The host's part of a run: a fresh process, the launcher started as a device would, the main
 * looper and real time advanced together, and the activities the app starts built from the
 * intents it recorded.
 */
object AppRun {
    /** A new process: the app's globals that a cold start finds unset. */
    fun freshProcess() {
        Class.forName("com.melravan.quran.data.DataKt").getDeclaredField("data").apply { isAccessible = true }.set(null, null)
        com.melravan.quran.data.data_isinitialised = false
        com.melravan.quran.api.isNetworkConnected = false
    }

    /** Runs the main looper and real time together for ms milliseconds, in small steps. */
    fun advance(ms: Long) {
        var left = ms
        while (left > 0) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            left -= 20
        }
    }

    /** Advances until cond holds, at most timeoutMs. */
    fun until(timeoutMs: Long = 10000, cond: () -> Boolean): Boolean {
        var waited = 0L
        while (!cond()) {
            if (waited >= timeoutMs) return false
            advance(50); waited += 50
        }
        return true
    }

    /** Builds, as the host does, the activity the given one recorded as started last. */
    fun <T : AppCompatActivity> launchStarted(from: android.app.Activity, cls: Class<T>, timeoutMs: Long = 10000): T {
        var next: Intent? = null
        check(until(timeoutMs) { next = shadowOf(from).nextStartedActivity; next != null }) { "${from.javaClass.simpleName} started nothing" }
        check(next!!.component!!.className == cls.name) { "started ${next!!.component}" }
        return Robolectric.buildActivity(cls, next).setup().visible().get()
    }

    /** The app's start: splashscreen, then the MainActivity it starts, with the Quran page shown. */
    fun start(): MainActivity {
        freshProcess()
        val splash = Robolectric.buildActivity(splashscreen::class.java).setup().visible().get()
        val main = launchStarted(splash, MainActivity::class.java)
        check(until { com.melravan.quran.quaran_frg.recyclev_active && com.melravan.quran.quaran_frg.recyclev.childCount > 0 }) { "no Quran page shown" }
        // the reciters and translations lists load in the background about 1 s after the start
        check(until { runCatching { data.reciters_verse_list; data.table_translater }.isSuccess }) { "lists not loaded" }
        advance(500)
        return main
    }

    val context get() = context_app
}
