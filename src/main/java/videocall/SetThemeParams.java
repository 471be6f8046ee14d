/*
 * Immutable holder that pairs a video call and a set type with an optional contact Uri; equals,
 * hashCode and toString cover all three fields.
 */
package videocall;

import android.net.Uri;

import com.dalmero.screen.colorcall.data.db.entity.VideoCall;
import com.dalmero.screen.colorcall.data.model.VideoCallSetType;

import kotlin.jvm.internal.Intrinsics;

public final class SetThemeParams {
    private final VideoCall videoCall;
    private final VideoCallSetType videoCallSetType;
    private final Uri contactUri;

    public SetThemeParams(VideoCall videoCall, VideoCallSetType videoCallSetType, Uri contactUri) {
        // The video and set type must be non-null, which lets hashCode call them directly; only
        // the Uri may be null.
        Intrinsics.checkNotNullParameter(videoCall, "videoCall");
        Intrinsics.checkNotNullParameter(videoCallSetType, "videoCallSetType");
        this.videoCall = videoCall;
        this.videoCallSetType = videoCallSetType;
        this.contactUri = contactUri;
    }

    public final Uri getContactUri() {
        return this.contactUri;
    }

    public final VideoCall getVideoCall() {
        return this.videoCall;
    }

    public final VideoCallSetType getVideoCallSetType() {
        return this.videoCallSetType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SetThemeParams)) return false;
        SetThemeParams that = (SetThemeParams) other;
        if (!Intrinsics.areEqual(this.videoCall, that.videoCall)) return false;
        if (!Intrinsics.areEqual(this.videoCallSetType, that.videoCallSetType)) return false;
        // Two null contact Uris count as equal.
        return Intrinsics.areEqual(this.contactUri, that.contactUri);
    }

    @Override
    public int hashCode() {
        int result = videoCall.hashCode();
        result = 31 * result + videoCallSetType.hashCode();
        // Multiplying before adding the Uri term gives the usual 31*result + hash form, and a null
        // Uri adds 0; for example, video hash 2, type hash 3 and a null Uri give (31*2+3)*31 =
        // 2015.
        result = 31 * result;
        return result + (contactUri == null ? 0 : contactUri.hashCode());
    }

    @Override
    public String toString() {
        return "SetThemeParams(videoCall=" + videoCall
                + ", videoCallSetType=" + videoCallSetType
                + ", contactUri=" + contactUri + ")";
    }
}
