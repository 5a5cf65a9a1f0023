/*
 * Builds a page-by-page copy of the Quran text in memory from a bundled tanzil resource, then
 * answers lookups and searches against it. Construction first fills a fixed table that gives the
 * last sura and aya of each page. It then parses the XML resource aya by aya, moving a page cursor
 * forward whenever an aya passes the current page's limit. Each page collects one display string,
 * span records for sura titles, bismillah lines and ayat, and Ayat records tied to those spans.
 * Sura entries are recorded when aya 1 is met, so lookups by sura number read position number
 * minus one.
 */
package com.melravan.quran.quran_tanzil

import android.content.Context
import android.util.Log
import com.melravan.quran.R
import com.melravan.quran.arabic_utils.ArabicDiacritics
import com.melravan.quran.arabic_utils.convert_number_arab
import com.melravan.quran.data.data
import com.melravan.quran.play_quran_service.Constants
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList

/**
 * Creating an instance runs the whole parse synchronously in init, so the object is ready for
 * lookups as soon as the constructor returns; the context is used only to open raw resources. The
 * mushaf list holds the pages, and list position i holds the page numbered i+1. Every method below
 * indexes it that way except Get_page_new, which takes the 1-based number.
 */
class Mushaf_tanzil (val context : Context) {
    //generate Arabic Quran text from tanzil xml file
    var mushaf: ArrayList<QuaranPage> = ArrayList<QuaranPage>()
    /**
     * One entry per sura, appended when a builder meets aya 1, so entries follow document order
     * and position n-1 holds sura n. Each entry keeps the 0-based mushaf position of the page
     * where the sura starts, and get_page_index, get_aya_text and Search_mushaf rely on it.
     */
    var sura_name: ArrayList<Sura_name_mushaf> = ArrayList<Sura_name_mushaf>()
    /**
     * Takes a 1-based page number. When the number is past the end, exactly one empty page is
     * appended and returned. The builders pass cursor+1 right after moving the cursor by one page,
     * so the list position stays equal to the page number minus one. Example: with 3 pages,
     * Get_page_new(4) appends and returns page 4, while Get_page_new(2) returns mushaf[1].
     */
    private fun Get_page_new(index: Int): QuaranPage {
        if (index > mushaf.size ) {
            mushaf.add(QuaranPage(index, ""))
            return mushaf.get(mushaf.size-1);
        }
        // Existing page: its list position is the page number minus one.
        return mushaf.get(index - 1);
    }

    /**
     * Page limits, one per page: position p describes page p+1, whose last aya is (index_sura,
     * index_Aya). An index_start above -1 marks the limit aya as split, with that character
     * position ending the part kept on this page. Entries must ascend by sura, then aya, for the
     * builders' single forward pass to place every aya.
     */
    private var list_page_structure = ArrayList<Page_structure>()
    init {
        // Must run before Generate_mushaf. With an empty table, the builder's range check fails
        // for every aya, so each one is skipped and no page is made.
        Init_list_page_structure()
        // Fills mushaf and sura_name from the XML resource; the text builder is not called here.
        Generate_mushaf()
    }
    /**
     * Finds one aya in the full text of a 'sura|aya|text' file and returns its text. It returns an
     * empty string when the header is not found or when the aya line has no newline after it. The
     * whole text is searched from the start on every call, so the cost grows with file length.
     */
    fun get_aya_from_tanzil_txt(txt:String, sur:Int, aya:Int):String{
        //txt full file text
        //sur: sura index
        //aya: aya index
        var sura = "%01d".format(Locale.FRENCH, sur);
        // '%01d' has a minimum width of one, so numbers are written with no padding (5 becomes
        // '5'), and the French locale keeps ASCII digits.
        var aya1 = "%01d".format(Locale.FRENCH, aya);
        var res:String
        // Header form is sura|aya|, e.g. '2|5|' for sura 2, aya 5.
        var header:String=sura+"|"+aya1+"|"
        // A newline goes in front only when neither index is 1, so '2|5|' is searched as '\n2|5|'
        // and must start a line; for sura 1 or aya 1 the bare header is searched.
        if (sur!=1 && aya!=1)
        {
            header="\n"+header
        }
        // Offset of the first match, or -1 when the header does not occur.
        var i = txt.indexOf(header)
        if (i == -1)
        {
            return ""
        }
        //move index i to the start of aya content
        i = i + header.length

        //end_index contains the end of aya
        var end_index = txt.indexOf('\n',i)
        // Without a line break after the aya, as on a last line with no trailing newline, nothing
        // is returned.
        if (end_index == -1)
        {
            return ""
        }

        //send the aya content
        res = txt.substring(i,end_index)
        // Example: in '...\n2|5|abc\n2|6|...' with sur 2 and aya 5, the match ends just before
        // 'abc' and the next newline ends the result, so 'abc' is returned.
        return res;
    }

    /**
     * Alternative builder that reads the pipe-separated text resource, one 'sura|aya|text' line
     * per aya in reading order. It clears mushaf and sura_name first, so calling it replaces pages
     * built by Generate_mushaf instead of adding to them. Page placement, sura headers and split
     * handling follow the same steps as Generate_mushaf. However, every sura gets the same fixed
     * name literal and the same escaped bismillah literal.
     */
    fun Generate_mushaf_from_text() {
        // The raw stream opened here is closed by the ins.close() call at the end of the method.
        val ins: InputStream = context.getResources().openRawResource(R.raw.quran_simple)

        // InputStreamReader without a charset uses the platform default, which is UTF-8 on
        // Android, so the resource must be UTF-8 encoded for the Arabic text to decode correctly.
        val reader = InputStreamReader(ins)
// Read the content of the file into a String
        var s = reader.readText()
        // Read cursor into s, shared with readToken below; each call moves it past the separator
        // where it stopped.
        var index_text: Int = 0
        // Clearing both lists lets a repeated call start from an empty mushaf and sura list.
        mushaf.clear()
        sura_name.clear()

        //read next field: up to '|' for sura and aya index, up to end of line for aya text
        fun readToken(is_number: Boolean): String {
            // Numbers end at '|', and the aya text ends at the line break.
            val sep = if (is_number) '|' else '\n'
            var end = s.indexOf(sep, index_text)
            // A last field with no separator runs to the end of the text instead of failing.
            if (end == -1) end = s.length
            val token = s.substring(index_text, end)
            // Skips the separator. On the last field this sets the cursor to s.length+1, which
            // ends the while loop.
            index_text = end + 1
            return token
        }

        // Page cursor: 0-based position in list_page_structure and in mushaf of the page being
        // filled.
        var ip: Int = 0
        var page: QuaranPage
        var aya_indx: Int
        var sur_indx: Int
        var text_aya: String
        // Each pass consumes exactly one line, so lines must be complete. A field that is not a
        // number, such as one that starts with a blank line in the middle of the file, makes toInt
        // throw NumberFormatException.
        while (index_text < s.length) {
            sur_indx = readToken(true).toInt()
            aya_indx = readToken(true).toInt()
            text_aya = readToken(false)
            // Once the cursor is past the last page limit, the line is still read so the text
            // cursor advances, but nothing is stored.
            if (!(ip <= list_page_structure.size - 1)) continue
            // An aya stays on page ip when (sura, aya) is at or before the limit in sura-then-aya
            // order; otherwise the cursor moves forward one page. Example: with limits (1,7) then
            // (2,5), aya 1:7 stays on page 1. Aya 2:1 moves the cursor to page 2 because sura 2
            // comes after sura 1.
            if (!((sur_indx < list_page_structure[ip].index_sura) || ((sur_indx == list_page_structure[ip].index_sura) && (aya_indx <= list_page_structure[ip].index_Aya)))) //don't save text in the page, is designed to next page
            {
                ip++ //increment page
                if (ip > list_page_structure.size - 1) {

                    // No page remains for this aya, so reading stops and any later lines are
                    // dropped.
                    break;
                }
            }

            // Page number is cursor+1; a new page is appended the first time the cursor reaches
            // it.
            page = Get_page_new(ip + 1) //get page
            // Aya 1 starts a sura, so a title line, a bismillah line and a sura_name entry are
            // produced before its text.
            if ((aya_indx == 1)) {
                // This escaped literal serves as the bismillah for every sura in this builder.
                var bism_l = "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645"
                var no_bism: Int = 0
                // The literal is never empty, so no_bism is always 0 here, unlike Generate_mushaf,
                // which reads the bismillah per sura.
                if (bism_l.isEmpty()) no_bism = 1
                else no_bism = 0
                // Records the 0-based start page. The fourth argument here is the aya number (1),
                // where Generate_mushaf passes the sura's count of aya elements.
                sura_name.add(Sura_name_mushaf(ip, "البقرة", "", aya_indx, no_bism)) //add new sura name
                if (page.text1.isNotEmpty())    //if last line of page text=empty ...don't add new line
                {
                    page.text1 += "\n"
                }
                // The title gets a spannable_aya_name span with no Ayat attached, so it never
                // appears in ayat_list.
                add_text_snap(ip, "البقرة", spannable_aya_name, null)
                page.text1 += "\n"    //add new line after sura name

                if (bism_l.isNotEmpty()) {
                    add_text_snap(
                        ip,
                        bism_l,
                        spannable_bismiallah,
                        null
                    )

                    page.text1 += "\n"
                }
            }
            // Split case: this aya is the page limit and the table gives a split position, so its
            // text is shared between this page and the next. Every entry in
            // Init_list_page_structure has index_start -1, so with that table this branch is not
            // taken.
            if (sur_indx == list_page_structure.get(ip).index_sura && aya_indx == list_page_structure.get(ip).index_Aya && list_page_structure.get(
                    ip
                ).index_start > -1
            ) {

                // Example: index_start 10 keeps characters 0 to 9 on this page, drops character 10
                // and puts character 11 onward on the next page. An index_start past the end of
                // the text makes substring throw.
                var head = text_aya.substring(0, list_page_structure.get(ip).index_start)
                var tail = text_aya.substring(list_page_structure.get(ip).index_start + 1)
                // The Ayat record is appended to the page before the span is added, because
                // add_aya_atPage runs as an argument, so the span can point to it.
                add_text_snap(
                    ip,
                    head,
                    spannable_aya,
                    add_aya_atPage(
                        ip,
                        sur_indx,
                        aya_indx,
                        head
                    )
                )
                // Moves to the next page for the tail. The aya number marker follows the tail
                // only, so it is written once.
                ip++
                add_text_snap(
                    ip,
                    tail,
                    spannable_aya,
                    add_aya_atPage(ip, sur_indx, aya_indx, tail)
                )
                // Aya number in Arabic digits with a space on each side. It is stored as
                // spannable_none, so no span or Ayat is created for it.
                add_text_snap(
                    ip, " "+convert_number_arab(aya_indx)+" ",
                    spannable_none,null
                )

            } else {
                // Normal case: the whole aya and its number go on the current page.
                add_text_snap(
                    ip,
                    text_aya,
                    spannable_aya,
                    add_aya_atPage(ip, sur_indx, aya_indx, text_aya)
                )
                add_text_snap(
                    ip, " "+convert_number_arab(aya_indx)+" ",
                    spannable_none,null
                )
            }

        }
        ins.close()

    }

