package app.calls;

import com.dalmero.screen.colorcall.data.db.entity.VideoCall;

import continuation.Continuation;

import java.util.List;

public interface VideoCallQuery {

	/**
	 * Both lists arrive through the continuation, and each method returns Object.
	 */
	Object getVideoCalls(Continuation<? super List<VideoCall>> continuation);

	Object getActiveVideoCalls(Continuation<? super List<VideoCall>> continuation);
}
