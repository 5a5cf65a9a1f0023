/*
 * A bottom sheet offering three actions for one translation: make it the active one, download it,
 * or delete its downloaded file. The translation and the list adapter come in through the
 * secondary constructor. Each action updates the shared `data.traslater_select`, calls
 * `data.download_translation()` and redraws the adapter. Each translation's own file lives at
 * `data.name_file_tafsir(id)`, and `name_file_tafsir("")` is the working copy that a selection
 * overwrites. Downloads go through `DownloadFileFromURL`, whose success and failure callbacks
 * apply the same updates.
 */
package com.melravan.quran.traduction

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
import com.melravan.quran.api.Action_downolad_call
import com.melravan.quran.api.DownloadFileFromURL
import com.melravan.quran.api.isNetworkConnected
import com.melravan.quran.data.data
import com.melravan.quran.model.Translation
import com.melravan.quran.quaran_frg.context_app

import java.io.File

/**
 * The no-argument constructor is kept so the system can recreate the fragment; only the secondary
 * constructor fills both lateinit fields.
 */
class Bottom_sheet_traduction() : BottomSheetDialogFragment() {
    lateinit var vdata: Translation
    lateinit var adapter: MainAdapter_Traduction
    constructor(vdata: Translation, adapter: MainAdapter_Traduction) : this() { this.vdata = vdata; this.adapter = adapter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after a restore, the sheet has no translation to act on, so it
        // closes.
        if (!::vdata.isInitialized) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.traduction_bottom_sheet, container, false)

        view.findViewById<TextView>(R.id.menu_bottom_sheet_select).setOnClickListener {
            menu_bottom_sheet_select_click(it)
        }
        view.findViewById<TextView>(R.id.menu_bottom_sheet_download).setOnClickListener {
            menu_bottom_sheet_download_select_click(it)
        }
        val delete = view.findViewById<TextView>(R.id.menu_bottom_sheet_delete)
        delete.setOnClickListener {
            menu_bottom_sheet_delete_select_click(it)
        }
        // With no downloaded file, the delete entry is dimmed and ignores taps; its handler also
        // checks `isloaded`.
        if (!vdata.isloaded) {
            delete.alpha = 0.5f
            delete.isClickable = false
        }
        return view
    }

    private fun menu_bottom_sheet_select_click(view: View?) {
        Log.d("conrol ", "menu_bottom_sheet_select_click: ")
        // Choosing the translation that is already active only closes the sheet.
        if (data.traslater_select != vdata.id) {

            // A downloaded file is copied over the working file (overwrite on). Otherwise
            // `download_tafsir(true)` fetches straight into the working file and keeps no copy
            // under the id.
            if (vdata.isloaded and File(data.name_file_tafsir(vdata.id)).exists()) {

                val file = File(data.name_file_tafsir(""))
                File(data.name_file_tafsir(vdata.id)).copyTo(file, true)
                data.traslater_select = vdata.id
                data.download_translation()
                adapter.notifyDataSetChanged()

            } else {
               download_tafsir(true)
            }
        }

        dismiss()

    }
    private fun menu_bottom_sheet_delete_select_click(view: View?){
        Log.d("conrol ", "menu_bottom_sheet_download_select_click: ")
        // The sheet is closed right after the dialog is shown, without waiting for the answer.
        if (vdata.isloaded) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.dialog_confirmation_title))
                .setMessage(getString(R.string.dialog_confirmation_text))
                .setNegativeButton(getString(R.string.dialog_button_annuler)) { dialog, which ->
                    dismiss()
                }
                .setPositiveButton(getString(R.string.dialog_button_supprimer)) { dialog, which ->
                    val file = File(data.name_file_tafsir(vdata.id))
                    // The flag is cleared only when the file is really there; a missing file
                    // leaves `isloaded` true.
                    if(file.exists()){
                        file.delete()
                        vdata.isloaded=false
                        adapter.notifyDataSetChanged()
                    }
                }
                .show()
        }
        dismiss()

    }

    private fun menu_bottom_sheet_download_select_click(view: View?) {
        Log.d("conrol ", "menu_bottom_sheet_download_select_click: ")
        // Downloads unless this translation is both active and loaded. Example: selected "5", id
        // "5", isloaded true gives no download. Selected "3" with the same row does download. `or`
        // and `and` evaluate both sides, which changes nothing here.
        if ((data.traslater_select != vdata.id) or ((data.traslater_select == vdata.id) and !vdata.isloaded)) {
            download_tafsir(false)
        }

        dismiss()
    }

    /**
     * With `inTemp` true the file lands only in the working path, so `isloaded` stays false. With
     * `inTemp` false it lands at the id's path and is then copied over the working file.
     */
    private fun download_tafsir(inTemp: Boolean) {
        // When offline, it returns before the selection or any file is touched.
        if (!isNetworkConnected) { // Check for connectivity
            Toast.makeText(context_app, "cheek your connection internet", Toast.LENGTH_SHORT).show()
            return
        }
        val pfile = if (inTemp) {
            data.name_file_tafsir("")
        } else {
            data.name_file_tafsir(vdata.id)
        }
        val downloadTask = DownloadFileFromURL(context_app, pfile)
        downloadTask.onSuccess(object : Action_downolad_call {
            override fun execute(param: String) {
                if (!inTemp) {
                    val file = File(data.name_file_tafsir(""))
                    File(pfile).copyTo(file, true)
                    vdata.isloaded = true
                }
                data.traslater_select = vdata.id
                data.download_translation()
                adapter.notifyDataSetChanged()

            }
        })
        // In either mode a failure resets the selection to "-1" instead of restoring the previous
        // one.
        downloadTask.onfailed(object : Action_downolad_call {
            override fun execute(error: String) {
                data.traslater_select = "-1"
                data.download_translation()
                adapter.notifyDataSetChanged()
                Toast.makeText(context_app, "error download $error", Toast.LENGTH_SHORT).show()
            }

        })

        // `vdata.action` is the argument handed to the download task.
        downloadTask.execute(vdata.action)

    }

}
