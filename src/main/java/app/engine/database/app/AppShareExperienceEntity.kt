package app.engine.database.app

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of app_share_experience (DatabaseProvider's migration 29 to 30): how often a feature was
 * launched and whether its share-experience prompt was shown.
 */
@Entity(tableName = "app_share_experience")
data class AppShareExperienceEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") var id: Long,
    @ColumnInfo(name = "feature_name") var featureName: String,
    @ColumnInfo(name = "launch_count") var launchCount: Int,
    @ColumnInfo(name = "feature_is_shown") var isShown: Boolean
)