    /**
     * Main builder, run from init. It walks every sura element and its aya elements in document
     * order and places each aya on the first page whose limit it has not passed. It writes sura
     * titles and bismillah lines at aya 1 and records spans and Ayat records for each page. Ayat
     * after the last limit are dropped.
     */
    fun Generate_mushaf()
    {
        Log.d("info quran"," generate texr quran")
        // Clearing both lists lets a repeat call rebuild from scratch instead of appending a
        // second copy.
        mushaf.clear()
        sura_name.clear()
        val ins: InputStream = context.getResources().openRawResource(R.raw.quran_xml)

        val db = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        // use closes the stream once parsing ends, also when parse throws. A malformed resource
        // makes parse throw, and since this runs in init, construction fails.
        val doc = ins.use { db.parse(it) }
        // Merges adjacent text nodes and drops empty ones across the tree before it is read.
        doc.documentElement.normalize()
        println("Root Node:" + doc.documentElement.nodeName)
        // All sura elements anywhere in the document, in document order. The order matters because
        // the page cursor only moves forward.
        val sura_list = doc.getElementsByTagName("sura")
        var sur_index: Int = 0
        var aya_index: Int = 0
        var text_aya: String

        var List_aya: NodeList
        var aya_element: Element
        var sura_e: Element
        // Page cursor: 0-based position into list_page_structure and mushaf, advanced as ayat pass
        // each page limit.
        var ip: Int = 0
        var page: QuaranPage
        var no_bism: Int
        // Visits sura elements by list position; the range is empty when the document has none.
        for (tempSura_i in 0..sura_list.length - 1) {
            val aya_node = sura_list.item(tempSura_i)
            if (aya_node.nodeType == Node.ELEMENT_NODE) {
                sura_e = aya_node as Element
                // aya elements under this sura. Their count is later stored in the sura's entry.
                List_aya = sura_e.getElementsByTagName("aya")
                // A missing index attribute gives an empty string, and toInt then throws
                // NumberFormatException.
                sur_index = sura_e.getAttribute("index").toInt()
                // Ayat are visited in element order, which must be ascending aya order within the
                // sura for the forward-only cursor to place them.
                for (tempAya_i in 0 until List_aya.length) {

                    val node = List_aya.item(tempAya_i)
                    if (node.nodeType == Node.ELEMENT_NODE) {
                        aya_element = node as Element
                        // The aya number comes from the attribute, not from the element's position
                        // in the list.
                        aya_index = aya_element.getAttribute("index").toInt()
                        // After the last page limit, every remaining aya is skipped here,
                        // including those in later suras.
                        if (!(ip <= list_page_structure.size - 1)) continue
                        // Same rule as the text builder: the aya stays on page ip if it is at or
                        // before the limit in sura-then-aya order. Example: with limit (2,286) on
                        // page 49, aya 3:1 is past it, so the cursor moves to page 50, whose limit
                        // is (3,9).
                        if (!((sur_index == list_page_structure[ip].index_sura) && (aya_index <= list_page_structure[ip].index_Aya)
                                    || (sur_index < list_page_structure[ip].index_sura))
                        ) //don't save text in the page, is designed to next page
                        {
                            // The cursor moves one page per aya at most here, so each page must
                            // take at least one aya. A strictly ascending table ensures this,
                            // since the aya after one limit is never past the next limit.
                            ip++ //increment page
                            if (ip > list_page_structure.size - 1) {

                                // This break leaves only the aya loop. The sura loop keeps
                                // running, but since ip now equals the table size, the range check
                                // above skips every later aya.
                                break;
                            }
                        }

                        // Appends the page the first time the cursor reaches it. page is
                        // mushaf[ip], the same page that add_text_snap writes to.
                        page = Get_page_new(ip + 1)
                        if (aya_index == 1) {

                            // getAttribute gives an empty string when the aya has no bismillah
                            // attribute, and an empty string marks the sura as having no bismillah
                            // line.
                            var bism_l = aya_element.getAttribute("bismillah")
                            if (bism_l.isEmpty()) no_bism = 1
                            else no_bism = 0
                            // Stores the 0-based start page and, as fourth argument, the number of
                            // aya elements in this sura. For example, a sura with 7 aya elements
                            // that starts on the first page gives 0 and 7.
                            sura_name.add(Sura_name_mushaf(ip, sura_e.getAttribute("name"),"",List_aya.length,no_bism)) //add new sura name

                            // Example: page 106 ends at (5,2) right after page 105 ends at
                            // (4,175), so any later ayat of sura 4 share that page with sura 5's
                            // title, and this line break puts the title on its own line.
                            if (!page.text1.isEmpty())    //if last line of page text=empty ...don't add new line
                            {
                                page.text1 += "\n"

                            }
                            // Title span of kind spannable_aya_name, not linked to any Ayat.
                            add_text_snap(ip, sura_e.getAttribute("name"),spannable_aya_name,null)
                            page.text1 += "\n"    //add new line after sura name

                            if (bism_l.isNotEmpty()
                            ) {
                                // The bismillah text from the attribute becomes its own line with
                                // a spannable_bismiallah span.
                                add_text_snap(ip, bism_l,spannable_bismiallah,null)
                                page.text1 += "\n"
                            }

                        }
                        // Split case, taken only when this aya is the page limit and index_start
                        // is above -1. Every entry in Init_list_page_structure uses -1, so with
                        // that table this branch is not taken.
                        if (sur_index == list_page_structure.get(ip).index_sura && aya_index == list_page_structure.get(ip).index_Aya && list_page_structure.get(
                                ip
                            ).index_start > -1
                        ) {

                            // Both branches read the aya text from the text attribute.
                            text_aya = aya_element.getAttribute("text");

                            // Head is the text before index_start and tail is the text after it;
                            // the character at index_start is in neither.
                            var head = text_aya.substring(0, list_page_structure.get(ip).index_start)
                            var tail =
                                text_aya.substring(list_page_structure.get(ip).index_start + 1)
                            // Each half gets its own Ayat record with the same sura and aya
                            // numbers on its own page, so a forward scan by sura and aya finds the
                            // first half first.
                            add_text_snap(
                                ip,
                                head,spannable_aya,
                                add_aya_atPage(ip, sur_index, aya_index, head)
                            )
                            // The cursor moves on here as well as at the limit check, so the tail
                            // and its number marker go on the next page.
                            ip++
                            add_text_snap(ip, tail,spannable_aya, add_aya_atPage(ip, sur_index, aya_index, tail))
                            // Number marker in Arabic digits between spaces, written without a
                            // span so only the aya text is linked to its Ayat record.
                            add_text_snap(ip, " "+convert_number_arab(aya_index)+" ",spannable_none,null)
                        } else {

                            text_aya = aya_element.getAttribute("text");
                            // add_aya_atPage runs first, as an argument, so the span links to the
                            // record just added to the page.
                            add_text_snap(ip, text_aya,spannable_aya, add_aya_atPage(ip, sur_index, aya_index, text_aya))
                            add_text_snap(ip, " "+convert_number_arab(aya_index)+" ",spannable_none,null)
                        }
                    }
                }
            }
        }


    }
    /**
     * Returns sura-name matches first, then aya matches in page order. Matching uses the
     * diacritic-insensitive form of the query. Sura names are compared in the same form, and ayat
     * are matched on textAya_clear, or on the translation when that does not match. An empty
     * normalized query returns one entry per sura and no aya hits.
     */
    fun Search_mushaf(query: String):ArrayList<Search_quran_request>{

        // Normalized query; every comparison below uses this form, not the raw query.
        var result = ArabicDiacritics().getDiacriticinsensitive(query)
        // An empty normalized query makes every sura match and skips the aya search.
        val is_emp:Boolean = result.isEmpty()
        var res_s:ArrayList<Search_quran_request>  = ArrayList()
        res_s.clear()
        sura_name.forEach { sura->
            val index_sura2=sura_name.indexOf(sura) +1
            // Sura number is the entry's list position plus one, found with indexOf. The name
            // comparison is case-sensitive, since ignoreCase is false.
            val is_sur_add:Boolean=ArabicDiacritics().getDiacriticinsensitive(sura.sura).contains(result,false)
            // Sura hits carry 0 as first value, the sura's start page, aya 1 with its text from
            // get_aya_text, the normalized query and aya 1's translation.
            if (is_sur_add ||is_emp) //add sura name result
            {res_s.add(Search_quran_request(0,get_page_index(index_sura2),index_sura2,1,get_aya_text(index_sura2,1),result,
                data.get_translater_aya(index_sura2,1)))}
        }


        //search on aya
        if (result.isNotEmpty()) {
            // Runs only for a non-empty query; every Ayat record on every page is tested.
            mushaf.forEach { page ->
                page.ayat_list.forEach { ayat ->
                    val is_concontain:Boolean=ayat.textAya_clear.contains(result)
                    //add result
                    if (is_concontain) {
                        // pageindex is the 1-based number given by Get_page_new, so pageindex-1 is
                        // the page's mushaf position. Aya hits carry 1 as first value and pass the
                        // raw query, not the normalized one.
                        res_s.add(Search_quran_request(1,page.pageindex -1,ayat.index_sura,ayat.index_Aya,ayat.textAya,query,ayat.textAya_trans))
                    }   //check in translate
                    else if( ayat.textAya_trans!= ""&& ayat.textAya_trans.contains(result,true) ){
                        // Checked only when the Arabic text does not match, so each Ayat record is
                        // listed at most once; this comparison ignores case.
                        res_s.add(Search_quran_request(1,page.pageindex -1,ayat.index_sura,ayat.index_Aya,ayat.textAya,query,ayat.textAya_trans))}
                }
            }
        }
        return res_s;
    }
    /**
     * Appends txt to the page text. For any kind other than spannable_none, it records a span from
     * the text length before the append to the length after it, linked to aya (null for titles and
     * bismillah). Spans stay valid because this class only appends to text1. Example: text1 of
     * length 40 and txt of length 12 give a span from 40 to 52.
     */
    private fun add_text_snap(page_i: Int, txt: String,typ_snap:Int,aya:Ayat?) {
        //add text to page and register its span unless typ_snap is 0
        var page=mushaf.get(page_i)
        // spannable_none marks text, such as the aya number marker, that needs no span.
        if (typ_snap != spannable_none)
        {
            page.spannable_aya_list.add(Spannable_aya(page.text1.length, (page.text1.length + txt.length),typ_snap,aya))
        }
        // Appended after the span is built, so the span's start is the old length.
        page.text1 += txt


    }
    /**
     * Appends an Ayat for one aya, or one part of a split aya, to the page at 0-based position
     * page_i, with the last two strings empty. It returns that record so the caller can link it to
     * the text span.
     */
    private fun add_aya_atPage(page_i:Int, sura_index:Int, aya_index:Int, txt:String):Ayat{
        //index page, (sura,aya) index and aya text
        //return reference to new added aya
        var page=mushaf.get(page_i)
        page.ayat_list.add(Ayat(page_i,sura_index,aya_index,txt,"",""))
        // The new record is the last element, since it was just appended.
        return page.ayat_list.get(page.ayat_list.size-1)
    }

