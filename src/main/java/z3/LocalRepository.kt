package z3

import app.engine.database.privario.model.FramesEntity
import app.engine.database.privario.model.StickerCategoryEntity
import app.engine.database.privario.model.StickerEntity
import app.engine.database.tools.CommunityFeedFilterEntity
import app.engine.database.tools.MenuToolsEntity
import app.engine.database.tools.ToolEntity
import app.engine.database.tracker.KidsEntity
import app.util.storage.DatabaseProvider

/**
 * The app's own data in the local database: the home and menu tools, the feed filters, the kids
 * and the photo booth's stickers and frames.
 */
class LocalRepository {
    private val db get() = DatabaseProvider.getDbInstance()

    /** Empties every table (on logout and on a language change). */
    suspend fun clearLocalData() = db.clearAllTables()

    /** Drops the stored tools, so the next fetch stores them again. */
    suspend fun clearCachedData() = db.menuToolsDao().clear()

    suspend fun getMenuTools(): List<MenuToolsEntity> = db.menuToolsDao().getAllMenuTools()

    suspend fun getMenuToolsByType(type: String): List<MenuToolsEntity> = db.menuToolsDao().getMenuTools(type)

    suspend fun insertMenuTools(tools: List<MenuToolsEntity>) = db.menuToolsDao().replaceAll(tools)

    suspend fun updateToolEntityList(id: Int, tools: List<ToolEntity>) = db.menuToolsDao().updateToolEntityList(id, tools)

    suspend fun insertFeedFilters(filters: List<CommunityFeedFilterEntity>) = db.communityFeedFilterDao().replaceAll(filters)

    suspend fun insertKids(kids: List<KidsEntity>) = db.trackerDao().insertKids(kids)

    suspend fun insertStickerCategories(categories: List<StickerCategoryEntity>) = db.privarioDao().replaceStickerCategories(categories)

    suspend fun insertStickers(stickers: List<StickerEntity>) = db.privarioDao().insertStickerList(stickers)

    suspend fun insertFrames(frames: List<FramesEntity>) = db.privarioDao().insertLatestFrames(frames)
}
