package com.melravan.quran.play_quran_service

internal  object RewayatUrdu : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        // Sixteen entries, but ordered unlike the other languages: Warsh is second and the
        // teaching mushaf fourth, so one index names different readings across lists.
        return arrayListOf(
            "بروایت حفص عن عاصم",
            "بروایت ورش عن نافع",
            "بروایت خلف عن حمزہ",
            "معلِّم مصحف",
            "بروايت قالون عن نافع",
            "مجوَّد مصحف",
            "بروایت سوسى عن ابی عمر",
            "بروایت قالون عن نافع من طریق أبی نشیط",
            "بروایت روح و رویس عن یعقوب حضرمی",
            "بروايت ورش عن نافع من طريق ابى بكر الاصبهاني",
            "بروايت بزي وقنبل عن ابن كثير",
            "بروايت دوری عن کسائی",
            "بروايت دوری عن أبی عمرو",
            "بروايت شعبہ عن عاصم",
            "بروايت ابن ذکوان عن ابن عامر",
            "مرتل"
        )
    }
}
