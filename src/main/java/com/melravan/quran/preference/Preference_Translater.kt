/*
 * A settings row that shows one translation as a flag image and three text lines. The owning
 * screen stores a bitmap, three texts and one click listener through the setters, and
 * onBindViewHolder copies them into the row's views each time the list binds it. The setters only
 * store values and do not ask for a rebind, so they must run before the row is bound for their
 * values to show.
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

class Preference_Translater(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {


    private var trans_pref_auteur: String? = null
    private var transl_name_prf: String? = null
    private var transl_language_prf: String? = null
    private var imageClickListener: View.OnClickListener? = null
    private var imageBitmap: Bitmap? = null

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // The same listener goes on the image and all three text views, so a tap on any of them
        // has the same effect; with a null listener the views get no click handler, and a null
        // bitmap clears the image.
        val imageView = holder.findViewById(R.id.image_flag) as ImageView
        imageView.setOnClickListener(imageClickListener)
        imageView.setImageBitmap(imageBitmap)
        val transl_name_pref = holder.findViewById(R.id.transl_name_prf) as TextView
        transl_name_pref.text = transl_name_prf
        transl_name_pref.setOnClickListener(imageClickListener)

        val trans_pref2 = holder.findViewById(R.id.trans_pref2) as TextView
        trans_pref2.text = transl_language_prf
        trans_pref2.setOnClickListener(imageClickListener)

        val trans_pref_auteur = holder.findViewById(R.id.trans_pref_auteur) as TextView
        trans_pref_auteur.text = this.trans_pref_auteur
        trans_pref_auteur.setOnClickListener(imageClickListener)
    }

    fun setImageClickListener(onClickListener: View.OnClickListener) {
        this.imageClickListener = onClickListener
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.imageBitmap = bitmap
    }

    fun set_tetxt(
        translater_name: String?,
        translater_auteur: String?,
        translater_language: String?
    ) {
        transl_name_prf = translater_name
        trans_pref_auteur = translater_auteur
        transl_language_prf = translater_language
    }
}
