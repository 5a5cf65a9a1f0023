package com.melravan.quran.quaran_frg

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.melravan.quran.R
import com.melravan.quran.aMainActivity
import com.melravan.quran.data.data
import com.melravan.quran.isIntialise_aMainActivity

class Principal_frg : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    lateinit var sura_name_top: TextView
    lateinit var aya_info_top: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        hide_supportActionBar()
    }

    /**
     * Calls itself again every 150 ms until isIntialise_aMainActivity is true, and only then hides
     * the bar. If that flag never becomes true, it keeps reposting.
     */
    fun hide_supportActionBar() {
        if (isIntialise_aMainActivity())
            try {
                //hide support action bar
                aMainActivity.supportActionBar?.hide()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        else {
            // main activity not ready yet, retry shortly
            Handler().postDelayed(
                { hide_supportActionBar() }, 150
            )

        }
    }

    override fun onResume() {
        super.onResume()
        FLAG_KEEP_SCREEN_ON(true)
        // refresh_page is a file-level flag that nothing here resets, so every resume schedules
        // another refresh 150 ms later.
        if (refresh_page)
            Handler().postDelayed(
                {
                    aMainActivity.refersh_screen(false)
                }, 150
            )
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        // Set in onCreateView and cleared here, so it is true only while this fragment's list is
        // held in the shared recyclev.
        recyclev_active = false


        FLAG_KEEP_SCREEN_ON(false)
        //hide translater Panel
        aMainActivity.translater_panel_state(false)
        super.onDestroy()
    }

    /**
     * The flag is added only while data.bloque_extinction_ecran is on, and always cleared, so a
     * setting turned off meanwhile does not keep the screen on.
     */
    fun FLAG_KEEP_SCREEN_ON(activeb: Boolean) {
        if (activeb) { if (data.bloque_extinction_ecran) aMainActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
        else aMainActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_principal_frg, container, false)
        // Inflate the layout for this fragment
        sura_name_top = view.findViewById<TextView>(R.id.sura_name)
        aya_info_top = view.findViewById<TextView>(R.id.pagei)

        // Throws if the fragment is created without a parent container.
        val context = container!!.context
        // Set a LinearLayoutManager to handle all positioning logic
        val manger = LinearLayoutManager(context)
        // Replaces the package-wide recyclev, so the most recently created view is the one other
        // code reaches.
        recyclev = view.findViewById(R.id.quan_recycl_view)

        recyclev.setLayoutManager(manger)
        val adapter =
            QuaranRecyclerAdapter(data.mush.mushaf) // Feed the adapter with data and set it to RecyclerView
        recyclev.setAdapter(adapter)
        recyclev_active = true
        //active translater Panel
        aMainActivity.translater_panel_state(true)

        return view
    }


    companion object {
        private val TAG = "Principal_frag"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment Principal_frg.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): Principal_frg {
            // The values go into the arguments Bundle so they survive fragment recreation;
            // onCreate reads them back.
            return Principal_frg().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
        }
    }
}
