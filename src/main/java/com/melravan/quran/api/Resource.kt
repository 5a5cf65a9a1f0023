/*
 * Wraps a result with a Status, optional data and a message; the companion factories set the
 * status, and only error takes a message.
 */
package com.melravan.quran.api

data class Resource<out T>(val status: Status, val data: T?, val message: String?) {


     companion object{
         fun<T> success(data: T?) : Resource<T> {
             return Resource(Status.SUCCESS,data,null)
         }

         fun<T> error(data: T?, message: String) : Resource<T> {
             return Resource(Status.ERROR,data,message)
         }

         fun<T> loading(data: T?) : Resource<T> {
             return Resource(Status.LOADING,data,null)
         }
     }



}
