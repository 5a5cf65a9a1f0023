/*
 * A RecyclerView adapter that shows each `Translation` as a row. The row whose id equals
 * `data.traslater_select` is highlighted and downloaded rows get an icon. `addUsers` replaces the
 * list in place but does not notify, so the caller must redraw. Taps go to the `CellClickListener`
 * given at construction, which is passed to every holder.
 */
package com.melravan.quran.traduction

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.melravan.quran.R
import com.melravan.quran.data.data
import com.melravan.quran.model.Translation
import com.melravan.quran.repository.get_translater_photo

class MainAdapter_Traduction(
    private val users: ArrayList<Translation>,
    private var mOnClickListener: CellClickListener
) : RecyclerView.Adapter<MainAdapter_Traduction.DataViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        return DataViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.translation_item_layout, parent, false), mOnClickListener
        )
    }

    override fun getItemCount(): Int = users.size

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        holder.bind(users[position])
    }

    /**
     * The list is cleared and refilled without a notify call; `Traduction_frg` calls
     * `notifyDataSetChanged` itself.
     */
    fun addUsers(users: ArrayList<Translation>) {
        this.users.apply {
            clear()
            addAll(users)
        }
    }

    class DataViewHolder(itemView: View,val mOnClickListener: CellClickListener) : RecyclerView.ViewHolder(itemView) {
        fun bind(user: Translation) {
            itemView.findViewById<AppCompatTextView>(R.id.translater_name).text = user.name
            itemView.findViewById<AppCompatTextView>(R.id.translater_langue).text = user.language
            itemView.findViewById<AppCompatTextView>(R.id.traslator_person).text = user.translator
            // Shows "downloaded" for loaded rows and an empty string otherwise, so a recycled row
            // never keeps the old label.
            itemView.findViewById<AppCompatTextView>(R.id.downloaded_in).text = if(user.isloaded){"downloaded"} else {""}
            get_translater_photo(itemView.context,user,itemView.findViewById(R.id.imageCountry))
            // Every branch sets each view, because recycled holders keep the last row's state.
            if(user.id== data.traslater_select){
                itemView.findViewById<LinearLayout>(R.id.container1).setBackgroundColor(itemView.context.getColor(R.color.colorAccent))
            }else{
                itemView.findViewById<LinearLayout>(R.id.container1).setBackgroundColor(Color.WHITE)
            }
            if(user.isloaded){
                itemView.findViewById<ImageView>(R.id.isdownolded).setImageDrawable(itemView.context.getDrawable(R.drawable.menu_recetire_downolad))
            }else {
                itemView.findViewById<ImageView>(R.id.isdownolded).setImageDrawable(null)
            }
            // The listener is set again on each bind so it captures the row's current item, not
            // one from an earlier position.
            itemView.setOnClickListener { mOnClickListener.onCellClickListener(user) }
        }
        /**
         * Picks the flag image by language, except id "16", which maps to "Chinese_tw". The
         * one-argument call resolves to the imported repository function, not this three-argument
         * method. A result of -1 clears the image so a recycled row shows none.
         */
        fun get_translater_photo(context: Context, user: Translation, imageViewAvatar: ImageView){
            val id=user.id

            val res=get_translater_photo(if(id=="16"){
                "Chinese_tw"      // translation 16 uses the Chinese_tw image
            }else{
                user.language
            })
            if(res!=-1){
                imageViewAvatar.setImageDrawable(context.getDrawable(res))
            }else{
                imageViewAvatar.setImageDrawable(null)
            }
        }
    }

    interface CellClickListener {
        fun onCellClickListener(vdata: Translation)
    }


}
