/*
 * Lists images in external media storage as Photo objects, newest first. The single shared
 * instance runs one query with a fixed projection of id, title and date added, sorted by
 * DATE_ADDED descending. It then builds a content URI for each row from its id. On Android Q and
 * later the query targets the external volume URI; earlier versions use the legacy external
 * content URI.
 */
package app.calls;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.dalmero.screen.colorcall.data.model.Photo;

import kotlin.io.CloseableKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoLoader {
    public static final PhotoLoader instance = new PhotoLoader();

    private static final Uri imagesUri;
    private static final String[] projection;

    private PhotoLoader() {
    }

    static {
        imagesUri = (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);

        projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.DATE_ADDED
        };
    }

    public final List<Photo> loadPhotos(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        ArrayList<Photo> photos = new ArrayList();

        Cursor cursor = context.getContentResolver().query(
                imagesUri, projection, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
        // A null cursor yields an empty list.
        if (cursor != null) {
            try {
                try {
                    // A missing column throws IllegalArgumentException, which is caught below and
                    // printed. Because the lookups run before the loop, the list comes back empty
                    // in that case.
                    final int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                    final int nameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE);
                    final int dateAddedIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);

                    while (cursor.moveToNext()) {
                        final long id = cursor.getLong(idIndex);
                        final String name = cursor.getString(nameIndex);
                        final long dateAdded = cursor.getLong(dateAddedIndex);

                        // Create URI for the specific image
                        final Uri uri = ContentUris.withAppendedId(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                id
                        );

                        // Add to the photo list
                        photos.add(new Photo(id, name, uri, dateAdded));
                    }
                } catch (IllegalArgumentException exception) {
                    exception.printStackTrace();
                }
            } catch (Throwable throwable) {
                // Any other throwable closes the cursor through closeFinally and then propagates.
                // A failure during close is attached as suppressed.
                try {
                    throw throwable;
                } finally {
                    CloseableKt.closeFinally(cursor, throwable);
                }
            }

            // Normal path: closes the cursor after the loop finishes or after a caught
            // IllegalArgumentException.
            CloseableKt.closeFinally(cursor, null);
        }
        return photos;
    }

}
