/*
 * Replaces a run of text with the same characters drawn over a filled rounded rectangle: getSize
 * reserves the run's measured width, and draw fills that width from the line's top to its bottom
 * before painting the text at baseline y.
 */
package com.melravan.quran

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws an aya number in mTextColor over a rounded mark in mBackgroundColor.
 */
class AyaNamberSpan(private val mBackgroundColor: Int, private val mTextColor: Int, private val context: Context) : ReplacementSpan() {

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        // fm is left unchanged, so the line height stays as the font sets it; the float width is
        // truncated to whole pixels.
        return paint.measureText(text, start, end).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint)
    {
        val textSpace = paint.measureText(text, start, end)
        paint.color = mBackgroundColor
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + textSpace, bottom.toFloat()), CORNER_RADIUS, CORNER_RADIUS, paint)
        paint.color = mTextColor
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    companion object {
        private const val CORNER_RADIUS = 8f
    }
}
