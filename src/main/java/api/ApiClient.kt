/*
 * Forwards URLs to ApiService endpoints; download and sendFeedback return calls for the caller to
 * run. getCountry instead executes on the calling thread and blocks it: an I/O error is thrown, an
 * unsuccessful response has a null body and so yields null, and the text is trimmed.
 */
package api

import com.dalmero.screen.colorcall.data.model.HomeVideoCall
import okhttp3.ResponseBody
import result.Result
import retrofit2.Call

class ApiClient(private val apiService: ApiService) {

    suspend fun get(url: String): Result<HomeVideoCall> = apiService.getHome(url)

    fun download(url: String): Call<ResponseBody> = apiService.download(url)

    fun sendFeedback(url: String): Call<String> = apiService.getText(url)

    /** The two-letter country code that the URL answers with, or null when the call fails. */
    fun getCountry(url: String): String? = apiService.getText(url).execute().body()?.trim()
}
