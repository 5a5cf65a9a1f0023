/*
 * Wraps the reciter list held in data in LiveData, so observers first get a loading state and then
 * either success with that list or an error.
 */
package com.melravan.quran.reciters

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.melravan.quran.api.Resource
import com.melravan.quran.data.data
import com.melravan.quran.model.Reciters_verse_list
import com.melravan.quran.repository.MainRepository
import kotlinx.coroutines.Dispatchers

class MainViewModel(private val mainRepository: MainRepository) : ViewModel() {
    fun getReciters_verse_quaran(): LiveData<Resource<Reciters_verse_list>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit( Resource.success(data= data.reciters_verse_list))
        } catch (exception: Exception) {
            // Any exception while reading the list becomes an error, whose message falls back to a
            // fixed text when the exception has none.
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }

}
