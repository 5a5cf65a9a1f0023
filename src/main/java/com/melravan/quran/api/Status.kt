/*
 * Lists the three states a Resource can carry: success, error or loading.
 */
package com.melravan.quran.api

enum class Status{
    SUCCESS,
    ERROR,
    LOADING
}
