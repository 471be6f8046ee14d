package app.cache;

import com.dalmero.screen.colorcall.application.MainApplication;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CacheDirs$AppCacheDirProvider extends Lambda<File> implements Function0<File> {
    public static final CacheDirs$AppCacheDirProvider p = new CacheDirs$AppCacheDirProvider();

    CacheDirs$AppCacheDirProvider() {
        super(0);
    }

    @Override
    public final File invoke() {
        // Uses whatever MainApplication.Companion.getInstance() returns at first access; the lazy
        // holder then keeps that directory.
        return MainApplication.Companion.getInstance().getCacheDir();
    }
}
