package app.tracker.repository

import app.common2.TrackerHelper
import app.engine.database.tracker.KidsEntity
import app.engine.database.tracker.SnippetEntity
import app.util.storage.DatabaseProvider

/**
 * All reads share the trackerDao from DatabaseProvider; every method suspends, so callers must be
 * in a coroutine.
 */
class TrackerLocalRepository {
    private val snippetDao = DatabaseProvider.getDbInstance().trackerDao()
    suspend fun getHealingCurrentSnippet(lossDate: String): SnippetEntity? {
        val total = snippetDao.getSnippetTotal()
        val index = TrackerHelper.getHealingDayIndex(lossDate, total.toInt())
        return snippetDao.getSnippetAt(index)
    }

    suspend fun getPregnancyCurrentSnippet(dueDate: String): SnippetEntity? {
        val total = snippetDao.getKidsTotal()
        val index = TrackerHelper.getPregnancyWeekIndex(dueDate, total.toInt())
        return snippetDao.getSnippetById(index)
    }

    suspend fun getKidById(id: Int): KidsEntity? {
        return snippetDao.getKidById(id)
    }

    suspend fun getAllKids(): List<KidsEntity> {
        return snippetDao.getAllKidList()
    }

    /**
     * Returns null when this kid has no snippets or no name, so getNewbornDayIndex only ever sees
     * a positive total and a non-null name.
     */
    suspend fun getKidsCurrentSnippet(kidId: Int): SnippetEntity? {
        val total = snippetDao.getSnippetCountByType(kidId)
        val name = snippetDao.getKidNameById(kidId)
        if (total > 0 && name != null) {
            val index = TrackerHelper.getNewbornDayIndex(name, total.toInt())
            return snippetDao.getSnippetByTypeAndId(index, kidId)
        } else return null
    }
}
