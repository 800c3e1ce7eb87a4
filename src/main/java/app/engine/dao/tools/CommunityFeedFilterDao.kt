package app.engine.dao.tools

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.engine.database.tools.CommunityFeedFilterEntity

/** The community feed's filters that came with the home tools. */
@Dao
interface CommunityFeedFilterDao {

    @Query("SELECT * FROM community_feed_filter")
    suspend fun getFilters(): List<CommunityFeedFilterEntity>

    /** A new set of filters replaces the stored ones. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun replaceAll(filters: List<CommunityFeedFilterEntity>)
}
