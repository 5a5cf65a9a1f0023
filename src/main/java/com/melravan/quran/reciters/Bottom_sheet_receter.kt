package com.melravan.quran.reciters

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melravan.quran.R
import com.melravan.quran.aMainActivity
import com.melravan.quran.data.data
import com.melravan.quran.download_service.Service_download_quran
import com.melravan.quran.model.Reciters_verse
import com.melravan.quran.quaran_frg.context_app

/**
 * Bottom sheet of actions for one reciter. Select, download and delete refresh the given adapter so
 * the list rows show the new state.
 */
class Bottom_sheet_receter() : BottomSheetDialogFragment() {
    lateinit var vdata: Reciters_verse
    lateinit var adapter: MainAdapter_Reciters
    constructor(vdata: Reciters_verse, adapter: MainAdapter_Reciters) : this() { this.vdata = vdata; this.adapter = adapter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after a restore, the sheet has no reciter to act on, so it closes.
        if (!::vdata.isInitialized) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.reciter_bottom_sheet, container, false)
        // Find the TextView for the "menu_bottom_sheet_select" item
        view.findViewById<TextView>(R.id.menu_bottom_sheet_select).setOnClickListener { menu_bottom_sheet_select_click(it) }
        // Find the TextView for the "menu_bottom_sheet_download" item
        val downloadButton = view.findViewById<TextView>(R.id.menu_bottom_sheet_download)
        downloadButton.setOnClickListener { menu_bottom_sheet_Download_click(it) }
        // Check if the download button should be disabled
        if (vdata.is_loaded) {
            // This must come after setOnClickListener, because setting a listener makes the view
            // clickable again. A loaded reciter has nothing left to download.
            downloadButton.alpha = 0.5f // Set the opacity to 50% when loaded
            downloadButton.isClickable = false // Disable click
        }
        // Find the TextView for the "menu_bottom_sheet_delete" item
        val deleteButton = view.findViewById<TextView>(R.id.menu_bottom_sheet_delete)
        deleteButton.setOnClickListener { menu_bottom_sheet_delete_select_click(it) }
        // Check if the delete button should be disabled
        if (!vdata.is_loaded) {
            // Same ordering as for download. A reciter that is not loaded has no files to delete.
            deleteButton.alpha = 0.5f // Set the opacity to 50% when not loaded
            deleteButton.isClickable = false // Disable click
        }
        return view
    }
    fun menu_bottom_sheet_select_click(view: View) {
        Log.d("conrol ", "menu_bottom_sheet_select_click: ")
        // Choosing the reciter that is already playing only closes the sheet. The player and list
        // are left as they are.
        if (data.reciter_select_play != vdata.id )
        {
            data.reciter_select_play=vdata.id
            // The id is set before the adapter refresh so that bind() moves the accent highlight
            // to this reciter's row.
            data.reciter_select_play_url = data.get_reciters_verse_media_path(vdata)
            adapter.notifyDataSetChanged()
            aMainActivity.change_player_play()
        }
        dismiss()
    }
    fun menu_bottom_sheet_Download_click(view: View)
    {
        // Only one download runs at a time. The flag is set before the service starts, so a second
        // tap meanwhile gets the toast instead.
        if(!data.is_reciter_download()){
            // bind() shows the progress bar on the row whose id matches this value.
            data.reciter_download_id=vdata.id
            data.set_reciter_download(true)
            data.create_dir_reciter(vdata.id)
            Service_download_quran().startDownloadService(context_app)
            adapter.notifyDataSetChanged()
        }
        else
        {
            Toast.makeText(context_app, "le telechargement est en cour d'execution il faut attandre", Toast.LENGTH_SHORT).show()
        }
        dismiss()
    }
    fun menu_bottom_sheet_delete_select_click(view: View) {
        Log.d("conrol ", "menu_bottom_sheet_download_select_click: ")
        // Check if the reciter's files are downloaded
        if (vdata.is_loaded) {
            // Build and show confirmation dialog
            MaterialAlertDialogBuilder(requireContext()).setTitle(getString(R.string.dialog_confirmation_title))
                .setMessage(getString(R.string.dialog_confirmation_text))
                .setNegativeButton(getString(R.string.dialog_button_annuler)) { dialog, which ->
                    dismiss() // Cancels deletion
                }.setPositiveButton(getString(R.string.dialog_button_supprimer)) { dialog, which ->
                    // Respond to positive button press
                    if(data.delete_reciter_file_downloaded(vdata.id)){
                        // The row is marked not loaded only when the deletion reports success.
                        // Otherwise the download icon stays.
                        vdata.is_loaded = false
                        // The selected reciter plays from its stream URL again.
                        if (data.reciter_select_play == vdata.id) data.reciter_select_play_url = data.get_reciters_verse_media_path(vdata)
                        adapter.notifyDataSetChanged()
                        // Notify the adapter that the data set has changed
                    }
                }.show() // Makes the dialog visible
        }
    // This runs right after show() without waiting for an answer, so the sheet closes while the
    // confirmation dialog stays open.
    dismiss()
    }
}
