/*
 * A settings row that shows the selected reciter as a photo and three text lines for the name, the
 * riwaya and the mushaf type. The owning screen stores a click listener, a bitmap and the texts
 * through the setters, and onBindViewHolder writes them into the layout's views on every bind,
 * giving the image and every text view the same listener.
 */
package com.melravan.quran.preference

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.melravan.quran.R

class Preference_reciter : Preference {
    /**
     * All five fields are lateinit, so setImageClickListener, setBitmap and set_tetxt must each
     * run before the first bind; reading a field that was never set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imageClickListener: View.OnClickListener
    private lateinit var imageBitmap: Bitmap
    private lateinit var reciter_name_play: String
    private lateinit var reciter_typemushaf_play: String
    private lateinit var reciter_riwaya_play: String

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val imageView = holder.findViewById(R.id.image) as ImageView
        imageView.setOnClickListener(imageClickListener)
        imageView.setImageBitmap(imageBitmap)


        val reciter_name_prf = holder.findViewById(R.id.reciter_name_prf) as TextView
        reciter_name_prf.text = reciter_name_play
        reciter_name_prf.setOnClickListener(imageClickListener)

        val rewaya_pref = holder.findViewById(R.id.rewaya_pref) as TextView
        rewaya_pref.text = reciter_riwaya_play
        rewaya_pref.setOnClickListener(imageClickListener)


        val mushafType_pref = holder.findViewById(R.id.mushafType_pref) as TextView
        mushafType_pref.text = reciter_typemushaf_play
        mushafType_pref.setOnClickListener(imageClickListener)
    }

    fun setImageClickListener(onClickListener: View.OnClickListener) {
        this.imageClickListener = onClickListener
    }

    fun setBitmap(bitmap: Bitmap) {
        this.imageBitmap = bitmap
    }

    fun set_tetxt(
        reciter_name: String,
        reciter_typemushaf: String,
        reciter_riwaya: String
    ) {
        // Argument order matters here: the second argument feeds the mushafType_pref line and the
        // third feeds the rewaya_pref line, which is the reverse of the order in which
        // onBindViewHolder fills them.
        reciter_name_play = reciter_name
        reciter_typemushaf_play = reciter_typemushaf
        reciter_riwaya_play = reciter_riwaya
    }

}
