/*
 * Builds `TraductionViewModel` with the shared `mainRepository` for ViewModelProvider.
 */
package com.melravan.quran.traduction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melravan.quran.repository.mainRepository

class ViewModelFactory_translater() : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that `TraductionViewModel` cannot be assigned to ends in
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(TraductionViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TraductionViewModel(mainRepository) as T
        }
        throw IllegalArgumentException("Unknown class name")
    }
}
