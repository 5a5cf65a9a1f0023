/*
 * Supplies the Russian-locale list of 16 rewayat names as a new ArrayList per call, in the same
 * position order as the sibling Rewayat lists.
 */
package com.melravan.quran.play_quran_service

/**
 * The function-type supertype lets RewayatRussia() be called like a function and passed where a ()
 * -> ArrayList<String> is needed.
 */
internal object RewayatRussia : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        // Index 0 is the Hafs reading and index 15 is the last entry, matching the positions used
        // in the other lists in this package.
        return arrayListOf(
            "Версия: Хафс от Асыма",
            "Версия Корана для обучения",
            "Версия: Варш от Нафиъ",
            "Версия: ас-Суси от Абу Амра",
            "Версия: Халяф от Хамзы",
            "Версия: Калюн от Нафиъ",
            "Версия: ад-Дури от Абу Амра",
            "Версия: ад-Дури от аль-Кисаи",
            "Версия: Варш от Нафиъ по цепочке Абу Бакра аль-Асбахани",
            "Версия: аль-Биззи и Кунбуль от Ибн Касира",
            "Версия: Шуъба от Асыма",
            "Версия: Ибн Закаван от Ибн Амира",
            "Версия: Калюн от Нафиъ по цепочке Абу Нашита",
            "Чтение Якуба аль-Хадрами по двум версиям: Рувйеса и Руха",
            "Версия Корана нараспев",
            "Копия Корана из декламации"
        )
    }
}
