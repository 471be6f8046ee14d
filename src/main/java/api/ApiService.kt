/*
 * Declares the Retrofit endpoints; each takes its URL through @Url, so a full URL is used as is
 * and a relative one resolves against the Retrofit base.
 */
package api

import app.annotation.Cacheable
import com.dalmero.screen.colorcall.data.model.HomeVideoCall
import okhttp3.ResponseBody
import result.ApiResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The server's endpoints; every call takes its full or base-relative URL. */
interface ApiService {
    @Cacheable
    @GET
    suspend fun getHome(@Url url: String): ApiResult<HomeVideoCall>

    @Streaming
    @GET
    fun download(@Url url: String): Call<ResponseBody>

    @GET
    fun getText(@Url url: String): Call<String>
}
