/*
 * Checks how Data picks the app language from the device locale, and how the mushaf gives sura and
 * rewaya names for a language code, with English used for unknown codes. Each test builds a new
 * Data from the application context and assigns it to the top-level data before reading it.
 */
package com.melravan.quran.data

import com.melravan.quran.AppRun
import com.melravan.quran.model.Reciter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @Test
    fun app_language_follows_the_device_when_supported_else_english() {
        // The device locale is saved so the finally block can restore it, because
        // Locale.setDefault is process-wide and would otherwise carry into later tests.
        val device = Locale.getDefault()
        try {
            // Data is built before the locale changes, yet both asserted values follow the later
            // locale, so they are taken from the locale when read.
            data = Data(AppRun.context)
            Locale.setDefault(Locale.FRENCH)
            assertEquals("fr", data.get_lang_default())
            assertEquals("fr", data.id_langage_app)
            // An unsupported code such as "xx" falls back to "en", both for the default and for
            // the app language.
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
        // A code with no list of its own, here "xx", gets the same name as English.
        assertEquals("Al-Baqarah ( The Cow )", data.mush.Get_name_sura(2, "xx"))
        assertEquals("ഫുര്ഖാന്", data.mush.Get_name_sura(25, "ml"))
        assertEquals("കാഫിറൂന്", data.mush.Get_name_sura(109, "ml"))
        // The expected last sura name ends in a space, so the lookup returns the stored text
        // unchanged.
        assertEquals("നാസ് ", data.mush.Get_name_sura(114, "ml"))
    }

    @Test
    fun rewayat_and_reciter_names_follow_the_language() {
        data = Data(AppRun.context)
        // every language lists the sixteen rewayat in the shared order
        for (lng in listOf("en", "ru", "zh", "ur", "bn")) assertEquals(16, (0..16).count { runCatching { data.mush.Get_name_rewaya(it, lng) }.isSuccess })
        assertEquals("Версия: ад-Дури от Абу Амра", data.mush.Get_name_rewaya(6, "ru"))
        assertEquals("Версия: Калюн от Нафиъ по цепочке Абу Нашита", data.mush.Get_name_rewaya(12, "ru"))
        assertEquals("沃乐师 传自 纳菲尔", data.mush.Get_name_rewaya(2, "zh"))
        assertEquals("舒尔柏 传自 阿随穆 的读法", data.mush.Get_name_rewaya(10, "zh"))
        assertEquals("معلِّم مصحف", data.mush.Get_name_rewaya(1, "ur"))
        assertEquals("بروایت قالون عن نافع من طریق أبی نشیط", data.mush.Get_name_rewaya(12, "ur"))
        assertEquals("‘আসেম থেকে হাফসের বর্ণনা", data.mush.Get_name_rewaya(0, "bn"))
        assertEquals("‘আসেম থেকে শু‘বা এর বর্ণনা", data.mush.Get_name_rewaya(10, "bn"))
        // Every name argument equals a language code, so the returned value shows which field
        // get_reciter reads for "ug".
        val reciter = Reciter("1", "ar", "bn", "bs", "ch", "en", "fa", "ml", "pt", "ru", "tg", "th", "ug", "ur")
        assertEquals("ug", reciter.get_reciter("ug"))
    }
}
