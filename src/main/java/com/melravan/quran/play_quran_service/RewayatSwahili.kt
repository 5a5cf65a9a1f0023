/*
 * Supplies the Swahili-locale list of 16 rewayat names. Each invocation builds a new ArrayList in
 * the shared position order used by the other Rewayat lists here.
 */
package com.melravan.quran.play_quran_service

/**
 * Implementing () -> ArrayList<String> lets RewayatSwahili() be invoked directly or handed to code
 * that expects such a provider.
 */
internal object RewayatSwahili : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        // Keeping 16 entries in this fixed order lets an index chosen from any locale's list, such
        // as 4 for the Khalaf reading, name the same reading here.
        return arrayListOf(
            "Riwaya ya Hafswi kutoka kwa Aswim",
            "Msahafu Mwalim",
            "Riwaya ya Warsh kutoka kwa Nafy",
            "Riwaya ya As Susy kutoka kwa Abi Amru",
            "Riwaya ya Khalaf kutoka kwa Hamzah",
            "Riwaya ya Qalun kutoka Nafy",
            "Riwaya ya Al Dury kutoka kwa Aby Amru",
            "Riwaya ya Dury kutoka kwa Al Kisai",
            "Riwaya ya warshi kutoka kwa Nafiy kupitia kwa Abib...",
            "Riwaya ya Albazry na Qunbul kutoka kwa Ibn Kathiir",
            "Riwaya ya Shuuba kutoka kwa Aswim",
            "Riwaya ya Ibn Dhakwan kutoka kwa Ibn A'mir",
            "Riwaya ya Qaalun kutoka kwa Naafiy kupitia kwa Abi...",
            "Kisomo chaYaaqub Alhadhramy kwa Riwaya ya mbili za...",
            "Koran Almjod",
            "Murattal",
        )
    }
}
