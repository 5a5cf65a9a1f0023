/*
 * The translation list is filled from the view model's LiveData, observed with the view's
 * lifecycle. Only SUCCESS updates it; loading and error emissions are ignored. The adapter is a
 * field, so it outlives the code-built RecyclerView, and the same instance goes to each bottom
 * sheet.
 */
package com.melravan.quran.traduction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melravan.quran.api.Status
import com.melravan.quran.model.Translation

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The translations screen: the list of R.raw.tanzil, through TraductionViewModel; a tap opens the
 * translation's bottom sheet.
 */
class Traduction_frg : Fragment(), MainAdapter_Traduction.CellClickListener {
    /**
     * The fragment is its own click listener, so taps reach `onCellClickListener`.
     */
    private val adapter = MainAdapter_Traduction(ArrayList(), this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this, ViewModelFactory_translater()).get(TraductionViewModel::class.java)
        viewModel.traduction_quaran.observe(viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) {
                // A SUCCESS emission is taken to carry non-null data; a null there throws.
                adapter.addUsers(it.data!!)
                adapter.notifyDataSetChanged()
            }
        }
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@Traduction_frg.adapter
        }
    }

    override fun onCellClickListener(vdata: Translation) {
        // The sheet gets this shared adapter so its select, download and delete actions redraw
        // this list.
        Bottom_sheet_traduction(vdata, adapter).show(parentFragmentManager, "translation")
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) = Traduction_frg().apply {
            arguments = Bundle().apply {
                putString(ARG_PARAM1, param1)
                putString(ARG_PARAM2, param2)
            }
        }
    }
}
