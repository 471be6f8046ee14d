/*
 * Serves Retrofit calls from an encrypted local cache when it can, and otherwise sends them
 * through OkHttp with a rewritten URL and extra headers. intercept builds the request and looks
 * for a DAO row, but only when the interface method carries Cacheable and the fullData preference
 * is on. The row id is derived from the cleaned request path. A fresh row whose decrypted JSON has
 * status "200" is returned without a network call, and an expired row triggers a purge of all
 * expired rows. Gzip responses are unzipped by cacheResponse, which stores the plain body for one
 * day under the same key. Failures are retried on the original URL, and if that also fails a
 * synthetic 999 response is returned.
 */
package app.interceptor

import android.os.Build
import android.text.TextUtils
import app.annotation.Cacheable
import app.cache.CacheCrypto
import app.util.sha1Hex
import logging.Logger
import app.session.AppSessionManager
import app.settings.AppConfig
import app.settings2.AppPreferences
import app.util.Crc32Util
import app.videocall.dao.CacheModelDao
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dalmero.screen.colorcall.R
import com.dalmero.screen.colorcall.application.MainApplication
import com.dalmero.screen.colorcall.data.db.entity.CacheModel
import com.dalmero.screen.colorcall.data.model.ObjectJsonCache
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http2.ConnectionShutdownException
import okio.GzipSource
import okio.buffer
import retrofit2.Invocation
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.regex.Pattern

/**
 * The DAO holds the encrypted rows, the preferences switch caching on or off, the config supplies
 * the video storage base, and the session manager supplies the AppID header.
 */
class CacheInterceptor(private val cacheDao: CacheModelDao, private val preferencesHelper: AppPreferences, private val urlBuilder: AppConfig, private val appSessionMng: AppSessionManager) : Interceptor {

    private fun rewriteCdnUrl(url: String): String {
        var newUrl = url;

        if (newUrl.contains("mp4")) {
            val videoStorage = urlBuilder.resolveVideoStorage()

            // A null or empty base leaves the URL as it is, so the !! below only ever sees a
            // non-empty value.
            if (TextUtils.isEmpty(videoStorage)) {
                return newUrl
            }

            val pattern = Pattern.compile("(http.+?)colorcallstorage/")
            val matcher = pattern.matcher(newUrl)
            newUrl = matcher.replaceAll(videoStorage!!)
        }

        return newUrl
    }

    /**
     * Copies the chain's request, keeping its method, body and tags, with the new URL. addHeader
     * appends, so a header that is already present is sent twice.
     */
    private fun buildRequest(chain: Interceptor.Chain, url: String): Request {
        val requestBuilder = chain.request().newBuilder().url(url)

        val application = MainApplication.instance
        requestBuilder.addHeader("User-Agent", application.HEADER_USER_AGENT)
        // Setting Accept-Encoding explicitly stops OkHttp from decompressing transparently, so
        // gzip bodies reach this interceptor still compressed and cacheResponse must unzip them.
        requestBuilder.addHeader("Accept-Encoding", "gzip")
        requestBuilder.addHeader("AppID", appSessionMng.getAppId())
        // deviceID is the CRC32 of the model name, so it is the same on every device of that
        // model.
        val deviceId = Crc32Util.getStringCRC32(Build.MODEL)
        requestBuilder.addHeader("deviceID", deviceId)
        requestBuilder.addHeader("mobileID", application.MOBILE_ID)

        return requestBuilder.build()
    }

    /**
     * Exact, case-sensitive match: a header such as "GZIP" or "gzip, br" is not treated as
     * compressed, and that body passes through untouched and uncached.
     */
    private fun isGzipEncoded(response: Response): Boolean {
        return response.header("Content-Encoding") != null && response.header("Content-Encoding")!!.compareTo("gzip") == 0
    }

