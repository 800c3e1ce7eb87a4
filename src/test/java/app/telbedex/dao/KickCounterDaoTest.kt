/*
 * Runs the reminder and kick history DAOs against an in-memory Room database that allows
 * main-thread queries, so the tests can call them directly. Reminders saved again with an existing
 * id replace the stored row, and the status and time updates change only the row they target. Kick
 * sessions come back newest first, and deleteAll removes them all.
 */
package app.telbedex.dao

import androidx.room.Room
import app.engine.database.DB
import app.engine.database.telbeDex.model.KicksHistoryEntity
import app.engine.database.telbeDex.model.ReminderEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KickCounterDaoTest {

    /**
     * Each test gets a fresh database, since JUnit creates a new instance of the class for every
     * test method.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DB::class.java)
        .allowMainThreadQueries().build()

    @Test
    fun remindersSavedAgainReplaceTheStoredOnesAndTakeTimeAndStatusUpdates() {
        val reminders = db.reminderDao()
        reminders.insertAll(listOf(ReminderEntity("1", 8, 0, 0, 1), ReminderEntity("2", 20, 30, 0, 0)))
        // Reusing id "1" replaces the 8:00 row with 9:15 instead of adding a third row.
        reminders.insertAll(listOf(ReminderEntity("1", 9, 15, 0, 1)))
        reminders.update(2, 1)
        reminders.updateTime("1", 10, 45)
        // Expected result: "2" now has status 1 from update(2, 1), and "1" has 10:45 from
        // updateTime; the order "2" before "1" is part of the assertion.
        assertEquals(listOf(ReminderEntity("2", 20, 30, 0, 1), ReminderEntity("1", 10, 45, 0, 1)), reminders.getAll())
    }

    @Test
    fun kickSessionsComeBackNewestFirstUntilTheHistoryIsCleared() {
        val kicks = db.kicksHistoryDao()
        // An id of 0 lets Room assign the ids, here 1 and then 2.
        kicks.insert(KicksHistoryEntity(0, "09:00", "09:05", "kick", "3"))
        kicks.insert(KicksHistoryEntity(0, "13:00", "13:20", "roll", "10"))
        assertEquals(listOf(2 to "roll", 1 to "kick"), kicks.getAll().map { it._id to it.kickType })
        kicks.deleteAll()
        assertEquals(emptyList<KicksHistoryEntity>(), kicks.getAll())
    }
}
