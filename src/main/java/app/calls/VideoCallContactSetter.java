package app.calls;

import android.net.Uri;

import com.dalmero.screen.colorcall.data.db.entity.VideoCall;
import com.dalmero.screen.colorcall.data.model.SetVideoCallResult;
import com.dalmero.screen.colorcall.data.model.VideoCallSetType;

import continuation.Continuation;

/**
 * Builds a SetVideoCallResult from a contact URI and delivers it through the continuation.
 */
public interface VideoCallContactSetter {
    Object setFromContact(VideoCall videoCall, VideoCallSetType videoCallSetType, Uri uri,
                          Continuation<? super SetVideoCallResult> continuation);
}
