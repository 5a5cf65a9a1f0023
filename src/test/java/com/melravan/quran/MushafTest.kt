/*
 * Checks the mushaf Data builds from the bundled sample: four pages of 7, 5, 11 and 8 ayat, two
 * suras, aya-to-page lookups and aya bounds.
 */
package com.melravan.quran

import com.melravan.quran.data.Data
import com.melravan.quran.data.data
import com.melravan.quran.quaran_frg.context_app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MushafTest {
    @Test
    fun data_builds_the_sample_mushaf_from_the_xml() {
        data = Data(context_app)
        val mush = data.mush
        assertEquals(listOf(1, 2, 3, 4), mush.mushaf.map { it.pageindex })
        assertEquals(listOf(7, 5, 11, 8), mush.mushaf.map { it.ayat_list.size })
        assertEquals(listOf("الفاتحة", "البقرة"), mush.sura_name.map { it.sura })
        // Sura 2's 24 ayat begin on the second page, five there, so aya 10 falls on the third
        // page, list index 2.
        assertEquals(2, mush.get_page_index(2, 10))
        // aya numbers in Arabic-Indic digits, in reading order
        assertTrue(mush.mushaf[2].text1.contains(" ١٠ "))
        assertEquals(1, mush.get_page_index(2))
        // Aya 0 counts only in sura 2; 2:25 and sura 3 lie beyond the sample.
        assertTrue(mush.valid_aya_index(2, 0))
        assertFalse(mush.valid_aya_index(1, 0))
        assertFalse(mush.valid_aya_index(2, 25))
        assertFalse(mush.valid_aya_index(3, 1))
    }
}
