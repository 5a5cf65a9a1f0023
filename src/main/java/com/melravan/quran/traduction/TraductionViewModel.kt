/*
 * Fetches the translation list from `MainRepository` on the IO dispatcher and exposes it as
 * LiveData that emits loading, then success or error.
 */
package com.melravan.quran.traduction

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.melravan.quran.api.Resource
import com.melravan.quran.model.Translation
import com.melravan.quran.repository.MainRepository

import kotlinx.coroutines.Dispatchers

class TraductionViewModel(private val mainRepository: MainRepository) : ViewModel() {

    /**
     * As a getter, each read builds a new liveData block, so every access starts a fresh fetch.
     */
    val traduction_quaran: LiveData<Resource<ArrayList<Translation>>>
        get() = liveData(Dispatchers.IO) {
            emit(Resource.loading(data = null))
            try {
                emit(Resource.success(data =  mainRepository.get_traslation()))
            } catch (exception: Exception) {
                emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
            }
        }
}
