/*
 * Shows Quran search results in a RecyclerView and reruns the search through a Filter. Each row
 * highlights the query in the Arabic sura name and the aya text. When a translation text is
 * loaded, the row also highlights the query in the translation. Tapping a row hands its
 * Search_quran_request to the listener. Filtering calls data.mush.Search_mushaf on the filter's
 * worker thread, or uses search_init for empty text, and publishResults swaps mValues and redraws
 * every row.
 */
package com.melravan.quran.find_quran

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melravan.quran.R
import com.melravan.quran.arabic_utils.ArabicDiacritics
import com.melravan.quran.data.data
import com.melravan.quran.quran_tanzil.Search_quran_request

class MyfinditemRecyclerViewAdapter(
        private var mValues: ArrayList<Search_quran_request> , mOnClickListener: CellClickListener
) : RecyclerView.Adapter<MyfinditemRecyclerViewAdapter.ViewHolder>()
    , Filterable {
    /**
     * A separate copy of the starting list, restored by filtering with empty text.
     */
    var search_init: ArrayList<Search_quran_request> = arrayListOf()
    private var traslate_active = false
    // One filter for every query: its thread runs them in turn, so the last query's result comes last
    private var search_filter: Filter? = null
    private var mOnClickListener : CellClickListener

    init {
        search_init.addAll(mValues)
        this.mOnClickListener = mOnClickListener
    }

    interface CellClickListener {
        fun onCellClickListener(vdata: Search_quran_request)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vg = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_find_, parent, false)
        // Rechecked each time a holder is created, so binding follows whether a translation was
        // loaded at the latest creation.
        traslate_active = data.get_translation_txt()!= ""
        return ViewHolder(vg)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val        item = mValues[position]
        // The Arabic name is always looked up with "ar" and is highlighted like the aya text.
        holder.id_sura_name_arab.text = get_spannable_txt(data.mush.Get_name_sura(item.index_sura, "ar"), item.query)
        holder.id_aya_name_fr.text = data.mush.Get_name_sura(item.index_sura, data.id_langage_app)
        // Search type 0 shows the sura only, without an aya number
        holder.id_aya_number.text = data.get_sura_aya_format(item.index_sura, (if(item.type_search==0) -1 else item.index_aya))
        holder.sura_contxt.text = get_spannable_txt(item.aya_contex, item.query)
        if(traslate_active){
            holder.id_aya_traduct.visibility=View.VISIBLE
            holder.id_aya_traduct.text = get_spannable_txt(item.aya_traslat, item.query)
        }
        else
            holder.id_aya_traduct.visibility=View.GONE

        holder.mView.tag = item
        with(holder.itemView) {
            // A new listener is set on each bind and captures this row's item, so a recycled view
            // reports the item it now shows.
            setOnClickListener { mOnClickListener.onCellClickListener(item) }
        }

    }

    override fun getItemCount(): Int = mValues.size

    // Highlights the query in the text, cut around the match when longer than 120 characters
    private fun get_spannable_txt (txt: String, query: String) : SpannableString?{
        val s = ArabicDiacritics(txt, query)
        // Text longer than 120 characters is cut to 120 around the match by getText_center before
        // highlighting.
        val spannableString = if(s.get_contentText().length>120) ArabicDiacritics().getText_center(s, 120) else s
        return spannableString.getSearchHighlightedSpan()
    }

    override fun getFilter(): Filter {
        // Built on the first call and reused, so every later getFilter call returns the same
        // Filter.
        return search_filter ?: object :Filter(){
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // Runs on the filter's worker thread, so Search_mushaf does not block the UI;
                // empty text restores search_init without searching.
                var fv : ArrayList<Search_quran_request> = if(constraint.toString().isEmpty()) search_init else  data.mush.Search_mushaf(constraint.toString())
                val filterResults = FilterResults()
                filterResults.values = fv
                filterResults.count = fv.size
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Runs back on the UI thread, where the whole list is replaced and redrawn.
                mValues = results!!.values as ArrayList<Search_quran_request>
                notifyDataSetChanged()
            }

            override fun convertResultToString(resultValue: Any?): CharSequence {
                return super.convertResultToString(resultValue)
            }

        }.also { search_filter = it }
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val id_sura_name_arab: TextView = mView.findViewById(R.id.id_sura_name_arab)
        val sura_contxt: TextView = mView.findViewById(R.id.id_aya_arab)
        val id_aya_number: TextView = mView.findViewById(R.id.id_aya_number)
        val id_aya_name_fr: TextView = mView.findViewById(R.id.id_aya_name_fr)
        val id_aya_traduct: TextView = mView.findViewById(R.id.id_aya_traduct)
        override fun toString(): String {
            return super.toString() + " '"
        }
    }
}