    /**
     * Must only receive gzip-encoded bodies, because it reads the whole stream through GzipSource
     * and rebuilds the response from the plain text. An empty id, the default on the fallback
     * path, skips storing.
     */
    private fun cacheResponse(response: Response, id: String = "", salt: String = ""): Response {
        val originResponse = response.body
        if (originResponse == null) {
            return response
        }

        val body = GzipSource(originResponse.source()).buffer().readUtf8()
        if (id.isNotEmpty()) {
            // Only 200 responses with non-empty bodies are stored. Body, creation time and expiry
            // are each encrypted with the salt, and a failed encryption stores "". The expiry is
            // now plus 86,400,000 ms, so a row saved at 1,000 ms expires at 86,401,000.
            if (response.code == 200 && body.isNotEmpty()) {
                val now = System.currentTimeMillis()
                cacheDao.insert(
                        CacheModel(
                                id,
                                CacheCrypto.encrypt(body, salt) ?: "",
                                CacheCrypto.encrypt(now.toString(), salt) ?: "",
                                CacheCrypto.encrypt((now + 1000 * 60 * 60 * 24).toString(), salt) ?: ""
                        )
                )
            }
        }

        val newBody = body.toResponseBody(originResponse.contentType())
        // Both headers describe the compressed payload, so they are dropped because the new body
        // is decompressed and has a different length.
        val headers = response.headers.newBuilder().removeAll("Content-Encoding").removeAll("Content-Length").build()
        return response.newBuilder().headers(headers).body(newBody).message(response.message).build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val origin = chain.request()
        val originalUrl = chain.request().url.toUrl().toString()
        // Read once per call. When it is false no key is built, so nothing is looked up or stored.
        val isCacheEnable = preferencesHelper.fullData

        try {
            var response: Response
            var req = chain.request()

            val url = originalUrl.let { rewriteCdnUrl(it) };
            Logger.log(">>>>>>>>>>>>>>>correctUrl =" + url)

            var request = buildRequest(chain, url)
            val urlRequest  = request.url

            val host = request.url.host
            // Only Retrofit attaches an Invocation tag, so requests made any other way are never
            // cached.
            val invocation = req.tag(Invocation::class.java)
            val cacheable = invocation?.method()?.getAnnotation(Cacheable::class.java)
            var key = ""

            if (cacheable != null && isCacheEnable) {
                // The cache key is built from the request path without token, mobile id and special characters
                var requestUrl = urlRequest.toString()
                val pattern = Pattern.compile(".+$host(.+?)&token.+")
                var matcher = pattern.matcher(requestUrl)

                if (matcher.find()) {
                    requestUrl = matcher.group(1) ?: requestUrl
                }

                // Drops "&mobileid=" and the rest of the string, then strips the listed
                // punctuation, so "/api?a=1" becomes "apia1". The lowercased result is hashed
                // together with the host.
                requestUrl = requestUrl.replace("&mobileid=.+".toRegex(), "")
                requestUrl = requestUrl.replace("[+^\\\\\"*&%\$#@!~=;:<>/?.()]".toRegex(), "")
                key = sha1Hex(requestUrl.lowercase(Locale.ENGLISH), host)
                val cacheResponse = cacheDao.getById(key)

                if (cacheResponse != null && cacheResponse.data.isNotEmpty()) {
                    // An expiry that is missing or fails to decrypt counts as 0, which means
                    // expired. A decrypted value that is not a number throws, and the outer catch
                    // handles it.
                    val expired = CacheCrypto.decrypt(cacheResponse.expired, host)?.toLong() ?: 0
                    val timeBeforeCache = System.currentTimeMillis()

                    if (expired > timeBeforeCache) {
                        val decryptData = CacheCrypto.decrypt(cacheResponse.data, host)
                        val gson = Gson()
                        var hasObjectJson = false

                        try {
                            // A body that fails to parse, or whose status is not "200", falls
                            // through to the network, which caches it again.
                            val objectJson = gson.fromJson(decryptData, ObjectJsonCache::class.java)
                            if (objectJson.status == "200") {
                                hasObjectJson = true
                            }
                        } catch (ex: JsonSyntaxException) {
                            Logger.log(">>>>>>>>>>>>>>>GzipInterceptor json convert JsonSyntaxException")
                            hasObjectJson = false
                        }

                        if (!decryptData.isNullOrEmpty() && hasObjectJson) {
                            Logger.log("<OkHttp>  Id: $key from cache: $decryptData")
                            // Returning here skips chain.proceed entirely; the body is plain JSON
                            // with no Content-Encoding.
                            return Response.Builder()
                                    .code(200)
                                    .body(decryptData.toResponseBody("application/json".toMediaTypeOrNull()))
                                    .message("Response")
                                    .addHeader("Content-Type", "application/json")
                                    .request(request)
                                    .protocol(Protocol.HTTP_2)
                                    .build()
                        }
                    } else {
                        // The entry has expired: drop every expired entry before going to the network
                        val objectsToRemove = ArrayList<CacheModel>()
                        // Every row's expiry is decrypted with this request's host, and rows that
                        // fail to decrypt count as 0 and are removed as well.
                        val cacheResponses = cacheDao.getAll()

                        for (item in cacheResponses) {
                            val cacheExpired = CacheCrypto.decrypt(item.expired, host)?.toLong() ?: 0L

                            if (cacheExpired < timeBeforeCache) {
                                objectsToRemove.add(item)
                            }
                        }

                        cacheDao.deleteAll(objectsToRemove)
                    }
                }
            }

            // On a failed status the first response is closed and the original URL and request are
            // sent once, without the added headers.
            response = chain.proceed(request)

            if (!response.isSuccessful) {
                response.close()
                response = chain.proceed(req.newBuilder().url(originalUrl).build())
            } else if (response.code == 203) {
                // Retry with the default sender id appended when both ids match
                val application = MainApplication.instance
                val currentGCM =  application.getString(R.string.gcm_id);
                val fallbackGCM = application.getString(R.string.gcm_defaultSenderId);

                if (currentGCM == fallbackGCM) {
                    // The id is appended with "&", which assumes the URL already has a query
                    // string; the rewrite runs both before and after appending it.
                    var reRequestUrl = originalUrl.let { rewriteCdnUrl(it) };
                    reRequestUrl = "$reRequestUrl&gcm_id=${fallbackGCM}";
                    reRequestUrl = reRequestUrl.let { rewriteCdnUrl(it) };

                    Logger.log(">>>>>>>>>>>>>>>newCorrectUrl =" + reRequestUrl)
                    request = buildRequest(chain, reRequestUrl)
                    response.close()
                    response = chain.proceed(request)
                }
            }

            // key is empty unless caching applied, so only annotated calls are stored; responses
            // that are not gzip are returned unchanged.
            return if (isGzipEncoded(response)) cacheResponse(response, key, host) else response
        } catch (e: Exception) {
            // Retry once with the original url; report the first failure if that fails too
            return try {
                // The retry goes to the untouched original request, and its response is unzipped
                // but never stored because no key is passed.
                val newResponse = chain.proceed(origin.newBuilder().url(originalUrl).build())
                if (isGzipEncoded(newResponse)) cacheResponse(newResponse) else newResponse
            } catch (t: Exception) {
                val responseBuilder = Response.Builder().request(origin)
                responseBuilder.protocol(Protocol.HTTP_1_1)

                // The message comes from the first exception e, not from the retry's t. The
                // IOException subclasses must stay above their superclass or they would never
                // match.
                val message = when (e) {
                    is SocketTimeoutException -> "Timeout - Please check your internet connection"
                    is UnknownHostException -> "Unable to make a connection. Please check your internet"
                    is ConnectionShutdownException -> "Connection shutdown. Please check your internet"
                    is IOException -> "Server is unreachable, please try again later."
                    else -> e.message.toString()
                }

                // 999 lies outside the HTTP status range and marks a local failure. The body is
                // the exception text wrapped in braces, with no media type.
                responseBuilder.code(999)
                        .message(message).body(("{" + e.toString() + "}").toResponseBody(null)).build()
            }
        }
    }
}
