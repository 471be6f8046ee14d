/*
 * Builds the networking chain for injection: okHttpClient gives the client, retrofit wraps it
 * around BASE_URL, and apiService creates the endpoint interface from that Retrofit.
 */
package api

import app.interceptor.CacheInterceptor
import session.AppSessionManager
import app.settings.AppConfig
import app.settings2.AppPreferences
import app.videocall.dao.CacheModelDao
import callresult.ResultCallAdapterFactory
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/** Builds the HTTP client, Retrofit and the API service that the injection modules provide. */
object ApiFactory {
    // Base of the relative URLs (the download/feedback ping).
    private const val BASE_URL = "https://app-config.example/"

    /** Set to a server's base URL (e.g. http://127.0.0.1:8080), every request goes to that server. */
    const val SERVER_PROPERTY = "colorcall.server"

    /**
     * CacheInterceptor is added first, so it sees each request before the server override rewrites
     * its URL.
     */
    @JvmStatic
    fun okHttpClient(cacheDao: CacheModelDao, prefs: AppPreferences, appConfig: AppConfig, session: AppSessionManager): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(CacheInterceptor(cacheDao, prefs, appConfig, session))
            .addInterceptor(Interceptor { chain ->
                val server = System.getProperty(SERVER_PROPERTY)?.toHttpUrlOrNull()
                // The property is read on every request, so it can change at run time; a value
                // that does not parse as an HTTP URL leaves requests untouched.
                val request = chain.request()
                // Only scheme, host and port are replaced, so a request keeps its own path and
                // query on the override server.
                if (server == null) chain.proceed(request)
                else chain.proceed(request.newBuilder().url(request.url.newBuilder()
                    .scheme(server.scheme).host(server.host).port(server.port).build()).build())
            })
            .build()

    /**
     * Scalars is registered before Moshi so String results, as getText declares, are read as plain
     * text; Moshi accepts any type and would otherwise parse them as JSON.
     */
    @JvmStatic
    fun retrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(client)
        .addCallAdapterFactory(ResultCallAdapterFactory.create())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create())
        .build()

    @JvmStatic
    fun apiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)
}
