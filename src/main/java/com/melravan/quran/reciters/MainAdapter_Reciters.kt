package com.melravan.quran.reciters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.melravan.quran.R
import com.melravan.quran.data.data
import com.melravan.quran.model.Reciters_verse
import com.melravan.quran.repository.get_reciters_photo

/**
 * A [RecyclerView.Adapter] for displaying a list of Reciters_verse objects.
 * @param users The list of Reciters_verse objects to display.
 * @param mOnClickListener The listener to handle click events on cells.
 */
class MainAdapter_Reciters(private val users: ArrayList<Reciters_verse>,private var mOnClickListener: CellClickListener) : RecyclerView.Adapter<MainAdapter_Reciters.DataViewHolder>() {

    /**
     * DataViewHolder class for representing individual list items.
     * @param itemView The list item view.
     * @param mOnClickListener The listener to handle click events.
     */
    class DataViewHolder(itemView: View,val mOnClickListener: CellClickListener) : RecyclerView.ViewHolder(itemView) {
        /**
         * Binds data to the list item view.
         * @param user The Reciters_verse object containing data to bind.
         */
        fun bind(user: Reciters_verse) {
            // Bind data to UI elements in the list item view
            itemView.findViewById<AppCompatTextView>(R.id.tvRecitersName).text = user.name
            itemView.findViewById<AppCompatTextView>(R.id.tvRiwaya).text = user.rewaya
            itemView.findViewById<AppCompatTextView>(R.id.tvMusshaf_type).text =user.musshaf_type
            // Load the reciter's photo from the drawable resources
            get_reciters_photo(itemView.context,user,itemView.findViewById<ImageView>(R.id.imageViewAvatar));
            // Show or hide progress bar and download status based on user's download status
            itemView.findViewById<ContentLoadingProgressBar>(R.id.progressbar1).visibility =if(user.id== data.reciter_download_id) View.VISIBLE else View.GONE
            // Row views are recycled, so both branches set the icon. The null in the else branch
            // clears an icon left over from a reciter bound earlier to this view.
            if(user.is_loaded){
                itemView.findViewById<ImageView>(R.id.isdownolded).setImageDrawable(itemView.context.getDrawable(R.drawable.menu_recetire_downolad))}
            else
            {
                itemView.findViewById<ImageView>(R.id.isdownolded).setImageDrawable(null)
            }
            // The reciter chosen for playback (data.reciter_select_play) gets the accent
            // background. Every other row is set back to white, since a recycled view may still
            // carry the accent from another row.
            if(user.id==data.reciter_select_play) {
                itemView.findViewById<ConstraintLayout>(R.id.container).setBackgroundColor(itemView.context.getColor(R.color.colorAccent))
            }
            else
            {
                itemView.findViewById<ConstraintLayout>(R.id.container).setBackgroundColor(Color.WHITE)
            }
            // Set click listener for the entire list item view
            itemView.setOnClickListener {
                // Notify the click listener when the item is clicked
                mOnClickListener.onCellClickListener(user)
            }
        }

        /**
         * Function to load the reciter's photo into the given imageViewAvatar
         * @param context The context of the application
         * @param user The Reciters_verse object containing reciter information
         * @param imageViewAvatar The ImageView to display the reciter's photo
         */
        fun get_reciters_photo(context: Context, user: Reciters_verse, imageViewAvatar: ImageView) {
              // Get the ID of the reciter's photo
            val photoResourceId = get_reciters_photo(user.id)
            // The one-argument call resolves to the imported get_reciters_photo, not this
            // three-argument member. It returns -1 when the id has no photo. Setting the
            // background to null then keeps a recycled row from showing another reciter's photo.
            if (photoResourceId != -1) {
                // Load the reciter's photo from the drawable resources
                imageViewAvatar.background = context.getDrawable(photoResourceId)
            } else {
                // If the photo ID is -1, it means no photo is available
                // Clear the background of the imageViewAvatar
                imageViewAvatar.background = null
            }
        }
    }

    /**
     * Creates and returns a new DataViewHolder.
     * @param parent The parent ViewGroup.
     * @param viewType The view type of the new view.
     * @return A new DataViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        // Inflate the layout for a single list item
        val view = LayoutInflater.from(parent.context).inflate(R.layout.reciters_item_layout, parent, false)
        // Create and return a new DataViewHolder
        return DataViewHolder(view,mOnClickListener)
    }

    /**
     * Returns the total number of items in the data set.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int = users.size

    /**
     * Called by RecyclerView to display the data at the specified position.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     *               item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        // Get the data at the specified position
        val user = users[position]
        // Bind the data to the ViewHolder
        holder.bind(user)
    }

    /**
     * Adds users to the data set.
     *
     * @param users The list of Reciters_verse objects to add to the data set.
     */
    fun addUsers(users: List<Reciters_verse>) {
        // Clear the existing data set
        this.users.clear()
        // Add new users to the data set
        this.users.addAll(users)
    }

    /**
     * Interface definition for a callback to be invoked when a cell is clicked.
     */
    interface CellClickListener {
        /**
         * Called when a cell is clicked.
         *
         * @param vdata The Reciters_verse object representing the clicked cell.
         */
        fun onCellClickListener(vdata: Reciters_verse)
    }
}
