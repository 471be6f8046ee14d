/*
 * Gives the video call use cases their own names for shared parameter types: two aliases, getters
 * that read DownloadParams properties under other names, and two one-field holders.
 */
package videocall

import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import com.dalmero.screen.colorcall.data.model.Button
import com.dalmero.screen.colorcall.data.model.VideoCallSetType

// The use cases' names for the params classes that their callers build.
typealias SetVideoCallParams = SetThemeParams
typealias DetailVideoCallParams = DownloadParams

/**
 * Each getter returns one property as it is, with no conversion.
 */
val DownloadParams.isSave get() = isSendRequest
val DownloadParams.isDelete get() = isUdpDownload
val DownloadParams.isSetContact get() = isRetryDownload
val DownloadParams.videoCall: VideoCall get() = videoDownload
val DownloadParams.videoCallSetType: VideoCallSetType? get() = videoSetType

class DownloadButtonParams(val buttons: List<Button>)

class UpdateDownloadParams(val videoCall: VideoCall)
