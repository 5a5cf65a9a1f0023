/*
 * Feeds QuaranPage items to a RecyclerView, one row per page. onCreateViewHolder inflates
 * quran_page_layout and sets the text size, typeface and justification once for each created view.
 * onBindViewHolder then passes the page at that position to QuranHolder, which fills in the styled
 * text and page label. Because styling happens only at creation, recycled rows keep the font
 * settings they were created with.
 */
package com.melravan.quran.quaran_frg

import android.os.Build
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.melravan.quran.R
import com.melravan.quran.data.data
import com.melravan.quran.inflate
import com.melravan.quran.quran_tanzil.QuaranPage

class QuaranRecyclerAdapter(private val quaran_list: ArrayList<QuaranPage>) :
    RecyclerView.Adapter<QuaranRecyclerAdapter.QuranHolder>() {
    class QuranHolder(v: View) : RecyclerView.ViewHolder(v) {
        private var page: QuaranPage? = null
        private var view: View = v
        /**
         * Looks up both text views on each bind and overwrites their content, so a recycled row
         * shows only the new page.
         */
        fun bindPage(page: QuaranPage) {
            var tvQun: TextView = view.findViewById(R.id.textQun)
            var id_page_number: TextView = view.findViewById(R.id.id_page_number)
            tvQun.text = page.get_text_quran()
            id_page_number.text = "صفحة " + page.pageindex
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuranHolder {
        val inflatedView = parent.inflate(R.layout.quran_page_layout, false)
        var tvQun: TextView = inflatedView.findViewById(R.id.textQun)


        tvQun.textSize = data.font_size.toFloat()
        // context_app must be assigned before the first holder is created, or reading the lateinit
        // throws.
        tvQun.typeface =
            ResourcesCompat.getFont(context_app, data.get_font_id(data.font_select))


        // Inter-word justification exists only from API 26 (O); older devices keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            tvQun.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD)

        // creation view holder
        return QuranHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return quaran_list.size
    }

    override fun onBindViewHolder(holder: QuranHolder, position: Int) {
        holder.bindPage(quaran_list[position])
    }
}
