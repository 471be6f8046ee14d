/*
 * Hands out File locations under the app cache for images, crops, buttons, downloads and cached
 * videos. A subfolder is created on demand before each path is built. The cache root comes from a
 * Kotlin lazy filled by CacheDirProvider on first use, while getVideoFile resolves its folder from
 * the given Context instead. saveBitmap writes PNGs into the Images folder and reuses an existing
 * non-empty file.
 */
package app.util;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.content.Context;
import android.graphics.Bitmap;

import app.cache.MediaUtils;

import com.dalmero.screen.colorcall.data.db.entity.VideoCall;
import com.dalmero.screen.colorcall.data.model.VideoCallSetType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileCache {
    public static final FileCache instance = new FileCache();
    /**
     * Download folder name taken from the DOWNLOAD video-call type; it is computed once, when the
     * class loads.
     */
    private static final String folder;

    private static final Lazy cacheDir;
    static {
        folder = new VideoCallSetType(VideoCallSetType.VideoCallType.DOWNLOAD).getFolder();
        // Deferred, so the application instance is not needed until a path method first runs;
        // Kotlin's default lazy is synchronized.
        cacheDir = LazyKt.lazy(CacheDirProvider.instance);
    }

    private FileCache() {
    }

    private final File imageFile(String path) {
        // mkdir creates only this last level, so it depends on the cache root already existing.
        File file = new File(getCacheDir(), "Images");
        if (!file.exists()) {
            file.mkdir();
        }
        return new File(file, path);
    }

    private final File getCacheDir() {
        return (File) cacheDir.getValue();
    }

    /**
     * Removes only the space character; tabs and other whitespace stay. For example, "my pic 1"
     * becomes "mypic1".
     */
    private final String removeSpaces(String text) {
        String result = "";
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != ' ') {
                result = result + text.charAt(i);
            }
        }
        return result;
    }

    public final File cropFile(String fileName) {
        File file;
        File dir = new File(getCacheDir(), "Crop");
        if (!dir.exists()) {
            dir.mkdir();
        }
        // Appends the first free number to the name
        int index = 0;
        // The number follows the name with no separator and starts at 0: for "crop" the first try
        // is crop0, then crop1 if crop0 exists, and so on. The file is not created here.
        do {
            file = new File(dir, fileName + index);
            index++;
        } while (file.exists());
        return file;
    }

    public final File buttonFile(String fileName) {
        File file = new File(getCacheDir(), "Buttons");
        if (!file.exists()) {
            file.mkdir();
        }
        return new File(file, fileName);
    }

    public final File downloadFile(String fileName) {
        File file = new File(getCacheDir(), folder);
        if (!file.exists()) {
            file.mkdir();
        }
        return new File(file, fileName);
    }

    // Returns the cached video only when it already holds data; otherwise creates an empty file and returns null
    public final File getVideoFile(Context context, VideoCall videoCall) {
        // Any failure, including a missing directory or a bad file name, ends in the outer catch
        // and returns null.
        try {
            MediaUtils mediaUtils = MediaUtils.instance;
            File directory = mediaUtils.ensureDirectory(context.getCacheDir(), new VideoCallSetType(VideoCallSetType.VideoCallType.DOWNLOAD).getFolder());
            File file = new File(directory, mediaUtils.buildVideoFileName(videoCall));
            // A file of two bytes or fewer counts as not cached, so it is returned as absent.
            if (file.exists() && file.length() > 2) {
                return file;
            }
            try {
                // Creating the file has no effect if it already exists; either way the method
                // still returns null.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }
        return null;
    }

    public final String saveBitmap(String name, Bitmap bm) {
        // The name gets its spaces removed and ".png" appended, so "a b" and "ab" map to the same
        // file.
        File imageFile = imageFile(removeSpaces(name) + ".png");
        // A non-empty file with the same name is returned as it is, so a new bitmap under an
        // existing name is never written.
        if (imageFile.exists() && imageFile.length() > 0) {
            return imageFile.toString();
        }
        // try-with-resources closes the stream on both success and failure; a write error returns
        // null instead of a path.
        try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            return imageFile.toString();
        } catch (IOException e) {
            return null;
        }
    }
}
