/*
 * Wraps a reassignable list of Langue_verser entries in property Langues.
 */
package com.melravan.quran.model

data class Langue_verser_list( var Langues: List<Langue_verser> )
