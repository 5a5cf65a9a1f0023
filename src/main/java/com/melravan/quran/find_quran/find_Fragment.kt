/*
 * Search screen that fills a RecyclerView with the result of an empty search and stores the
 * adapter in the shared adapter_serch. Each change of the SearchView text goes into the adapter's
 * filter. It sets the action bar title and shows the bar shortly after creation, then hides it
 * again on destroy. Once the bar is showing, the list is moved down by the bar's height. A tapped
 * result is passed to aMainActivity.go_to_quran.
 */
package com.melravan.quran.find_quran

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.SearchView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.melravan.quran.R
import com.melravan.quran.aMainActivity
import com.melravan.quran.data.data
import com.melravan.quran.quran_tanzil.Search_quran_request

class find_Fragment : Fragment(), MyfinditemRecyclerViewAdapter.CellClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        aMainActivity.supportActionBar?.title = getString(R.string.title_bar_find)
        // Posted with a 5 ms delay, so the bar is shown after the current work on the main thread.
        Handler().postDelayed({
            aMainActivity.supportActionBar?.show()
        }, 5)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_find__list, container, false)
        val recy1 = view.findViewById<RecyclerView>(R.id.list)
        with(recy1) {
            // An empty query gives the starting list, which the adapter also keeps as search_init.
            val listMedia = data.mush.Search_mushaf("")
            adapter_serch = MyfinditemRecyclerViewAdapter(listMedia, this@find_Fragment)
            adapter = adapter_serch
        }
        // Once the action bar is shown, keep the list below it
        Handler().postDelayed({
            // The !! throws if the activity has no action bar. The top padding equals the bar
            // height so the first row sits below the bar.
            if(aMainActivity.supportActionBar?.isShowing!!) {
                recy1.setPadding(2, aMainActivity.supportActionBar?.height!!, 2, 0)
                recy1.layoutManager!!.scrollToPosition(0)
            }

        }, 10)
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu, menu)
        val menu_item: MenuItem = menu.findItem(R.id.search)
        val  searchView = menu_item.actionView as SearchView
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                Log.d("search", query)
                // Returning false leaves the SearchView's default handling in place.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                Log.d("search inst", newText)
                // Empty text goes through the filter too, after any search still running
                adapter_serch.filter.filter(newText)
                return false
            }
        })
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        // Hides the bar shown in onCreate when the search screen is destroyed.
        aMainActivity.supportActionBar?.hide()
        super.onDestroy()
    }

    override fun onCellClickListener(vdata: Search_quran_request) {
        // Navigation to the tapped result is left to the activity.
        aMainActivity.go_to_quran(vdata)
        Log.d("cel cliqued", "pos "+ vdata.aya_contex)
    }
}
