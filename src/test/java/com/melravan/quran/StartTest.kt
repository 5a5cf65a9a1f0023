/*
 * Checks a cold start through AppRun.start: the first attached page is page 1, its text opens with
 * the first sura's name line, and the top line reads Sura 1 - 1.
 */
package com.melravan.quran

import android.widget.TextView
import com.melravan.quran.data.data
import com.melravan.quran.quaran_frg.recyclev
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun splash_starts_main_activity_on_the_first_quran_page() {
        val main = AppRun.start()
        val page = recyclev.getChildAt(0)
        val text = page.findViewById<TextView>(R.id.textQun).text.toString()
        assertTrue(text.startsWith("الفاتحة\n"))
        assertTrue(text.contains(data.mush.get_aya_text(1, 1) + " \u0661 "))
        assertEquals("صفحة 1", page.findViewById<TextView>(R.id.id_page_number).text.toString())
        assertEquals("Sura 1 - 1", main.findViewById<TextView>(R.id.pagei).text.toString())
    }
}
