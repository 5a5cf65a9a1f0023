/*
 * Turns a character range of a TextView into a rectangle on screen, for placing something at a
 * tapped span. Both functions take the bounds of the range's first line from the Layout. They
 * shift the left edge by the start offset's x position, the view's screen position and left
 * padding, less the horizontal scroll. The width comes from the gap between the start and end x
 * positions. get_rect_spannable_aya also moves top and bottom into screen coordinates and logs an
 * anchor point for the span.
 */
package com.melravan.quran.arabic_utils

import android.graphics.Rect
import android.text.Layout
import android.util.Log
import android.view.View
import android.widget.TextView

// Screen rectangle of the span between start and end, using the bounds of the span's first line
fun get_rect_spannable_aya(widget: View, start: Int, end: Int): Rect {
    // The cast throws ClassCastException for any View that is not a TextView.
    val widget = widget as TextView
    val rect = Rect()
    val layout: Layout = widget.layout
    val init_val_lig_depart: Double = layout.getPrimaryHorizontal(start).toDouble()
    val init_val_lig_fin: Double = layout.getPrimaryHorizontal(end).toDouble()

    val line_depart: Int = layout.getLineForOffset(start)
    val line_fin: Int = layout.getLineForOffset(end)
    val multi_ligne = line_depart != line_fin

    layout.getLineBounds(line_depart, rect)
    val screenLocation = intArrayOf(0, 0)
    widget.getLocationOnScreen(screenLocation)

    // Screen y of the layout's origin: the view's top on screen, minus its vertical scroll, plus a
    // top padding that includes any compound drawable.
    val y_origin = screenLocation[1] - widget.scrollY + widget.compoundPaddingTop

    rect.top = rect.top + y_origin
    rect.bottom = rect.bottom + y_origin

    rect.left +=
        (screenLocation[0] + init_val_lig_depart + widget.compoundPaddingLeft - widget.scrollX).toInt()

    // Width is end x minus start x, each measured on its own line; e.g. start at 40 and end at 160
    // put the right edge 120 past the left.
    rect.right = (rect.left + init_val_lig_fin - init_val_lig_depart).toInt()

    val milieu_coordo = (rect.left + rect.right) / 2

    // The logged point is the left edge when the span covers several lines, else the span's
    // middle, at the bottom of the first line.
    Log.d(" click span posisition", "location2:" + (if(multi_ligne) rect.left else milieu_coordo) + "," + rect.bottom)
    return rect
}

// Only the horizontal bounds are moved to screen coordinates; top and bottom stay relative to the layout
fun get_rect_spannable_aya2_absolute(widget: View, start: Int, end: Int): Rect {
    val widget = widget as TextView
    val rect = Rect()
    val layout: Layout = widget.layout
    val init_val_lig_depart: Double = layout.getPrimaryHorizontal(start).toDouble()
    val init_val_lig_fin: Double = layout.getPrimaryHorizontal(end).toDouble()

    val line_depart: Int = layout.getLineForOffset(start)
    val line_fin: Int = layout.getLineForOffset(end)

    layout.getLineBounds(line_depart, rect)

    val screenLocation = intArrayOf(0, 0)
    widget.getLocationOnScreen(screenLocation)

    rect.left +=
        (screenLocation[0] + init_val_lig_depart + widget.compoundPaddingLeft - widget.scrollX).toInt()

    rect.right = (rect.left + init_val_lig_fin - init_val_lig_depart).toInt()

    return rect
}
