/*
 * Implements TopicsDao by hand on a RoomDatabase. Reads run a SimpleSQLiteQuery through db.query
 * and map rows by column name, while writes go straight to the writable database with execSQL.
 * After each write, refreshVersionsAsync lets the invalidation tracker rerun the getMemberStatus
 * query.
 */
package dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import entity.TopicEntity

/** What Room would generate for TopicsDao over the topics table. */
class TopicsDaoImpl(private val db: RoomDatabase) : TopicsDao {

    override fun getTopic(topicId: Int): TopicEntity? =
        db.query(SimpleSQLiteQuery("SELECT * FROM topics WHERE topic_id = ?", arrayOf(topicId))).use { c ->
            if (!c.moveToFirst()) null else c.topic()
        }

    /**
     * The sequence ends at the first null, which comes only when moveToNext fails, so every row is
     * mapped. An empty table gives an empty list.
     */
    override fun getAll(): List<TopicEntity> =
        db.query(SimpleSQLiteQuery("SELECT * FROM topics")).use { c -> generateSequence { if (c.moveToNext()) c.topic() else null }.toList() }

    /**
     * Columns are found by name, so column order in SELECT * does not matter, but a missing column
     * makes getColumnIndexOrThrow throw.
     */
    private fun Cursor.topic() = TopicEntity(int("topic_id"), int("topic"), text("thumbnail"),
        text("image_v2"), text("name"), text("description"), text("slug"), text("background"),
        int("total"), text("type"), int("total_members"), text("entity_image"),
        text("gradient_start"), text("gradient_end"))

    override fun insert(topic: TopicEntity) = with(topic) {
        // this.topic is needed because inside with(topic) the bare name topic means the parameter.
        // The fourteen values bind in the order of the column list.
        db.openHelper.writableDatabase.execSQL("INSERT OR REPLACE INTO topics (topic_id, topic, thumbnail, image_v2, name, " +
                "description, slug, background, total, type, total_members, entity_image, gradient_start, gradient_end) " +
                "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", arrayOf<Any?>(topicId, this.topic, thumbnail, imageV2,
                name, description, slug, background, total, type, totalMembers, entityImage, gradientStart, gradientEnd))
        db.invalidationTracker.refreshVersionsAsync()
    }

    /**
     * Passing false runs the query outside a transaction. It reruns when topics is invalidated and
     * gives null once the row is gone.
     */
    override fun getMemberStatus(topicId: Int): LiveData<Int?> =
        db.invalidationTracker.createLiveData(arrayOf("topics"), false) {
            db.query(SimpleSQLiteQuery("SELECT topic FROM topics WHERE topic_id = ?", arrayOf(topicId))).use { c ->
                if (c.moveToFirst()) c.getInt(0) else null
            }
        }

    override fun updateMembership(topicId: Int, member: Int) {
        db.openHelper.writableDatabase.execSQL("UPDATE topics SET topic = ? WHERE topic_id = ?", arrayOf<Any?>(member, topicId))
        db.invalidationTracker.refreshVersionsAsync()
    }

    override fun deleteAll() = db.openHelper.writableDatabase.execSQL("DELETE FROM topics").also { db.invalidationTracker.refreshVersionsAsync() }

    private fun Cursor.text(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

    private fun Cursor.int(column: String): Int = getInt(getColumnIndexOrThrow(column))
}