    //return aya text by (sura, aya) index
    fun get_aya_text(index_sura: Int,index_aya: Int):String
    {   var page = mushaf.get(sura_name.get(index_sura -1).page_index); //get sura start page
        // Only the page where the sura starts is searched, so ayat on later pages give an empty
        // string. Aya 1, as asked for by Search_mushaf, is always there, because the sura entry is
        // made while aya 1 is placed. An index_sura outside 1..sura_name.size throws
        // IndexOutOfBoundsException.
        val lis = page.ayat_list;
        for (ayat in lis) {
            // First record on the start page with matching sura and aya numbers.
            if ((ayat.index_sura == index_sura) && (ayat.index_Aya == index_aya)) return ayat.textAya;
        }
        // No match on the start page.
        return "";
    }


    //get sura page by sura index
    fun get_page_index(index_sura: Int): Int
    {return sura_name.get(index_sura-1).page_index}

    // get sura page by sura index and its ayat index
    fun get_page_index(index_sura: Int, index_aya: Int): Int
    {

        // Gives the 0-based page of one aya by scanning pages forward from the sura's start page;
        // the one-argument form above returns only the start page.
        var p:Int= 0
        p=   sura_name.get(index_sura-1).page_index
        // Aya 0 asks for the sura's start page.
        if (index_aya==0){ return p}
        // Stops at the last table position, which is the last page the builders can create.
        for (page_i in p..list_page_structure.size-1) //search from the sura start page
        {
            for (aya in mushaf.get(page_i).ayat_list) {
                if ((aya.index_sura == index_sura) && (aya.index_Aya == index_aya)) {
                    // Returns the page stored in the matching record; for a split aya the first
                    // page holding part of it is found first.
                    return aya.ind_page;
                }
            }
        }
        // Also returned when no record matches, and it equals the first page's position.
        return 0;
    }




    /**
     * Looks for the given sura and aya only on page ipag (0-based); an ipag outside the page list
     * throws IndexOutOfBoundsException.
     */
    public fun get_aya_record(ipag:Int,sur:Int,aya:Int):Ayat
    {
        //(sura,its aya) on (specific page)
        var page = mushaf.get(ipag )
        // Linear scan of the page's records; the first match is returned.
        for (ayat in page.ayat_list) {
            if ((ayat.index_sura == sur) && (ayat.index_Aya == aya)) return ayat;
        }
        // No match: returns a new record with sura and aya 0 and empty text instead of null.
        return Ayat(1,0,0,"","","");
    }

    public fun valid_sur_index(sur:Int):Boolean
    {
        // True only for 1..sura_name.size; e.g. with 114 entries, 0 and 115 give false.
        return ((sur < 1) || (sur > sura_name.size)) == false;
    }

    public    fun valid_aya_index( sur: Int, aya: Int):Boolean
    {
        if (valid_sur_index(sur) == false) return false;
        // The aya must lie between the entry's aya_total_start and aya_total, both ends included.
        return (aya >= sura_name.get(sur-1).aya_total_start) &&  (aya <= sura_name.get(sur-1).aya_total)
    }
    public  fun get_sura_name(sura_index: Int):Sura_name_mushaf {
        // sura_index is 1-based; values outside 1..sura_name.size throw IndexOutOfBoundsException.
        return sura_name.get(sura_index - 1);
    }

    /**
     * Returns a sura name for a language code from the arrays in Constants.TANZIL, using
     * index_Sura directly as the array index. Unknown codes fall back to English.
     */
    fun Get_name_sura(
        index_Sura: Int,
        lng: String,
    ): String {
        var s1:String=""

        // Codes are matched exactly, so 'EN' or 'en-US' get the English fallback.
        when (lng) {
            "en" -> s1 = Constants.TANZIL.sura_name_english.get(index_Sura)
            "fr" -> s1 = Constants.TANZIL.sura_name_france.get(index_Sura)
            "es" -> s1 = Constants.TANZIL.sura_name_spain.get(index_Sura)
            "de" -> s1 = Constants.TANZIL.sura_name_germany.get(index_Sura)
            "ar" -> s1 = Constants.TANZIL.sura_name_arabic.get(index_Sura)
            "bs" -> s1 = Constants.TANZIL.sura_name_bosnia.get(index_Sura)
            "bn" -> s1 = Constants.TANZIL.sura_name_bengali.get(index_Sura)
            "fa" -> s1 = Constants.TANZIL.sura_name_farsi.get(index_Sura)
            "ha" -> s1 = Constants.TANZIL.sura_name_hausa.get(index_Sura)
            "ug" -> s1 = Constants.TANZIL.sura_name_uyghur.get(index_Sura)
            "id" -> s1 = Constants.TANZIL.sura_name_indonesia.get(index_Sura)
            "pt" -> s1 = Constants.TANZIL.sura_name_portuguese.get(index_Sura)
            "ru" -> s1 = Constants.TANZIL.sura_name_russia.get(index_Sura)
            "sw" -> s1 = Constants.TANZIL.sura_name_swahili.get(index_Sura)
            "tg" -> s1 = Constants.TANZIL.sura_name_tajeki.get(index_Sura)
            "th" -> s1 = Constants.TANZIL.sura_name_tahi.get(index_Sura)
            "ur" -> s1 = Constants.TANZIL.sura_name_urdu.get(index_Sura)
            "tr" -> s1 = Constants.TANZIL.sura_name_turkey.get(index_Sura)
            "zh" -> s1 = Constants.TANZIL.sura_name_china.get(index_Sura)
            "tl" -> s1 = Constants.TANZIL.sura_name_tagalog.get(index_Sura)
            "ml" -> s1 = Constants.TANZIL.sura_name_malbari.get(index_Sura)

            else -> s1 = Constants.TANZIL.sura_name_english.get(index_Sura)
        }
        return s1
    }

