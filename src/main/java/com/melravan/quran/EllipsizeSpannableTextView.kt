/*
 * Text view that hit-tests its own clickable spans instead of relying on a movement method. A down
 * on a span selects that span's range and records the time and position. The matching up either
 * runs the span's click or, when the press was held in place long enough, the long click of a
 * Span_aya_body2. A touch outside every span clears the selection. While the text is not
 * Spannable, all touches go to the normal TextView handling.
 */
package com.melravan.quran

import android.content.Context
import android.os.SystemClock
import android.text.Selection
import android.text.Spannable
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

class EllipsizeSpannableTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Last Spannable given to setText; while it is null, onTouchEvent defers every event to the
     * superclass.
     */
    private var spannable: Spannable? = null
    var lastTouchTime: Long = 0
    var lastTouchX = 0f
    var lastTouchY = 0f
    /**
     * Milliseconds a press must exceed, counted from the down time stored by downprssed, to count
     * as a long press.
     */
    val longPressTime = 500
    override fun setText(text: CharSequence, type: TextView.BufferType) {
        super.setText(text, type)
        // Span hit-testing needs Spannable text. Text that is not Spannable clears the stored
        // value, so the spans of text no longer shown are not hit.
        spannable = text as? Spannable
    }

    /**
     * Stores the reference time and point that long_pressed compares the later up event against.
     */
    private fun downprssed(event: MotionEvent) {
        lastTouchTime = SystemClock.elapsedRealtime()
        lastTouchX = event.x
        lastTouchY = event.y
    }

    // A long press is a touch held long enough without moving more than a few pixels
    private fun long_pressed(event: MotionEvent): Boolean {
        if (SystemClock.elapsedRealtime() - lastTouchTime > longPressTime) {
            // Movement must stay under 3 px on both axes. Example: down at (100,50) and up at
            // (102,52) after 600 ms is long; up at x=103 is a plain click.
            if (Math.abs(event.x - lastTouchX) < 3 && Math.abs(event.y - lastTouchY) < 3) {
               return true
            }
             }
            return false
        }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (spannable == null) return super.onTouchEvent(event)
        val action = event.action
        // Move and cancel events still reach the superclass, so only down and up are consumed
        // below.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) return super.onTouchEvent(event)
        val x = event.x.toInt()
        val y = event.y.toInt()
        // Converts view coordinates to layout coordinates by removing padding and adding scroll.
        // Example: touch y=120 with 20 px top padding and scrollY 0 gives layout y=100.
        val offsetX = x - totalPaddingLeft
        val offsetY = y - totalPaddingTop
        val screenX = offsetX + scrollX
        val screenY = offsetY + scrollY
        val currentLayout = layout
        val line = currentLayout.getLineForVertical(screenY)
        val currentOffset = currentLayout.getOffsetForHorizontal(line, screenX.toFloat())
        // A zero-length range returns the spans that cover the touched offset; only the first is
        // used.
        val currentSpans = spannable!!.getSpans(currentOffset, currentOffset, ClickableSpan::class.java)
        if (currentSpans.size != 0) {
            val span = currentSpans[0]
            if (action == MotionEvent.ACTION_UP) {
                if (long_pressed(event)) {
                    // Any other ClickableSpan type does nothing on a long press.
                    if ( span is SuraNamSpan.Span_aya_body2)  span.onLongClick(this)
                }else {
                    span.onClick(this)
                }
            } else if (action == MotionEvent.ACTION_DOWN) {
                downprssed(event)
                Selection.setSelection(spannable, spannable!!.getSpanStart(span), spannable!!.getSpanEnd(span))
            }
            return true
        }
        Selection.removeSelection(spannable)
        // Touches off every span still return true, so the superclass never handles down or up
        // while text is Spannable.
        return true
        }
    }
