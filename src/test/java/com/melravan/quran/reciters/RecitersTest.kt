/*
 * Takes the reciters screen through one long test. It checks rows and labels in Arabic, selection,
 * starting a download, a second download refused, deletion of a reciter already on disk, the way
 * back through settings, and restore while a sheet is shown. Each action opens a row's bottom
 * sheet with sheet() and clicks an entry. The result is checked on data, row colours, recorded
 * broadcasts and started services.
 */
package com.melravan.quran.reciters

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.bottomappbar.BottomAppBar
import com.melravan.quran.AppRun
import com.melravan.quran.MainActivity
import com.melravan.quran.R
import com.melravan.quran.data.data
import com.melravan.quran.download_service.Service_download_quran
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecitersTest {
    private fun row(list: RecyclerView, i: Int) = list.getChildAt(i)
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    /**
     * Clicks the row and returns the latest dialog, which is that row's bottom sheet.
     */
    private fun sheet(list: RecyclerView, i: Int): android.app.Dialog {
        row(list, i).performClick(); AppRun.advance(300)
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun reciters_screen_selects_downloads_and_deletes() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // Host state before the start: Arabic app language, reciter 123 already downloaded.
        app.getSharedPreferences(null as String?, 0).edit().putString("id_langage_app", "ar")
            .putBoolean("resiter_is_downloaded_123", true).commit()
        // This folder, together with the mark written above, makes reciter 123 count as downloaded
        // when the app starts.
        val dir123 = File(app.getExternalFilesDir(null), "Reciter_123").apply { mkdirs() }
        val main = AppRun.start()
        main.findViewById<BottomAppBar>(R.id.bar).menu.performIdentifierAction(R.id.app_bar_copy, 0)
        AppRun.advance(1500)
        val list = main.findViewById<ViewGroup>(R.id.myFragment_quran).getChildAt(0) as RecyclerView
        // The first three rows come in this order with Arabic names, because the app language is
        // Arabic.
        assertEquals(listOf("أكرم العلقمي", "إبراهيم الأخضر", "مشاري العفاسي"), (0..2).map { text(row(list, it), R.id.tvRecitersName) })
        assertEquals(data.mush.Get_name_rewaya(com.melravan.quran.play_quran_service.Constants.REWAYAT.rewayat_Warsh, "ar"), text(row(list, 2), R.id.tvRiwaya))
        assertTrue(text(row(list, 2), R.id.tvMusshaf_type).isNotEmpty())
        assertNotNull(row(list, 0).findViewById<View>(R.id.imageViewAvatar).background)
        fun bg(i: Int) = (row(list, i).background as ColorDrawable).color
        // The selected row uses the accent colour; at the start that is row 0.
        assertEquals(main.getColor(R.color.colorAccent), bg(0))

        // Select reciter 1: stored with its URL, highlighted, the player told.
        sheet(list, 1).findViewById<View>(R.id.menu_bottom_sheet_select).performClick(); AppRun.advance(300)
        // No file is on disk, so the play URL is reciter 1's 32 base URL.
        assertEquals("1", data.reciter_select_play)
        assertEquals("https://verse.mp3quran.net/arabic/ibrahim_alakhdar/32/", data.reciter_select_play_url)
        assertEquals(main.getColor(R.color.colorAccent), bg(1))
        assertEquals(android.graphics.Color.WHITE, bg(0))
        // The last broadcast carries the player action with playerfunction set to 5.
        val told = shadowOf(app).broadcastIntents.last()
        assertEquals("com.melravan.quran.quran.play_quran_service" to 5, told.action to told.getIntExtra("playerfunction", 0))

        // Download reciter 10: the service starts, its row shows the progress; a second one only toasts.
        val s0 = sheet(list, 0)
        // Delete is dimmed to half alpha for a reciter with nothing downloaded.
        assertEquals(0.5f, s0.findViewById<View>(R.id.menu_bottom_sheet_delete).alpha)
        s0.findViewById<View>(R.id.menu_bottom_sheet_download).performClick(); AppRun.advance(300)
        // The download entry starts Service_download_quran, the row shows a progress bar, and the
        // download id becomes "10".
        assertEquals(Service_download_quran::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(View.VISIBLE, row(list, 0).findViewById<View>(R.id.progressbar1).visibility)
        assertEquals("10", data.reciter_download_id)
        val toasts = ShadowToast.shownToastCount()
        // While reciter 10 downloads, asking for reciter 1 leaves the id unchanged and shows one
        // more toast.
        sheet(list, 1).findViewById<View>(R.id.menu_bottom_sheet_download).performClick(); AppRun.advance(300)
        assertEquals("10", data.reciter_download_id)
        assertEquals(toasts + 1, ShadowToast.shownToastCount())

        // Delete reciter 123 (download dimmed), selected to play from disk: confirmed, its folder
        // and mark go, and it streams again.
        sheet(list, 2).findViewById<View>(R.id.menu_bottom_sheet_select).performClick(); AppRun.advance(300)
        // Selecting a downloaded reciter sets the play URL to its folder path plus a separator.
        assertEquals(dir123.path + File.separator, data.reciter_select_play_url)
        val s2 = sheet(list, 2)
        // For a downloaded reciter, download is the dimmed entry instead.
        assertEquals(0.5f, s2.findViewById<View>(R.id.menu_bottom_sheet_download).alpha)
        s2.findViewById<View>(R.id.menu_bottom_sheet_delete).performClick(); AppRun.advance(300)
        // Delete asks for confirmation first; the folder stays until the positive button is
        // clicked.
        assertTrue(dir123.exists())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); AppRun.advance(300)
        assertFalse(dir123.exists())
        assertFalse(data.get_resiter_is_downloaded("123"))
        // After the delete, the still-selected reciter plays from its URL again, here the 128 one.
        assertEquals("https://verse.mp3quran.net/arabic/mishary_alafasy/128/", data.reciter_select_play_url)

        // Back leads to settings, whose reciter row (the one selected) opens the screen again.
        main.onBackPressed(); AppRun.advance(1500)
        val pref = main.findViewById<TextView>(R.id.reciter_name_prf)
        // The settings row names the reciter selected last.
        assertEquals("مشاري العفاسي", pref.text.toString())
        pref.performClick(); AppRun.advance(1500)
        val again = main.findViewById<ViewGroup>(R.id.myFragment_quran).getChildAt(0) as RecyclerView

        // The process restored while a sheet is shown: the screen comes back, the sheet closed.
        sheet(again, 0)
        // Saves state while the sheet is shown and builds a new MainActivity from it; the sheet
        // tagged "reciter" must not come back.
        val state = android.os.Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, it) }
        val restored = Robolectric.buildActivity(MainActivity::class.java).setup(state).get(); AppRun.advance(300)
        assertNull(restored.supportFragmentManager.findFragmentByTag("reciter"))
    }
}
