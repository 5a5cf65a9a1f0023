/*
 * Builds the sample mushaf once through the constructor and again through
 * Generate_mushaf_from_text, then checks that both give the same sura, aya and text on every page,
 * with four pages and two sura names.
 */
package com.melravan.quran

import com.melravan.quran.data.Data
import com.melravan.quran.data.data
import com.melravan.quran.quaran_frg.context_app
import com.melravan.quran.quran_tanzil.Mushaf_tanzil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlainTextLoaderTest {
    @Test
    fun the_plain_text_loader_rebuilds_the_pages() {
        data = Data(context_app)
        val fromXml = Mushaf_tanzil(context_app)
        val fromText = Mushaf_tanzil(context_app)
        fromText.Generate_mushaf_from_text()
        // Keeping one list per page makes the page breaks part of the comparison.
        fun ayat(m: Mushaf_tanzil) = m.mushaf.map { page -> page.ayat_list.map { Triple(it.index_sura, it.index_Aya, it.textAya) } }
        assertEquals(4, fromText.mushaf.size)
        assertEquals(ayat(fromXml), ayat(fromText))
        assertEquals(2, fromText.sura_name.size)
    }
}