    /**
     * Same lookup for reading names in Constants.REWAYAT, falling back to the rewayat array for
     * unknown codes.
     */
    fun Get_name_rewaya(
        index_rewaya: Int,
        lng: String
    ): String {
        var s1:String=""
        // Exact code match, with the same fallback rule as Get_name_sura.
        when (lng) {
            "en" -> s1 = Constants.REWAYAT.rewayat.get(index_rewaya)
            "fr" -> s1 = Constants.REWAYAT.rewayat_france.get(index_rewaya)
            "es" -> s1 = Constants.REWAYAT.rewayat_spain.get(index_rewaya)
            "de" -> s1 = Constants.REWAYAT.rewayat_germany.get(index_rewaya)
            "ar" -> s1 = Constants.REWAYAT.rewayat_arabic.get(index_rewaya)
            "bs" -> s1 = Constants.REWAYAT.rewayat_bosnia.get(index_rewaya)
            "bn" -> s1 = Constants.REWAYAT.rewayat_bengali.get(index_rewaya)
            "fa" -> s1 = Constants.REWAYAT.rewayat_farsi.get(index_rewaya)
            "ha" -> s1 = Constants.REWAYAT.rewayat_hausa.get(index_rewaya)
            "ug" -> s1 = Constants.REWAYAT.rewayat_uyghur.get(index_rewaya)
            "id" -> s1 = Constants.REWAYAT.rewayat_indonesia.get(index_rewaya)
            "pt" -> s1 = Constants.REWAYAT.rewayat_portuguese.get(index_rewaya)
            "ru" -> s1 = Constants.REWAYAT.rewayat_russia.get(index_rewaya)
            "sw" -> s1 = Constants.REWAYAT.rewayat_swahili.get(index_rewaya)
            "tg" -> s1 = Constants.REWAYAT.rewayat_tajeki.get(index_rewaya)
            "th" -> s1 = Constants.REWAYAT.rewayat_tahi.get(index_rewaya)
            "ur" -> s1 = Constants.REWAYAT.rewayat_urdu.get(index_rewaya)
            "tr" -> s1 = Constants.REWAYAT.rewayat_turkey.get(index_rewaya)
            "zh" -> s1 = Constants.REWAYAT.rewayat_china.get(index_rewaya)
            "tl" -> s1 = Constants.REWAYAT.rewayat_tagalog.get(index_rewaya)
            "ml" -> s1 = Constants.REWAYAT.rewayat_malbari.get(index_rewaya)

            else -> s1 = Constants.REWAYAT.rewayat.get(index_rewaya)
        }
        return s1;
    }



