package com.melravan.quran.data

import com.melravan.quran.AppRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @Test
    fun app_language_follows_the_device_when_supported_else_english() {
        val device = Locale.getDefault()
        try {
            data = Data(AppRun.context)
            Locale.setDefault(Locale.FRENCH)
            assertEquals("fr", data.get_lang_default())
            assertEquals("fr", data.id_langage_app)
            Locale.setDefault(Locale("xx"))
            assertEquals("en", data.get_lang_default())
            assertEquals("en", data.id_langage_app)
        } finally {
            Locale.setDefault(device)
        }
    }

    @Test
    fun sura_names_come_from_the_list_of_the_language_with_english_for_others() {
        data = Data(AppRun.context)
        assertEquals("البقرة", data.mush.Get_name_sura(2, "ar"))
        assertEquals("La génisse (Al-Baqarah)", data.mush.Get_name_sura(2, "fr"))
        assertEquals("Al-Baqarah ( The Cow )", data.mush.Get_name_sura(2, "en"))
        assertEquals("Al-Baqarah ( The Cow )", data.mush.Get_name_sura(2, "xx"))
        assertEquals("ഫുര്ഖാന്", data.mush.Get_name_sura(25, "ml"))
        assertEquals("കാഫിറൂന്", data.mush.Get_name_sura(109, "ml"))
        assertEquals("നാസ് ", data.mush.Get_name_sura(114, "ml"))
    }
}
