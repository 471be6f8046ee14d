/*
 * Holds URL and locale settings taken from server common info and user preferences, and builds
 * request URLs from them. updateFrom copies the storage and country-code values into this instance
 * and the shared companion fields, then rebuilds the locale, so URLs built afterwards use them.
 * UrlBuilder either returns a direct URL or fills downloadUrlPattern with path, type, locale and
 * mobile id, while ConfiguredUrl resolves trailerUrl by the preferred country. Companion fields
 * are shared by every instance, so a change made through one instance reaches every builder.
 */
package app.settings

import app.cache.SessionConfig
import app.settings2.AppPreferences
import com.dalmero.screen.colorcall.R
import com.dalmero.screen.colorcall.application.MainApplication
import com.dalmero.screen.colorcall.data.model.CommonInfo
import java.io.Serializable
import java.util.Locale

class AppConfig(private val preferences: AppPreferences) : Serializable {
    // Falls back to the shared default URL while no storage has been configured.
    var videoStorage: String = ""
        /**
         * Only the read is synchronized; assignments such as the one in updateFrom go through the
         * plain default setter.
         */
        @Synchronized get() = if (field.isEmpty()) defaultUrl else field
    var locale = "en_US"
        private set
    /**
     * Each read creates a new factory tied to this instance, so newUrlFactory also returns a fresh
     * factory on every call.
     */
    val urlFactory: UrlBuilderFactory
        get() = UrlBuilderFactory()

    val newConfiguredUrl: ConfiguredUrl
        get() = ConfiguredUrl()

    fun updateFrom(commonInfo: CommonInfo) {
        shouldRefresh()
        videoStorage = commonInfo.checkGetVideoStorage()
        countryCodeUrl = commonInfo.countryCodeURL
        // Joins the device language with the stored country, e.g. device language en and country
        // GB give en_GB.
        locale = Locale.getDefault().language + "_" + preferences.country
    }

    private fun shouldRefresh(): Boolean {
        // waitingFirstOpen counts minutes, e.g. 5 gives 300000 ms. A non-positive firstOpenTime
        // means no recorded open, so this returns true at once.
        val delay = 60000 * preferences.waitingFirstOpen
        val timeOpen = preferences.firstOpenTime
        return if (preferences.firstOpenTime <= 0) true else System.currentTimeMillis() - timeOpen >= delay
    }

    fun resolveVideoStorage() = videoStorage
    fun newUrlFactory() = urlFactory

    fun clearCache(santa: String?) {}
    /**
     * Returns this so calls can be chained; only the locale changes and the preferences are left
     * as they are.
     */
    fun setCountry(country: String): AppConfig {
        locale = Locale.getDefault().language + "_" + country
        return this
    }

    abstract inner class BaseFactory<K : UrlProvider?>
    inner class UrlBuilderFactory : BaseFactory<UrlBuilder>() {
        fun appendFeedback(url: String?, format: String): UrlBuilder {
            return UrlBuilder().withPath(url).withType(format)
        }

        fun appendPath(path: String): UrlBuilder {
            return UrlBuilder(path)
        }
    }

    inner class UrlBuilder : UrlProvider {
        private var directUrl: String?
        private var path: String? = null
        /**
         * Stays down unless withType replaces it, as appendFeedback does with its format argument.
         */
        private var type: String = "down"

        constructor() {
            directUrl = null
        }

        constructor(url: String?) {
            directUrl = url
        }

        override fun build(): String {
            // A non-empty direct URL wins over path and type; with neither a direct URL nor a path
            // the result is an empty string.
            if (!directUrl.isNullOrEmpty()) return directUrl.toString()
            // downloadUrlPattern holds the pattern filled with path, type, locale and mobile id
            return if (!path.isNullOrEmpty()) String.format(
                downloadUrlPattern,
                path,
                type,
                locale,
                MainApplication.instance.MOBILE_ID
            ) else ""
        }

        fun withType(format: String): UrlBuilder {
            type = format
            return this
        }

        fun withPath(path: String?): UrlBuilder {
            this.path = path
            return this
        }
    }

    inner class ConfiguredUrl : UrlProvider() {
        override fun build(): String {
            // Reads the preferred country when build runs, so a country change made after
            // construction is still used.
            return SessionConfig.resolveUrl(preferences.country, trailerUrl)
        }
    }

    companion object {
        /**
         * All these values start empty, so until defaultUrl is set the videoStorage fallback is
         * also empty.
         */
        var defaultUrl: String = ""
        var downloadUrlPattern: String = ""
        var mediaUrl: String = ""
        var apiUrl: String = ""
        var countryCodeUrl: String = ""
        var trailerUrl: String = ""
        var logoUrl: String = ""
        var posterUrl: String = ""
        val appName: String get() = MainApplication.instance.getString(R.string.app_name)
        fun defaultVideoStorage() = defaultUrl
    }
}
