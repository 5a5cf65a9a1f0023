package com.melravan.quran.arabic_utils

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

class ArabicDiacritics {

    var searchTextStartPosition = -1
    var searchTextEndPosition = -1
    /**
     * Characters skipped in the content while matching. U+06DD is not in this list, although
     * getDiacriticinsensitive removes it.
     */
    val voyel_arabic =
        "\u0610"+ /* ARABIC SIGN SALLALLAHOU ALAYHE WASSALLAM */
                "\u0611"+ /* ARABIC SIGN ALAYHE ASSALLAM */
                "\u0612"+ /* ARABIC SIGN RAHMATULLAH ALAYHE */
                "\u0613"+ /* ARABIC SIGN RADI ALLAHOU ANHU */
                "\u0614"+ /* ARABIC SIGN TAKHALLUS */
                "\u0615"+ /* ARABIC SMALL HIGH TAH */
                "\u0616"+ /* ARABIC SMALL HIGH LIGATURE ALEF WITH LAM WITH YEH */
                "\u0617"+ /* ARABIC SMALL HIGH ZAIN */
                "\u0618"+ /* ARABIC SMALL FATHA */
                "\u0619"+ /* ARABIC SMALL DAMMA */
                "\u061A" + /* ARABIC SMALL KASRA */
                "\u06D6"+ /* ARABIC SMALL HIGH LIGATURE SAD WITH LAM WITH ALEF MAKSURA */
                "\u06D7"+ /* ARABIC SMALL HIGH LIGATURE QAF WITH LAM WITH ALEF MAKSURA */
                "\u06D8"+ /* ARABIC SMALL HIGH MEEM INITIAL FORM */
                "\u06D9"+ /* ARABIC SMALL HIGH LAM ALEF */
                "\u06DA"+ /* ARABIC SMALL HIGH JEEM */
                "\u06DB"+ /* ARABIC SMALL HIGH THREE DOTS */
                "\u06DC"+ /* ARABIC SMALL HIGH SEEN */
                "\u06DE"+ /* ARABIC START OF RUB EL HIZB */
                "\u06DF"+ /* ARABIC SMALL HIGH ROUNDED ZERO */
                "\u06E0"+ /* ARABIC SMALL HIGH UPRIGHT RECTANGULAR ZERO */
                "\u06E1"+ /* ARABIC SMALL HIGH DOTLESS HEAD OF KHAH */
                "\u06E2"+ /* ARABIC SMALL HIGH MEEM ISOLATED FORM */
                "\u06E3"+ /* ARABIC SMALL LOW SEEN */
                "\u06E4"+ /* ARABIC SMALL HIGH MADDA */
                "\u06E5"+ /* ARABIC SMALL WAW */
                "\u06E6"+ /* ARABIC SMALL YEH */
                "\u06E7"+ /* ARABIC SMALL HIGH YEH */
                "\u06E8"+ /* ARABIC SMALL HIGH NOON */
                "\u06E9"+ /* ARABIC PLACE OF SAJDAH */
                "\u06EA"+ /* ARABIC EMPTY CENTRE LOW STOP */
                "\u06EB"+ /* ARABIC EMPTY CENTRE HIGH STOP */
                "\u06EC"+ /* ARABIC ROUNDED HIGH STOP WITH FILLED CENTRE */
                "\u06ED"+ /* ARABIC SMALL LOW MEEM */
                "\u0640"+ /* ARABIC TATWEEL/kashida */
                "\u064B"+ /* ARABIC FATHATAN */
                "\u064C"+ /* ARABIC DAMMATAN */
                "\u064D"+ /* ARABIC KASRATAN */
                "\u064E"+ /* ARABIC FATHA */
                "\u064F"+ /* ARABIC DAMMA */
                "\u0650"+ /* ARABIC KASRA */
                "\u0651"+ /* ARABIC SHADDA */
                "\u0652"+ /* SUKUN */
                "\u0653"+ /* MADDAH ABOVE */
                "\u0654"+ /* HAMZA ABOVE */
                "\u0655"+ /* HAMZA BELOW */
                "\u0656"+ /* SUBSCRIPT ALEF */
                "\u0657"+ /* INVERTED DAMMA */
                "\u0658"+ /* MARK NOON GHUNNA */
                "\u0659"+ /* ZWARAKAY */
                "\u065A"+ /* VOWEL SIGN SMALL V ABOVE */
                "\u065B"+ /* VOWEL SIGN INVERTED SMALL V ABOVE */
                "\u065C"+ /* VOWEL SIGN DOT BELOW */
                "\u065D"+ /* REVERSED DAMMA */
                "\u065E"+ /* FATHA WITH TWO DOTS */
                "\u065F"+ /* WAVY HAMZA BELOW */
                "\u0670" /* SUPERSCRIPT ALEF */

    /**
     * Same length as vovoyel_arabic_rep; the two strings pair up by index.
     */
    private val vovoyel_arabic_in="ؤةيئآأإ"
    private val vovoyel_arabic_rep="بهىىااا"
    private var contentText = ""
    private var serchText = ""


    fun get_contentText(): String {
        return contentText
    }


