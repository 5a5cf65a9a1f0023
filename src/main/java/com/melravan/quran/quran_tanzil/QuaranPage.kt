/*
 * Holds one mushaf page as raw text plus a list of typed ranges, and turns them into styled text
 * for display. get_text_quran builds styled text from text1 and lays a span over each range
 * according to its type constant from Quran_tanzilKt. get_Spannable_aya finds the range belonging
 * to a given sura and verse pair. Every range must fall inside text1, since setSpan rejects
 * out-of-bounds offsets.
 */
package com.melravan.quran.quran_tanzil

import android.graphics.Color
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import com.melravan.quran.AyaNamberSpan
import com.melravan.quran.SuraNamSpan
import com.melravan.quran.quaran_frg.context_app

class QuaranPage(
    val pageindex: Int,
    var text1: String
) {
    var ayat_list = ArrayList<Ayat>()
    /**
     * Offsets index into text1; entries of type spannable_aya must carry a non-null aya or the !!
     * in get_text_quran throws.
     */
    var spannable_aya_list: ArrayList<Spannable_aya> = ArrayList<Spannable_aya>()

    fun get_text_quran(): SpannableStringBuilder {

        // A new builder on each call, so spans never pile up across repeated binds; every span
        // object is created again each time.
        var stringBuilder: SpannableStringBuilder =
            SpannableStringBuilder(text1)

        for (spannable_aya: Spannable_aya in spannable_aya_list) {
            when (spannable_aya.type_snap) {
                // Qualified name needed because the loop variable spannable_aya shadows the
                // constant of the same name.
                com.melravan.quran.quran_tanzil.spannable_aya -> {
                    stringBuilder.setSpan(
                        SuraNamSpan.Span_aya_body2(
                            context_app,
                            pageindex,
                            spannable_aya.aya!!,
                            spannable_aya.index_start,
                            spannable_aya.index_end
                        ),
                        spannable_aya.index_start, spannable_aya.index_end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                spannable_aya_index -> {
                    stringBuilder.setSpan(
                        AyaNamberSpan(
                            Color.GRAY,
                            Color.BLUE,
                            context_app
                        ),
                        spannable_aya.index_start, spannable_aya.index_end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                spannable_aya_name -> {
                    stringBuilder.setSpan(
                        SuraNamSpan(Color.WHITE, Color.RED, context_app),
                        spannable_aya.index_start, spannable_aya.index_end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Bismillah ranges get two spans over the same offsets: centered alignment and red
                // text.
                spannable_bismiallah -> {
                    stringBuilder.setSpan(
                        AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                        spannable_aya.index_start, spannable_aya.index_end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    stringBuilder.setSpan(
                        ForegroundColorSpan(Color.RED),
                        spannable_aya.index_start, spannable_aya.index_end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Type 0 adds no span, and any code not listed here also falls through with no
                // span, since the when has no else branch.
                spannable_none -> {

                }
            }
        }


        return stringBuilder
    }

    /**
     * Linear scan that returns the first matching entry, or null when none matches or the list is
     * empty.
     */
    fun get_Spannable_aya(ind_sura: Int, ind_aya: Int): Spannable_aya? {
        for (spannable_aya in spannable_aya_list) {
            if (spannable_aya.aya != null) { //if not sura or bismillah

                // Uses and, which evaluates both comparisons; for example, ind_sura 2 and ind_aya
                // 255 match only an entry whose aya has index_sura 2 and index_Aya 255.
                if (((spannable_aya.aya!!.index_sura == ind_sura) and (spannable_aya.aya!!.index_Aya == ind_aya))
                )
                    return spannable_aya
            }
        }
        return null
    }

}
