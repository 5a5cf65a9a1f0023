/*
 * Tests the translations screen and the translation panel of the Quran page. Downloads are
 * compared with files under stubs/www/tanzil.net/trans, where each line has the form
 * sura|aya|text. Helpers find views by class, open the translations screen through settings, click
 * a bottom-sheet entry, and tap an aya by touching its span in the laid-out page text. The tests
 * cover listing, download with notification progress, deletion, restore while a sheet is shown,
 * the panel following the chosen aya and translation, text lookup, and selection with a stored
 * copy, with no network, and after a failed download.
 */
package com.melravan.quran.traduction

import android.app.Notification
import android.app.NotificationManager
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.melravan.quran.AppRun
import com.melravan.quran.MainActivity
import com.melravan.quran.R
import com.melravan.quran.SuraNamSpan
import com.melravan.quran.data.Data
import com.melravan.quran.data.data
import com.melravan.quran.model.Translation
import com.melravan.quran.quaran_frg.context_app
import com.melravan.quran.quaran_frg.recyclev
import com.melravan.quran.stubs.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text layout, so a touch lands on the aya it aims at
class TranslationTest {
    /**
     * Folder holding the expected content of each served translation.
     */
    private val served = File("stubs/www/tanzil.net/trans")

    /**
     * Returns the text after "sura|aya|" on the first matching line, and throws if the aya is
     * absent.
     */
    private fun servedAya(file: String, sura: Int, aya: Int) =
        File(served, file).readLines().first { it.startsWith("$sura|$aya|") }.substringAfter("$sura|$aya|")

