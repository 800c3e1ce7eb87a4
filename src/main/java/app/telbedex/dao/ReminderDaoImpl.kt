/*
 * Reads reminder rows, switches one on or off, moves its time and writes lists of them through SQL
 * on the given RoomDatabase; every write goes through execute.
 */
package app.telbedex.dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import app.engine.database.telbeDex.model.ReminderEntity

/**
 * What Room would generate for ReminderDao over the reminder table.
 */
class ReminderDaoImpl(private val db: RoomDatabase) : ReminderDao {

    override fun getAll(): List<ReminderEntity> =
        db.query(SimpleSQLiteQuery("SELECT * FROM reminder ORDER BY _id DESC")).use { c ->
            val enabled = c.getColumnIndexOrThrow("isEnabled")
            List(c.count) {
                c.moveToNext()
                // isNull is checked first because getInt reads a NULL as 0; a missing isEnabled
                // stays null rather than looking switched off.
                ReminderEntity(
                    c.getString(c.getColumnIndexOrThrow("_id")), c.getInt(c.getColumnIndexOrThrow("hour")),
                    c.getInt(c.getColumnIndexOrThrow("minutes")), c.getInt(c.getColumnIndexOrThrow("seconds")),
                    if (c.isNull(enabled)) null else c.getInt(enabled)
                )
            }
        }

    override fun update(id: Int, value: Int) =
        execute("UPDATE reminder SET isEnabled = ? WHERE _id = ?", value, id)

    /**
     * Only hour and minutes change; seconds keeps its stored value.
     */
    override fun updateTime(id: String, hour: Int, minute: Int) =
        execute("UPDATE reminder SET hour = ?, minutes = ? WHERE _id = ?", hour, minute, id)

    /**
     * All inserts share one transaction, so an exception part way leaves none written; an empty
     * list writes nothing.
     */
    override fun insertAll(reminders: List<ReminderEntity>) = db.runInTransaction {
        reminders.forEach {
            // OR REPLACE lets a reminder whose _id already exists overwrite the old row whole.
            execute("INSERT OR REPLACE INTO reminder (_id, hour, minutes, seconds, isEnabled) VALUES (?, ?, ?, ?, ?)",
                it._id, it.hour, it.minutes, it.seconds, it.isEnabled)
        }
    }

    /**
     * Binds args in order to the question marks, runs the statement, drops the changed-row count
     * and closes it.
     */
    private fun execute(sql: String, vararg args: Any?) {
        db.compileStatement(sql).use { statement ->
            SimpleSQLiteQuery.bind(statement, args)
            statement.executeUpdateDelete()
        }
    }
}
