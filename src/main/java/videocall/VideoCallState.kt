package videocall

import com.dalmero.screen.colorcall.data.db.entity.VideoCall

/**
 * An error that concerns one video call, or none.
 */
abstract class VideoCallState(val videoCall: VideoCall?) : Error()
