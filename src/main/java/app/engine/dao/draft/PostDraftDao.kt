/*
 * Stores post drafts keyed by post type in the post_draft table through PostDraftDaoImpl, which
 * writes with compiled statements and reads with a cursor. saveDraft deletes the type's rows and
 * inserts the new one in one transaction, so it leaves one draft per type, and getDraft reads back
 * the first matching row.
 */
package app.engine.dao.draft

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import app.engine.database.postDraft.model.PostDraftEntity
import app.network.MoshiProvider
import com.squareup.moshi.Types

/** The post drafts, one a post type (the key that the repository passes). */
@Dao
interface PostDraftDao {

    /** The draft replaces the one kept under its key. */
    suspend fun saveDraft(entity: PostDraftEntity, postType: String)

    @Query("SELECT * FROM post_draft WHERE post_type = :postType")
    suspend fun getDraft(postType: String): PostDraftEntity?

    @Query("DELETE FROM post_draft WHERE post_type = :postType")
    suspend fun deleteDraft(postType: String)
}

/** What Room would generate for PostDraftDao over the post_draft table; the image paths are stored as JSON. */
class PostDraftDaoImpl(private val db: RoomDatabase) : PostDraftDao {
    private val images = MoshiProvider.getMoshi()
        .adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))

    /**
     * If the insert throws, the transaction also undoes the delete, so the previous draft
     * survives.
     */
    override suspend fun saveDraft(entity: PostDraftEntity, postType: String) = db.runInTransaction {
        deleteRows(postType)
        // post_type takes the postType argument, not the entity's own post type; booleans are
        // stored as 1 or 0 and null stays NULL.
        execute("INSERT INTO post_draft (title, post_type, message, is_anonymous, is_nsfw_enabled, image_path_list) VALUES (?, ?, ?, ?, ?, ?)",
            entity.title, postType, entity.message, entity.isAnonymous?.let { if (it) 1 else 0 },
            entity.isNsfwEnabled?.let { if (it) 1 else 0 }, entity.imagePathList?.let(images::toJson))
    }

    override suspend fun getDraft(postType: String): PostDraftEntity? =
        db.query(SimpleSQLiteQuery("SELECT * FROM post_draft WHERE post_type = ?", arrayOf(postType))).use { c ->
            if (!c.moveToFirst()) return@use null
            fun text(column: String) = c.getColumnIndexOrThrow(column).let { if (c.isNull(it)) null else c.getString(it) }
            // Reads 1 as true and any other number as false; NULL stays null.
            fun flag(column: String) = c.getColumnIndexOrThrow(column).let { if (c.isNull(it)) null else c.getInt(it) == 1 }
            PostDraftEntity(c.getInt(c.getColumnIndexOrThrow("id")), text("title"), text("post_type"), text("message"),
                flag("is_anonymous"), flag("is_nsfw_enabled"), text("image_path_list")?.let(images::fromJson))
        }

    /**
     * Shares deleteRows with saveDraft so both remove the same rows.
     */
    override suspend fun deleteDraft(postType: String) = deleteRows(postType)

    private fun deleteRows(postType: String) = execute("DELETE FROM post_draft WHERE post_type = ?", postType)

    /**
     * Arguments bind to the ? marks in order; the count of changed rows is discarded.
     */
    private fun execute(sql: String, vararg args: Any?) {
        db.compileStatement(sql).use { statement ->
            SimpleSQLiteQuery.bind(statement, args)
            statement.executeUpdateDelete()
        }
    }
}
