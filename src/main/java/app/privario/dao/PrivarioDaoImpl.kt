/*
 * Every query goes through three private helpers. rows reads a cursor into a list, insert binds
 * and runs one statement and returns its row id, and execute runs a change whose count is dropped.
 * Each bulk insert runs its single-row inserts inside one transaction, so a failure rolls back the
 * whole batch.
 */
package app.privario.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import app.engine.database.privario.model.FramesEntity
import app.engine.database.privario.model.StickerCategoryEntity
import app.engine.database.privario.model.StickerEntity
import io.reactivex.Single

/**
 * What Room would generate for PrivarioDao over the sticker_category, stickers and frameList
 * tables. An id of 0 is left to the table to number.
 */
class PrivarioDaoImpl(private val db: RoomDatabase) : PrivarioDao {

    override fun getStickersByCategory(categoryId: Int): List<StickerEntity> =
        rows("SELECT * FROM stickers WHERE category_id = ? ORDER BY sticker_id ASC", categoryId) {
            StickerEntity(int("id"), int("sticker_id"), text("pbStickerImageUrl"), int("category_id"), text("tag"),
                text("tagBackgroundColor"), text("tagTextColor"), int("premium"), text("previewUrl"))
        }

    /**
     * Unlike frames and stickers, the id is bound as it is, so 0 is stored as 0 and replaces any
     * row with id 0.
     */
    override fun insertStickerCategory(token: StickerCategoryEntity): Long =
        insert("INSERT OR REPLACE INTO sticker_category (id, url, premium, name, sequence, points_required) VALUES (?, ?, ?, ?, ?, ?)",
            token.id, token.url, token.premium, token.name, token.sequence, token.points_required)

    /**
     * There is no ORDER BY, so the row order is whatever SQLite returns.
     */
    override fun getStickerCategories(): List<StickerCategoryEntity> = rows("SELECT * FROM sticker_category") {
        StickerCategoryEntity(int("id"), text("url"), int("premium"), text("name"), int("sequence"), int("points_required"))
    }

    /**
     * The query runs only when subscribed, on the subscriber's scheduler, and each subscription
     * reads once; later table changes are not emitted.
     */
    override fun observeFrames(): Single<List<FramesEntity>> = Single.fromCallable {
        rows("SELECT * FROM frameList") {
            FramesEntity(int("id"), int("frame_id"), text("pbStickerImageUrl"), int("category_id"), text("tag"),
                text("tagBackgroundColor"), text("tagTextColor"), text("previewUrl"), int("premium"))
        }
    }

    override fun deleteStickerCategory(token: StickerCategoryEntity) = execute("DELETE FROM sticker_category WHERE id = ?", token.id)

    override fun deleteFrames() = execute("DELETE FROM frameList")

    /**
     * Arguments bind by position, so they follow the column list; here previewUrl precedes
     * premium, the reverse of insertSticker.
     */
    override fun insertFrame(token: FramesEntity): Long =
        insert("INSERT OR REPLACE INTO frameList (id, frame_id, pbStickerImageUrl, category_id, tag, tagBackgroundColor, tagTextColor, previewUrl, premium) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
            token.id.takeIf { it != 0 }, token.frame_id, token.pbStickerImageUrl, token.category_id, token.tag,
            token.tagBackgroundColor, token.tagTextColor, token.previewUrl, token.premium)

    /**
     * An empty list commits an empty transaction.
     */
    override fun insertFrames(token: List<FramesEntity>) = db.runInTransaction { token.forEach { insertFrame(it) } }

    override fun clearFrameTable() = deleteFrames()

    override fun insertSticker(token: StickerEntity): Long =
        insert("INSERT OR REPLACE INTO stickers (id, sticker_id, pbStickerImageUrl, category_id, tag, tagBackgroundColor, tagTextColor, premium, previewUrl) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
            token.id.takeIf { it != 0 }, token.sticker_id, token.pbStickerImageUrl, token.category_id, token.tag,
            token.tagBackgroundColor, token.tagTextColor, token.premium, token.previewUrl)

    override fun insertStickers(token: List<StickerEntity>) = db.runInTransaction { token.forEach { insertSticker(it) } }

    override fun clearStickerCategories() = execute("DELETE FROM sticker_category")

    override fun deleteStickers() = execute("DELETE FROM stickers")

    override fun clearStickerTable() = deleteStickers()

    override suspend fun deleteOldStickers() = deleteStickers()

    override suspend fun insertStickerCategories(stickers: List<StickerCategoryEntity>) =
        db.runInTransaction { stickers.forEach { insertStickerCategory(it) } }

    /**
     * The count is read up front, and each element first moves the cursor, so the row lambda
     * always sees the next row; use closes the cursor.
     */
    private fun <T> rows(sql: String, vararg args: Any?, row: Cursor.() -> T): List<T> =
        db.query(SimpleSQLiteQuery(sql, args)).use { c -> List(c.count) { c.moveToNext(); c.row() } }

    /**
     * Checks isNull first, so a NULL column becomes null.
     */
    private fun Cursor.text(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

    private fun Cursor.int(column: String): Int = getInt(getColumnIndexOrThrow(column))

    /**
     * Builds a fresh statement per call, closed by use; the arguments bind to placeholders 1 to n,
     * and executeInsert returns the new row id.
     */
    private fun insert(sql: String, vararg args: Any?): Long = db.compileStatement(sql).use {
        SimpleSQLiteQuery.bind(it, args)
        it.executeInsert()
    }

    /**
     * The count of changed rows is not returned.
     */
    private fun execute(sql: String, vararg args: Any?) {
        db.compileStatement(sql).use {
            SimpleSQLiteQuery.bind(it, args)
            it.executeUpdateDelete()
        }
    }
}
