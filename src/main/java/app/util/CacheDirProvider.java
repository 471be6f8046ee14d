/*
 * Supplies the application's cache directory as a zero-argument Kotlin function singleton, used by
 * FileCache to fill its lazy cacheDir.
 */
package app.util;

import com.dalmero.screen.colorcall.application.MainApplication;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CacheDirProvider extends Lambda<File> implements Function0<File> {
    public static final CacheDirProvider instance = new CacheDirProvider();

    CacheDirProvider() {
        // Declares an arity of 0 to the Kotlin Lambda base.
        super(0);
    }

    @Override
    public final File invoke() {
        // Asks the application instance each time it is invoked, so the application must exist
        // before the first call.
        return MainApplication.Companion.getInstance().getCacheDir();
    }
}
