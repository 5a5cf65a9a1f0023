package com.melravan.quran

lateinit var aMainActivity :MainActivity
var first_call_play:Boolean = true
/**
 * Reading an unset lateinit throws, so callers check here first.
 */
fun isIntialise_aMainActivity():Boolean{
    return ::aMainActivity.isInitialized
}