    /**
     * Calls onAvailable on every registered callback; until then the app sees no network, as the
     * last test relies on.
     */
    private fun networkUp(main: MainActivity) = shadowOf(main.getSystemService(ConnectivityManager::class.java))
        .networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }

    /**
     * Depth-first search that returns every view of the class in tree order, the root included.
     */
    private fun <T : View> find(root: View, cls: Class<T>): List<T> = if (cls.isInstance(root)) listOf(cls.cast(root)!!)
        else if (root is ViewGroup) (0 until root.childCount).flatMap { find(root.getChildAt(it), cls) } else emptyList()

    private fun menu(main: MainActivity, id: Int) {
        main.findViewById<BottomAppBar>(R.id.bar).menu.performIdentifierAction(id, 0)
        AppRun.advance(500)
    }

    /** Settings button, then the settings' translation row. */
    private fun openTranslations(main: MainActivity): RecyclerView {
        // The first Button under the bottom bar opens settings.
        find(main.findViewById(R.id.bar), Button::class.java).first().performClick()
        AppRun.advance(500)
        main.findViewById<TextView>(R.id.transl_name_prf).performClick()
        AppRun.advance(1000)
        return find(main.findViewById(R.id.myFragment_quran), RecyclerView::class.java).first()
    }

    /** Taps a row of the translations screen, then an entry of its bottom sheet. */
    private fun sheet(main: MainActivity, list: RecyclerView, row: Int, entry: Int) {
        list.getChildAt(row).performClick()
        AppRun.advance(500)
        // The sheet is a fragment tagged "translation", looked up once the row click has shown it.
        val sheet = main.supportFragmentManager.findFragmentByTag("translation") as Bottom_sheet_traduction
        sheet.requireView().findViewById<TextView>(entry).performClick()
        AppRun.advance(500)
    }

    private fun tapAya(sura: Int, aya: Int) {
        // Finds the aya by its Span_aya_body2 span inside a visible page's text.
        val spans = { tv: TextView -> (tv.text as Spanned).getSpans(0, tv.text.length, SuraNamSpan.Span_aya_body2::class.java) }
        val page = (0 until recyclev.childCount).map { recyclev.getChildAt(it).findViewById<TextView>(R.id.textQun) }
            .first { tv -> spans(tv).any { it.aya.index_sura == sura && it.aya.index_Aya == aya } }
        val text = page.text as Spanned
        val span = spans(page).first { it.aya.index_sura == sura && it.aya.index_Aya == aya }
        val l = page.layout
        // Offset start+1 keeps off the boundary with the previous span, so the line found is the
        // aya's own.
        val line = l.getLineForOffset(text.getSpanStart(span) + 1)
        // Scans x until the layout maps it inside the span, so the touch lands on that aya in
        // either text direction.
        val x = (0 until page.width).first { l.getOffsetForHorizontal(line, it.toFloat()) in text.getSpanStart(span) + 1 until text.getSpanEnd(span) }
        // Layout coordinates exclude padding, so the top and left padding are added for the touch.
        val y = (l.getLineTop(line) + l.getLineBottom(line)) / 2f + page.totalPaddingTop
        val t = SystemClock.uptimeMillis()
        // A down followed by an up 50 ms later at the same spot makes a tap.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x + 1f + page.totalPaddingLeft, y, 0))
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + 1f + page.totalPaddingLeft, y, 0))
        AppRun.advance(300)
    }

    @Test
    fun translations_screen_lists_downloads_and_deletes() {
        StubServer.start()
        val main = AppRun.start()
        networkUp(main)
        val list = openTranslations(main)
        assertEquals(2, list.childCount)
        val row = { i: Int, id: Int -> list.getChildAt(i).findViewById<TextView>(id).text.toString() }
        assertEquals(listOf("Saheeh International", "English", "Umm Muhammad", ""),
            listOf(R.id.translater_name, R.id.translater_langue, R.id.traslator_person, R.id.downloaded_in).map { row(0, it) })
        assertEquals("Hamidullah", row(1, R.id.translater_name))
        assertTrue(list.getChildAt(0).findViewById<ImageView>(R.id.imageCountry).drawable != null)

        sheet(main, list, 0, R.id.menu_bottom_sheet_download)
        val notes = shadowOf(main.getSystemService(NotificationManager::class.java))
        var progress = 0
        // Polls for the highest progress seen in notification 123 until the translation text is
        // loaded, so a value of 100 shown only briefly is still caught.
        assertTrue(AppRun.until { progress = maxOf(progress, notes.getNotification(123)?.extras?.getInt(Notification.EXTRA_PROGRESS) ?: 0)
            data.get_translation_txt() != "" })
        assertEquals(100, progress)
        // The download is saved both as translation 1's file and as the shared file that
        // name_file_tafsir("") names.
        assertEquals(File(served, "en.sahih").readText(), File(data.name_file_tafsir("1")).readText())
        assertEquals(File(served, "en.sahih").readText(), File(data.name_file_tafsir("")).readText())
        assertEquals("1", data.traslater_select)
        assertEquals("downloaded", row(0, R.id.downloaded_in))
        // The downloaded translation becomes the selected, highlighted row; the other row gets -1,
        // which is opaque white as a colour int.
        assertEquals(main.getColor(R.color.colorAccent), (list.getChildAt(0).background as ColorDrawable).color)
        assertEquals(-1, (list.getChildAt(1).background as ColorDrawable).color)
        assertEquals("Download complete", notes.getNotification(123).extras.getString(Notification.EXTRA_TEXT))

        sheet(main, list, 0, R.id.menu_bottom_sheet_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppRun.advance(300)
        // The confirmed delete removes translation 1's file and clears its label.
        assertFalse(File(data.name_file_tafsir("1")).exists())
        assertEquals("", row(0, R.id.downloaded_in))

        // The process restored while a sheet is shown: the screen comes back, the sheet closed.
        list.getChildAt(1).performClick()
        AppRun.advance(500)
        val state = android.os.Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, it) }
        val restored = Robolectric.buildActivity(MainActivity::class.java).setup(state).get()
        AppRun.advance(300)
        assertNull(restored.supportFragmentManager.findFragmentByTag("translation"))
    }

    @Test
    fun panel_shows_the_selected_aya_translation() {
        StubServer.start()
        val main = AppRun.start()
        networkUp(main)
        // With no translation chosen, the tefsir button shows a Snackbar; clicking its action
        // leads to the list whose row 1 is selected next.
        main.findViewById<BottomAppBar>(R.id.bar).menu.performIdentifierAction(R.id.app_bar_tefsir, 0)
        // task by task until the Snackbar is on screen: a timed advance can carry the host's clock past its timeout
        val snack = { find(main.findViewById(R.id.id_app_principal), Snackbar.SnackbarLayout::class.java).firstOrNull() }
        // Runs up to 51 main-looper tasks, stopping once the Snackbar is found.
        for (i in 0..50) if (snack() == null) shadowOf(Looper.getMainLooper()).runOneTask()
        snack()!!.findViewById<Button>(com.google.android.material.R.id.snackbar_action).performClick()
        AppRun.advance(1000)

        sheet(main, find(main.findViewById(R.id.myFragment_quran), RecyclerView::class.java).first(), 1, R.id.menu_bottom_sheet_select)
        assertTrue(AppRun.until { data.get_translation_txt() != "" })
        assertFalse(File(data.name_file_tafsir("2")).exists()) // fetched into the shared file only
        menu(main, R.id.app_bar_quran)
        // The aya is tapped on the Quran page, then the tefsir button expands the panel with that
        // aya's text from the selected French file.
        tapAya(1, 3)
        menu(main, R.id.app_bar_tefsir)
        val panel = main.findViewById<TextView>(R.id.text_translate_quran)
        val sheet = BottomSheetBehavior.from(main.findViewById<View>(R.id.bottom_sheet_translate))
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)
        assertEquals(servedAya("fr.hamidullah", 1, 3), panel.text.toString())
        // While the panel is open, tapping another aya updates it at once.
        tapAya(1, 5)
        assertEquals(servedAya("fr.hamidullah", 1, 5), panel.text.toString())

        // another translation chosen in the settings: back on the Quran page, the panel shows it
        sheet(main, openTranslations(main), 0, R.id.menu_bottom_sheet_select)
        // Waits until the shared text is the English file; two backs then lead from the list
        // through settings to the Quran page.
        assertTrue(AppRun.until { data.get_translation_txt() == File(served, "en.sahih").readText() })
        repeat(2) { main.onBackPressed(); AppRun.advance(1000) }
        // The panel stays expanded and shows aya 5 from the new translation; the tefsir button
        // then hides it.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)
        assertEquals(servedAya("en.sahih", 1, 5), panel.text.toString())
        menu(main, R.id.app_bar_tefsir)
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.state)
    }

    @Test
    fun tanzil_text_lookup() {
        // Only Data is needed, because the lookup works on the text passed in.
        data = Data(context_app)
        val txt = File(served, "en.sahih").readText()
        // Lookup finds the first aya, the first aya of a later sura, and a later aya of that sura.
        assertEquals(servedAya("en.sahih", 1, 1), data.mush.get_aya_from_tanzil_txt(txt, 1, 1))
        assertEquals(servedAya("en.sahih", 2, 1), data.mush.get_aya_from_tanzil_txt(txt, 2, 1))
        assertEquals(servedAya("en.sahih", 2, 12), data.mush.get_aya_from_tanzil_txt(txt, 2, 12))
        // An aya that is not in the text gives the empty string.
        assertEquals("", data.mush.get_aya_from_tanzil_txt(txt, 2, 30))
    }

    @Test
    fun select_uses_a_stored_copy_else_needs_the_network_and_a_failed_download_clears_it() {
        StubServer.start()
        val main = AppRun.start()
        // A stored copy of translation 2 is written before the screen opens, while no network has
        // been signalled.
        File(data.name_file_tafsir("2")).writeText("1|1|stored copy\n")
        val list = openTranslations(main)
        sheet(main, list, 1, R.id.menu_bottom_sheet_select) // network down: the stored copy serves
        assertEquals("2", data.traslater_select)
        // Selecting it copies the stored file into the shared file, with no download.
        assertEquals("1|1|stored copy\n", File(data.name_file_tafsir("")).readText())

        sheet(main, list, 0, R.id.menu_bottom_sheet_select) // no copy, network down: nothing happens
        // Translation 1 has no copy, so with no network only a toast appears, and the selection
        // and shared text stay as they were.
        assertEquals("cheek your connection internet", ShadowToast.getTextOfLatestToast())
        assertEquals("2", data.traslater_select)
        assertEquals("1|1|stored copy\n", File(data.name_file_tafsir("")).readText())

        networkUp(main)
        // A translation whose file the server does not have; its sheet is built directly with the
        // screen's adapter.
        val missing = Translation("9", "https://tanzil.net/trans/xx.none", "English", "None", "Nobody")
        val bad = Bottom_sheet_traduction(missing, list.adapter as MainAdapter_Traduction)
        bad.show(main.supportFragmentManager, "bad")
        AppRun.advance(500)
        bad.requireView().findViewById<TextView>(R.id.menu_bottom_sheet_select).performClick()
        // The failed download resets the selection to "-1" and the toast names the failing URL.
        assertTrue(AppRun.until { data.traslater_select == "-1" })
        assertEquals("error download https://tanzil.net/trans/xx.none", ShadowToast.getTextOfLatestToast())
    }
}
