/*
 * Supplies sixteen titles in Tajik Cyrillic from a callable object, in a fixed order that ends
 * with the Latin-script entry "Murattal".
 */
package com.melravan.quran.play_quran_service

internal object RewayatTajeki : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        // Each call returns a new list, so changes a caller makes to it do not reach later calls.
        return arrayListOf(
            "Ривояти Ҳафс аз Осим",
            "Мусҳафи таълимӣ",
            "Ривояти Варш аз Нофеъ",
            "Ривояти Суси аз Абуумар",
            "Ривояти Халаф аз Ҳамза",
            "Ривояти Қолун аз Нофеъ",
            "Дурӣ аз Абуамр",
            "Дурӣ аз Кисои",
            "Ривояти Варш аз Нофеъ аз тариқи Абубакри исфаҳонӣ",
            "Ривояти Баззи / Қанбал аз ибни Касир",
            "Шуъба аз Осим",
            "Ибни Заквон аз ибни Омир",
            "Ривояти Қолун аз Нофеъ аз тариқи Абунашит",
            "Ривояти Рувайс /Руҳ  аз Яъқуби ҳазрами",
            "Мусҳафи муҷаввад",
            "Murattal"
        )
    }
}
