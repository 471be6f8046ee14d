/*
 * A suspend Room DAO over the VideoCall table. It lists and looks up themes ordered by lastUpdate,
 * newest first, and inserts, updates or deletes single rows by id.
 */
package app.videocall.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dalmero.screen.colorcall.data.db.entity.VideoCall

@Dao
interface VideoCallDao {
    // The themes the user applied or cropped, newest first.
    @Query("SELECT * from VideoCall where isApplied = 1 OR isTypeCrop = 1 ORDER BY lastUpdate DESC")
    suspend fun getAll(): List<VideoCall>

    // Returns the new row id, or -1 when the id is already stored (the stored row stays).
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(videoCall: VideoCall): Long

    /**
     * Matches on the primary key and returns the number of rows changed, which is 0 when no stored
     * row has that key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(videoCall: VideoCall): Int

    // Looks a theme up by the contact's phone number.
    @Query("SELECT * from VideoCall where phoneNumber = :phone ORDER BY lastUpdate DESC LIMIT 1")
    suspend fun getByPhoneNumber(phone: String): VideoCall?

    @Query("SELECT EXISTS(SELECT * FROM VideoCall WHERE id = :id)")
    suspend fun exists(id: String): Boolean

    /**
     * Deleting an id that is not stored changes nothing.
     */
    @Query("DELETE FROM VideoCall WHERE id = :id")
    suspend fun deleteById(id: String)

    /**
     * Unlike getAll, this ignores isApplied and isTypeCrop, so any row can come back; an empty
     * table gives null.
     */
    @Query("SELECT * from VideoCall ORDER BY lastUpdate DESC LIMIT 1")
    suspend fun getLatest(): VideoCall?
}
