/*
 * Callers share one IntRef, so successive invoke calls walk through text piece by piece; the flag
 * picks the separator set.
 */
package com.melravan.quran.quran_tanzil

import kotlin.jvm.internal.Ref

// Reads text from the current index up to the next separator, skipping line breaks
internal class ReadUntilSeparator
(private val index: Ref.IntRef, private val text: String) : Function1<Boolean, String> {

    override fun invoke(separatorCond: Boolean): String {
        val separators = if (separatorCond) "|" else "|0123456789"
        var readText = ""
        while (index.element < text.length) {
            val c = text[index.element]
            if (separators.contains(c)) {
                // Only '|' is consumed; with false, a stopping digit stays unread, so "ab\n12"
                // read from 0 returns "ab" with the index left on '1'.
                if (separatorCond) index.element++
                break
            }
            else if (c != '\n' && c != '\r')
                readText += text[index.element]
            index.element++
        }
        return readText
    }
}