        constructor()
        /**
         * Finds the leftmost match of searchtext in contentText, skipping listed marks in the
         * content only. searchtext is compared char for char, so marks in it must match exactly.
         * For example, content "بِسْمِ" and search "بسم" give start 0 and end 6, and the end
         * includes the trailing kasra.
         */
        constructor(contentText: String, searchtext: String) {
            this.contentText = contentText
            this.serchText=searchtext

            var contentPointCount = 0
            var matchEnd = 0
            var isFound = false
            // With an empty searchtext, this loop reports a zero-length match at the first
            // unmarked position. With empty content it reports none.
            while (contentPointCount < contentText.length && !isFound) {

                while (contentPointCount < contentText.length && test_contain(contentText[contentPointCount])) {
                    contentPointCount++
                }

                // try to match the search text from the current position, skipping diacritics
                var serchPointCount = 0
                matchEnd = contentPointCount

                while (serchPointCount < searchtext.length
                    && matchEnd < contentText.length
                    && searchtext[serchPointCount] == contentText[matchEnd]
                ) {
                    serchPointCount++
                    matchEnd++
                    while (matchEnd < contentText.length && test_contain(contentText[matchEnd]))
                        matchEnd++
                }

                isFound =
                    serchPointCount == searchtext.length && matchEnd <= contentText.length
                // A failed start moves one char on, and the mark skip above then realigns it to
                // the next base letter.
                if (!isFound) contentPointCount++
            }
            if (isFound) {
                    searchTextStartPosition = contentPointCount
                    searchTextEndPosition = matchEnd
            }
        }

        //to convert haraaka text to text display in spannble
        fun getSearchHighlightedSpan(): SpannableString? {
           return getspannable()
        }



        /**
         * Only a successful match sets the end, so the no-arg constructor and a failed search both
         * read false.
         */
        val isContain: Boolean
            get() = searchTextEndPosition > -1


        private fun getspannable(): SpannableString {

            var searchSpan:SpannableString=SpannableString(contentText)

            // With no match, the span is the plain text, uncolored.
            if (searchTextEndPosition != -1) {

                //on below line we are setting foreground color span for our text to red.
                searchSpan.setSpan(ForegroundColorSpan(Color.RED), searchTextStartPosition, searchTextEndPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            }
            return searchSpan
        }



        /**
         * Removes every mark, U+06DD included, before folding letters: ؤ→و, ة→ه, ي and ئ→ى, آ أ
         * إ→ا. For example, "إِيمَان" becomes "اىمان".
         */
        fun getDiacriticinsensitive(s:String):String{
            var text:String=s
            // each mark is removed on its own, including U+06DD which the matcher does not skip
            for (mark in "\u0610\u0611\u0612\u0613\u0614\u0615\u0616\u0617\u0618\u0619\u061A" +
                    "\u06D6\u06D7\u06D8\u06D9\u06DA\u06DB\u06DC\u06DD\u06DE\u06DF\u06E0\u06E1\u06E2\u06E3\u06E4\u06E5\u06E6\u06E7\u06E8\u06E9\u06EA\u06EB\u06EC\u06ED" +
                    "\u0640\u064B\u064C\u064D\u064E\u064F\u0650\u0651\u0652\u0653\u0654\u0655\u0656\u0657\u0658\u0659\u065A\u065B\u065C\u065D\u065E\u065F\u0670") {
                text=text.replace(mark.toString().toRegex(),"")
            }
            text=text.replace("\u0624".toRegex(),"\u0648")
            text=text.replace("\u0629".toRegex(),"\u0647")
            text=text.replace("\u064A".toRegex(),"\u0649")
            text=text.replace("\u0626".toRegex(),"\u0649")
            text=text.replace("\u0622".toRegex(),"\u0627")
            text=text.replace("\u0623".toRegex(),"\u0627")
            text=text.replace("\u0625".toRegex(),"\u0627")
            return  text

         }



    // true for characters that are skipped while matching the search text
    private fun test_contain(char: Char):Boolean{
        var result=voyel_arabic.contains(char)
        if(!result && vovoyel_arabic_in.contains(char)) result= vovoyel_arabic_rep[vovoyel_arabic_in.indexOf(char)]==char
        return result
    }

    /**
     * Reads the match positions from text, not from this. It takes roughly lengt chars around the
     * match and widens them to nearby spaces. Example: a match at 100..106 with lengt 40 gives
     * center 17 and a window of 83..123. The snippet is searched again, so the returned positions
     * count from the snippet's start.
     */
    fun getText_center(text: ArabicDiacritics, lengt: Int):ArabicDiacritics{


        var sTpos:Int= text.searchTextStartPosition
        var sEpos:Int=text.searchTextEndPosition
        val center=(lengt-(sEpos-sTpos))/2
        sTpos= if((sTpos-center)>0) sTpos-center else 0
        sEpos= if((lengt+sTpos)<text.contentText.length-1) lengt+sTpos else text.contentText.length -1

        while (sTpos>0) {
            if (text.contentText[sTpos]==' ') {
                sTpos++
                break
            }
            sTpos--
        }
        while (sEpos<text.contentText.length) {
            if (text.contentText[sEpos]==' ') {
                break
            }
            sEpos++
        }
        val st=text.contentText.substring(sTpos,sEpos)

        return ArabicDiacritics(st,text.serchText)

    }

}
