package com.melravan.quran.arabic_utils

/**
 * Replaces each ASCII digit with its Arabic-Indic digit. The order of replacements is free because
 * no output is an ASCII digit.
 */
fun convert_number_arab(number: Int): String {
        var s_num=number.toString()

        s_num=s_num.replace("1".toRegex(), "١")
        s_num=s_num.replace("2".toRegex(), "٢")
        s_num=s_num.replace("3".toRegex(), "٣")
        s_num=s_num.replace("4".toRegex(), "٤")
        s_num=s_num.replace("5".toRegex(), "٥")
        s_num=s_num.replace("6".toRegex(), "٦")
        s_num=s_num.replace("7".toRegex(), "٧")
        s_num=s_num.replace("8".toRegex(), "٨")
        s_num=s_num.replace("9".toRegex(), "٩")
        s_num=s_num.replace("0".toRegex(), "٠")

        // The digits keep their order, so 123 becomes "١٢٣" and -5 becomes "-٥".
        return s_num

    }
/*
Arabic digits
 Western name   Arabic Indic name   Extended Arabic Indic name
 0      ٠      ۰
 1      ١      ۱
 2      ٢      ۲
 3      ٣      ۳
 4      ٤      ۴
 5      ٥      ۵
 6      ٦      ۶
 7      ٧      ۷
 8      ٨      ۸
 9      ٩      ۹
*/
