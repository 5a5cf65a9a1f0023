/*
 * Shows the reciter list in a RecyclerView built in code. The view model's LiveData fills one
 * adapter on success, and a row tap opens a bottom sheet that is handed the same adapter so its
 * actions can refresh the rows. The adapter is created with the fragment rather than its view, so
 * a recreated view reuses it.
 */
package com.melravan.quran.reciters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melravan.quran.api.Status
import com.melravan.quran.model.Reciters_verse
import com.melravan.quran.model.ViewModelFactory

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The reciters screen: the list held in data, through MainViewModel; a tap opens the reciter's
 * bottom sheet.
 */
class Reciters_frg : Fragment(), MainAdapter_Reciters.CellClickListener {
    private val adapter = MainAdapter_Reciters(ArrayList(), this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this, ViewModelFactory()).get(MainViewModel::class.java)
        // Observing through viewLifecycleOwner ties updates to the view, so they stop when the
        // view is destroyed.
        viewModel.getReciters_verse_quaran().observe(viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) {
                // addUsers clears before adding, so a repeated success emission replaces the rows
                // instead of duplicating them; data is asserted non-null on success.
                adapter.addUsers(it.data!!.reciters)
                adapter.notifyDataSetChanged()
            }
        }
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@Reciters_frg.adapter
        }
    }

    override fun onCellClickListener(vdata: Reciters_verse) {
        Bottom_sheet_receter(vdata, adapter).show(parentFragmentManager, "reciter")
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) = Reciters_frg().apply {
            arguments = Bundle().apply {
                putString(ARG_PARAM1, param1)
                putString(ARG_PARAM2, param2)
            }
        }
    }
}
