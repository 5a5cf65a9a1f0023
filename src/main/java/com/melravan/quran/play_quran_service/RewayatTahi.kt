/*
 * Supplies sixteen titles in Thai script through a callable object, so a caller gets them by
 * invoking RewayatTahi() with no arguments.
 */
package com.melravan.quran.play_quran_service

/**
 * Implementing the Kotlin function type () -> ArrayList<String> lets this object be passed
 * wherever such a function is expected.
 */
internal  object RewayatTahi : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        // The final entry stays in Latin script as "Murattal".
        return arrayListOf(
            "ริวายะฮฺหัฟศฺ จาก อาศิม",
            "อัลกุรอานแบบสอนอ่าน",
            "ริวายะฮฺ วัรชฺ  จาก นาฟิอฺ",
            "ริวายะฮฺอัส-สูสีย์ จาก อบู อุมัรฺ",
            "ริวายะฮฺเคาะลัฟ จาก หัมซะฮฺ",
            "ริวายะฮฺ กอลูน จาก นาฟิอฺ",
            "อัด-ดูรีย์ จาก อบู อัมรฺ",
            "อัด-ดูรีย์ จาก อัล-กะสาอีย์",
            "ริวายะฮฺวะรัช จากนาฟิอฺ ผ่านอบู บักรฺ อัล-อัศบะหานีย์",
            "ริวายะฮฺ อัลบัซซีย์ และกุนบุล จาก อิบนิกาษีร",
            "ชุอฺบะฮฺ จาก อาศิม",
            "อิบนุ ซิกวาน จาก อิบนุ อามิรฺ",
            "ริวายะฮฺ กอลูน จาก นาฟิอฺ ด้วยสายรายงานของ อบี นชีฎ",
            "กิรออะฮฺ ยะอฺกูบ อัล-หัฎเราะมีย์ ด้วยริวายะฮฺ ของ รุวัยส์ และ ราวหฺ",
            "อัลกุรอานแบบตัจญ์วีด",
            "Murattal"
        )
    }
}
