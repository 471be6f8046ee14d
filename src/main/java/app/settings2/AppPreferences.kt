package app.settings2

import android.content.Context
import app.settings.AppConfig
import com.dalmero.screen.colorcall.data.model.CommonInfo

/**
 * The file name identifies the stored data; renaming it makes every preference start again from
 * its default.
 */
class AppPreferences(context: Context) : PreferenceStore(context, "video_call_for_android_v3_dev2_pref") {

    // Country
    var country by stringPreference("setting_country", "OT", )

    // Is full data
    val isActiveServer by booleanPreference("getfulldata", false)

    // Storage check interval
    val storageInterval by longPreference("storageInterval", 30L)

    // User has opened homepage first time
    var firstUserOpenHomePage by booleanPreference("FirstUserOpenHomePage", true)

    // Time of first time open
    var firstOpenTime by longPreference("FirstOpenTime", 0L)

    // Time of latest open
    var lastOpenTime by longPreference("LastOpenTime", System.currentTimeMillis())

    // Wait before first user open homepage
    val waitingFirstOpen by longPreference("waitingFirstOpen", 120L)
    // Key for video best storage

    var keyVideoBestStorage by stringPreference("key_video_best_storage", "")

    // Temporary key for video best storage
    var keyVideoBestStorageTmp by nullableStringPreference("key_video_best_storage_tmp")

    // Video Storage
    var videoStorage by stringPreference("videoStorage", AppConfig.defaultVideoStorage())

    // Best storage for video download
    var bestStorageVideoDownload by nullableStringPreference("bestStorageVideoDownload")

    // Check video storage flag
    var checkVideoStorage by stringPreference("checkVideoStorage", "")

    // Latest update flag
    var latestUpdate by stringPreference("latestUpdate", "")

    // Data buttons string raw
    var dataButtons by stringPreference("dataButton", "")

    // First open flag
    var isFirstOpen by booleanPreference("isFirstOpen", true)

    // Type style
    var styleAds by stringPreference("STYLE_ADS", "admob_validate")

    // Run content rating T
    var isRunContentRatingT by booleanPreference("run_country_rating_t", false)

    // Country content rating
    var countryContentRating by stringPreference("country_rating", "")

    // Support adaptive banner
    var supportAdaptiveBanner by booleanPreference("support_adaptive_banner", true)

    // Support native ads
    var supportNative by booleanPreference("supportNative", true)

    // Support inter ads
    var supportInterAd by booleanPreference("supportInter", false)

    // Wait before next inter ads
    val waitingShowNextInter by longPreference("waitingShowNextInter", 25L)

    // Count of shown reward ads
    val showRewardAdsCount by intPreference("showRewardAdsCount", 0)

    // Configured reward ads count
    var rewardCountConfig by intPreference("reward_count", 0)

    // List id video call
    var listIdVideoCallReward by nullableSetPreference("list_id_video_call")

    // Show toast on first open
    private val showToastFirstOpen by booleanPreference("show_toast_first_open", false)

    // Support App Open Ads
    var supportAppOpenAds by booleanPreference("supportAppOpenAds", true)

    // Show App Open Ads
    @set:JvmName("putShowAppOpenAds")
    var isShowAppOpenAds by booleanPreference("showAppOpenAds", true)

    // Count Native Ads
    var nativeAdCount by intPreference("nativeAdCount", 3)

    // Time show next interstitial
    var waitingShowInter by longPreference("waitingShowInter", 25L)

    // Monitoring endpoint
    var monitoringEndpoint by stringPreference("endpoint_key", "")

    // List id video open
    var listIdVideoOpen by nullableSetPreference("list_id_video_open")

    // List id video download
    var listIdVideoDownload by nullableSetPreference("list_id_video_download")

    // Count open app
    var countOpenApp by intPreference("count_open_app", 0)

    // Storage permission popup count
    var showPopupPermissionStorage by intPreference("PERMISSION_STORAGE", 0)

