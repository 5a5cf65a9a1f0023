/*
 * Helper for text files: get_file_from_url reads an entire URL body into one UTF-8 string, and
 * write_to_file stores a string under the app's external cache download folder. Both catch every
 * exception and only log it. The read returns null on failure, while the write gives the caller no
 * sign of failure.
 */
package com.melravan.quran.api

import android.util.Log

import com.melravan.quran.play_quran_service.Constants
import com.melravan.quran.quaran_frg.context_app

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.net.URLConnection

import okio.internal.commonToUtf8String

class Download_file_util {


    fun  get_file_from_url(url_adress:String):String?{

        try{

            val url = URL(url_adress)
            val conection: URLConnection = url.openConnection()
            conection.connect()

            conection.contentLength

            //On lit le contenu du fichier
            val input: InputStream = BufferedInputStream(url.openStream(), 8192)
            // Decoded once, so that no multi-byte character is cut at a read's edge.
            var Concatenation = input.readBytes().commonToUtf8String()

            input.close()

            Log.i("Error: ", "read ok fom "+url)

            return Concatenation
        }
        catch (e: Exception) {

            Log.e("Error: ", e.message?:"erreur nd")
            // Null means any failure: a bad URL, a connection error or a read error.
            return null

        }


    }

    fun  write_to_file(txt:String,file_nam:String){

        try{


                // Throws, and is therefore only logged, if externalCacheDir is null; the folder is
                // created when missing.
                var DOWNLOAD_PTH_=context_app.externalCacheDir!!.absolutePath+File.separator+Constants.DownloadPath

                if(!File(DOWNLOAD_PTH_).exists()){
                    (File(DOWNLOAD_PTH_)).mkdirs()
                }

                // No separator is added between the folder path and file_nam.
                var lien_fichier=DOWNLOAD_PTH_+file_nam

                val outputStream: FileOutputStream = FileOutputStream(lien_fichier)

                // Kotlin's toByteArray encodes as UTF-8, matching the decoding used when reading.
                val bytes = txt.toByteArray()
                outputStream.write(bytes, 0, bytes.size)
                outputStream.run {
                    flush()
                    close()
                }


                Log.i("ecriture: ", "ecruture avec cussee ok ")

        }
        catch (e: Exception) {

            Log.e("Error: ", e.toString())



        }


    }

    fun publishProgress(currentProgress:Int){

    }



}
