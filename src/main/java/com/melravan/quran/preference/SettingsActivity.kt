/*
 * Builds the app's settings screen from an XML resource and keeps its widgets in step with the
 * values held in data. onCreatePreferences first fills the custom reciter and translator rows,
 * then passes six keyed preferences through bindPreferenceSummaryToValue. That function attaches
 * one shared change listener and loads each widget's current state from data. When the user
 * changes a widget, the listener writes the new value back into data, and a language change also
 * rebuilds the reciter list and recreates aMainActivity.
 */
package com.melravan.quran.preference

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreference

import com.melravan.quran.aMainActivity
import com.melravan.quran.R
import com.melravan.quran.data.data
import com.melravan.quran.model.Reciters_verse
import com.melravan.quran.model.Translation
import com.melravan.quran.play_quran_service.Constants
import com.melravan.quran.quaran_frg.context_app
import com.melravan.quran.repository.get_reciters_photo
import com.melravan.quran.repository.get_translater_photo

/**
 * Settings screen of the application.
 */
class SettingsActivity() : PreferenceFragmentCompat() {

    companion object {

        private val TAG = SettingsActivity::class.java.simpleName

        /**
         * A preference value change listener that stores the new value
         * in the application data.
         */
        private val sBindPreferenceSummaryToValueListener =
            Preference.OnPreferenceChangeListener { preference, value ->
                val stringValue = value.toString()
                // Returning true at the end accepts every change, so the preference also persists
                // it. List values arrive as strings and are parsed with toInt, while switch values
                // arrive as Boolean and are cast, so a key bound to the wrong widget type would
                // throw here.
                when (preference.key) {
                    "lecture_quran" -> {
                        data.font_select = stringValue.toInt()
                    }

                    "download_reseau_mobile" -> {
                        data.download_reseau_mobile = value as Boolean
                    }


                    "id_font_size" -> {
                        data.font_size = stringValue.toInt()
                    }

                    "lock_font_size" -> {
                        data.lock_font_size = value as Boolean
                    }
                    "bloque_extinction_ecran" -> {
                        data.bloque_extinction_ecran = value as Boolean
                    }
                    "id_langage_app" -> {
                        // Re-selecting the current language does nothing; otherwise the reciter
                        // list is rebuilt for the new language before aMainActivity is recreated.
                        if (data.id_langage_app != stringValue) {
                            data.id_langage_app = stringValue
                            data.init_Reciters_verse_list()
                            aMainActivity.recreate()
                        }
                    }

                    else -> {}
                }
                true
            }

        private fun g_rew(id: Int): String {
            return data.mush.Get_name_rewaya(id, data.id_langage_app)

        }

        private fun init_rewaya_pref(preference: Preference) {
            // name and value are parallel arrays: entry i shows name[i] and stores value[i], the
            // riwaya constant as a string, which the change listener turns back into an Int for
            // data.font_select. Both arrays must keep the same order and length.
            val name = arrayOf<CharSequence>(
                g_rew(Constants.REWAYAT.rewayat_Hafs)
                ,
                g_rew(Constants.REWAYAT.rewayat_Warsh)
                ,
                g_rew(Constants.REWAYAT.rewayat_Assosi)
                ,
                g_rew(Constants.REWAYAT.rewayat_Qalon_Nafi)
                ,
                g_rew(Constants.REWAYAT.rewayat_AlDorai_Al_Kisa)
                ,
                g_rew(Constants.REWAYAT.rewayat_Albizi_Qunbol)
                ,
                g_rew(Constants.REWAYAT.rewayat_Shobah_Asim)

            )
            val value = arrayOf<CharSequence>(
                Constants.REWAYAT.rewayat_Hafs.toString()
                ,
                Constants.REWAYAT.rewayat_Warsh.toString()
                , Constants.REWAYAT.rewayat_Assosi.toString()
                ,
                Constants.REWAYAT.rewayat_Qalon_Nafi.toString()
                ,
                Constants.REWAYAT.rewayat_AlDorai_Al_Kisa.toString()
                ,
                Constants.REWAYAT.rewayat_Albizi_Qunbol.toString()
                ,
                Constants.REWAYAT.rewayat_Shobah_Asim.toString()

            )
            val listPreference = preference as ListPreference
            listPreference.entries = name
            listPreference.entryValues = value
            listPreference.value = data.font_select.toString()
        }

        private fun bindPreferenceSummaryToValue(preference: Preference) {
            // The listener is attached before the widget state is set, but setting isChecked or
            // value from code does not call it, so loading state here writes nothing back into
            // data.
            preference.onPreferenceChangeListener = sBindPreferenceSummaryToValueListener

            when (preference.key) {
                "lecture_quran" -> {
                    init_rewaya_pref(preference)
                }


                "download_reseau_mobile" -> {
                    val preference = preference as SwitchPreference
                    // The switch shows the value stored in data.
                    preference.isChecked = data.download_reseau_mobile
                }

                "id_font_size" ->{
                    val preference = preference as SeekBarPreference
                    // The value is set after the range so that SeekBarPreference clamps
                    // data.font_size into FONT_SIZE_MIN..FONT_SIZE_MAX; a stored size outside that
                    // range shows at the nearest bound.
                    preference.max = Constants.APP.FONT_SIZE_MAX
                    preference.min = Constants.APP.FONT_SIZE_MIN
                    preference.setDefaultValue(data.font_size)
                    preference.value = data.font_size
                }

                "lock_font_size" -> {
                    val preference = preference as SwitchPreference
                    preference.isChecked = data.lock_font_size
                }

                "bloque_extinction_ecran" -> {
                    val preference = preference as SwitchPreference
                    preference.isChecked = data.bloque_extinction_ecran
                }


                "id_langage_app" -> {
                    val lang_app = preference as ListPreference
                    // lang_app_name and lang_app_key are parallel arrays; the listener receives
                    // the chosen key and compares it with data.id_langage_app.
                    lang_app.entries = Constants.APP.lang_app_name
                    lang_app.entryValues = Constants.APP.lang_app_key
                    lang_app.value = data.id_langage_app
                }
                else -> {

                }
            }
        }
    }


    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The XML must be inflated first, since every findPreference below looks up keys in it,
        // and each !! makes a missing key throw. The custom rows are filled before the list is
        // bound, so their stored values show on the first bind.
        setPreferencesFromResource(R.xml.prefernceapp, rootKey)
        init_reciter()
        init_translater()

