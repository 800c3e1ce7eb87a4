/*
 * Room access to the kicksHistory table: read every row with the newest id first, insert one row,
 * or clear the table. None of these methods suspend, so each call blocks the calling thread.
 */
package app.telbedex.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.engine.database.telbeDex.model.KicksHistoryEntity

@Dao
interface KicksHistoryDao {

    /**
     * Highest id first.
     */
    @Query("SELECT * FROM kicksHistory ORDER BY _id DESC")
    fun getAll(): List<KicksHistoryEntity>

    @Insert
    fun insert(kicksHistoryEntity: KicksHistoryEntity)

    @Query("DELETE FROM kicksHistory")
    fun deleteAll()

}
