package app.engine.database

import androidx.room.RoomDatabase
import app.engine.database.app.FeatureExperienceDao
import app.engine.dao.article.ArticleDao
import app.engine.dao.tools.CommunityFeedFilterDao
import app.engine.dao.tools.MenuToolsDao
import app.privario.dao.PrivarioDao
import app.telbedex.dao.KicksHistoryDao
import app.telbedex.dao.ReminderDao
import dao.BookmarkRepository
import dao2.TrackerDao
import dao.TopicsDao
import app.database.dao.AppDatabase
import app.database.dao.FoodDao // food
import app.engine.dao.draft.PostDraftDao

/**
 * The app's Room database (velvoVanNew.db), built by DatabaseProvider with its migrations. There is
 * no annotation processing here, so DB_Impl creates the tables and DAOs.
 */
abstract class DB : RoomDatabase() {
    abstract fun bookmarkRepository(): BookmarkRepository
    abstract fun trackerDao(): TrackerDao
    abstract fun reminderDao(): ReminderDao
    abstract fun kicksHistoryDao(): KicksHistoryDao
    abstract fun menuToolsDao(): MenuToolsDao
    abstract fun communityFeedFilterDao(): CommunityFeedFilterDao
    abstract fun privarioDao(): PrivarioDao
    abstract fun FeatureExperienceDao(): FeatureExperienceDao
    abstract fun articleDao(): ArticleDao
    abstract fun topicDao(): TopicsDao
    abstract fun searchDao(): AppDatabase
    abstract fun foodDao(): FoodDao // food
    abstract fun postDraftDao(): PostDraftDao
}