        bindPreferenceSummaryToValue(findPreference("id_font_size")!!)
        bindPreferenceSummaryToValue(findPreference("lecture_quran")!!)
        bindPreferenceSummaryToValue(findPreference("lock_font_size")!!)
        bindPreferenceSummaryToValue(findPreference("bloque_extinction_ecran")!!)
        bindPreferenceSummaryToValue(findPreference("id_langage_app")!!)
        bindPreferenceSummaryToValue(findPreference("download_reseau_mobile")!!)
    }

    override fun onDestroy() {
        super.onDestroy()
    }







    private fun init_reciter() {
        val customPref: Preference = findPreference("image_preference")!!
        // The cast requires the image_preference entry in the XML to be declared as
        // Preference_reciter.
        val reciterPref = customPref as Preference_reciter
        reciterPref.setImageClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                aMainActivity.Active_view_reciter()
            }
        })
        // The photo resource and the three texts both come from data.reciter_select_play, so the
        // row describes the reciter currently selected for playback.
        val icon: Bitmap = BitmapFactory.decodeResource(
            context_app.resources,
            get_reciters_photo(data.reciter_select_play)
        )
        reciterPref.setBitmap(icon)


        val reciters_verse: Reciters_verse = data.get_reciters_verse(data.reciter_select_play)
        reciterPref.set_tetxt(
            reciters_verse.name,
            reciters_verse.musshaf_type
            , reciters_verse.rewaya
        )

    }

    private fun init_translater() {
        val customPref: Preference = findPreference("translater_preference")!!
        val tran_pref = customPref as Preference_Translater
        tran_pref.setImageClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                aMainActivity.Active_view_traslater()

            }
        })

        var trans: Translation? = data.get_translation_item(data.traslater_select)


        // When no translation matches data.traslater_select, a placeholder Translation with id
        // "-1" fills the row, so the bitmap lookup and set_tetxt below still get a non-null item.
        if (trans == null) {
            trans = Translation(
                "-1",
                "",
                "",
                "define Translater quran",
                "",
                false
            )
        }

        // The flag image is chosen by the translation's language, not by its id.
        val icon: Bitmap = BitmapFactory.decodeResource(
            context_app.resources,
            get_translater_photo(trans.language)
        )
        tran_pref.setBitmap(icon)
        // The translator name and language fill the second and third lines.
        tran_pref.set_tetxt(
            trans.name,
            trans.translator
            , trans.language
        )
    }

}
