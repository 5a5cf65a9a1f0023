/*
 * Supplies view models to ViewModelProvider: it builds MainViewModel with mainRepository and
 * throws for any other requested class.
 */
package com.melravan.quran.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melravan.quran.reciters.MainViewModel
import com.melravan.quran.repository.mainRepository

class ViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes of MainViewModel, so the unchecked cast to T
        // holds for those requests too.
        if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
            return MainViewModel(mainRepository) as T
        } else {
            throw IllegalArgumentException("Unknown class name")
        }
    }
}
