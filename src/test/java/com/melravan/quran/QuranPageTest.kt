/*
 * Drives the running app as a user would, with taps, long presses, pinches, bar items and back
 * presses. It then checks the selection and bookmark codes in data, the font size, the top line
 * and which fragment fills the Quran container. The helpers aim touches at an aya's span through
 * the TextView's text layout, and after every gesture they advance the main looper together with
 * real time so delayed callbacks fire. Selection codes pack page * 1000000 + sura * 1000 + aya.
 */
package com.melravan.quran

import android.content.Intent
import android.os.SystemClock
import android.text.Spanned
import android.util.TypedValue
import android.view.MotionEvent
import android.view.MotionEvent.PointerCoords
import android.view.MotionEvent.PointerProperties
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.R as MR
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomappbar.BottomAppBar
import com.melravan.quran.data.Data
import com.melravan.quran.data.data
import com.melravan.quran.find_quran.find_Fragment
import com.melravan.quran.preference.SettingsActivity
import com.melravan.quran.play_quran_service.Play_quran_service
import com.melravan.quran.quaran_frg.Principal_frg
import com.melravan.quran.quaran_frg.context_app
import com.melravan.quran.quaran_frg.recyclev
import com.melravan.quran.reciters.Reciters_frg
import com.melravan.quran.traduction.Traduction_frg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuranPageTest {
    /** The text view of the given page (1-based), scrolled to as a user would. */
    private fun pageText(page: Int): TextView {
        // Only attached RecyclerView children are searched, matched by their page-number label, so
        // an off-screen page is found only after scrolling.
        fun find() = (0 until recyclev.childCount).map { recyclev.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.id_page_number).text == "صفحة $page" }
        // Adapter positions are 0-based, so page 3 is position 2; the 200 ms advance lets the new
        // child be laid out, and if it is still missing the !! below fails the test.
        if (find() == null) { recyclev.scrollToPosition(page - 1); AppRun.advance(200) }
        return find()!!.findViewById(R.id.textQun)
    }

    /** A finger on the middle of the aya's span, held holdMs; gives the screen top of its line. */
    private fun touch(tv: TextView, sura: Int, aya: Int, holdMs: Long = 0): Int {
        val text = tv.text as Spanned
        // Each Span_aya_body2 span carries the aya it covers; first throws if the page has no span
        // for that sura and aya.
        val span = text.getSpans(0, text.length, SuraNamSpan.Span_aya_body2::class.java)
            .first { it.aya.index_sura == sura && it.aya.index_Aya == aya }
        val off = (span.start + span.end) / 2
        val l = tv.layout
        val line = l.getLineForOffset(off)
        // Layout coordinates exclude the view's padding, so the padding is added to land the event
        // in view coordinates.
        val x = l.getPrimaryHorizontal(off) + tv.totalPaddingLeft
        val y = (l.getLineTop(line) + l.getLineBottom(line)) / 2f + tv.totalPaddingTop
        // Down and up share downtime t and form one gesture; a hold of holdMs lets timed
        // callbacks, such as the long press that tools relies on, run before the up.
        val t = SystemClock.uptimeMillis()
        tv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        if (holdMs > 0) AppRun.advance(holdMs)
        tv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        AppRun.advance(100)
        val loc = IntArray(2).also { tv.getLocationOnScreen(it) }
        // The screen y of the line's top is the view's screen position plus its top padding plus
        // the line's top in the layout.
        return loc[1] + tv.totalPaddingTop + l.getLineTop(line)
    }

    /** Long press on the aya, then a tool button of the popup; gives the popup's y and the line's top. */
    private fun tools(main: MainActivity, page: Int, sura: Int, aya: Int, button: Int): Pair<Int, Int> {
        val top = touch(pageText(page), sura, aya, holdMs = 700)
        // The long press recorded an activity start; the popup is built from that intent, and its
        // "y" extra is returned for comparison.
        val intent = shadowOf(main).nextStartedActivity
        // The popup moves its window at every layout: frames come at a device's pace.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val popup = Robolectric.buildActivity(popu_tools::class.java, intent).setup().get()
        AppRun.advance(100)
        assertTrue(popup.findViewById<Button>(button).width > 0)
        popup.findViewById<Button>(button).performClick()
        assertTrue(popup.isFinishing)
        AppRun.advance(300)
        // getIntExtra gives -1 when "y" is absent.
        return intent.getIntExtra("y", -1) to top
    }

    /** Two fingers on the activity, spread (or closed) from span `from` to `to` px. */
    private fun pinch(main: MainActivity, from: Float, to: Float) {
        val root = main.window.decorView
        val cx = root.width / 2f
        val cy = root.height / 2f
        val down = SystemClock.uptimeMillis()
        // Pointer i sits d/2 above or below the centre, so the two fingers are exactly d apart;
        // for example, d = 180 puts them at cy - 90 and cy + 90.
        fun ev(action: Int, n: Int, d: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, n,
            Array(n) { i -> PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER } },
            Array(n) { i -> PointerCoords().apply { x = cx; y = cy + (if (i == 0) -d else d) / 2; pressure = 1f; size = 1f } },
            0, 0, 1f, 1f, 0, 0, 0, 0)
        main.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 1, from))
        // The pointer-down action carries pointer index 1 in its index bits, which tells the
        // handler which finger joined.
        main.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, from))
        // Eight moves 20 ms apart change the span linearly; going from 180 to 300, each step adds
        // 15 px and the last ends at 300.
        for (step in 1..8) {
            AppRun.advance(20)
            main.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 2, from + (to - from) * step / 8))
        }
        // The second finger lifts first, then the last one lifts with a plain ACTION_UP, and 500
        // ms lets the resulting change settle.
        main.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, to))
        main.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 1, to))
        AppRun.advance(500)
    }

    private fun shown(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.myFragment_quran)

    @Test
    fun tapping_an_aya_selects_it_and_fills_the_top_line() {
        val main = AppRun.start()
        val drawn = pageText(1).text
        touch(pageText(1), 1, 3)
        // Page 1, sura 1, aya 3 packs to 1001003.
        assertEquals(1001003, data.select_aya)
        // After the selection changes, the page shows a new CharSequence rather than the old one.
        assertNotSame(drawn, pageText(1).text)
        assertEquals("Sura 1 - 3", main.findViewById<TextView>(R.id.pagei).text.toString())
        touch(pageText(3), 2, 7)
        assertEquals(3002007, data.select_aya)
        assertEquals("Sura Al-Baqarah ( The Cow )", main.findViewById<TextView>(R.id.sura_name).text.toString())
        assertEquals("Sura 2 - 7", main.findViewById<TextView>(R.id.pagei).text.toString())
    }

    @Test
    fun long_press_opens_the_tools_whose_buttons_set_bookmarks_and_play() {
        val main = AppRun.start()
        val (y, top) = tools(main, 1, 1, 2, R.id.ic_book_read)
        // The popup was asked to appear at the screen top of the long-pressed line.
        assertEquals(top, y)
        assertEquals(1001002, data.aya_bookmark_read)
        assertTrue(main.findViewById<TextView>(MR.id.snackbar_text).isShown)
        tools(main, 3, 2, 7, R.id.ic_book_hifd)
        assertEquals(3002007, data.aya_bookmark_hifd)
        tools(main, 4, 2, 20, R.id.ic_book_tilawa)
        assertEquals(4002020, data.aya_bookmark_tilawa)
        // Reads the function, sura and aya extras of the latest broadcast, giving 0 for any that
        // is missing.
        fun sent() = shadowOf(main.application).broadcastIntents.last().let { i -> listOf("playerfunction", "SELECT_SURA", "SELECT_AYA").map { i.getIntExtra(it, 0) } }
        tools(main, 3, 2, 8, R.id.ic_book_play) // no play service yet: it is started and plays the aya
        assertEquals(listOf(1, 2, 8), sent())
        // Once the recorded start has created the service, the next play request sends 5 with the
        // sura and aya instead of 1.
        Robolectric.buildService(Play_quran_service::class.java, shadowOf(main.application).nextStartedService).create()
        tools(main, 3, 2, 9, R.id.ic_book_play)
        assertEquals(3002009, data.select_aya)
        assertEquals(listOf(5, 2, 9), sent())
        val before = shadowOf(main.application).broadcastIntents.size
        // The translate button is checked only for what it leaves alone: the bookmarks, the
        // selection and the broadcast count.
        tools(main, 1, 1, 5, R.id.ic_book_translate)
        assertEquals(listOf(1001002, 3002007, 4002020, 3002009),
            listOf(data.aya_bookmark_read, data.aya_bookmark_hifd, data.aya_bookmark_tilawa, data.select_aya))
        assertEquals(before, shadowOf(main.application).broadcastIntents.size)

        // restored in a new process before the main activity: a tool only closes the popup
        val ref = Class.forName("com.melravan.quran.MainActivityKt").getDeclaredField("aMainActivity").apply { isAccessible = true }
        ref.set(null, null)
        val popup = Robolectric.buildActivity(popu_tools::class.java, Intent().putExtra("select_aya", 1001003)).setup().get()
        popup.findViewById<Button>(R.id.ic_book_hifd).performClick()
        assertTrue(popup.isFinishing)
        assertEquals(3002007, data.aya_bookmark_hifd)
        ref.set(null, main)
    }

    @Test
    fun pinch_sets_the_font_size_and_rebuilds_the_pages_only_while_lock_font_size() {
        val main = AppRun.start()
        val old = pageText(1)
        // Spreading from 180 to 300 px leaves the size between 31 and 69, clear of both limits.
        pinch(main, 180f, 300f)
        val size = data.font_size
        assertTrue(size in 31..69)
        val now = pageText(1)
        assertNotSame(old, now)
        // font_size is in sp and textSize is in px, hence the conversion through the display
        // metrics; the page's TextView is a new instance, not a resized one.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size.toFloat(), main.resources.displayMetrics), now.textSize, 0.01f)
        // With lock_font_size false, a pinch changes neither the size nor the page view.
        data.lock_font_size = false
        pinch(main, 300f, 180f)
        assertEquals(size, data.font_size)
        assertTrue(now === pageText(1))
    }

    @Test
    fun font_size_stays_within_20_and_70() {
        val main = AppRun.start()
        // Closing from 460 to 180 px shrinks far enough that the size clamps at 20, and the
        // opposite spread clamps it at 70.
        pinch(main, 460f, 180f)
        assertEquals(20, data.font_size)
        pinch(main, 180f, 460f)
        assertEquals(70, data.font_size)
    }

    @Test
    fun undo_restores_the_earlier_bookmark() {
        val main = AppRun.start()
        // Each code sent to btn_tools_called is paired here with the bookmark it sets: 1522 read,
        // 1523 hifd, 1524 tilawa.
        for ((code, mark) in listOf(1522 to data::aya_bookmark_read, 1523 to data::aya_bookmark_hifd, 1524 to data::aya_bookmark_tilawa)) {
            mark.set(2002003)
            main.btn_tools_called(code, 3002010)
            AppRun.advance(300)
            assertEquals(3002010, mark.get())
            // The snackbar's undo action restores the value the bookmark held before, 2002003.
            main.findViewById<Button>(MR.id.snackbar_action).performClick()
            AppRun.advance(1000)
            assertEquals(2002003, mark.get())
        }
    }

    @Test
    fun back_and_toolbar_go_to_settings_or_the_quran_page_and_twice_leave() {
        val main = AppRun.start()
        val bar = main.findViewById<BottomAppBar>(R.id.bar)
        val nav = main.findViewById<MaterialToolbar>(R.id.topAppBar).let { t ->
            (0 until t.childCount).map { t.getChildAt(it) }.first { it is ImageButton } }
        // performIdentifierAction runs the bottom bar item as a tap would, and 300 ms lets the
        // fragment change finish.
        fun go(item: Int) { bar.menu.performIdentifierAction(item, 0); AppRun.advance(300) }
        fun back() { main.onBackPressed(); AppRun.advance(300) }
        go(R.id.app_bar_copy)
        assertTrue(shown(main) is Reciters_frg)
        back()
        assertTrue(shown(main) is SettingsActivity)
        back()
        assertTrue(shown(main) is Principal_frg)
        // The tefsir item only shows a snackbar; its action is what opens Traduction_frg.
        go(R.id.app_bar_tefsir)
        main.findViewById<Button>(MR.id.snackbar_action).performClick()
        AppRun.advance(300)
        assertTrue(shown(main) is Traduction_frg)
        // The toolbar's navigation button, the first ImageButton among its children, steps up the
        // same way back does.
        nav.performClick(); AppRun.advance(300)
        assertTrue(shown(main) is SettingsActivity)
        nav.performClick(); AppRun.advance(300)
        assertTrue(shown(main) is Principal_frg)
        go(R.id.app_bar_index)
        assertTrue(shown(main) is find_Fragment)
        back()
        assertTrue(shown(main) is Principal_frg)
        // On the Quran page the first back only shows a toast. After 2100 ms that window has
        // lapsed, so the next back counts as a first press again, and only a quick second one
        // finishes the activity.
        back()
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        AppRun.advance(2100)
        back()
        assertFalse(main.isFinishing)
        back()
        assertTrue(main.isFinishing)
    }

    @Test
    fun selection_code_packs_page_sura_and_aya() {
        data = Data(context_app)
        // 3 * 1000000 + 2 * 1000 + 7 = 3002007, and the three get_*_select_aya calls take the
        // parts back out.
        val code = data.calcule_select_aya(3, 2, 7)
        assertEquals(3002007, code)
        assertEquals(listOf(3, 2, 7), listOf(data.get_page_select_aya(code), data.get_sura_select_aya(code), data.get_aya_select_aya(code)))
        // A page of -1 is filled in from where the aya lies: 2:7 is on page 3 and 1:1 on page 1.
        assertEquals(code, data.calcule_select_aya(-1, 2, 7))
        assertEquals(1001001, data.calcule_select_aya(-1, 1, 1))
    }
}
