package com.melravan.quran

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Gives activities and services a context whose configuration carries the app language.
 */
object LocalizationUtil {
    fun applyLanguage(context: Context, language: String): Context {
        val locale = Locale(language)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        return context.createConfigurationContext(config)
    }
}
