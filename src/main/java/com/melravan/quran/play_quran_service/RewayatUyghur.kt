/*
 * Supplies sixteen Uyghur-script titles through a callable object that builds a new list on each
 * call.
 */
package com.melravan.quran.play_quran_service

internal  object RewayatUyghur : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        // Entries 3 and 9 have identical text, as do entries 6 and 13, so only their position in
        // the list separates them.
        return arrayListOf(
            "ھەفسى رىۋايىتى",
            "ئوقۇتقۇچى قۇرئان",
            "ۋەرشە رىۋايىتى",
            "سوسىي رىۋايىتى",
            "خەلەپ رىۋايىتى",
            "قالۇن راۋايىتى",
            "ئىبنى ئەمرۇدىن دەۋرى رىۋايىتى",
            "كەسائىدىن دەۋرى رىۋايىتى",
            "ۋەرشە رىۋايىتى",
            "ئەلبەزىي-قەنبەل رىۋايىتى",
            "ئاسىمدىن شۇئبە رىۋايىتى",
            "ئىبنى ئامىردىن زەكۋان رىۋايىتى",
            "قالۇن راۋايىتى",
            "رۇۋەيس -رۇھ رىۋايىتى",
            "تەجۋىدلىك قۇرئان",
            "Murattal"
        )
    }
}
