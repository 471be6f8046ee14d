// Stand-in for ExoPlayer's StandaloneDatabaseProvider (not served).
package media.database;

import android.content.Context;

public final class CacheDatabaseProvider {
    /**
     * No database is opened, while ExoPlayer's provider wraps an SQLite database.
     */
    public CacheDatabaseProvider(Context context) {
    }
}
