/*
 * Reads, adds and clears rows of the kicksHistory table through hand-written SQL on the given
 * RoomDatabase, building each KicksHistoryEntity from its row's columns.
 */
package app.telbedex.dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import app.engine.database.telbeDex.model.KicksHistoryEntity

/**
 * What Room would generate for KicksHistoryDao over the kicksHistory table.
 */
class KicksHistoryDaoImpl(private val db: RoomDatabase) : KicksHistoryDao {

    /**
     * Newest rows first, by descending _id; use closes the cursor once the list is built.
     */
    override fun getAll(): List<KicksHistoryEntity> =
        db.query(SimpleSQLiteQuery("SELECT * FROM kicksHistory ORDER BY _id DESC")).use { c ->
            List(c.count) {
                // The cursor starts before the first row, so each of the c.count slots steps one
                // row forward before reading: slot 0 reads row 1.
                c.moveToNext()
                KicksHistoryEntity(
                    c.getInt(c.getColumnIndexOrThrow("_id")), c.getString(c.getColumnIndexOrThrow("startTime")),
                    c.getString(c.getColumnIndexOrThrow("kickTimeStamp")), c.getString(c.getColumnIndexOrThrow("kickType")),
                    c.getString(c.getColumnIndexOrThrow("kicksReported"))
                )
            }
        }

    // An _id of 0 is stored as NULL, so the table gives the row the next id.
    override fun insert(kicksHistoryEntity: KicksHistoryEntity) = with(kicksHistoryEntity) {
        db.compileStatement("INSERT INTO kicksHistory (_id, startTime, kickTimeStamp, kickType, kicksReported) VALUES (nullif(?, 0), ?, ?, ?, ?)").use {
            // Values bind in the statement's column order, _id first.
            SimpleSQLiteQuery.bind(it, arrayOf(_id, startTime, kickTimeStamp, kickType, kicksReported))
            it.executeInsert()
            // executeInsert's new row id is dropped, so insert returns Unit.
            Unit
        }
    }

    override fun deleteAll() {
        db.compileStatement("DELETE FROM kicksHistory").use { it.executeUpdateDelete() }
    }
}
