/*
 * Supplies each language's own display name, index-aligned with LangAppKey; index 0 pairs "ar"
 * with العربية.
 */
package com.melravan.quran.play_quran_service

internal val LangAppName = {
     arrayOf("العربية","English","Français","Русский","Deutsch","Español",
        "Türkçe","中文","ไทย","اردو","বাংলা","Bosanski",
        "ئۇيغۇرچە","فارسى","Тоҷикӣ","മലയാളം","Tagalog","Indonesia","Português","Hausa","Kiswahili")
}
