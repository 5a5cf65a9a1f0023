/*
 * Covers the index screen's search and the ArabicDiacritics matching behind it. The first test
 * runs the app, types into the toolbar SearchView, and reads the result rows, the highlight span
 * and the page reached by a tap. The second checks diacritic folding, match positions and the
 * window cut around a match. The third calls Search_mushaf directly and reads the type, sura and
 * aya of each hit.
 */
package com.melravan.quran.find_quran

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomappbar.BottomAppBar
import com.melravan.quran.AppRun
import com.melravan.quran.R
import com.melravan.quran.arabic_utils.ArabicDiacritics
import com.melravan.quran.data.Data
import com.melravan.quran.data.data
import com.melravan.quran.quaran_frg.recyclev
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Test
    fun index_lists_suras_filters_by_aya_text_and_goes_to_the_aya() {
        val main = AppRun.start()
        // the diacritic-free aya text is filled in the background some seconds after the start
        assertTrue(AppRun.until(20000) { data.mush.mushaf[3].ayat_list.all { it.textAya_clear != "" } })
        main.findViewById<BottomAppBar>(R.id.bar).menu.performIdentifierAction(R.id.app_bar_index, 0)
        AppRun.advance(300)
        assertTrue(main.supportActionBar!!.isShowing)
        val list = main.findViewById<RecyclerView>(R.id.list)
        // With no query, the list has one row per sura name.
        assertEquals(data.mush.sura_name.size, list.adapter!!.itemCount)
        val search = main.findViewById<MaterialToolbar>(R.id.topAppBar).menu.findItem(R.id.search).actionView as SearchView

        search.setQuery("صم بكم", false)
        // Filtering is asynchronous, so the count is polled; this two-word query matches a single
        // aya.
        assertTrue(AppRun.until { list.adapter!!.itemCount == 1 })
        AppRun.advance(200)
        val row = list.getChildAt(0)
        assertEquals("Sura 2 - 18", row.findViewById<TextView>(R.id.id_aya_number).text.toString())
        val aya = row.findViewById<TextView>(R.id.id_aya_arab).text as Spanned
        assertEquals(data.mush.get_aya_record(3, 2, 18).textAya, aya.toString())
        // Exactly one colour span marks the hit. With diacritics removed its text equals the
        // query, so the span covers the match inside the voweled text.
        val mark = aya.getSpans(0, aya.length, ForegroundColorSpan::class.java).single()
        assertEquals("صم بكم", ArabicDiacritics().getDiacriticinsensitive(aya.substring(aya.getSpanStart(mark), aya.getSpanEnd(mark))))

        // Clearing the query brings back the sura list, and a query with no match empties it.
        search.setQuery("", false)
        assertTrue(AppRun.until { list.adapter!!.itemCount == data.mush.sura_name.size })
        search.setQuery("qqqq", false)
        assertTrue(AppRun.until { list.adapter!!.itemCount == 0 })

        search.setQuery("صم بكم", false)
        // Also waits for the row to be laid out, because the click needs a child view.
        assertTrue(AppRun.until { list.adapter!!.itemCount == 1 && list.childCount == 1 })
        AppRun.advance(200)
        list.getChildAt(0).performClick()
        // The page label takes the same "Sura 2 - 18" form as the result row once navigation is
        // done.
        assertTrue(AppRun.until { main.findViewById<TextView>(R.id.pagei)?.text.toString() == "Sura 2 - 18" })
        AppRun.advance(1000)
        // the sample's last page: the list scrolls to its end to show it
        assertEquals(3, (recyclev.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition())
    }

    @Test
    fun matching_skips_diacritics_and_long_text_is_cut_to_a_window_of_whole_words() {
        val ad = ArabicDiacritics()
        // Diacritics are removed and some letters are replaced by plain forms, as the expected
        // output shows.
        assertEquals("اىمان", ad.getDiacriticinsensitive("إِيمَان"))
        val hit = ArabicDiacritics("بِسْمِ اللَّهِ", "بسم")
        // The three-letter query spans 0 to 6 in the voweled text, because its vowel marks are
        // counted.
        assertEquals(listOf(0, 6), listOf(hit.searchTextStartPosition, hit.searchTextEndPosition))
        // isContain is false when the folded query does not occur.
        assertTrue(!ArabicDiacritics("بِسْمِ اللَّهِ", "رحيم").isContain)

        // 41 words with the match in the middle, much longer than the 120-character window.
        val text = (List(20) { "بِسۡمِ" } + "ٱلرَّحِيمِ" + List(20) { "مَٰلِكِ" }).joinToString(" ")
        val win = ad.getText_center(ArabicDiacritics(text, "رحيم"), 120)
        val cut = win.get_contentText()
        val at = text.indexOf(cut)
        // The cut is 100 to 140 characters long and lies strictly inside the text, with a space on
        // both sides, so no word is split.
        assertTrue(cut.length in 100..140 && at > 0 && text[at - 1] == ' ' && text[at + cut.length] == ' ')
        // Match positions are shifted into the cut. The span covers only the matched letters with
        // their marks, not the leading letters of that word.
        assertEquals("رَّحِيمِ", cut.substring(win.searchTextStartPosition, win.searchTextEndPosition))
    }

    @Test
    fun search_finds_sura_names_aya_text_and_the_translation() {
        data = Data(AppRun.context)
        assertTrue(AppRun.until(20000) { data.mush.mushaf.all { p -> p.ayat_list.all { it.textAya_clear != "" } } })
        fun found(q: String) = data.mush.Search_mushaf(q).map { listOf(it.type_search, it.index_sura, it.index_aya) }
        // An empty query yields sura-name hits, type 0 with aya 1, for suras 1 and 2.
        assertEquals(listOf(listOf(0, 1, 1), listOf(0, 2, 1)), found(""))
        assertEquals(listOf(listOf(0, 2, 1)), found("البقرة"))
        // Aya hits are type 1 with the aya's sura and number; a voweled query matches as well, as
        // the bismillah case shows.
        assertEquals(listOf(listOf(1, 2, 18)), found("صم بكم"))
        assertEquals(listOf(listOf(1, 1, 1)), found("بِسۡمِ ٱللَّهِ"))
        // An English phrase matches nothing until a translation is set on an aya. After that the
        // translation is searched, ignoring case.
        assertEquals(listOf<List<Int>>(), found("name of god"))
        data.mush.get_aya_record(0, 1, 2).set_translation("Praise be to God, Lord of the worlds")
        assertEquals(listOf(listOf(1, 1, 2)), found("lord of the"))
    }
}
