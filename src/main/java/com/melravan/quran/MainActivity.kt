/*
 * Single activity that swaps the Quran pages, index, settings, reciters and translations screens
 * in one container, tracked by frag_active so a repeat request does nothing. It drives the play
 * service by broadcasts (play, play/stop toggle, change track). The service's broadcasts of the
 * playing aya or player status come back to select and scroll to that aya and to refresh the FAB
 * icon. A bottom sheet shows the translation of the selected aya, and a pinch on the page list can
 * rescale the font and rebuild the list. Selection, bookmarks, font size and reciter settings live
 * in the shared data object.
 */
package com.melravan.quran

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.ScaleAnimation
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.melravan.quran.api.connectivityManagerCallback
import com.melravan.quran.arabic_utils.get_rect_spannable_aya2_absolute
import com.melravan.quran.data.data
import com.melravan.quran.data.init_data
import com.melravan.quran.data.isDataInitialized
import com.melravan.quran.find_quran.find_Fragment
import com.melravan.quran.play_quran_service.Constants
import com.melravan.quran.play_quran_service.Play_quran_service
import com.melravan.quran.play_quran_service.isServiceRunning
import com.melravan.quran.play_quran_service.starPlay_quran_service
import com.melravan.quran.preference.SettingsActivity
import com.melravan.quran.quaran_frg.Principal_frg
import com.melravan.quran.quaran_frg.context_app
import com.melravan.quran.quaran_frg.recyclev
import com.melravan.quran.quaran_frg.recyclev_active
import com.melravan.quran.quaran_frg.refresh_page
import com.melravan.quran.quran_tanzil.Search_quran_request
import com.melravan.quran.reciters.Reciters_frg
import com.melravan.quran.traduction.Traduction_frg

import kotlin.math.max
import kotlin.math.min

/**
 * Set in onCreate and read by spans, the tools popup and other code that need the running
 * activity; reading it before then throws.
 */
lateinit var aMainActivity :MainActivity
/**
 * Set true when this activity starts the play service or when the splash finds it not running;
 * cleared once playback is requested with a reciter chosen.
 */
var first_call_play:Boolean = true
/**
 * Lets callers test aMainActivity before use, since reading an uninitialised lateinit property
 * throws.
 */
fun isIntialise_aMainActivity():Boolean{
    return ::aMainActivity.isInitialized
}

class MainActivity : AppCompatActivity() {
    /**
     * True while onScaleEnd triggers a rebuild; scrool_to_aya and refersh_screen(false) return at
     * once while it is set.
     */
    private var semaphor_ongesture = false
    /**
     * Created in onCreate; dispatchTouchEvent unwraps it with !! during pinch-enabled touches.
     */
    var gestureDetector: GestureDetector? = null

    /**
     * -1 no fragment loaded yet
     * 0 = quran
     * 1 = index
     * 2 = settings
     * 3 = reciters
     * 4 = translations
     */

    private var frag_active = -1


    /**
     * Scale of the current pinch, clamped to 0.1..10 and reset to 1 when the pinch ends; the list
     * is drawn at 1/mScaleFactor.
     */
    private var mScaleFactor = 1.0f
    private lateinit var mScaleGestureDetector: ScaleGestureDetector
    /**
     * Armed by the first back press on the Quran screen; a second press within 2000 ms exits.
     */
    private var doubleBackToExit = false

    /**
     * Built once on first use and reused by every return to the Quran screen, whereas the other
     * screens get a new fragment on each switch.
     */
    private val frg_quran: Principal_frg by lazy {
        Principal_frg.newInstance("", "")
    }
    private var mBottomSheetBehavior_translate: BottomSheetBehavior<NestedScrollView>? = null
    /**
     * Kept by the sheet callback: false only in the hidden state, true in any other state or while
     * sliding; translate_aya_ui writes text only while it is true.
     */
    private var mBottomSheetBehavior_translate_show = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Published first so any callback fired during the rest of setup can already reach this
        // activity.
        aMainActivity = this

        // attachBaseContext runs before this, so it can apply data.id_langage_app only when the
        // data was already initialised, e.g. by the splash screen.
        init_data(this)

        (this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).apply {
            // Every network change is reported to the shared connectivityManagerCallback.
            registerNetworkCallback(NetworkRequest.Builder().build(), connectivityManagerCallback)
        }



