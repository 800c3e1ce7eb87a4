/*
 * Room declares the queries over app_share_experience that record whether a feature's
 * share-experience prompt was shown and how often the feature launched. Reads answer by feature
 * name, one update marks the prompt shown, and an insert adds a feature's row.
 */
package app.engine.database.app

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface FeatureExperienceDao {

    /** False when the feature has no row yet. */
    @Query("SELECT EXISTS(SELECT 1 FROM app_share_experience WHERE feature_name = :featureName AND feature_is_shown = 1)")
    fun isAlreadyShown(featureName: String): Boolean

    /** 0 when the feature has no row yet. */
    @Query("SELECT launch_count FROM app_share_experience WHERE feature_name = :featureName")
    fun getLaunchCount(featureName: String): Int

    /**
     * True as soon as any row carries the name, whatever its shown flag.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM app_share_experience WHERE feature_name = :featureName)")
    fun isFeatureRowExist(featureName: String): Boolean

    /**
     * Sets the flag on every row with the name; with no such row nothing changes.
     */
    @Query("UPDATE app_share_experience SET feature_is_shown = :shown WHERE feature_name = :featureName")
    fun updateAlreadyShown(shown: Boolean, featureName: String)

    @Insert
    fun insertExperience(entity: AppShareExperienceEntity)
}
