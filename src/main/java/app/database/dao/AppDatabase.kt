package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.SearchTerm
import io.reactivex.Single

/** The community searches the user ran, kept in the "search_terms" table, oldest first. */
@Dao
interface AppDatabase {

    /** A term searched again replaces its old row, so it counts as the latest. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSearchTerm(searchTerm: SearchTerm): Single<Long>

    @Query("SELECT COUNT(*) FROM search_terms")
    fun getSearchCount(): Single<Int>

    @Query("SELECT * FROM search_terms ORDER BY _id")
    fun getRecentSearchTerms(): Single<List<SearchTerm>>
}