    /**
     * Fills the page-limit table used by both builders. It holds 602 entries in page order, and
     * each gives the last sura and aya of its page. Every entry has index_start -1, so no aya is
     * split across pages, and the fourth argument is also -1 throughout.
     */
    private fun Init_list_page_structure() {
        // Clearing first means a second call rebuilds the same table instead of doubling it.
        list_page_structure.clear()
        // Page 1 (position 0) holds every aya up to sura 1, aya 7.
        list_page_structure.add(Page_structure(1, 7, -1, -1))
        // Page 2 holds the ayat after 1:7 through 2:5; sura 2's title and bismillah are written
        // here because its aya 1 lands on this page.
        list_page_structure.add(Page_structure(2, 5, -1, -1))
        list_page_structure.add(Page_structure(2, 16, -1, -1))
        list_page_structure.add(Page_structure(2, 24, -1, -1))
        list_page_structure.add(Page_structure(2, 29, -1, -1))
        list_page_structure.add(Page_structure(2, 37, -1, -1))
        list_page_structure.add(Page_structure(2, 48, -1, -1))
        list_page_structure.add(Page_structure(2, 57, -1, -1))
        list_page_structure.add(Page_structure(2, 61, -1, -1))
        list_page_structure.add(Page_structure(2, 69, -1, -1))
        list_page_structure.add(Page_structure(2, 76, -1, -1))
        list_page_structure.add(Page_structure(2, 83, -1, -1))
        list_page_structure.add(Page_structure(2, 88, -1, -1))
        list_page_structure.add(Page_structure(2, 93, -1, -1))
        list_page_structure.add(Page_structure(2, 101, -1, -1))
        list_page_structure.add(Page_structure(2, 105, -1, -1))
        list_page_structure.add(Page_structure(2, 112, -1, -1))
        list_page_structure.add(Page_structure(2, 119, -1, -1))
        list_page_structure.add(Page_structure(2, 126, -1, -1))
        list_page_structure.add(Page_structure(2, 134, -1, -1))
        list_page_structure.add(Page_structure(2, 141, -1, -1))
        list_page_structure.add(Page_structure(2, 145, -1, -1))
        list_page_structure.add(Page_structure(2, 153, -1, -1))
        list_page_structure.add(Page_structure(2, 163, -1, -1))
        list_page_structure.add(Page_structure(2, 169, -1, -1))
        list_page_structure.add(Page_structure(2, 176, -1, -1))
        list_page_structure.add(Page_structure(2, 181, -1, -1))
        list_page_structure.add(Page_structure(2, 186, -1, -1))
        list_page_structure.add(Page_structure(2, 190, -1, -1))
        list_page_structure.add(Page_structure(2, 196, -1, -1))
        list_page_structure.add(Page_structure(2, 202, -1, -1))
        list_page_structure.add(Page_structure(2, 210, -1, -1))
        list_page_structure.add(Page_structure(2, 215, -1, -1))
        list_page_structure.add(Page_structure(2, 219, -1, -1))
        list_page_structure.add(Page_structure(2, 224, -1, -1))
        list_page_structure.add(Page_structure(2, 230, -1, -1))
        list_page_structure.add(Page_structure(2, 233, -1, -1))
        list_page_structure.add(Page_structure(2, 237, -1, -1))
        list_page_structure.add(Page_structure(2, 245, -1, -1))
        list_page_structure.add(Page_structure(2, 248, -1, -1))
        list_page_structure.add(Page_structure(2, 252, -1, -1))
        list_page_structure.add(Page_structure(2, 256, -1, -1))
        list_page_structure.add(Page_structure(2, 259, -1, -1))
        list_page_structure.add(Page_structure(2, 264, -1, -1))
        list_page_structure.add(Page_structure(2, 269, -1, -1))
        list_page_structure.add(Page_structure(2, 274, -1, -1))
        list_page_structure.add(Page_structure(2, 281, -1, -1))
        list_page_structure.add(Page_structure(2, 282, -1, -1))
        // Page 49 ends at (2,286); the next aya, from sura 3, moves the cursor to page 50.
        list_page_structure.add(Page_structure(2, 286, -1, -1))
        // Page 50 ends at (3,9), so sura 3's title opens it.
        list_page_structure.add(Page_structure(3, 9, -1, -1))
        list_page_structure.add(Page_structure(3, 15, -1, -1))
        list_page_structure.add(Page_structure(3, 22, -1, -1))
        list_page_structure.add(Page_structure(3, 29, -1, -1))
        list_page_structure.add(Page_structure(3, 37, -1, -1))
        list_page_structure.add(Page_structure(3, 45, -1, -1))
        list_page_structure.add(Page_structure(3, 52, -1, -1))
        list_page_structure.add(Page_structure(3, 61, -1, -1))
        list_page_structure.add(Page_structure(3, 70, -1, -1))
        list_page_structure.add(Page_structure(3, 77, -1, -1))
        list_page_structure.add(Page_structure(3, 83, -1, -1))
        list_page_structure.add(Page_structure(3, 91, -1, -1))
        list_page_structure.add(Page_structure(3, 100, -1, -1))
        list_page_structure.add(Page_structure(3, 108, -1, -1))
        list_page_structure.add(Page_structure(3, 115, -1, -1))
        list_page_structure.add(Page_structure(3, 121, -1, -1))
        list_page_structure.add(Page_structure(3, 132, -1, -1))
        list_page_structure.add(Page_structure(3, 140, -1, -1))
        list_page_structure.add(Page_structure(3, 148, -1, -1))
        list_page_structure.add(Page_structure(3, 153, -1, -1))
        list_page_structure.add(Page_structure(3, 157, -1, -1))
        list_page_structure.add(Page_structure(3, 165, -1, -1))
        list_page_structure.add(Page_structure(3, 173, -1, -1))
        list_page_structure.add(Page_structure(3, 180, -1, -1))
        list_page_structure.add(Page_structure(3, 186, -1, -1))
        list_page_structure.add(Page_structure(3, 194, -1, -1))
        list_page_structure.add(Page_structure(3, 200, -1, -1))
        // Page 77 ends at (4,6) and follows page 76, which ends at (3,200), so sura 4's title
        // falls on this page.
        list_page_structure.add(Page_structure(4, 6, -1, -1))
        list_page_structure.add(Page_structure(4, 11, -1, -1))
        list_page_structure.add(Page_structure(4, 14, -1, -1))
        list_page_structure.add(Page_structure(4, 19, -1, -1))
        list_page_structure.add(Page_structure(4, 23, -1, -1))
        list_page_structure.add(Page_structure(4, 26, -1, -1))
        list_page_structure.add(Page_structure(4, 33, -1, -1))
        list_page_structure.add(Page_structure(4, 37, -1, -1))
        list_page_structure.add(Page_structure(4, 44, -1, -1))
        list_page_structure.add(Page_structure(4, 51, -1, -1))
        list_page_structure.add(Page_structure(4, 59, -1, -1))
        list_page_structure.add(Page_structure(4, 65, -1, -1))
        list_page_structure.add(Page_structure(4, 74, -1, -1))
        list_page_structure.add(Page_structure(4, 79, -1, -1))
        list_page_structure.add(Page_structure(4, 86, -1, -1))
        list_page_structure.add(Page_structure(4, 91, -1, -1))
        list_page_structure.add(Page_structure(4, 94, -1, -1))
        list_page_structure.add(Page_structure(4, 101, -1, -1))
        list_page_structure.add(Page_structure(4, 105, -1, -1))
        list_page_structure.add(Page_structure(4, 113, -1, -1))
        list_page_structure.add(Page_structure(4, 121, -1, -1))
        list_page_structure.add(Page_structure(4, 127, -1, -1))
        list_page_structure.add(Page_structure(4, 134, -1, -1))
        list_page_structure.add(Page_structure(4, 140, -1, -1))
        list_page_structure.add(Page_structure(4, 147, -1, -1))
        list_page_structure.add(Page_structure(4, 154, -1, -1))
        list_page_structure.add(Page_structure(4, 162, -1, -1))
        list_page_structure.add(Page_structure(4, 170, -1, -1))
        list_page_structure.add(Page_structure(4, 175, -1, -1))
        // Page 106 ends at (5,2), so any ayat of sura 4 after 4:175 share it with the opening of
        // sura 5, separated by a blank line.
        list_page_structure.add(Page_structure(5, 2, -1, -1))
        list_page_structure.add(Page_structure(5, 5, -1, -1))
        list_page_structure.add(Page_structure(5, 9, -1, -1))
        list_page_structure.add(Page_structure(5, 13, -1, -1))
        list_page_structure.add(Page_structure(5, 17, -1, -1))
        list_page_structure.add(Page_structure(5, 23, -1, -1))
        list_page_structure.add(Page_structure(5, 31, -1, -1))
        list_page_structure.add(Page_structure(5, 36, -1, -1))
        list_page_structure.add(Page_structure(5, 41, -1, -1))
        list_page_structure.add(Page_structure(5, 45, -1, -1))
        list_page_structure.add(Page_structure(5, 50, -1, -1))
        list_page_structure.add(Page_structure(5, 57, -1, -1))
        list_page_structure.add(Page_structure(5, 64, -1, -1))
        list_page_structure.add(Page_structure(5, 70, -1, -1))
        list_page_structure.add(Page_structure(5, 76, -1, -1))
        list_page_structure.add(Page_structure(5, 82, -1, -1))
        list_page_structure.add(Page_structure(5, 89, -1, -1))
        list_page_structure.add(Page_structure(5, 95, -1, -1))
        list_page_structure.add(Page_structure(5, 103, -1, -1))
        list_page_structure.add(Page_structure(5, 108, -1, -1))
        list_page_structure.add(Page_structure(5, 113, -1, -1))
        list_page_structure.add(Page_structure(5, 120, -1, -1))
        list_page_structure.add(Page_structure(6, 8, -1, -1))
        list_page_structure.add(Page_structure(6, 18, -1, -1))
        list_page_structure.add(Page_structure(6, 27, -1, -1))
        list_page_structure.add(Page_structure(6, 35, -1, -1))
        list_page_structure.add(Page_structure(6, 44, -1, -1))
        list_page_structure.add(Page_structure(6, 52, -1, -1))
        list_page_structure.add(Page_structure(6, 59, -1, -1))
        list_page_structure.add(Page_structure(6, 68, -1, -1))
        list_page_structure.add(Page_structure(6, 73, -1, -1))
        list_page_structure.add(Page_structure(6, 81, -1, -1))
        list_page_structure.add(Page_structure(6, 90, -1, -1))
        list_page_structure.add(Page_structure(6, 94, -1, -1))
        list_page_structure.add(Page_structure(6, 101, -1, -1))
        list_page_structure.add(Page_structure(6, 110, -1, -1))
        list_page_structure.add(Page_structure(6, 118, -1, -1))
        list_page_structure.add(Page_structure(6, 124, -1, -1))
        list_page_structure.add(Page_structure(6, 131, -1, -1))
        list_page_structure.add(Page_structure(6, 137, -1, -1))
        list_page_structure.add(Page_structure(6, 142, -1, -1))
        list_page_structure.add(Page_structure(6, 146, -1, -1))
        list_page_structure.add(Page_structure(6, 151, -1, -1))
        list_page_structure.add(Page_structure(6, 157, -1, -1))
        list_page_structure.add(Page_structure(6, 165, -1, -1))
        list_page_structure.add(Page_structure(7, 11, -1, -1))
        list_page_structure.add(Page_structure(7, 22, -1, -1))
        list_page_structure.add(Page_structure(7, 30, -1, -1))
        list_page_structure.add(Page_structure(7, 37, -1, -1))
        list_page_structure.add(Page_structure(7, 43, -1, -1))
        list_page_structure.add(Page_structure(7, 51, -1, -1))
        list_page_structure.add(Page_structure(7, 57, -1, -1))
        list_page_structure.add(Page_structure(7, 67, -1, -1))
        list_page_structure.add(Page_structure(7, 73, -1, -1))
        list_page_structure.add(Page_structure(7, 81, -1, -1))
        list_page_structure.add(Page_structure(7, 87, -1, -1))
        list_page_structure.add(Page_structure(7, 95, -1, -1))
        list_page_structure.add(Page_structure(7, 104, -1, -1))
        list_page_structure.add(Page_structure(7, 120, -1, -1))
        list_page_structure.add(Page_structure(7, 130, -1, -1))
        list_page_structure.add(Page_structure(7, 137, -1, -1))
        list_page_structure.add(Page_structure(7, 143, -1, -1))
        list_page_structure.add(Page_structure(7, 149, -1, -1))
        list_page_structure.add(Page_structure(7, 155, -1, -1))
        list_page_structure.add(Page_structure(7, 159, -1, -1))
        list_page_structure.add(Page_structure(7, 163, -1, -1))
        list_page_structure.add(Page_structure(7, 170, -1, -1))
        list_page_structure.add(Page_structure(7, 178, -1, -1))
        list_page_structure.add(Page_structure(7, 187, -1, -1))
        list_page_structure.add(Page_structure(7, 195, -1, -1))
        list_page_structure.add(Page_structure(7, 206, -1, -1))
        list_page_structure.add(Page_structure(8, 8, -1, -1))
        list_page_structure.add(Page_structure(8, 16, -1, -1))
        list_page_structure.add(Page_structure(8, 25, -1, -1))
        list_page_structure.add(Page_structure(8, 33, -1, -1))
        list_page_structure.add(Page_structure(8, 40, -1, -1))
        list_page_structure.add(Page_structure(8, 45, -1, -1))
        list_page_structure.add(Page_structure(8, 52, -1, -1))
        list_page_structure.add(Page_structure(8, 61, -1, -1))
        list_page_structure.add(Page_structure(8, 69, -1, -1))
        list_page_structure.add(Page_structure(8, 75, -1, -1))
        // Page 187 ends at (9,6), after page 186 ends at (8,75).
        list_page_structure.add(Page_structure(9, 6, -1, -1))
        list_page_structure.add(Page_structure(9, 13, -1, -1))
        list_page_structure.add(Page_structure(9, 20, -1, -1))
        list_page_structure.add(Page_structure(9, 26, -1, -1))
        list_page_structure.add(Page_structure(9, 31, -1, -1))
        list_page_structure.add(Page_structure(9, 36, -1, -1))
        list_page_structure.add(Page_structure(9, 40, -1, -1))
        list_page_structure.add(Page_structure(9, 47, -1, -1))
        list_page_structure.add(Page_structure(9, 54, -1, -1))
        list_page_structure.add(Page_structure(9, 61, -1, -1))
        list_page_structure.add(Page_structure(9, 68, -1, -1))
        list_page_structure.add(Page_structure(9, 72, -1, -1))
        list_page_structure.add(Page_structure(9, 79, -1, -1))
        list_page_structure.add(Page_structure(9, 86, -1, -1))
        list_page_structure.add(Page_structure(9, 93, -1, -1))
        list_page_structure.add(Page_structure(9, 99, -1, -1))
        list_page_structure.add(Page_structure(9, 106, -1, -1))
        list_page_structure.add(Page_structure(9, 111, -1, -1))
        list_page_structure.add(Page_structure(9, 117, -1, -1))
        list_page_structure.add(Page_structure(9, 122, -1, -1))
        list_page_structure.add(Page_structure(9, 129, -1, -1))
        list_page_structure.add(Page_structure(10, 6, -1, -1))
        list_page_structure.add(Page_structure(10, 14, -1, -1))
        list_page_structure.add(Page_structure(10, 20, -1, -1))
        list_page_structure.add(Page_structure(10, 25, -1, -1))
        list_page_structure.add(Page_structure(10, 33, -1, -1))
        list_page_structure.add(Page_structure(10, 42, -1, -1))
        list_page_structure.add(Page_structure(10, 53, -1, -1))
        list_page_structure.add(Page_structure(10, 61, -1, -1))
        list_page_structure.add(Page_structure(10, 70, -1, -1))
        list_page_structure.add(Page_structure(10, 78, -1, -1))
        list_page_structure.add(Page_structure(10, 88, -1, -1))
        list_page_structure.add(Page_structure(10, 97, -1, -1))
        list_page_structure.add(Page_structure(10, 106, -1, -1))
        list_page_structure.add(Page_structure(11, 5, -1, -1))
        list_page_structure.add(Page_structure(11, 12, -1, -1))
        list_page_structure.add(Page_structure(11, 19, -1, -1))
        list_page_structure.add(Page_structure(11, 28, -1, -1))
        list_page_structure.add(Page_structure(11, 37, -1, -1))
        list_page_structure.add(Page_structure(11, 45, -1, -1))
        list_page_structure.add(Page_structure(11, 53, -1, -1))
        list_page_structure.add(Page_structure(11, 62, -1, -1))
        list_page_structure.add(Page_structure(11, 71, -1, -1))
        list_page_structure.add(Page_structure(11, 81, -1, -1))
        list_page_structure.add(Page_structure(11, 88, -1, -1))
        list_page_structure.add(Page_structure(11, 97, -1, -1))
        list_page_structure.add(Page_structure(11, 108, -1, -1))
        list_page_structure.add(Page_structure(11, 117, -1, -1))
        list_page_structure.add(Page_structure(12, 4, -1, -1))
        list_page_structure.add(Page_structure(12, 14, -1, -1))
        list_page_structure.add(Page_structure(12, 22, -1, -1))
        list_page_structure.add(Page_structure(12, 30, -1, -1))
        list_page_structure.add(Page_structure(12, 37, -1, -1))
        list_page_structure.add(Page_structure(12, 43, -1, -1))
        list_page_structure.add(Page_structure(12, 52, -1, -1))
        list_page_structure.add(Page_structure(12, 63, -1, -1))
        list_page_structure.add(Page_structure(12, 69, -1, -1))
        list_page_structure.add(Page_structure(12, 78, -1, -1))
        list_page_structure.add(Page_structure(12, 86, -1, -1))
        list_page_structure.add(Page_structure(12, 95, -1, -1))
        list_page_structure.add(Page_structure(12, 103, -1, -1))
        list_page_structure.add(Page_structure(12, 111, -1, -1))
        list_page_structure.add(Page_structure(13, 5, -1, -1))
        list_page_structure.add(Page_structure(13, 13, -1, -1))
        list_page_structure.add(Page_structure(13, 18, -1, -1))
        list_page_structure.add(Page_structure(13, 28, -1, -1))
        list_page_structure.add(Page_structure(13, 34, -1, -1))
        list_page_structure.add(Page_structure(13, 42, -1, -1))
        list_page_structure.add(Page_structure(14, 5, -1, -1))
        list_page_structure.add(Page_structure(14, 10, -1, -1))
        list_page_structure.add(Page_structure(14, 18, -1, -1))
        list_page_structure.add(Page_structure(14, 24, -1, -1))
        list_page_structure.add(Page_structure(14, 33, -1, -1))
        list_page_structure.add(Page_structure(14, 42, -1, -1))
        list_page_structure.add(Page_structure(14, 52, -1, -1))
        list_page_structure.add(Page_structure(15, 15, -1, -1))
        list_page_structure.add(Page_structure(15, 31, -1, -1))
        list_page_structure.add(Page_structure(15, 51, -1, -1))
        list_page_structure.add(Page_structure(15, 70, -1, -1))
        list_page_structure.add(Page_structure(15, 90, -1, -1))
        list_page_structure.add(Page_structure(16, 6, -1, -1))
        list_page_structure.add(Page_structure(16, 14, -1, -1))
        list_page_structure.add(Page_structure(16, 26, -1, -1))
        list_page_structure.add(Page_structure(16, 34, -1, -1))
        list_page_structure.add(Page_structure(16, 42, -1, -1))
        list_page_structure.add(Page_structure(16, 54, -1, -1))
        list_page_structure.add(Page_structure(16, 64, -1, -1))
        list_page_structure.add(Page_structure(16, 72, -1, -1))
        list_page_structure.add(Page_structure(16, 79, -1, -1))
        list_page_structure.add(Page_structure(16, 87, -1, -1))
        list_page_structure.add(Page_structure(16, 93, -1, -1))
        list_page_structure.add(Page_structure(16, 102, -1, -1))
        list_page_structure.add(Page_structure(16, 110, -1, -1))
        list_page_structure.add(Page_structure(16, 118, -1, -1))
        list_page_structure.add(Page_structure(16, 128, -1, -1))
        list_page_structure.add(Page_structure(17, 7, -1, -1))
        list_page_structure.add(Page_structure(17, 17, -1, -1))
        list_page_structure.add(Page_structure(17, 27, -1, -1))
        list_page_structure.add(Page_structure(17, 38, -1, -1))
        list_page_structure.add(Page_structure(17, 49, -1, -1))
        list_page_structure.add(Page_structure(17, 58, -1, -1))
        list_page_structure.add(Page_structure(17, 66, -1, -1))
        list_page_structure.add(Page_structure(17, 75, -1, -1))
        list_page_structure.add(Page_structure(17, 86, -1, -1))
        list_page_structure.add(Page_structure(17, 96, -1, -1))
        list_page_structure.add(Page_structure(17, 104, -1, -1))
        list_page_structure.add(Page_structure(18, 4, -1, -1))
        list_page_structure.add(Page_structure(18, 15, -1, -1))
        list_page_structure.add(Page_structure(18, 20, -1, -1))
        list_page_structure.add(Page_structure(18, 34, -1, -1))
        list_page_structure.add(Page_structure(18, 45, -1, -1))
        list_page_structure.add(Page_structure(18, 53, -1, -1))
        list_page_structure.add(Page_structure(18, 61, -1, -1))
        list_page_structure.add(Page_structure(18, 74, -1, -1))
        list_page_structure.add(Page_structure(18, 83, -1, -1))
        list_page_structure.add(Page_structure(18, 97, -1, -1))
        list_page_structure.add(Page_structure(18, 110, -1, -1))
        list_page_structure.add(Page_structure(19, 11, -1, -1))
        list_page_structure.add(Page_structure(19, 25, -1, -1))
        list_page_structure.add(Page_structure(19, 38, -1, -1))
        list_page_structure.add(Page_structure(19, 51, -1, -1))
        list_page_structure.add(Page_structure(19, 64, -1, -1))
        list_page_structure.add(Page_structure(19, 76, -1, -1))
        list_page_structure.add(Page_structure(19, 95, -1, -1))
        list_page_structure.add(Page_structure(20, 12, -1, -1))
        list_page_structure.add(Page_structure(20, 37, -1, -1))
        list_page_structure.add(Page_structure(20, 51, -1, -1))
        list_page_structure.add(Page_structure(20, 64, -1, -1))
        list_page_structure.add(Page_structure(20, 76, -1, -1))
        list_page_structure.add(Page_structure(20, 87, -1, -1))
        list_page_structure.add(Page_structure(20, 98, -1, -1))
        list_page_structure.add(Page_structure(20, 113, -1, -1))
        list_page_structure.add(Page_structure(20, 125, -1, -1))
        list_page_structure.add(Page_structure(20, 135, -1, -1))
        list_page_structure.add(Page_structure(21, 10, -1, -1))
        list_page_structure.add(Page_structure(21, 24, -1, -1))
        list_page_structure.add(Page_structure(21, 35, -1, -1))
        list_page_structure.add(Page_structure(21, 44, -1, -1))
        list_page_structure.add(Page_structure(21, 57, -1, -1))
        list_page_structure.add(Page_structure(21, 72, -1, -1))
        list_page_structure.add(Page_structure(21, 81, -1, -1))
        list_page_structure.add(Page_structure(21, 90, -1, -1))
        list_page_structure.add(Page_structure(21, 101, -1, -1))
        list_page_structure.add(Page_structure(21, 112, -1, -1))
        list_page_structure.add(Page_structure(22, 5, -1, -1))
        list_page_structure.add(Page_structure(22, 15, -1, -1))
        list_page_structure.add(Page_structure(22, 23, -1, -1))
        list_page_structure.add(Page_structure(22, 30, -1, -1))
        list_page_structure.add(Page_structure(22, 38, -1, -1))
        list_page_structure.add(Page_structure(22, 46, -1, -1))
        list_page_structure.add(Page_structure(22, 55, -1, -1))
        list_page_structure.add(Page_structure(22, 64, -1, -1))
        list_page_structure.add(Page_structure(22, 72, -1, -1))
        list_page_structure.add(Page_structure(22, 78, -1, -1))
        list_page_structure.add(Page_structure(23, 17, -1, -1))
        list_page_structure.add(Page_structure(23, 27, -1, -1))
        list_page_structure.add(Page_structure(23, 42, -1, -1))
        list_page_structure.add(Page_structure(23, 59, -1, -1))
        list_page_structure.add(Page_structure(23, 74, -1, -1))
        list_page_structure.add(Page_structure(23, 89, -1, -1))
        list_page_structure.add(Page_structure(23, 104, -1, -1))
        list_page_structure.add(Page_structure(23, 118, -1, -1))
        list_page_structure.add(Page_structure(24, 10, -1, -1))
        list_page_structure.add(Page_structure(24, 20, -1, -1))
        list_page_structure.add(Page_structure(24, 27, -1, -1))
        list_page_structure.add(Page_structure(24, 31, -1, -1))
        list_page_structure.add(Page_structure(24, 36, -1, -1))
        list_page_structure.add(Page_structure(24, 43, -1, -1))
        list_page_structure.add(Page_structure(24, 53, -1, -1))
        list_page_structure.add(Page_structure(24, 58, -1, -1))
        list_page_structure.add(Page_structure(24, 61, -1, -1))
        list_page_structure.add(Page_structure(25, 2, -1, -1))
        list_page_structure.add(Page_structure(25, 11, -1, -1))
        list_page_structure.add(Page_structure(25, 20, -1, -1))
        list_page_structure.add(Page_structure(25, 32, -1, -1))
        list_page_structure.add(Page_structure(25, 43, -1, -1))
        list_page_structure.add(Page_structure(25, 55, -1, -1))
        list_page_structure.add(Page_structure(25, 67, -1, -1))
        list_page_structure.add(Page_structure(25, 77, -1, -1))
        list_page_structure.add(Page_structure(26, 19, -1, -1))
        list_page_structure.add(Page_structure(26, 39, -1, -1))
        list_page_structure.add(Page_structure(26, 60, -1, -1))
        list_page_structure.add(Page_structure(26, 83, -1, -1))
        list_page_structure.add(Page_structure(26, 111, -1, -1))
        list_page_structure.add(Page_structure(26, 136, -1, -1))
        list_page_structure.add(Page_structure(26, 159, -1, -1))
        list_page_structure.add(Page_structure(26, 183, -1, -1))
        list_page_structure.add(Page_structure(26, 206, -1, -1))
        list_page_structure.add(Page_structure(26, 227, -1, -1))
        list_page_structure.add(Page_structure(27, 13, -1, -1))
        list_page_structure.add(Page_structure(27, 22, -1, -1))
        list_page_structure.add(Page_structure(27, 35, -1, -1))
        list_page_structure.add(Page_structure(27, 44, -1, -1))
        list_page_structure.add(Page_structure(27, 55, -1, -1))
        list_page_structure.add(Page_structure(27, 63, -1, -1))
        list_page_structure.add(Page_structure(27, 76, -1, -1))
        list_page_structure.add(Page_structure(27, 88, -1, -1))
        list_page_structure.add(Page_structure(28, 5, -1, -1))
        list_page_structure.add(Page_structure(28, 13, -1, -1))
        list_page_structure.add(Page_structure(28, 21, -1, -1))
        list_page_structure.add(Page_structure(28, 28, -1, -1))
        list_page_structure.add(Page_structure(28, 35, -1, -1))
        list_page_structure.add(Page_structure(28, 43, -1, -1))
        list_page_structure.add(Page_structure(28, 50, -1, -1))
        list_page_structure.add(Page_structure(28, 59, -1, -1))
        list_page_structure.add(Page_structure(28, 70, -1, -1))
        list_page_structure.add(Page_structure(28, 77, -1, -1))
        list_page_structure.add(Page_structure(28, 84, -1, -1))
        list_page_structure.add(Page_structure(29, 6, -1, -1))
        list_page_structure.add(Page_structure(29, 14, -1, -1))
        list_page_structure.add(Page_structure(29, 23, -1, -1))
        list_page_structure.add(Page_structure(29, 30, -1, -1))
        list_page_structure.add(Page_structure(29, 38, -1, -1))
        list_page_structure.add(Page_structure(29, 52, -1, -1))
        list_page_structure.add(Page_structure(29, 63, -1, -1))
        list_page_structure.add(Page_structure(30, 5, -1, -1))
        list_page_structure.add(Page_structure(30, 15, -1, -1))
        list_page_structure.add(Page_structure(30, 24, -1, -1))
        list_page_structure.add(Page_structure(30, 32, -1, -1))
        list_page_structure.add(Page_structure(30, 41, -1, -1))
        list_page_structure.add(Page_structure(30, 50, -1, -1))
        list_page_structure.add(Page_structure(30, 60, -1, -1))
        list_page_structure.add(Page_structure(31, 11, -1, -1))
        list_page_structure.add(Page_structure(31, 19, -1, -1))
        list_page_structure.add(Page_structure(31, 28, -1, -1))
        list_page_structure.add(Page_structure(31, 34, -1, -1))
        list_page_structure.add(Page_structure(32, 11, -1, -1))
        list_page_structure.add(Page_structure(32, 20, -1, -1))
        list_page_structure.add(Page_structure(32, 30, -1, -1))
        list_page_structure.add(Page_structure(33, 6, -1, -1))
        list_page_structure.add(Page_structure(33, 15, -1, -1))
        list_page_structure.add(Page_structure(33, 22, -1, -1))
        list_page_structure.add(Page_structure(33, 30, -1, -1))
        list_page_structure.add(Page_structure(33, 35, -1, -1))
        list_page_structure.add(Page_structure(33, 43, -1, -1))
        list_page_structure.add(Page_structure(33, 50, -1, -1))
        list_page_structure.add(Page_structure(33, 54, -1, -1))
        list_page_structure.add(Page_structure(33, 62, -1, -1))
        list_page_structure.add(Page_structure(33, 73, -1, -1))
        list_page_structure.add(Page_structure(34, 7, -1, -1))
        list_page_structure.add(Page_structure(34, 14, -1, -1))
        list_page_structure.add(Page_structure(34, 22, -1, -1))
        list_page_structure.add(Page_structure(34, 31, -1, -1))
        list_page_structure.add(Page_structure(34, 39, -1, -1))
        list_page_structure.add(Page_structure(34, 48, -1, -1))
        list_page_structure.add(Page_structure(35, 3, -1, -1))
        list_page_structure.add(Page_structure(35, 11, -1, -1))
        list_page_structure.add(Page_structure(35, 18, -1, -1))
        list_page_structure.add(Page_structure(35, 30, -1, -1))
        list_page_structure.add(Page_structure(35, 38, -1, -1))
        list_page_structure.add(Page_structure(35, 44, -1, -1))
        list_page_structure.add(Page_structure(36, 12, -1, -1))
        list_page_structure.add(Page_structure(36, 27, -1, -1))
        list_page_structure.add(Page_structure(36, 40, -1, -1))
        list_page_structure.add(Page_structure(36, 54, -1, -1))
        list_page_structure.add(Page_structure(36, 70, -1, -1))
        list_page_structure.add(Page_structure(36, 83, -1, -1))
        list_page_structure.add(Page_structure(37, 24, -1, -1))
        list_page_structure.add(Page_structure(37, 51, -1, -1))
        list_page_structure.add(Page_structure(37, 76, -1, -1))
        list_page_structure.add(Page_structure(37, 102, -1, -1))
        list_page_structure.add(Page_structure(37, 126, -1, -1))
        list_page_structure.add(Page_structure(37, 153, -1, -1))
        list_page_structure.add(Page_structure(37, 182, -1, -1))
        list_page_structure.add(Page_structure(38, 16, -1, -1))
        list_page_structure.add(Page_structure(38, 26, -1, -1))
        list_page_structure.add(Page_structure(38, 42, -1, -1))

        // Page 454 ends at (38,61).
        list_page_structure.add(Page_structure(38, 61, -1, -1))
        list_page_structure.add(Page_structure(38, 83, -1, -1))
        list_page_structure.add(Page_structure(39, 5, -1, -1))
        list_page_structure.add(Page_structure(39, 10, -1, -1))
        list_page_structure.add(Page_structure(39, 21, -1, -1))
        list_page_structure.add(Page_structure(39, 31, -1, -1))
        list_page_structure.add(Page_structure(39, 40, -1, -1))
        list_page_structure.add(Page_structure(39, 47, -1, -1))
        list_page_structure.add(Page_structure(39, 56, -1, -1))
        list_page_structure.add(Page_structure(39, 67, -1, -1))
        list_page_structure.add(Page_structure(39, 74, -1, -1))
        list_page_structure.add(Page_structure(40, 7, -1, -1))
        list_page_structure.add(Page_structure(40, 16, -1, -1))
        list_page_structure.add(Page_structure(40, 25, -1, -1))
        list_page_structure.add(Page_structure(40, 33, -1, -1))
        list_page_structure.add(Page_structure(40, 40, -1, -1))
        list_page_structure.add(Page_structure(40, 49, -1, -1))
        list_page_structure.add(Page_structure(40, 58, -1, -1))
        list_page_structure.add(Page_structure(40, 66, -1, -1))
        list_page_structure.add(Page_structure(40, 77, -1, -1))
        list_page_structure.add(Page_structure(40, 85, -1, -1))
        list_page_structure.add(Page_structure(41, 11, -1, -1))
        list_page_structure.add(Page_structure(41, 20, -1, -1))
        list_page_structure.add(Page_structure(41, 29, -1, -1))
        list_page_structure.add(Page_structure(41, 38, -1, -1))
        list_page_structure.add(Page_structure(41, 46, -1, -1))
        list_page_structure.add(Page_structure(41, 54, -1, -1))
        list_page_structure.add(Page_structure(42, 10, -1, -1))
        list_page_structure.add(Page_structure(42, 15, -1, -1))
        list_page_structure.add(Page_structure(42, 22, -1, -1))
        list_page_structure.add(Page_structure(42, 31, -1, -1))
        list_page_structure.add(Page_structure(42, 44, -1, -1))
        list_page_structure.add(Page_structure(42, 51, -1, -1))
        list_page_structure.add(Page_structure(43, 10, -1, -1))
        list_page_structure.add(Page_structure(43, 22, -1, -1))
        list_page_structure.add(Page_structure(43, 33, -1, -1))
        list_page_structure.add(Page_structure(43, 47, -1, -1))
        list_page_structure.add(Page_structure(43, 60, -1, -1))
        list_page_structure.add(Page_structure(43, 73, -1, -1))
        list_page_structure.add(Page_structure(43, 89, -1, -1))
        list_page_structure.add(Page_structure(44, 18, -1, -1))
        list_page_structure.add(Page_structure(44, 39, -1, -1))
        list_page_structure.add(Page_structure(44, 59, -1, -1))
        list_page_structure.add(Page_structure(45, 13, -1, -1))
        list_page_structure.add(Page_structure(45, 22, -1, -1))
        list_page_structure.add(Page_structure(45, 32, -1, -1))
        list_page_structure.add(Page_structure(46, 5, -1, -1))
        list_page_structure.add(Page_structure(46, 14, -1, -1))
        list_page_structure.add(Page_structure(46, 20, -1, -1))
        list_page_structure.add(Page_structure(46, 28, -1, -1))
        list_page_structure.add(Page_structure(46, 35, -1, -1))
        list_page_structure.add(Page_structure(47, 11, -1, -1))
        list_page_structure.add(Page_structure(47, 19, -1, -1))
        list_page_structure.add(Page_structure(47, 29, -1, -1))
        list_page_structure.add(Page_structure(47, 38, -1, -1))
        list_page_structure.add(Page_structure(48, 9, -1, -1))
        list_page_structure.add(Page_structure(48, 15, -1, -1))
        list_page_structure.add(Page_structure(48, 23, -1, -1))
        list_page_structure.add(Page_structure(48, 28, -1, -1))
        list_page_structure.add(Page_structure(49, 4, -1, -1))
        list_page_structure.add(Page_structure(49, 11, -1, -1))
        list_page_structure.add(Page_structure(49, 18, -1, -1))
        list_page_structure.add(Page_structure(50, 15, -1, -1))
        list_page_structure.add(Page_structure(50, 35, -1, -1))
        list_page_structure.add(Page_structure(51, 6, -1, -1))
        list_page_structure.add(Page_structure(51, 30, -1, -1))
        list_page_structure.add(Page_structure(51, 51, -1, -1))
        list_page_structure.add(Page_structure(52, 14, -1, -1))
        list_page_structure.add(Page_structure(52, 31, -1, -1))
        list_page_structure.add(Page_structure(52, 49, -1, -1))
        list_page_structure.add(Page_structure(53, 26, -1, -1))
        list_page_structure.add(Page_structure(53, 44, -1, -1))
        list_page_structure.add(Page_structure(54, 6, -1, -1))
        list_page_structure.add(Page_structure(54, 27, -1, -1))
        list_page_structure.add(Page_structure(54, 49, -1, -1))
        list_page_structure.add(Page_structure(55, 16, -1, -1))
        list_page_structure.add(Page_structure(55, 40, -1, -1))
        list_page_structure.add(Page_structure(55, 67, -1, -1))
        list_page_structure.add(Page_structure(56, 16, -1, -1))
        list_page_structure.add(Page_structure(56, 50, -1, -1))
        list_page_structure.add(Page_structure(56, 76, -1, -1))
        list_page_structure.add(Page_structure(57, 3, -1, -1))
        list_page_structure.add(Page_structure(57, 11, -1, -1))
        list_page_structure.add(Page_structure(57, 18, -1, -1))
        list_page_structure.add(Page_structure(57, 24, -1, -1))
        list_page_structure.add(Page_structure(57, 29, -1, -1))
        list_page_structure.add(Page_structure(58, 6, -1, -1))
        list_page_structure.add(Page_structure(58, 11, -1, -1))
        list_page_structure.add(Page_structure(58, 21, -1, -1))
        list_page_structure.add(Page_structure(59, 3, -1, -1))
        list_page_structure.add(Page_structure(59, 9, -1, -1))
        list_page_structure.add(Page_structure(59, 16, -1, -1))
        list_page_structure.add(Page_structure(59, 24, -1, -1))
        list_page_structure.add(Page_structure(60, 5, -1, -1))
        list_page_structure.add(Page_structure(60, 11, -1, -1))
        list_page_structure.add(Page_structure(61, 5, -1, -1))
        list_page_structure.add(Page_structure(61, 14, -1, -1))
        // Page 551 ends at (62,8), between limits (61,14) and (63,4).
        list_page_structure.add(Page_structure(62, 8, -1, -1))
        list_page_structure.add(Page_structure(63, 4, -1, -1))
        list_page_structure.add(Page_structure(63, 11, -1, -1))
        list_page_structure.add(Page_structure(64, 9, -1, -1))
        list_page_structure.add(Page_structure(64, 18, -1, -1))
        list_page_structure.add(Page_structure(65, 5, -1, -1))
        list_page_structure.add(Page_structure(65, 12, -1, -1))
        list_page_structure.add(Page_structure(66, 7, -1, -1))
        list_page_structure.add(Page_structure(66, 12, -1, -1))
        list_page_structure.add(Page_structure(67, 12, -1, -1))
        list_page_structure.add(Page_structure(67, 26, -1, -1))
        list_page_structure.add(Page_structure(68, 15, -1, -1))
        list_page_structure.add(Page_structure(68, 42, -1, -1))
        list_page_structure.add(Page_structure(69, 8, -1, -1))
        list_page_structure.add(Page_structure(69, 34, -1, -1))
        list_page_structure.add(Page_structure(70, 10, -1, -1))
        list_page_structure.add(Page_structure(70, 39, -1, -1))
        list_page_structure.add(Page_structure(71, 10, -1, -1))
        list_page_structure.add(Page_structure(71, 28, -1, -1))
        list_page_structure.add(Page_structure(72, 13, -1, -1))
        list_page_structure.add(Page_structure(72, 28, -1, -1))
        list_page_structure.add(Page_structure(73, 19, -1, -1))
        list_page_structure.add(Page_structure(74, 17, -1, -1))
        list_page_structure.add(Page_structure(74, 47, -1, -1))
        list_page_structure.add(Page_structure(75, 19, -1, -1))
        list_page_structure.add(Page_structure(76, 5, -1, -1))
        list_page_structure.add(Page_structure(76, 25, -1, -1))
        list_page_structure.add(Page_structure(77, 19, -1, -1))
        list_page_structure.add(Page_structure(77, 50, -1, -1))
        list_page_structure.add(Page_structure(78, 30, -1, -1))
        list_page_structure.add(Page_structure(79, 15, -1, -1))
        list_page_structure.add(Page_structure(79, 46, -1, -1))
        list_page_structure.add(Page_structure(80, 42, -1, -1))
        list_page_structure.add(Page_structure(81, 29, -1, -1))
        // Page 585 ends at (83,6) and follows (81,29), so all ayat of sura 82 land on this page
        // with the start of sura 83. A sura without its own limit entry is placed by the
        // sura-then-aya comparison alone.
        list_page_structure.add(Page_structure(83, 6, -1, -1))
        list_page_structure.add(Page_structure(83, 34, -1, -1))
        list_page_structure.add(Page_structure(84, 25, -1, -1))
        list_page_structure.add(Page_structure(85, 22, -1, -1))
        list_page_structure.add(Page_structure(87, 15, -1, -1))
        list_page_structure.add(Page_structure(88, 26, -1, -1))
        list_page_structure.add(Page_structure(89, 23, -1, -1))
        list_page_structure.add(Page_structure(90, 20, -1, -1))
        // Page 593 ends at (92,14) after (90,20), so sura 91 lies wholly on this page.
        list_page_structure.add(Page_structure(92, 14, -1, -1))
        list_page_structure.add(Page_structure(94, 8, -1, -1))
        list_page_structure.add(Page_structure(96, 19, -1, -1))
        list_page_structure.add(Page_structure(98, 7, -1, -1))
        list_page_structure.add(Page_structure(100, 9, -1, -1))
        list_page_structure.add(Page_structure(102, 8, -1, -1))
        list_page_structure.add(Page_structure(105, 5, -1, -1))
        list_page_structure.add(Page_structure(108, 3, -1, -1))
        list_page_structure.add(Page_structure(111, 5, -1, -1))
        // Last page, 602, ends at (114,6). It follows (111,5), so it holds everything after 111:5
        // through 114:6, and any aya beyond this limit makes the builders stop.
        list_page_structure.add(Page_structure(114, 6, -1, -1))

    }
}
