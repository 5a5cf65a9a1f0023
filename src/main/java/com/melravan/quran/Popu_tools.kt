/*
 * Floating activity of aya tools, opened by a long press with the press position and the aya code
 * as extras. After layout it sizes its window to the content plus a margin and moves it to that
 * position, clamped inside the screen. A tap on a tool passes the aya code to the main activity's
 * btn_tools_called and closes the popup.
 */
package com.melravan.quran

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout

class popu_tools : Activity() {

    var selected_aya: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_popu_tools )
        var x = intent.getIntExtra("x", 0)
        var y = intent.getIntExtra("y", 0)
        selected_aya = intent.getIntExtra("select_aya",0)

        val poup_up_tools = findViewById<LinearLayout>(R.id.poup_up_tools)
        // Runs on each layout pass; x and y are clamped in place, so later passes start from the
        // clamped values.
        poup_up_tools.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                var poup_up_tools = findViewById<LinearLayout>(R.id.poup_up_tools)

                // The window is made 15 px wider and 20 px taller than the measured content.
                val Width=poup_up_tools.measuredWidth+15
                val Height=poup_up_tools.measuredHeight+20

                   window.setLayout(Width,Height)
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                val screenWidth = metrics.widthPixels
                val screenHeight = metrics.heightPixels

                // Keep the popup inside the screen bounds
                if (x < 0) x=0
               if (x+Width > screenWidth) x = screenWidth - Width
               if (y < 0) y=0
                if (y+Height > screenHeight) y = screenHeight - Height
                val params: WindowManager.LayoutParams = window.attributes

                // Window position is relative to the screen center
                params.gravity = Gravity.CENTER
                // With CENTER gravity, offsets count from the screen centre. Example: screen 1080
                // wide, popup 300, x 100 gives 100 - 390 = -290.
                params.x = x-(screenWidth-Width)/2

                params.y = y-(screenHeight-Height)/2
                window.setAttributes(params)

            }
        })
    }
    fun btn_tool_click( view:View){
        // A popup restored after its process was killed, before the main activity is back, only
        // closes.
        if (isIntialise_aMainActivity()) when (view.id) {
            R.id.ic_book_hifd -> aMainActivity.btn_tools_called(POPUP_TOOLS_REQUEST_book_hifd,selected_aya)
            R.id.ic_book_play -> aMainActivity.btn_tools_called(POPUP_TOOLS_REQUEST_book_play,selected_aya)
            R.id.ic_book_read -> aMainActivity.btn_tools_called(POPUP_TOOLS_REQUEST_book_read,selected_aya)
            R.id.ic_book_tilawa -> aMainActivity.btn_tools_called(POPUP_TOOLS_REQUEST_book_tilawa,selected_aya)
            R.id.ic_book_translate -> aMainActivity.btn_tools_called(POPUP_TOOLS_REQUEST_book_translate,selected_aya)

        }
    Log.d(TAG, "btn_tool_click: ")
         // Every tap closes the popup, whether or not a tool ran.
         finish()
      }
}

/**
 * Request codes that btn_tools_called switches on; they only need to be distinct from each other.
 */
const val POPUP_TOOLS_REQUEST_book_hifd = 1523
const val POPUP_TOOLS_REQUEST_book_read = 1522
const val POPUP_TOOLS_REQUEST_book_tilawa = 1524
const val POPUP_TOOLS_REQUEST_book_play = 1526
const val POPUP_TOOLS_REQUEST_book_translate= 1525

const val TAG = "popup tools"
