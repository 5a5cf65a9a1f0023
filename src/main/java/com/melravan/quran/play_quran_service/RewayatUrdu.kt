/*
 * Supplies the titles in Urdu, in Arabic script, through an object that callers invoke as a
 * no-argument function.
 */
package com.melravan.quran.play_quran_service

/**
 * Unlike several other lists, this one writes its final entry in Arabic script rather than as the
 * Latin "Murattal".
 */
internal  object RewayatUrdu : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        // Sixteen entries, in the same order as the other languages.
        return arrayListOf(
            "بروایت حفص عن عاصم",
            "معلِّم مصحف",
            "بروایت ورش عن نافع",
            "بروایت سوسى عن ابی عمر",
            "بروایت خلف عن حمزہ",
            "بروايت قالون عن نافع",
            "بروايت دوری عن أبی عمرو",
            "بروايت دوری عن کسائی",
            "بروايت ورش عن نافع من طريق ابى بكر الاصبهاني",
            "بروايت بزي وقنبل عن ابن كثير",
            "بروايت شعبہ عن عاصم",
            "بروايت ابن ذکوان عن ابن عامر",
            "بروایت قالون عن نافع من طریق أبی نشیط",
            "بروایت روح و رویس عن یعقوب حضرمی",
            "مجوَّد مصحف",
            "مرتل"
        )
    }
}
