/*
 * Suspend queries that return video calls: all of them, or only the active ones.
 */
package app.calls

import com.dalmero.screen.colorcall.data.db.entity.VideoCall

interface VideoCallQuery {

	/**
	 * The saved themes and the home list.
	 */
	suspend fun getVideoCalls(): List<VideoCall>

	suspend fun getActiveVideoCalls(): List<VideoCall>
}
