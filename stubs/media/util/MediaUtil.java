// Stand-in for ExoPlayer's Util (not served): the members the app calls.
package media.util;

import android.content.Context;
import android.os.Build;

import java.util.Arrays;

public final class MediaUtil {
    private MediaUtil() {
    }

    public static String getUserAgent(Context context, String applicationName) {
        // There is no app version after the name, and the tail is a fixed word where ExoPlayer's
        // Util puts its library version.
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") MediaEngine";
    }

    /**
     * The index of the smallest element greater than value, or equal to it when inclusive (then the last equal one); the
     * array's length when there is none, or its last index with stayInBounds.
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            index = ~index;
        } else {
            while (index + 1 < array.length && array[index + 1] == value) index++;
            if (!inclusive) index++;
        }
        return stayInBounds ? Math.min(array.length - 1, index) : index;
    }
}
