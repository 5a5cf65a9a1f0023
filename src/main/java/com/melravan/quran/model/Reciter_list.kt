/*
 * Loads the bundled reciter list when the object is built and looks up a reciter's name by id and
 * language code.
 */
package com.melravan.quran.model

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.melravan.quran.R
import com.melravan.quran.quaran_frg.context_app

data class Reciter_list(
  @SerializedName("reciter") val reciter:ArrayList<Reciter>)
{
    init {
      // Replaces the given list with the reciters bundled in res/raw
      val gson= GsonBuilder().create()
      // Reads the raw resource through context_app, so that must be set before any Reciter_list is
      // built.
      val reciter_lst=context_app.resources.openRawResource(R.raw.reciter_lst).bufferedReader().use { it.readText() }
      val reciterList: Reciter_list? = gson.fromJson(reciter_lst, Reciter_list::class.java)
  // Clearing changes the caller's ArrayList in place. If the parse yields null, the list ends up
  // empty.
  reciter.clear()

        reciter.addAll(reciterList?.reciter ?: arrayListOf())


    }

    fun get_reciter(id:String,lng: String): String {

        // If ids repeat, the first match wins. An unknown id returns an empty string.
        val reciterItem = reciter.firstOrNull { it.id_reciter == id }
        return reciterItem?.get_reciter(lng)?:""





    }
}
