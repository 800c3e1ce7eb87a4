/*
 * Exercises the tracker DAO on an in-memory Room database. Kids are inserted, updated in place by
 * kid id and deleted, and snippets are removed by kid id. The suspend reads count snippets and
 * find one by day. Main-thread queries are allowed because the blocking DAO calls run on the test
 * thread, and runBlocking drives the suspend ones.
 */
package dao2

import androidx.room.Room
import app.engine.database.DB
import app.engine.database.tracker.KidsEntity
import app.engine.database.tracker.KidsSnippetEntity
import app.engine.database.tracker.PregnancySnippetEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrackerDao2Test {

    /**
     * Built as a field, so each test instance gets its own empty database and no rows carry over
     * between tests.
     */
    private val dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DB::class.java)
        .allowMainThreadQueries().build().trackerDao()

    /**
     * The builder writes kidId into the birth date, so kid 2 is born on 2024-01-02; the format
     * only holds for single-digit ids.
     */
    private fun kid(kidId: Int, name: String, time: Long) = KidsEntity(0, kidId, 9, name, "2024-01-0$kidId", "f", null, time, 1)

    @Test
    fun aKidIsUpdatedByKidIdAndDeletedWithItsSnippets() {
        dao.insertKidRecord(kid(7, "Mia", 2))
        dao.insertKidRecord(kid(8, "Leo", 1))
        dao.insertKidsSnippet(KidsSnippetEntity(0, 7, null, null, null, null, 1, null, "1", "first day", null, null))
        // The edit-kid flow: the kid's snippets go, the row is rewritten in place.
        dao.deleteSnippetsByKidId("7")
        // updateKid finds the row by kidId 7, and its last argument, 0, is read back as
        // showTrackerExpired.
        dao.updateKid(7, 9, "Mia Tan", "2024-02-01", "f", null, 3L, 0)
        assertEquals(listOf("Leo", "Mia Tan"), dao.getAllKids().map { it.name })
        assertEquals(0, dao.getKid(7).showTrackerExpired)
        // The snippets deleted before the update stay gone.
        assertEquals(emptyList<Any>(), dao.getKidSnippets(7))
        // The delete-kid flow.
        dao.insertKidsSnippet(KidsSnippetEntity(0, 7, null, null, null, null, 2, null, "2", "second day", null, null))
        // The kid and its snippets are deleted by separate calls, both taking the id as a string.
        dao.deleteKid("7")
        dao.deleteSnippetsByKidId("7")
        assertEquals(listOf(8), dao.getAllKids().map { it.kidId })
        assertEquals(emptyList<Any>(), dao.getKidSnippets(7))
    }

    @Test
    fun suspendReadsFindTheSnippetOfADayAndInsertKidsReplacesAllKids() = runBlocking {
        dao.insertPregnancySnippet(PregnancySnippetEntity(0, null, "1cm", "2g", null, "seed.png", 5, null, "35", "week five", null, null))
        dao.insertKidsSnippet(KidsSnippetEntity(0, 4, null, null, null, null, 1, null, "3", "day three", null, null))
        // The count queries return Long, hence 1L.
        assertEquals(1L, dao.getPregnancySnippetCount())
        // The snippet stored with "35" is found by asking for day 35, and day 36 finds nothing,
        // giving null.
        assertEquals("week five", dao.getPregnancySnippetAt(35)?.snippets)
        assertNull(dao.getPregnancySnippetAt(36))
        assertEquals(1L, dao.getKidSnippetCount(4))
        // Kid snippet lookups take the day first and then the kid: day 3 of kid 4.
        assertEquals("day three", dao.getKidSnippetAt(3, 4)?.snippets)
        dao.insertKidRecord(kid(1, "Old", 1))
        dao.insertKids(listOf(kid(2, "Ana", 5), kid(3, "Ben", 4)))
        // insertKids replaced every kid, so Old, inserted just before, is no longer listed.
        assertEquals(listOf("Ben", "Ana"), dao.getAllKidList().map { it.name })
        // Kid 2's birth date comes from the kid builder, with the id as the day.
        assertEquals("2024-01-02", dao.getKidDobById(2))
    }
}
