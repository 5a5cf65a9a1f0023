/*
 * Supplies the Tagalog display names of the Quran's suras as a list whose first entry is a
 * heading, so the sura names start at index 1 with Al-Fâtiha. The singleton implements a
 * no-argument function type, so callers either invoke it directly or pass it wherever a () ->
 * ArrayList<String> provider is expected, with no setup, shared state or required call order.
 */
package com.melravan.quran.play_quran_service

/**
 * Implementing the function type lets the object be called as SuraNameTagalogProvider() and
 * swapped for any other provider of the same shape, such as the Turkish one.
 */
object SuraNameTagalogProvider: () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        // arrayListOf builds a new mutable list on every call, so a caller that edits or sorts the
        // result does not change what the next call returns. Index 0 is the heading, so index 2
        // gives Ang Baka.
        return  arrayListOf("Quran tagalog","Al-Fâtiha","Ang Baka","Ang Pamilya ni Imran","Ang Kababaihan","Ang Hapag na may Pagkain","Ang mga Baka","Ang mga Matatayog na Pader","Ang mga Labi ng Digmaan","Ang Pagsisisi","Si Propeta Jonah","Si Propeta Hud","Si Propeta Jose","Ang Kidlat","Si Propeta Ibrahim","Ang Mabatong Lupain","Ang Bubuyog","Ang mga Angkan ni Israel","Ang Yungib","Si Maria","Ta Ha","Ang mga Propeta","Ang Itinakdang Paglalakbay sa ","Ang mga Mananampalataya","Ang Liwanag","Ang Panuri","Ang mga Makata","Ang mga Langgam","Ang Salaysay","Ang Gagamba","Ang mga Romano","Si Luqman","Ang Pagpapatirapa","Ang mga Magkakaanib","Ang Sheba","Ang Lumikha","Ya Sin","Ang mga Inihanay sa mga Antas","Sad","Ang mga Pangkat","Ang Mapagpatawad","Ang Masusing Pagpapaliwanag","Ang Sanggunian","Ang mga Palamuting Ginto","Ang Usok","Ang Pagluhod","Ang mga Nakalikong Bunton ng B","Ang Pakikipaglaban","Ang Tagumpay","Ang mga Tirahan","Qaf","Ang mga Hanging Nagkakalat","Ang Bundok","Ang Bituin","Ang Buwan","Ang Mapagpala","Ang Pangyayari","Ang Bakal","Ang Nakikipagtalong Babae","Ang Pagtitipun-tipon","Ang Babaing Sisiyasatin","Ang Hanay","Ang Biyernes","Ang mga Mapagkunwari","Ang Kapwa Pagkatalo at Pagkapa","Ang Diborsiyo","Ang Ipinagbabawal","Ang Kaharian","Ang Panulat","Ang Tiyak na Mangyayari","Ang mga Landas ng Pag-akyat","Si Propeta Noah","Ang Jinn","Ang Nakabalabal sa Damit","Ang Nakabalot","Ang Pagkabuhay-Muli","Ang Tao","Ang mga Ipinadala","Ang mga Balita","Ang mga Humuhugot","Siya\"y Nangunot-Noo","Ang Pagtiklop","Ang Pagkabiyak","Ang mga Mandaraya","Ang Pagkalansag","Ang Malalaking Buntala","Ang Panggabing Panauhin","Ang Kataas-taasan","Ang Nakapananaig","Ang Bukang-Liwayway","Ang Lungsod","Ang Araw","Ang Gabi","Ang Umaga","Ang Pagpapalawak","Ang Igos","Ang Namumuong Dugo","Ang Gabi ng Kahatulan","Ang Maliwanag na Katibayan","Ang Lindol","Ang mga Rumaragasa","Ang Araw ng Malakas na Hiyawan","Ang Paglikom","Ang Panahon","Ang Mapanirang-Puri","Ang Elepante","Ang Tribo ng Quraish","Ang Pangangailangan ng Kapuwa","Ang Kasaganaan","Ang mga Nagtatakwil ng Pananam","Ang Tagumpay","Ang Apoy / Ang Hibla","Ang Kadalisayan ng Pananampala","Ang Madaling-araw","Ang Sangkatauhan")
    }
}
