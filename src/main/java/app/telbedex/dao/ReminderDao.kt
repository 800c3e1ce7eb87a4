package app.telbedex.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.engine.database.telbeDex.model.ReminderEntity

@Dao
interface ReminderDao {

    @Query("SELECT * FROM reminder ORDER BY id DESC")
    fun getAll(): List<ReminderEntity?>

    /**
     * Sets only title, hour and minutes; time is written separately through updateTime.
     */
    @Query("INSERT INTO reminder (title, hour, minutes) VALUES (:title, :hour, :minutes)")
    fun insert(
        title: String,
        hour: Int,
        minutes: Int
    )

    /**
     * Changes no row when reminderId matches nothing.
     */
    @Query("UPDATE reminder SET time = :time WHERE id = :reminderId")
    fun updateTime(
        reminderId: Int,
        time: Int
    )

    @Insert
    fun insertAll(reminders: List<ReminderEntity?>)

}
