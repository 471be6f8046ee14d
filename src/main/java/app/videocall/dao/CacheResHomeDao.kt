/*
 * Both calls suspend, and Room runs them off the caller's thread on its own executor.
 */
package app.videocall.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalmero.screen.colorcall.data.db.entity.CacheResHome

// The one cached home list, stored under the fixed id 999.
@Dao
interface CacheResHomeDao {
    @Query("SELECT * FROM CacheResHome WHERE id = 999")
    suspend fun getHome(): CacheResHome?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(cacheResHome: CacheResHome)
}
