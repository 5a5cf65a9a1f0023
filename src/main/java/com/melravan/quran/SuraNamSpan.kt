/*
 * Spans for the page text. SuraNamSpan replaces its run with a drawable spanning the canvas width
 * and draws the text centred over it. Span_aya_body and Span_aya_body2 are clickable aya spans
 * that are highlighted when their code, built by calcule_select_aya from the 1-based page, sura
 * and aya, equals data.select_aya. Their clicks change that selection and redraw the affected
 * pages. Span_aya_body2 also opens the tools popup on the long press that
 * EllipsizeSpannableTextView detects.
 */
package com.melravan.quran

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ReplacementSpan
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat

import com.melravan.quran.arabic_utils.get_rect_spannable_aya
import com.melravan.quran.data.data
import com.melravan.quran.quaran_frg.context_app
import com.melravan.quran.quaran_frg.recyclev
import com.melravan.quran.quran_tanzil.Ayat

class SuraNamSpan(private val mBackgroundColor: Int, private val mTextColor: Int, private val context: Context) : ReplacementSpan() {

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        // The reported width is the text's own width, although draw paints across the whole
        // canvas.
        val textSize = paint.measureText(text.subSequence(start, end).toString())
        val padding = (PADDING_X * 0).toFloat()
        return (textSize + padding + padding).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint)
    {
        val textSpace = paint.measureText(text.subSequence(start, end).toString())
        val padding = (PADDING_X * 0).toFloat()
       val rect = RectF(x, top.toFloat(), x + textSpace + padding, bottom.toFloat())

        paint.color = mTextColor
        val canvasWidth: Int = canvas.width
          val d: Drawable = context.getDrawable(R.drawable.ic_dessin_1)!!
         // The drawable spans the line from top to bottom across the full canvas width, regardless
         // of x.
         d.setBounds(Rect(0, top, canvasWidth, bottom ))
        d.draw(canvas)
        // Sura name is drawn centered over the full canvas width
       canvas.drawText(
            text,
            start,
              end,
        (canvas.width -textSpace )/2,
            y.toFloat(),
            paint
        )
      }
     class Span_aya_body(
        private val id: Int,
        private val isSelect: Int,
        private val context: Context,
        val ind_page: Int,
       val aya: Ayat

    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            Log.d("text click", "text")

            // Codes are built from the 1-based page, so a click on the aya already selected
            // changes nothing.
            val calculateSelectAya = data.calcule_select_aya(ind_page, aya.index_sura, aya.index_Aya)
            if (data.select_aya != calculateSelectAya) {
                // The page of the previous selection is encoded in the millions
                val last_page = data.select_aya / 1000000
                data.select_aya = calculateSelectAya
                // Adapter position is page - 1. Example: a previous code of 3,000,012 gives page
                // 3, and position 2 is redrawn when this aya is on another page.
                recyclev.adapter?.notifyItemChanged(ind_page - 1)
                // A previous code below 1,000,000, such as 0, gives page 0, so no old page is
                // redrawn.
                if (last_page > 0 && last_page!=ind_page ) recyclev.adapter?.notifyItemChanged(last_page - 1)
            }
        }
        /**
         * Applied whenever the text is drawn, so a selection change shows only after the page is
         * redrawn.
         */
        override fun updateDrawState(ds: TextPaint) {
            if (data.select_aya==data.calcule_select_aya(ind_page,aya.index_sura,aya.index_Aya)) {
              // Context.getColor exists only from API 23; older devices use ContextCompat with the
              // span's context.
              if (android.os.Build.VERSION.SDK_INT  >=Build.VERSION_CODES.M) {
                      ds.bgColor = context_app.getColor(R.color.color_select_aya_bgaound)
                        ds.color=context_app.getColor(R.color.color_select_aya_text)
                    }else{
                         ds.bgColor =
                                    ContextCompat.getColor(context , R.color.color_select_aya_bgaound)
                       ds.color=  ContextCompat.getColor(context , R.color.color_select_aya_text)
                          }
            }
            ds.isUnderlineText = false
        }

    }
    /**
     * start and end are this aya's character range in the page text, used to locate the popup.
     */
    class Span_aya_body2(
        private val  context: Context,
        val ind_page: Int,
        val aya: Ayat,
       val start :Int,
        val end :Int
    ): ClickableSpan() {


        override fun onClick(widget: View) {
            Log.d("text click", "text")

               // select_Aya_data takes a 0-based page, hence ind_page - 1; it redraws the old and
               // new pages itself.
               aMainActivity.select_Aya_data(ind_page - 1,aya.index_sura, aya.index_Aya)
               aMainActivity.translate_aya_ui()

           }


        fun onLongClick(widget: View) {
            Log.d("text long click", "text")
            // The aya's rectangle in the view; its left and top become the popup's requested x and
            // y.
            var location2 = get_rect_spannable_aya(widget, start ,end)
            Log.d(" click span posisition", "location2:${location2.left},${location2.top}")
                    val intent = Intent(context, popu_tools::class.java)
                   intent.putExtra("x", location2.left )

                    intent.putExtra("y", location2.top )

                    // Passes the same code form that btn_tools_called stores as a bookmark or
                    // selection.
                    intent.putExtra("select_aya", data.calcule_select_aya(ind_page , aya.index_sura, aya.index_Aya))

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    aMainActivity.startActivity(intent)

        }
        override fun updateDrawState(ds: TextPaint) {
            // Same highlight rule as Span_aya_body, so both span types show one selection.
            if (data.select_aya==data.calcule_select_aya(ind_page,aya.index_sura,aya.index_Aya)) {
                if (android.os.Build.VERSION.SDK_INT  >=Build.VERSION_CODES.M) {
                    ds.bgColor = context_app.getColor(R.color.color_select_aya_bgaound)
                    ds.color=context_app.getColor(R.color.color_select_aya_text)
                }else{
                    ds.bgColor =
                        ContextCompat.getColor(context , R.color.color_select_aya_bgaound)
                    ds.color=  ContextCompat.getColor(context , R.color.color_select_aya_text)
                }
            }
            ds.isUnderlineText = false
        }
    }
    companion object {
        private const val PADDING_X = 0
        private const val CORNER_RADIUS = 8
    }

}