    // Screen permission popup count
    var showPopupPermissionScreen by intPreference("PERMISSION_SCREEN", 0)

    // Phone call permission popup count
    var showPopupPermissionPhoneCall by intPreference("PERMISSION_PHONE_CALL", 0)

    // Call screen permission popup count
    var showPopupPermissionCallScreen by intPreference("PERMISSION_CALL_SCREEN", 0)

    // Contact permission popup count
    var showPopupPermissionContact by intPreference("PERMISSION_CONTACT", 0)

    // Settings screen open; only cleared when the main screen stops
    var isInSetting by booleanPreference("isInSetting", false)

    // The names the callers use for the values above
    val fullData get() = isActiveServer
    val isAppOpenAdsEnabled get() = supportAppOpenAds
    fun setShowAppOpenAds(show: Boolean) { isShowAppOpenAds = show }
    fun isAdAllowed() = isRewardCountReached()
    fun isInterstitialEnabled() = supportInterAd
    fun canShowInterstitialAd() = supportInterAd
    fun interstitialCooldownSeconds() = waitingShowInter
    fun admobValidateConfig() = styleAds
    fun shouldContinueWithoutAd() = isAdmobStyle()
    fun isRatingUnrestricted() = isRunContentRatingT
    fun trackingSource() = countOpenApp




    /**
     * A config of 0 counts as reached at once, and a negative config is never reached. Otherwise
     * only an exact match counts: config 3 with count 3 gives true, but count 4 gives false.
     */
    fun isRewardCountReached(): Boolean {
        val rewardCountConfig = rewardCountConfig
        val countShowReward = showRewardAdsCount
        return rewardCountConfig == 0 || (rewardCountConfig > 0 && countShowReward == rewardCountConfig)
    }

    /**
     * True only for "admob_validate" and "only_admob"; any other style, including "random", gives
     * false.
     */
    fun isAdmobStyle(): Boolean {
        val style = styleAds
        return "random" != styleAds
                && (style == "admob_validate" || style == "only_admob")
    }


    /**
     * Overwrites only the server-driven settings; country, open times, popup counters and the
     * video id sets keep their stored values.
     */
    fun applyCommonInfo(commonInfo: CommonInfo) {
        videoStorage = commonInfo.videoStorage
        checkVideoStorage = commonInfo.checkVideoStorage
        latestUpdate = commonInfo.latestUpdate
        styleAds = commonInfo.typeAds
        supportNative = commonInfo.supportNative
        supportInterAd = commonInfo.supportInter
        supportAdaptiveBanner = commonInfo.supportAdaptiveBanner
        rewardCountConfig = commonInfo.rewardCount
        supportAppOpenAds = commonInfo.supportAppOpenAds
        countryContentRating = commonInfo.countryContentRating
        isRunContentRatingT = commonInfo.runContentRatingT
        nativeAdCount = commonInfo.nativeAdCount
        waitingShowInter = commonInfo.waitingShowInter
        monitoringEndpoint = commonInfo.endpointMnt
    }

    /**
     * Returns 1 when the id is newly recorded and 0 for a duplicate, which is left without a
     * write.
     */
    fun addVideoDownload(videoId: String): Int {
        val videoIds = listIdVideoDownload.orEmpty().toMutableSet()
        if (videoIds.contains(videoId)) return 0
        videoIds.add(videoId)
        // Assigning back through the property is what writes the changed set to the store.
        listIdVideoDownload = videoIds
        return 1
    }

    /**
     * Same rule as addVideoDownload, for the set of opened video ids: 1 when added, 0 when already
     * present.
     */
    fun addVideoOpen(videoId: String): Int {
        val videoIds = listIdVideoOpen.orEmpty().toMutableSet()
        if (videoIds.contains(videoId)) return 0
        videoIds.add(videoId)
        listIdVideoOpen = videoIds
        return 1
    }
}
