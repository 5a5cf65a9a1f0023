/*
 * Arabic counterpart of Rewayat, with sixteen entries in the same order, so an index picked from
 * one list names the same reading here.
 */
package com.melravan.quran.play_quran_service

/**
 * A lambda, not a list: call RewayatArabic() to get a new ArrayList.
 */
internal val RewayatArabic = {
     arrayListOf(
            "حفص عن عاصم",
            "المصحف المعلم",
            "ورش عن نافع",
            "السوسي عن أبي عمرو",
            "خلف عن حمزة",
            "قالون عن نافع",
            "الدوري عن أبي عمرو",
            "الدوري عن الكسائي",
            "ورش عن نافع من طريق أبي بكر الأصبهاني",
            "البزي وقنبل عن ابن كثير",
            "شعبة عن عاصم",
            "ابن ذكوان عن ابن عامر",
            "قالون عن نافع من طريق أبي نشيط",
            "قراءة يعقوب الحضرمي بروايتي رويس وروح",
            "المصحف المجود",
            "مرتل"
        )
}
