/*
 * A Room DAO over CacheModel rows keyed by a string id: it inserts with replacement, reads one row
 * or all of them, and deletes a batch by id.
 */
package app.videocall.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalmero.screen.colorcall.data.db.entity.CacheModel

// Blocking: the HTTP cache calls it on OkHttp's thread.
@Dao
interface CacheModelDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(cacheModel: CacheModel)

    @Query("SELECT * FROM CacheModel WHERE id = :id")
    fun getById(id: String): CacheModel?

    @Query("SELECT * FROM CacheModel")
    fun getAll(): List<CacheModel>

    /**
     * Rows are matched by each entity's id only; an id that is not stored deletes nothing.
     */
    @Delete
    fun deleteAll(cacheModels: List<CacheModel>)
}
