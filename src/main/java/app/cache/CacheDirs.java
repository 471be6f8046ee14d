/*
 * Lazily resolves and creates the app's cache directories. The app cache dir comes from the
 * application instance; the wallpaper dir is a subfolder of it, created on first access; the
 * ExoPlayer path is a name inside the wallpaper dir. Each Lazy computes its File once, on its
 * first getValue, and returns that same File afterwards.
 */
package app.cache;

import com.dalmero.screen.colorcall.application.MainApplication;

import kotlin.Lazy;
import kotlin.LazyKt;
import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CacheDirs {

    public static final CacheDirs instance;
    private static final Lazy cacheDir;
    private static final Lazy wallpaperDir;
    private static final Lazy exoPlayerDir;

    static {
        instance = new CacheDirs();
        // No provider runs here; the application instance is only read when a directory is first
        // asked for.
        cacheDir = LazyKt.lazy(AppCacheDirProvider.instance);
        wallpaperDir = LazyKt.lazy(WallpaperDirProvider.instance);
        exoPlayerDir = LazyKt.lazy(ExoPlayerDirProvider.instance);
    }

    private CacheDirs(){

    }

    public static final File getFile(CacheDirs dirs, String fileName) {
        return dirs.getChildFile(fileName);
    }

    public static final File getCacheDir(CacheDirs dirs) {
        return dirs.getAppCacheDir();
    }

    /**
     * Makes sure the wallpaper dir exists, ignoring mkdir's result, then returns a File for the
     * name inside it without creating that file.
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

    private static final class AppCacheDirProvider extends Lambda<File> implements Function0<File> {
        public static final AppCacheDirProvider instance = new AppCacheDirProvider();

        AppCacheDirProvider() {
            super(0);
        }

        @Override
        public final File invoke() {
            return MainApplication.Companion.getInstance().getCacheDir();
        }
    }

    private static final class ExoPlayerDirProvider extends Lambda<File> implements Function0<File> {
        public static final ExoPlayerDirProvider instance = new ExoPlayerDirProvider();

        ExoPlayerDirProvider() {
            super(0);
        }

        @Override
        public final File invoke() {
            // Resolves to <cacheDir>/wallpaper_app_cache_dir/exoplayer_video_cached; only the
            // wallpaper dir above it is created here.
            return CacheDirs.getFile(CacheDirs.instance, "exoplayer_video_cached");
        }
    }

    private static final class WallpaperDirProvider extends Lambda<File> implements Function0<File> {
        public static final WallpaperDirProvider instance = new WallpaperDirProvider();

        WallpaperDirProvider() {
            super(0);
        }

        @Override
        public final File invoke() {
            File file = new File(CacheDirs.getCacheDir(CacheDirs.instance), "wallpaper_app_cache_dir");
            if (!file.exists()) {
                file.mkdir();
            }

            return file;
        }
    }
}
