/*
 * Callback contract used by the downloaders to report a result, passing an error message string.
 */
package com.melravan.quran.api

interface Action_downolad_call {
    fun execute(erreur: String)
}
