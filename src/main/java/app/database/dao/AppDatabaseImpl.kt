/*
 * Implements the search term DAO by hand over a RoomDatabase. Each method wraps its SQL in
 * Single.fromCallable, so nothing runs until the Single is subscribed, and it runs on whatever
 * scheduler the caller picks.
 */
package app.database.dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import entity.SearchTerm
import io.reactivex.Single

/** What Room would generate for AppDatabase over the search_terms table. */
class AppDatabaseImpl(private val db: RoomDatabase) : AppDatabase {

    override fun saveSearchTerm(searchTerm: SearchTerm): Single<Long> = Single.fromCallable {
        // Only term is written. When the insert conflicts, REPLACE deletes the old row and the new
        // row gets a fresh _id, which puts it last in the _id order.
        db.openHelper.writableDatabase.compileStatement("INSERT OR REPLACE INTO search_terms (term) VALUES (?)")
            .use { it.bindString(1, searchTerm.term); it.executeInsert() }
    }

    override fun getSearchCount(): Single<Int> = Single.fromCallable {
        // An empty cursor gives 0.
        db.query(SimpleSQLiteQuery("SELECT COUNT(*) FROM search_terms")).use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }
    }

    override fun getRecentSearchTerms(): Single<List<SearchTerm>> = Single.fromCallable {
        // Rows are read until moveToNext fails, so an empty table gives an empty list.
        db.query(SimpleSQLiteQuery("SELECT term FROM search_terms ORDER BY _id")).use { c ->
            generateSequence { if (c.moveToNext()) SearchTerm(c.getString(0)) else null }.toList()
        }
    }
}
