/*
 * Reads tracker content from the local database and picks the snippet for the current day or week.
 * Each current-snippet method counts the matching snippets, has TrackerHelper turn a date and that
 * count into an index, then fetches the snippet at that index in a separate query. Kid lookups
 * pass straight through to the DAO.
 */
package app.tracker.repository

import app.common2.TrackerHelper
import app.engine.database.tracker.KidsEntity
import app.engine.database.tracker.SnippetEntity
import app.util.storage.DatabaseProvider

class TrackerLocalRepository {
    /**
     * The DAO is taken once, when the repository is built, from DatabaseProvider's database
     * instance.
     */
    private val snippetDao = DatabaseProvider.getDbInstance().trackerDao()
    suspend fun getHealingCurrentSnippet(lossDate: String): SnippetEntity? {
        val total = snippetDao.getHealingSnippetCount()
        // Unlike the kid path, no zero-count check runs here, so TrackerHelper receives whatever
        // total the DAO returns.
        val index = TrackerHelper.getHealingDayIndex(lossDate, total.toInt())
        return snippetDao.getHealingSnippetAt(index)
    }

    suspend fun getPregnancyCurrentSnippet(dueDate: String): SnippetEntity? {
        val total = snippetDao.getPregnancySnippetCount()
        val index = TrackerHelper.getPregnancyWeekIndex(dueDate, total.toInt())
        return snippetDao.getPregnancySnippetAt(index)
    }

    suspend fun getKidById(id: Int): KidsEntity? {
        return snippetDao.getKidById(id)
    }

    suspend fun getAllKids(): List<KidsEntity> {
        return snippetDao.getAllKidList()
    }

    /**
     * Returns null when this kid has no snippets or no dob, so getNewbornDayIndex only ever sees
     * a positive total and a non-null dob.
     */
    suspend fun getKidsCurrentSnippet(kidId: Int): SnippetEntity? {
        val total = snippetDao.getKidSnippetCount(kidId)
        val dob = snippetDao.getKidDobById(kidId)
        if (total > 0 && dob != null) {
            val index = TrackerHelper.getNewbornDayIndex(dob, total.toInt())
            return snippetDao.getKidSnippetAt(index, kidId)
        } else return null
    }
}
