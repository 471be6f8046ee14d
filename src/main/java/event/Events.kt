/*
 * Plain event classes carried on the EventBus; the fields are read-only and are set by whoever
 * posts the event.
 */
package event

import com.dalmero.screen.colorcall.data.db.entity.VideoCall

// The app's EventBus events (one class each; callers that knew an event under another name import it under that name).

class AdsInitCompleteEvent

/** Posted when the splash is removed; the home grid replays its fall-down animation on it. */
class DetachSplashEvent

/** Back on the home screen: true asks for the exit sheet. */
class ShowLeftMenuEvent(val value: Boolean)

/**
 * The isShow flag is the only payload.
 */
class ShowPopupEvent(val isShow: Boolean)

/** [type] is the screen the create cell was tapped on ("home" or "mytheme"). */
class CreateThemEvent(val type: String)

/** Answer of an ad prompt: 1014 watch-ads confirm, 1015 rewarded invite. Only a valid answer is acted on. */
class ConfirmAdEvent(dialogType: Int, val isAccepted: Boolean, val isValid: Boolean) {
    /**
     * Copies the constructor's dialogType, so readers use type.
     */
    val type: Int = dialogType
}

/**
 * A poster that passes only type and isAccepted gets resultCode -1 and notifyOnPause false.
 */
class DialogResultEvent(
    val type: Int,
    val isAccepted: Boolean,
    val resultCode: Int = -1,
    val notifyOnPause: Boolean = false
)

class DialogExitAppEvent(val isExit: Boolean)

/**
 * videoCalls is null when only the tapped theme is sent.
 */
class DetailsClickEvent(val videoCall: VideoCall, val videoCalls: List<VideoCall>? = null)

/** An interstitial was closed (or skipped); [value] is the flag given to the show request. */
class InterAdsCloseEvent(val value: Boolean = false)

/** The detail screen closed on the theme with id [value]; the home grid scrolls to it. */
class CloseDetailEvent(val value: String)

class CacheEvent

class DeleteItemEvent(val videoCall: VideoCall)

class DownloadUpdateEvent(val videoCall: VideoCall)

class RefreshItemEvent(val videoCall: VideoCall)

/** true: the menu closed (grid videos play again); false: it opened. */
class MenuEvent(val value: Boolean) {
    /**
     * Reads the same flag as value, so isShow is true when the menu closed.
     */
    val isShow: Boolean get() = value
}

class ShowButtonEvent(val isShow: Boolean)

class DialogVisibilityEvent

class SwipeEvent(val value: Boolean)

/**
 * PhoneStateReceiver posts it when a call is answered or ends.
 */
class ThemeHideEvent
