package app.telbedex.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.engine.database.telbeDex.model.ReminderEntity

@Dao
interface ReminderDao {

    @Query("SELECT * FROM reminder ORDER BY _id DESC")
    fun getAll(): List<ReminderEntity>

    /**
     * Sets isEnabled of one reminder; changes no row when id matches nothing.
     */
    @Query("UPDATE reminder SET isEnabled = :value WHERE _id = :id")
    fun update(id: Int, value: Int)

    @Query("UPDATE reminder SET hour = :hour, minutes = :minute WHERE _id = :id")
    fun updateTime(id: String, hour: Int, minute: Int)

    /**
     * A reminder saved again under the same id replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(reminders: List<ReminderEntity>)

}
