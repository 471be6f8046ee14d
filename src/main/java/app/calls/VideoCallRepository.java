package app.calls;

import lang.Unit;

import app.settings.AppConfig;

import com.dalmero.screen.colorcall.data.db.entity.VideoCall;
import com.dalmero.screen.colorcall.data.model.Button;
import com.dalmero.screen.colorcall.data.model.VideoCallSetType;

import continuation.Continuation;

import coroutines.CoroutineScope;

import java.util.List;

/**
 * Each method returns Object and passes its result to the given Continuation, so an implementation
 * may complete later rather than returning the value directly.
 */
public interface VideoCallRepository {
    Object updateButtons(AppConfig appConfig, List<Button> list, Continuation<? super Unit> continuation);

    /**
     * Set and reset take a CoroutineScope as well and deliver the updated VideoCall through the
     * continuation.
     */
    Object setVideoCall(VideoCall videoCall, VideoCallSetType videoCallSetType, CoroutineScope coroutineScope,
                        Continuation<? super VideoCall> continuation);

    Object resetVideoCall(VideoCall videoCall, VideoCallSetType videoCallSetType, CoroutineScope coroutineScope,
                          Continuation<? super VideoCall> continuation);

    Object deleteVideoCall(VideoCall videoCall, Continuation<? super VideoCall> continuation);

    Object saveVideoCall(VideoCall videoCall, Continuation<? super VideoCall> continuation);
}
