package app.cache;

import kotlin.Lazy;
import kotlin.LazyKt;
import java.io.File;

public final class CacheDirs {

    public static final CacheDirs instance;
    private static final Lazy cacheDir;
    private static final Lazy wallpaperDir;
    private static final Lazy exoPlayerDir;

    static {
        instance = new CacheDirs();
        // Each directory resolves on first read; exoPlayerDir goes through wallpaperDir, which
        // goes through cacheDir.
        cacheDir = LazyKt.lazy(CacheDirs$AppCacheDirProvider.p);
        wallpaperDir = LazyKt.lazy(CacheDirs$WallpaperDirProvider.p);
        exoPlayerDir = LazyKt.lazy(CacheDirs$ExoPlayerDirProvider.p);
    }

    private CacheDirs(){

    }

    /**
     * Static entry points used by the lazy providers below.
     */
    public static final File getFile(CacheDirs dirs, String fileName) {
        return dirs.getChildFile(fileName);
    }

    public static final File getCacheDir(CacheDirs dirs) {
        return dirs.getAppCacheDir();
    }

    /**
     * Makes sure the wallpaper directory exists before returning a child path inside it; the child
     * itself is not created.
     */
    private final File getChildFile(String fileName) {
        if (!getWallpaperDir().exists()) {
            getWallpaperDir().mkdir();
        }

        return new File(getWallpaperDir(), fileName);
    }

    private final File getWallpaperDir() {
        return (File) wallpaperDir.getValue();
    }

    private final File getAppCacheDir() {
        return (File) cacheDir.getValue();
    }

    public final File getExoPlayerDir() {
        return (File) exoPlayerDir.getValue();
    }
}
