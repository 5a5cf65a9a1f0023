/*
 * Fetches a page with Jsoup and returns the href of every anchor, in document order.
 */
@file:JvmName("Web_utilsKt")

package com.melravan.quran.api

import org.jsoup.Jsoup
import org.jsoup.nodes.Document

public fun get_list_file_from_url (url: String):List<String>{
    val doc: Document = Jsoup.connect(url).get()
    var result: MutableList<String> =
        java.util.ArrayList<String>()

    // An anchor without an href adds an empty string.
    doc.select("a").forEach {  result.add(it.attr("href"))}
    return result
}