        findViewById<FloatingActionButton>(R.id.fab).setColorFilter(Color.WHITE)

        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener { view ->
            fab_click(view)
        }

        // Shows play or pause on the FAB to match the player state at start.
        fab_button_update()

        // Create our Gesture Detector
        gestureDetector = GestureDetector(this,
            GestureListener()
        )

        // Fed by dispatchTouchEvent; its listener turns a pinch into a new font size.
        mScaleGestureDetector = ScaleGestureDetector(this, ScaleListener())


        setSupportActionBar(findViewById(R.id.topAppBar))
        // The top bar is used only for its navigation click, so the action bar itself stays
        // hidden.
        if (supportActionBar != null) {
            supportActionBar!!.hide()
        }


        findViewById<BottomAppBar>(R.id.bar)
            .setOnMenuItemClickListener { onOptionsItemSelected2(it) }

        findViewById<MaterialToolbar>(R.id.topAppBar).setNavigationOnClickListener {
            // Navigation from reciters or translations goes back to settings; from any other
            // screen it goes to the Quran pages.
            when (frag_active) {
                3, 4 -> {
                    Active_view_setting()
                }
                else -> {
                    Active_frag_quran()
                }
            }


        }

        // The translation sheet starts hidden and closed, then the Quran pages become the first
        // screen.
        init_BottomSheetBehavior_translate()
        Active_frag_quran()
    }

    override fun attachBaseContext(newBase: Context) {
        try {
            // The app language can only be applied once the shared data holds it; before that the
            // system context is used unchanged.
            if (isDataInitialized())
                super.attachBaseContext(
                    LocalizationUtil.applyLanguage(newBase, data.id_langage_app)
                )
            else
                super.attachBaseContext(newBase)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {



        // Back from reciters or translations goes to settings, from index or settings to the Quran
        // pages, and from the Quran pages exits only on a second press.
        when (frag_active) {
            3, 4 -> {
                Active_view_setting()
            }
            0 -> {
                if (doubleBackToExit) {
                    super.onBackPressed();
                    return;
                }

                this.doubleBackToExit = true
                Toast.makeText(this, this.getText(R.string.doubleBackToExit), Toast.LENGTH_LONG).show()

                // Disarms the double-back after 2000 ms, so a later single press shows the toast
                // again.
                Handler().postDelayed({
                    doubleBackToExit = false
                }, 2000)
            }
            else -> {
                Active_frag_quran()
            }
        }


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }


    /**
     * Bottom app bar menu handler; it reports every click as consumed, including item ids not
     * listed here.
     */
    fun onOptionsItemSelected2(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.app_bar_index -> {
                Active_frag_index()
            }
            R.id.app_bar_copy -> {
                Active_view_reciter()
            }
            R.id.app_bar_quran -> {
                Active_frag_quran()
            }
            R.id.app_bar_tefsir -> {
                active_tafsir()
            }
        }
        return true
    }



    // This method is called at the very beginning of a touch event
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Pinch scaling is active only while recyclev_active and data.lock_font_size are both
        // true. The views still receive the event first, and the returned value is the gesture
        // detector's result.
        return if (
            recyclev_active and
            data.lock_font_size
        ) {
            super.dispatchTouchEvent(ev)
            mScaleGestureDetector.onTouchEvent(ev)
            gestureDetector!!.onTouchEvent(ev)
            gestureDetector!!.onTouchEvent(ev)
        } else {
            super.dispatchTouchEvent(ev)
        }


    }

    fun setting_bottom_click(view: View) {

        Active_view_setting()
    }


    private fun fab_click(view: View) {
        start_play_quran()
    }

    /**
     * Runs the tool picked in the popup for the aya code selected_aya. Each bookmark case keeps
     * the old value so the snackbar's undo action can put it back; a code with no case here does
     * nothing.
     */
    fun btn_tools_called(
        resultCode: Int,
        selected_aya: Int
    ) {


        when (resultCode) {
            POPUP_TOOLS_REQUEST_book_read -> {
                // Example: bookmark 5 replaced by 9; pressing undo in this snackbar restores 5,
                // and once the snackbar is gone 9 stays.
                val undos = data.aya_bookmark_read
                data.aya_bookmark_read = selected_aya
                Snackbar.make(
                    findViewById(R.id.id_app_principal),
                    getString(R.string.popup_tools_book_read),
                    Snackbar.LENGTH_SHORT
                )
                    .setAction(getString(R.string.undo)) { // Responds to click on the action
                        data.aya_bookmark_read = undos
                        Toast.makeText(context_app,getString(R.string.undo_succee),Toast.LENGTH_LONG).show()
                    }.show()


            }
            POPUP_TOOLS_REQUEST_book_hifd -> {
                val undos = data.aya_bookmark_hifd
                data.aya_bookmark_hifd = selected_aya
                Snackbar.make(
                    findViewById(R.id.id_app_principal),
                    getString(R.string.pupup_tools_book_hifd),
                    Snackbar.LENGTH_SHORT
                )
                    .setAction(getString(R.string.undo)) { // Responds to click on the action
                        data.aya_bookmark_hifd = undos
                        Toast.makeText(context_app,getString(R.string.undo_succee),Toast.LENGTH_LONG).show()
                    }.show()

            }
            POPUP_TOOLS_REQUEST_book_tilawa -> {
                val undos = data.aya_bookmark_tilawa
                data.aya_bookmark_tilawa = selected_aya
                Snackbar.make(
                    findViewById(R.id.id_app_principal),
                    getString(R.string.popup_tools_book_tilawa),
                    Snackbar.LENGTH_SHORT
                )
                    .setAction(getString(R.string.undo)) { // Responds to click on the action
                        data.aya_bookmark_tilawa = undos
                        Toast.makeText(context_app,getString(R.string.undo_succee),Toast.LENGTH_LONG).show()
                    }.show()
            }
            POPUP_TOOLS_REQUEST_book_play -> {
                // Storing the selection first lets both playback paths read the aya from
                // data.select_aya.
                data.select_aya = selected_aya
                // With no play service yet, the FAB's path starts it and plays the selected aya.
                if (isServiceRunning(Play_quran_service::class.java)) change_player_play() else start_play_quran()
            }
        }
    }

    private fun Active_frag_quran() {
        // Switches only when another screen, or none, is active; calling it on the Quran screen
        // returns without a transaction.
        if ((frag_active == -1) or (frag_active != 0))
            frag_active = 0
        else
            return


        // Replacing with the cached instance keeps the Quran fragment's fields between switches.
        supportFragmentManager.beginTransaction().replace(
            R.id.myFragment_quran,
            frg_quran,
            "Quran pages"
        ).commit()
    }


    private fun Active_frag_index() {
        // Each screen switch returns early when already active, so a repeated tap does not replace
        // the fragment.
        if (frag_active == 1) return

        // Marked before the transaction is committed, so a second tap while the commit is pending
        // is already ignored.
        frag_active = 1

        // Create a new Fragment to be placed in the activity layout

        val firstFragment = find_Fragment()


        // Replace the content of the 'myFragment_quran' container
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.myFragment_quran,
                firstFragment,
                "dogList"
            )
            .commit()

    }

    private fun Active_view_setting() {
        if (frag_active == 2) return


        frag_active = 2

        // hide the bottom app bar after a delay
        val handler = Handler()
        // After 1000 ms the bottom bar slides down while settings is shown; the cast requires the
        // bar's layout behaviour to be HideBottomViewOnScrollBehavior.
        handler.postDelayed({
            var behavior = findViewById<BottomAppBar>(R.id.bar).getBehavior()
                    as HideBottomViewOnScrollBehavior<BottomAppBar>

            behavior.slideDown(
                findViewById<BottomAppBar>(R.id.bar)
            )

        }, 1000) //time in milliseconds



        // Create a new Fragment to be placed in the activity layout
        val firstFragment = SettingsActivity()

        // Replace the content of the 'myFragment_quran' container
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.myFragment_quran,
                firstFragment,
                "dogList"
            )
            .commit()

    }


    fun Active_view_reciter() {
        if (frag_active == 3) return

        frag_active = 3

        // Replace the content of the 'myFragment_quran' container
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.myFragment_quran,
                Reciters_frg.newInstance("", ""),
                "dogList"
            )
            .commit()

    }


    fun Active_view_traslater() {
        if (frag_active == 4) return

        frag_active = 4

        // Replace the content of the 'myFragment_quran' container
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.myFragment_quran,
                Traduction_frg.newInstance("", ""),
                "dogList"
            )
            .commit()

    }


    /**
     * Toggles the translation sheet, only on the Quran screen. When the sheet is open it hides it.
     * With no translation chosen ("-1") it offers a link to translation settings. Otherwise it
     * expands the sheet and either starts a download when no translation text is loaded or shows
     * the selected aya's translation.
     */
    fun active_tafsir() {
        if (frag_active != 0) return


        // data.state_translater_panel_ is the open/closed mark, and each branch sets the sheet
        // state to match it.
        if (data.state_translater_panel_) {
            data.state_translater_panel_ = false

            mBottomSheetBehavior_translate?.state =
                BottomSheetBehavior.STATE_HIDDEN
        } else {


            if (data.traslater_select == "-1") {
                mBottomSheetBehavior_translate?.state =
                    BottomSheetBehavior.STATE_HIDDEN


                Snackbar.make(
                    findViewById(R.id.id_app_principal),
                    getString(R.string.popup_config_translation),
                    Snackbar.LENGTH_SHORT
                )
                    .setAction(getString(R.string.popup_config_tanslate)) { // Responds to click on the action
                        Active_view_traslater()
                    }.show()
            } else {
                // Reaching the expanded state also runs the STATE_EXPANDED callback, which writes
                // the translation when text is loaded.
                mBottomSheetBehavior_translate?.state =
                    BottomSheetBehavior.STATE_EXPANDED
                if (data.get_translation_txt() == "") {
                    findViewById<TextView>(R.id.text_translate_quran).text =
                        "download from web translattion"

                    // The panel is marked open although its text is still to come.
                    data.download_translation()
                    data.state_translater_panel_ = true
                } else {
                    data.state_translater_panel_ = true
                    // Writes text only if the sheet is already non-hidden; otherwise the expanded
                    // callback writes it once the sheet opens.
                    translate_aya_ui()
                }
            }

        }
    }


    /**
     * Changes only the sheet's visibility and leaves data.state_translater_panel_ unchanged; while
     * the panel is closed it does nothing.
     */
    fun translater_panel_state(show: Boolean) {
        if (data.state_translater_panel_) {
            if (show) {
                mBottomSheetBehavior_translate?.state =
                    BottomSheetBehavior.STATE_EXPANDED
            } else {
                mBottomSheetBehavior_translate?.state =
                    BottomSheetBehavior.STATE_HIDDEN
            }
        }


    }



    /**
     * Writes the selected aya's translation only while the sheet is visible and some aya is
     * selected (select_aya not 0).
     */
    fun translate_aya_ui() {
        //pupup translate

        if (
            (mBottomSheetBehavior_translate_show) and
            (data.select_aya != 0)

        ) {
            // Splits the combined select_aya code back into sura and aya numbers for the
            // translation lookup.
            val sura_index = data.get_sura_select_aya(data.select_aya)
            val aya_index = data.get_aya_select_aya(data.select_aya)

            findViewById<TextView>(R.id.text_translate_quran).text =
                data.get_translater_aya(sura_index, aya_index)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)


        // Rewrites the translation 50 ms after a rotation instead of inside the configuration
        // callback.
        if ((newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) or
            (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        ) {
            val handler = Handler()
            handler.postDelayed({
                translate_aya_ui()

            }, 50) //time in milliseconds

        }
    }

    /**
     * Binds the behaviour to the sheet view, starts it hidden with a 200 px peek height, and keeps
     * mBottomSheetBehavior_translate_show in step with every state change and slide.
     */
    fun init_BottomSheetBehavior_translate() {
        // Each creation starts with the panel marked closed, matching the hidden sheet.
        data.state_translater_panel_ = false

        val bottomSheet: NestedScrollView = findViewById(R.id.bottom_sheet_translate)

        mBottomSheetBehavior_translate = BottomSheetBehavior.from(bottomSheet)

        mBottomSheetBehavior_translate?.peekHeight = 200
        mBottomSheetBehavior_translate?.state = BottomSheetBehavior.STATE_HIDDEN

        mBottomSheetBehavior_translate!!.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        mBottomSheetBehavior_translate_show = true
                        Log.d("popup tools", "onStateChanged: Collapsed")
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        Log.d("popup tools", "onStateChanged: Dragging...")
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        mBottomSheetBehavior_translate_show = true
                        // Shown again, the panel writes the translation now in memory (unless
                        // that is still being downloaded), which may have changed meanwhile, and
                        // fits to a text that was set while it settled.
                        if (data.get_translation_txt() != "") translate_aya_ui()
                        view.requestLayout()
                        Log.d("popup tools", "onStateChanged: Expanded")
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        mBottomSheetBehavior_translate_show = false
                        Log.d("popup tools", "onStateChanged: Hidden")
                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        mBottomSheetBehavior_translate_show = true
                        Log.d("popup tools", "onStateChanged: STATE_HALF_EXPANDED...")
                    }
                    BottomSheetBehavior.STATE_SETTLING -> {
                        mBottomSheetBehavior_translate_show = true
                        Log.d("popup tools", "onStateChanged: Settling...")
                    }
                }
            }

            override fun onSlide(view: View, v: Float) {
                mBottomSheetBehavior_translate_show = true
                Log.d("popup tools", "onStateChanged: Sliding...")
            }
        })
    }


    /**
     * Opens the Quran screen and scrolls to a search result. refresh_page stays false until the
     * scroll, posted 200 ms after the fragment commit, has run; if setting this up throws,
     * refresh_page is turned back on at once.
     */
    fun go_to_quran(adata: Search_quran_request) {
        try {
            // set instanel refrehs data
            refresh_page = false

            // show of go_to_quran
            Active_frag_quran()
            val handlevent = Handler()

            handlevent.postDelayed({

                scrool_to_aya(
                    adata.index_page,
                    adata.index_sura,
                    adata.index_aya
                )

                // set instanel refrehs data
                refresh_page = true
            }, 200)


        } catch (ex: Exception) {
            // set instanel refrehs data
            refresh_page = true
            ex.printStackTrace()
        }
    }


    /**
     * The service's broadcasts are received only while resumed; onPause unregisters, so messages
     * sent while paused are not seen.
     */
    override fun onResume() {
        super.onResume()
        // Start using the broadcast receiver here...
        registerReceiver(
            receiverFromservice,
            IntentFilter(Constants.BROADCAST.SERVICE_TO_ACTIVITY)
        )
    }

    override fun onPause() {
        super.onPause()

        // Stop the call broadcast receiver in order to save resources...
        unregisterReceiver(receiverFromservice)
    }

    /**
     * Selects an aya. It resolves the 0-based page when -1 is given, updates the top labels,
     * redraws the previously selected page if it differs, stores the new code and redraws the new
     * page.
     */
    fun select_Aya_data(page: Int, sur: Int, aya: Int) {

        val inew_page_play = if (page == -1)
            data.mush.get_page_index(sur, aya)
        else
            page

        // refresh info sura panen top
        refresh_top_quran(inew_page_play, sur, aya)

        // unselect old aya
        if (data.select_aya != -1) {
            // get_page_select_aya is 1-based while adapter positions are 0-based, hence the -1; a
            // negative result means no old page is redrawn.
            val old_pageact = data.get_page_select_aya(data.select_aya) - 1
            // The old page is redrawn only when it differs, because the new page is redrawn at the
            // end anyway.
            if (old_pageact != inew_page_play) {
                if (old_pageact >= 0)
                    recyclev.adapter?.notifyItemChanged(old_pageact)


            }
        }

        // redraw quran text and select new_ aya
        data.select_aya = data.calcule_select_aya(
            inew_page_play + 1, sur, aya
        )

        // The new code was built from the 1-based page (page + 1); the translation and the redraw
        // of the new page now follow it.
        translate_aya_ui()
        // The redraw makes updateDrawState of each span on the page highlight the newly selected
        // aya.
        recyclev.adapter?.notifyItemChanged(inew_page_play)
    }

    fun refresh_top_quran(page: Int, isur: Int, iaya: Int) {

        frg_quran.sura_name_top.text = data.get_sura_name_format(isur)
        frg_quran.aya_info_top.text = data.get_sura_aya_format(isur, iaya)
    }


    /**
     * Scrolls so an aya sits near the top of the list. It returns early during a pinch rebuild,
     * for a sura/aya pair the mushaf rejects, and off the Quran screen. A page change first jumps
     * to the page, then the aya is measured and positioned.
     */
    fun scrool_to_aya(page: Int, isur: Int, iaya: Int) {

        if (semaphor_ongesture) return


        //check current sura index and aya index
        if (!data.mush.valid_aya_index(isur, iaya)) {
            return
        }


        if (frag_active != 0)
            return


        // With -1, the 0-based page is looked up from sura and aya, as in select_Aya_data.
        val inew_page_play = if (page == -1)
            data.mush.get_page_index(isur, iaya)
        else
            page

        // refresh info sura panen top
        refresh_top_quran(inew_page_play, isur, iaya)


        // i need to scrool if page chancher else nothing
        val layoutManager = recyclev.layoutManager as LinearLayoutManager
        // Only the first visible position is compared, so a target page visible lower on screen
        // still counts as a page change.
        val firstVisibleItems = layoutManager.findFirstVisibleItemPosition()
        var delayscroll = 15L
        // new Page to load
        if (firstVisibleItems != inew_page_play) {

            // After a page jump, posted at 5 ms, the aya is measured at 500 ms instead of 15 ms.
            delayscroll = 500L

            val handlevent = Handler()



            handlevent.postDelayed({

                    try {


                        layoutManager.scrollToPositionWithOffset(inew_page_play, 0)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }



            }, 5)
        }

        val handlevent2 = Handler()
        handlevent2.postDelayed({


                // A missing aya span ends the task silently; any other failure is only logged.
                try {

                    // identifie aya layout metrics and scroed to page
                    val aya_coord_info = data.mush
                        .mushaf.get(inew_page_play)
                        .get_Spannable_aya(isur, iaya) ?: return@postDelayed

                    // Takes the first attached child as the target page; its text view is used to
                    // measure the aya.
                    val itemView =
                        layoutManager
                            .getChildAt(0)


                    val txt = itemView?.findViewById<TextView>(R.id.textQun)
                        ?: throw  NullPointerException(
                            "null cannot be cast to non-null type android.view.View"
                        )

                    // extrabt rect of aya
                    val rect: Rect = get_rect_spannable_aya2_absolute(
                        txt,
                        aya_coord_info.index_start,
                        aya_coord_info.index_end
                    )


                    // An offset of 50 - rect.top places the aya's top 50 px below the list top.
                    // Example: rect.top 800 gives an offset of -750.
                    layoutManager.scrollToPositionWithOffset(
                        inew_page_play,
                        50 - rect.top
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }



        }, delayscroll)
    }


    /**
     * Returning true from onDown lets the detector follow the gesture; a double tap is consumed
     * with no action.
     */
    private class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return true
        }
    }
    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {

            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {

            // Each event adds 1 - scaleFactor. Example: mScaleFactor 1 and scaleFactor 1.2 give
            // 0.8, and the list is animated from scale 1.0 to 1/0.8 = 1.25.
            var factor = 1 - detector.scaleFactor
            var last_mScaleFactor = mScaleFactor

            // Don't let the object get too small or too large.
            mScaleFactor += factor

            mScaleFactor = max(0.1f, mScaleFactor)
            mScaleFactor = min(10.0f, mScaleFactor)





            // Both ends are inverses of mScaleFactor, so the animation moves from the previous
            // visual scale to the new one.
            val startanim = 1 / last_mScaleFactor
            val endnim = 1 / mScaleFactor


            val animation = ScaleAnimation(
                startanim, endnim, // Start and end values for the X axis scaling
                startanim, endnim, // Start and end values for the Y axis scaling
                detector.focusX, detector.focusY
            ) // Pivot point of the scaling

            // Zero duration with fillAfter applies the scale at once and keeps it on the list
            // until the next animation replaces it.
            animation.duration = 0 // Duration of animation in milliseconds
            animation.fillAfter = true // Keep the final state of the animation
            // Start the animation on your view
            recyclev.startAnimation(animation)


            return true


        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {


            // Turns the visual zoom into a font size. Example: font 40 and mScaleFactor 0.8 give
            // 50, then it is clamped to FONT_SIZE_MIN..FONT_SIZE_MAX.
            var newfontsize = (data.font_size / mScaleFactor).toInt()

            if (newfontsize < Constants.APP.FONT_SIZE_MIN)
                newfontsize = Constants.APP.FONT_SIZE_MIN
            else if (newfontsize > Constants.APP.FONT_SIZE_MAX)
                newfontsize = Constants.APP.FONT_SIZE_MAX

            data.font_size = newfontsize


            val last_mScaleFactor = mScaleFactor
            mScaleFactor = 1f

            // Animating back to scale 1 drops the temporary transform, because the font size now
            // carries the change.
            val startanim = 1 / last_mScaleFactor
            val endnim = 1 / mScaleFactor


            val animation = ScaleAnimation(
                startanim, endnim, // Start and end values for the X axis scaling
                startanim, endnim, // Start and end values for the Y axis scaling
                detector.focusX, detector.focusY
            ) // Pivot point of the scaling

            animation.duration = 0 // Duration of animation in milliseconds
            animation.fillAfter = true // Keep the final state of the animation
            // Start the animation on your view
            recyclev.startAnimation(animation)


            try {

                // The flag blocks scrool_to_aya and unforced refreshes; passing true lets
                // refersh_screen proceed although it is set.
                semaphor_ongesture = true


                refersh_screen(true)
                semaphor_ongesture = false
            } catch (e: Exception) {
                semaphor_ongesture = false
                e.printStackTrace()
            } finally {
                semaphor_ongesture = false
            }
        }


    }

    /**
     * After 20 ms it rebuilds the page list and then scrolls back to the selected aya. Unless
     * ignore_bloc is true, it does nothing while a pinch rebuild is flagged.
     */
    fun refersh_screen(ignore_bloc: Boolean) {
        if (!ignore_bloc and semaphor_ongesture) return

        val handlevemaj = Handler()

        handlevemaj.postDelayed({

            aMainActivity.runOnUiThread {

                try {


                    val adapt = recyclev.adapter
                    val mRecyclerState = recyclev.layoutManager

                    // Detaching and reattaching the same adapter and layout manager discards every
                    // attached and recycled item view, so all pages are rebuilt from the current
                    // data, e.g. a new font size.
                    recyclev.adapter = null
                    recyclev.layoutManager = null
                    recyclev.adapter = adapt
                    recyclev.layoutManager = mRecyclerState


                    adapt!!.notifyDataSetChanged()
                    restore_position_quran()
                } catch (src: Exception) {
                    src.printStackTrace()
                }

            }

        }, 20)
    }


    /**
     * Scrolls back to the selected aya, or to sura 1 aya 1 when select_aya is 0.
     */
    fun restore_position_quran() {
        var isur = 1
        var iaya = 1
        if (data.select_aya != 0) {
            isur = data.get_sura_select_aya(data.select_aya)
            iaya = data.get_aya_select_aya(data.select_aya)
        }
        scrool_to_aya(-1, isur, iaya)
    }

    /** start intent update fab bottom button pause or play **/

    fun fab_button_update() {
        // Before the data is initialised the FAB always shows play.
        if (isDataInitialized()) {
            if (!data.is_playing())
                findViewById<FloatingActionButton>(R.id.fab)
                    .setImageDrawable(this.getDrawable(R.drawable.fab_play_button))
            else {
                findViewById<FloatingActionButton>(R.id.fab)
                    .setImageDrawable(this.getDrawable(R.drawable.fab_pause_button))
            }
        } else {
            findViewById<FloatingActionButton>(R.id.fab)
                .setImageDrawable(this.getDrawable(R.drawable.fab_play_button))
        }
    }


    /**
     * FAB action. A service that is not running is started first, and the check waits 250 ms
     * instead of 5 ms. Then, if nothing plays, it plays from the selected aya (or sura 1 aya 1)
     * when a reciter and its URL are set, else asks for a reciter; while playing it sends the
     * play/stop toggle.
     */
    fun start_play_quran() {

        var delay = 5L;
        if (!isServiceRunning(Play_quran_service::class.java)) {
            starPlay_quran_service(context_app)
            first_call_play = true
            delay = 250
        }



       val handler = Handler()
        handler.postDelayed({

            // is_playing is read after the delay, so a service just started has had time to report
            // its state.
            if (!data.is_playing()) {

                var sur = 1
                var aya = 1

                if (data.select_aya != 0) {
                    sur = data.get_sura_select_aya(data.select_aya)
                    aya = data.get_aya_select_aya(data.select_aya)
                }
                // "-1" marks no reciter chosen, and an empty URL also blocks playback.
                val isrecitsselect = (data.reciter_select_play != "-1")
                if (
                    (data.reciter_select_play_url != "")
                    and
                    isrecitsselect
                ) {
                    // first_call_play is cleared only here, when playback is actually requested.
                    first_call_play = false
                    startMediaPlayer(sur, aya)
                } else {
                    Toast.makeText(
                        this,
                        R.string.player_select_reciter,
                        Toast.LENGTH_SHORT
                    ).show()

                }
            } else
            {
                play_stop_play()
            }
        }, delay) //time in milliseconds

    }

    private fun stop_play() {
        this.intent = Intent()
        this.intent!!.action = Constants.BROADCAST.BROADCAST_TO_SERVICE
        this.intent!!.putExtra(
            Constants.BROADCAST.PLAYER_FUNCTION_TYPE,
            Constants.BROADCAST.STOP_MEDIA_PLAYER
        )

        sendBroadcast(this.intent)
    }

    /**
     * Broadcasts PLAY_STOP_PLAYER with no sura or aya extras. The broadcast is stored in the
     * activity's own intent property, so getIntent returns it afterwards.
     */
    private fun play_stop_play() {
        this.intent = Intent()
        this.intent!!.action = Constants.BROADCAST.BROADCAST_TO_SERVICE
        this.intent!!.putExtra(
            Constants.BROADCAST.PLAYER_FUNCTION_TYPE,
            Constants.BROADCAST.PLAY_STOP_PLAYER
        )

        sendBroadcast(this.intent)
    }

    /**
     * Asks the service, through CHANGE_PLAYER_TRACK, to move to the selected aya, or to sura 1 aya
     * 1 when none is selected.
     */
    fun change_player_play() {
        var sur = 1
        var aya = 1

        if (data.select_aya != 0) {
            sur = data.get_sura_select_aya(data.select_aya)
            aya = data.get_aya_select_aya(data.select_aya)
        }


        this.intent = Intent()
        this.intent!!.action = Constants.BROADCAST.BROADCAST_TO_SERVICE
        this.intent!!.putExtra(
            Constants.BROADCAST.PLAYER_FUNCTION_TYPE,
            Constants.BROADCAST.CHANGE_PLAYER_TRACK
        )
        this.intent!!.putExtra(Constants.BROADCAST.PLAYER_SURA, sur)
        this.intent!!.putExtra(Constants.BROADCAST.PLAYER_AYA, aya)

        sendBroadcast(this.intent)
    }


    /**
     * Same message shape as change_player_play, but with the PLAY_MEDIA_PLAYER function and a
     * fresh local intent.
     */
    fun startMediaPlayer(sur: Int, aya: Int) {

        val intnew = Intent()
        intnew.action = Constants.BROADCAST.BROADCAST_TO_SERVICE
        intnew.putExtra(
            Constants.BROADCAST.PLAYER_FUNCTION_TYPE,
            Constants.BROADCAST.PLAY_MEDIA_PLAYER
        )
        intnew.putExtra(Constants.BROADCAST.PLAYER_SURA, sur)
        intnew.putExtra(Constants.BROADCAST.PLAYER_AYA, aya)

        sendBroadcast(intnew)
    }

    /** end intent update fab bottom button pause or play **/

    /** start boradcast reciver if play ayah  in service **/

    private var currentPlayerStatus = "N/A"
    /**
     * Listens for the service's messages. A playing-aya message selects that aya, scrolls to it
     * and refreshes the FAB. A status message stores its text, or "N/A" when absent, and refreshes
     * the FAB.
     */
    private val receiverFromservice: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && Constants.BROADCAST.SERVICE_TO_ACTIVITY == intent.action) {
                val StatusFull_Index = intent.getIntExtra(Constants.BROADCAST.PLAYER_STATU_QURANT, -1)

                when (StatusFull_Index) {
                    // an aya started playing
                    Constants.BROADCAST.PLAY_MEDIA_PLAYER -> {
                        val sura = intent.getIntExtra(
                            Constants.BROADCAST.PLAYER_SURA, -1
                        )
                        val aya = intent.getIntExtra(
                            Constants.BROADCAST.PLAYER_AYA, -1
                        )

                        // A message lacking either sura or aya (read as -1) is ignored.
                        if ((aya != -1) and (sura != -1)) {
                            // Selection comes before the scroll so the redraw and top labels
                            // already show the playing aya; -1 lets both look up the page.
                            select_Aya_data(-1, sura, aya)
                            scrool_to_aya(-1, sura, aya)
                            fab_button_update()
                        }
                    }
                    // player status update
                    Constants.BROADCAST.PLAYER_STATUS_INFO -> {


                        // The FAB icon reads data.is_playing(), not this text, which only reaches
                        // the log.
                        currentPlayerStatus = intent.getStringExtra(Constants.BROADCAST.PLAYER_STATUS_KEY) ?: "N/A"
                        Log.e("Player Mode", "" + currentPlayerStatus)

                        fab_button_update()
                    }
                }
            }
        }
    }


    /** end boradcast reciver if play ayah in service **/
}
