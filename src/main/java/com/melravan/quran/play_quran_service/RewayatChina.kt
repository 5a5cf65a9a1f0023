/*
 * Chinese titles of the sixteen readings in Rewayat's index order; the last two stand for the
 * Mojawwad and Murattal styles.
 */
package com.melravan.quran.play_quran_service

/**
 * Call RewayatChina() to get a new list each time.
 */
internal val RewayatChina = {
     arrayListOf("哈复苏 传自 阿岁目 的读法",
            "教学版",
            "沃乐师 传自 纳菲尔",
            "苏斯 传自 艾比阿穆尔 的读法",
            "海乐福 传自 哈姆宰 的读法",
            "伽论 传自 纳菲尔",
            "安都里 传自 艾比-阿穆勒 的读法",
            "安都里 传自 凯萨仪 的读法",
            "沃乐师 传自 纳菲尔 传自 艾布拜克尔-爱素白哈尼 的读法",
            "班资 和 贡布勒 （二人）传自 伊本凯希尔",
            "舒尔柏 传自 阿随穆 的读法",
            "伊本宰克宛 传自 伊本阿米尔",
            "伽论 传自 纳菲尔 传自 艾比乃希特 的读法",
            "亚古博哈达拉米 传自 鲁外丝 和 鲁赫 的读法",
            "高音诵读", "诵经")
}
