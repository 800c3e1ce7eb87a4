/*
 * Room data access for stickers, sticker categories and frames. It offers simple queries and
 * REPLACE-on-conflict inserts, plus transactional helpers that empty a table and then refill it.
 * Because each delete-and-insert pair runs in one transaction, readers never see a table cleared
 * but not yet refilled.
 */
package app.privario.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.engine.database.privario.model.FramesEntity
import app.engine.database.privario.model.StickerCategoryEntity
import app.engine.database.privario.model.StickerEntity
import io.reactivex.Single

@Dao
interface PrivarioDao {

    /**
     * IN with a single Int matches the same rows as an equality test. Results are ordered by
     * stickerID ascending.
     */
    @Transaction
    @Query("SELECT * from stickers where categoryId IN(:categoryId) ORDER BY stickerID ASC")
    fun getStickersByCategory(categoryId: Int): List<StickerEntity>

    /**
     * On a key clash, REPLACE deletes the old row and inserts the new one. The returned Long is
     * the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStickerCategory(token: StickerCategoryEntity): Long

    @Transaction
    @Query("SELECT * from sticker_category")
    fun getStickerCategories(): List<StickerCategoryEntity>

    /**
     * The Single emits the current frame list once; it is not a stream of updates.
     */
    @Transaction
    @Query("SELECT * from frameList")
    fun observeFrames(): Single<List<FramesEntity>>

    @Delete
    fun deleteStickerCategory(token: StickerCategoryEntity)

    @Transaction
    @Query("DELETE from frameList")
    fun deleteFrames()


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFrame(token: FramesEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFrames(token: List<FramesEntity>)

    @Transaction
    @Query("DELETE FROM frameList")
    fun clearFrameTable()


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSticker(token: StickerEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStickers(token: List<StickerEntity>)

    @Transaction
    @Query("DELETE FROM sticker_category")
    fun clearStickerCategories()

    @Transaction
    @Query("DELETE from stickers")
    fun deleteStickers()

    @Transaction
    @Query("DELETE FROM stickers")
    fun clearStickerTable()

    @Transaction
    @Query("DELETE from stickers")
    suspend fun deleteOldStickers()

    /**
     * Deletes and inserts inside one transaction. An empty list leaves the sticker table empty.
     */
    @Transaction
    suspend fun insertStickerList(stickers: List<StickerEntity>) {
        deleteOldStickers()
        insertStickers(stickers)
    }

    /**
     * Same pattern for frames: all old frames are removed before the new list is written.
     */
    @Transaction
    suspend fun insertLatestFrames(frames: List<FramesEntity>) {
        deleteFrames()
        insertFrames(frames)
    }


    /**
     * Clears every category before inserting, so categories absent from the new list disappear.
     */
    @Transaction
    suspend fun replaceStickerCategories(stickerCategoriesList: List<StickerCategoryEntity>) {
        clearStickerCategories()
        insertStickerCategories(stickerCategoriesList)
    }

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStickerCategories(stickers: List<StickerCategoryEntity>)

}
