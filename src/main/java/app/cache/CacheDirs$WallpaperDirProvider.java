package app.cache;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CacheDirs$WallpaperDirProvider extends Lambda<File> implements Function0<File> {
    public static final CacheDirs$WallpaperDirProvider p = new CacheDirs$WallpaperDirProvider();

    CacheDirs$WallpaperDirProvider() {
        super(0);
    }

    @Override
    public final File invoke() {
        // Resolves to <app cache dir>/wallpaper_app_cache_dir and creates it on the first read of
        // the lazy value.
        File file = new File(CacheDirs.getCacheDir(CacheDirs.instance), "wallpaper_app_cache_dir");
        if (!file.exists()) {
            file.mkdir();
        }

        return file;
    }
}
