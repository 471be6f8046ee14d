/*
 * Immutable holder for a video download request: a required video, an optional set type and four
 * flags. equals, hashCode and toString all cover the same six fields, so two instances built from
 * equal values are interchangeable, for example as map keys.
 */
package videocall;

import com.dalmero.screen.colorcall.data.db.entity.VideoCall;
import com.dalmero.screen.colorcall.data.model.VideoCallSetType;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadParams {
    private final VideoCall videoDownload;
    private final VideoCallSetType videoSetType;
    private final boolean isRetryDownload;
    private final boolean isSendRequest;
    private final boolean udpDownload;
    private final boolean udpFavorite;

    public DownloadParams(VideoCall videoDownload, VideoCallSetType videoSetType, boolean isRetryDownload, boolean isSendRequest, boolean udpDownload, boolean udpFavorite) {
        // Only the video is required; a null video fails at construction, while a null set type is
        // allowed.
        Intrinsics.checkNotNullParameter(videoDownload, "videoDownload");
        this.videoDownload = videoDownload;
        this.videoSetType = videoSetType;
        this.isRetryDownload = isRetryDownload;
        this.isSendRequest = isSendRequest;
        this.udpDownload = udpDownload;
        this.udpFavorite = udpFavorite;
    }

    public final boolean isUdpDownload() {
        return this.udpDownload;
    }

    public final VideoCall getVideoDownload() {
        return this.videoDownload;
    }

    public final VideoCallSetType getVideoSetType() {
        return this.videoSetType;
    }

    public final boolean isRetryDownload() {
        return this.isRetryDownload;
    }

    public final boolean isSendRequest() {
        return this.isSendRequest;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DownloadParams)) return false;

        DownloadParams that = (DownloadParams) other;
        // Intrinsics.areEqual is an equals that tolerates null, which the nullable set type needs.
        if (!Intrinsics.areEqual(this.videoDownload, that.videoDownload)) return false;
        if (!Intrinsics.areEqual(this.videoSetType, that.videoSetType)) return false;
        if (this.isRetryDownload != that.isRetryDownload) return false;
        if (this.isSendRequest != that.isSendRequest) return false;
        if (this.udpDownload != that.udpDownload) return false;
        return this.udpFavorite == that.udpFavorite;
    }

    @Override
    public int hashCode() {
        // The constructor guarantees a non-null video, so its hashCode is called directly.
        int result = this.videoDownload.hashCode();
        VideoCallSetType type = this.videoSetType;
        // A null set type contributes 0.
        result = 31 * result + (type == null ? 0 : type.hashCode());
        // Each flag adds 1 or 0 after multiplying by 31; for example, with video hash h, a null
        // type and only isRetryDownload true, the result is 28629151*h + 29791, wrapping on int
        // overflow.
        result = 31 * result + (this.isRetryDownload ? 1 : 0);
        result = 31 * result + (this.isSendRequest ? 1 : 0);
        result = 31 * result + (this.udpDownload ? 1 : 0);
        result = 31 * result + (this.udpFavorite ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // A null set type prints as "null".
        return "DownloadParams(videoDownload=" + this.videoDownload
                + ", videoSetType=" + this.videoSetType
                + ", isRetryDownload=" + this.isRetryDownload
                + ", isSendRequest=" + this.isSendRequest
                + ", udpDownload=" + this.udpDownload
                + ", udpFavorite=" + this.udpFavorite + ")";
    }
}
