package app.util;

import com.dalmero.screen.colorcall.application.MainApplication;

import java.io.File;

import md.a_2;
import nd.l_2;

final class CacheDirProvider extends l_2<File> implements a_2<File> {
    public static final CacheDirProvider instance = new CacheDirProvider();

    CacheDirProvider() {
        super(0);
    }

    /**
     * Reads the application's cache directory on each call, so the application instance must
     * already exist.
     */
    @Override
    public final File invoke() {
        return MainApplication.Companion.getInstance().getCacheDir();
    }
}
