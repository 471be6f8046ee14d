package app.cache;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CacheDirs$ExoPlayerDirProvider extends Lambda<File> implements Function0<File> {
    public static final CacheDirs$ExoPlayerDirProvider p = new CacheDirs$ExoPlayerDirProvider();

    CacheDirs$ExoPlayerDirProvider() {
        super(0);
    }

    @Override
    public final File invoke() {
        // The path is <cache>/wallpaper_app_cache_dir/exoplayer_video_cached; only the parent is
        // created here.
        return CacheDirs.getFile(CacheDirs.instance, "exoplayer_video_cached");
    }
}
