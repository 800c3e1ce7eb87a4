/*
 * Looks up a single kid record by id through the tracker DAO of the shared database instance.
 */
package app.checklist2

import app.engine.database.tracker.KidsEntity
import dao2.TrackerDao
import app.util.storage.DatabaseProvider

class KidsLocalDataSource {
    private val dao: TrackerDao = DatabaseProvider.getDbInstance().trackerDao()
    suspend fun getKidEntity(kidId: Int): KidsEntity{
        return dao.getKidById(kidId)
    }
}
