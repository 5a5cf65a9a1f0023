/*
 * Uses the settings screen the way a user would: it opens from the bottom bar's only Button, list
 * preferences are chosen through their dialogs, switches are toggled, the font-size seek bar is
 * dragged, and the reciter and translation rows are followed to their screens. Each change is
 * checked on data. Choosing Arabic rebuilds the activity, which is then reached through
 * aMainActivity instead of the first instance.
 */
package com.melravan.quran.preference

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.preference.ListPreference
import androidx.preference.SwitchPreference
import com.google.android.material.bottomappbar.BottomAppBar
import com.melravan.quran.AppRun
import com.melravan.quran.R
import com.melravan.quran.aMainActivity
import com.melravan.quran.data.data
import com.melravan.quran.play_quran_service.Constants
import com.melravan.quran.reciters.Reciters_frg
import com.melravan.quran.traduction.Traduction_frg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Reads the fragment in the main container on every call, because after the language change it
     * belongs to a new activity.
     */
    private fun settings() = aMainActivity.supportFragmentManager.findFragmentById(R.id.myFragment_quran) as SettingsActivity

    /** Opens the list's dialog as a user taps the row, then taps the entry. */
    private fun choose(key: String, value: String) {
        val pref = settings().findPreference<ListPreference>(key)!!
        pref.performClick()
        AppRun.advance(200)
        // The preference dialog is found by the androidx dialog tag, and its list view holds the
        // entry rows.
        val dialog = (settings().parentFragmentManager.findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG") as DialogFragment).dialog as androidx.appcompat.app.AlertDialog
        val list = dialog.listView
        // The entry is clicked at the value's index, so the value must be one of the preference's
        // entry values.
        val i = pref.findIndexOfValue(value)
        list.performItemClick(list.getChildAt(i), i, list.adapter.getItemId(i))
        AppRun.advance(300)
    }

    private fun touch(v: android.view.View, action: Int, x: Float) {
        val t = SystemClock.uptimeMillis()
        // Touches at the seek bar's vertical middle, with x in the view's own coordinates.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, v.height / 2f, 0))
    }

    @Test
    fun settings_button_opens_preferences_that_write_into_data_and_change_the_language() {
        val main = AppRun.start()
        main.findViewById<BottomAppBar>(R.id.bar).children.filterIsInstance<Button>().single().performClick()
        AppRun.advance(500)

        choose("lecture_quran", "2")
        // The list value "2" is stored as the integer 2.
        assertEquals(2, data.font_select)
        val switches = mapOf("lock_font_size" to { data.lock_font_size }, "bloque_extinction_ecran" to { data.bloque_extinction_ecran },
            "download_reseau_mobile" to { data.download_reseau_mobile })
        // Each switch first shows the value data holds, and one click flips that value.
        for ((key, stored) in switches) {
            val switch = settings().findPreference<SwitchPreference>(key)!!
            val before = stored()
            assertEquals(before, switch.isChecked)
            switch.performClick()
            assertEquals(!before, stored())
        }

        val seek = settings().listView.findViewById<SeekBar>(androidx.preference.R.id.seekbar)
        // Dragging from near the left edge to the full width stores 70 as the font size.
        touch(seek, MotionEvent.ACTION_DOWN, 5f)
        touch(seek, MotionEvent.ACTION_MOVE, seek.width.toFloat())
        touch(seek, MotionEvent.ACTION_UP, seek.width.toFloat())
        assertEquals(70, data.font_size)

        // The reciter row replaces settings with the reciters screen; back returns to settings
        // before the translation row is tried.
        settings().listView.findViewById<TextView>(R.id.reciter_name_prf).performClick()
        AppRun.advance(300)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.myFragment_quran) is Reciters_frg)
        main.onBackPressed()
        AppRun.advance(300)
        settings().listView.findViewById<TextView>(R.id.transl_name_prf).performClick()
        AppRun.advance(300)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.myFragment_quran) is Traduction_frg)
        main.onBackPressed()
        AppRun.advance(300)

        // Kept in order to show that the reciter list is loaded again after the language switch.
        val reciters = data.reciters_verse_list
        choose("id_langage_app", "ar")
        assertEquals("ar", data.id_langage_app)
        // Choosing Arabic yields a new activity, seen as aMainActivity no longer being main, and a
        // new reciter list object.
        assertTrue(AppRun.until { aMainActivity !== main && data.reciters_verse_list !== reciters })
        assertEquals("ar", aMainActivity.resources.configuration.locales[0].language)
        // The rebuilt page shows the Arabic sura name.
        assertTrue(AppRun.until { aMainActivity.findViewById<TextView>(R.id.sura_name)?.text.toString() == "Sura الفاتحة" })
        aMainActivity.findViewById<BottomAppBar>(R.id.bar).children.filterIsInstance<Button>().single().performClick()
        AppRun.advance(500)
        // Settings opened again show the selected reciter's Arabic name, and the rewaya entries
        // come from the Arabic list.
        assertEquals("أكرم العلقمي", settings().listView.findViewById<TextView>(R.id.reciter_name_prf).text.toString())
        assertEquals(Constants.REWAYAT.rewayat_arabic[0], settings().findPreference<ListPreference>("lecture_quran")!!.entries[0])
    }
}
