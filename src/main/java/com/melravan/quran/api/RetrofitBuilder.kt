/*
 * Builds a single Retrofit client for the verse API on top of a 10 MB OkHttp disk cache in the
 * app's cache directory, reading context_app when the object is first used. Every outgoing request
 * passes the offline interceptor, which asks for cached answers only when isNetworkConnected is
 * false. Responses that come from the network pass the online interceptor, which marks them
 * reusable for 60 seconds. apiService is created once, so both interceptors apply to every call
 * made through it.
 */
package com.melravan.quran.api

import com.melravan.quran.quaran_frg.context_app
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

public object RetrofitBuilder {

 private const val BASE_URL="http://www.mp3quran.net/api/verse/"



     val apiService: ApiService = getRetrofit().create(ApiService::class.java)



    private fun  getRetrofit () : Retrofit{


    val offlineInterceptor: Interceptor = object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()

            if (!isNetworkConnected) {
                // 60*60*24*28 = 2,419,200 seconds, so cached responses up to 28 days old are still
                // served offline.
                val maxStale = 60 * 60 * 24 * 28
                request = request.newBuilder()
                    .header(
                        "Cache-Control",
                        "public, only-if-cached, max-stale=$maxStale"
                    )
                    .build()
            }
            return chain.proceed(request)
        }
    }


     // As a network interceptor it runs only for responses fetched from the server, not for cache
     // hits.
     val onlineInterceptor = Interceptor { chain ->

         val response: Response = chain.proceed(chain.request())

         val maxAge = 60

         response.newBuilder()
             .header("Cache-Control", "public, max-age=$maxAge")
             .build()
     }



    val httpCacheDirectory = context_app.getCacheDir()

     val cache = Cache(httpCacheDirectory, 10 * 1024 * 1024)

     val client = OkHttpClient.Builder()
         .cache(cache)
         .addInterceptor(offlineInterceptor)
         .addNetworkInterceptor(onlineInterceptor)
         .build()

        return Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }


}
