/*
 * Answers the share-experience queries by running SQL directly against the RoomDatabase. Every
 * read goes through queryInt, which returns the first column of the first row, and every write
 * through execute, which binds its arguments to a compiled statement. Booleans go into SQLite as 1
 * or 0 in both directions.
 */
package app.engine.database.app

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * What Room would generate for FeatureExperienceDao over the app_share_experience table.
 */
class FeatureExperienceDaoImpl(private val db: RoomDatabase) : FeatureExperienceDao {

    /**
     * EXISTS yields 1 or 0, so comparing with 1 turns it into a Boolean.
     */
    override fun isAlreadyShown(featureName: String) = queryInt(
        "SELECT EXISTS(SELECT 1 FROM app_share_experience WHERE feature_name = ? AND feature_is_shown = 1)", featureName) == 1

    /**
     * With no row the cursor is empty and queryInt gives 0; with several rows the first one's
     * count is returned.
     */
    override fun getLaunchCount(featureName: String) =
        queryInt("SELECT launch_count FROM app_share_experience WHERE feature_name = ?", featureName)

    override fun isFeatureRowExist(featureName: String) =
        queryInt("SELECT EXISTS(SELECT 1 FROM app_share_experience WHERE feature_name = ?)", featureName) == 1

    override fun updateAlreadyShown(shown: Boolean, featureName: String) {
        // SQLite has no boolean type, so true is stored as 1 and false as 0, matching the
        // feature_is_shown = 1 test in isAlreadyShown.
        execute("UPDATE app_share_experience SET feature_is_shown = ? WHERE feature_name = ?", if (shown) 1 else 0, featureName)
    }

    override fun insertExperience(entity: AppShareExperienceEntity) {
        // _id is left out of the column list so SQLite assigns it; entity.id is not read.
        execute("INSERT INTO app_share_experience (feature_name, launch_count, feature_is_shown) VALUES (?, ?, ?)",
            entity.featureName, entity.launchCount, if (entity.isShown) 1 else 0)
    }

    private fun queryInt(sql: String, vararg args: Any?): Int =
        db.query(SimpleSQLiteQuery(sql, args)).use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }

    private fun execute(sql: String, vararg args: Any?) {
        // use closes the compiled statement after it runs, including when binding or execution
        // fails.
        db.compileStatement(sql).use { statement ->
            SimpleSQLiteQuery.bind(statement, args)
            statement.executeUpdateDelete()
        }
    }
}
