/*
 * Fetches sticker and frame data from a remote endpoint. When the response succeeds, it stores the
 * version number in preferences and replaces the local sticker and frame tables. The Single passes
 * the response through unchanged, so callers still see the network result. The database writes
 * happen inside map, on whichever thread the Single runs.
 */
package sm

import android.content.Context
import app.engine.database.DB
import com.dallenia.privario.data.dtos.ParentTownStickerImages
import com.dallenia.privario.data.dtos.ParentTownStickers
import com.dallenia.privario.data.models.ParentTownStickerList
import com.dallenia.privario.endpoints.PrivaRioEndPoint
import com.dallenia.utils.network.Response
import app.privario.dao.PrivarioDao
import io.reactivex.Single
import app.mapper.EntityMapper
import app.prefs.TickledPrefs
import app.network.RetrofitFactory
import app.util.storage.DatabaseProvider

object StickerRepository {

    /**
     * Each fetchStickers call sets this anew, and the transactions below use it.
     */
    private var database: DB? = null

    @JvmStatic
    fun fetchStickers(context: Context): Single<Response<ParentTownStickerList>> {
        database = DatabaseProvider.buildDatabase(context)
        val dao = database?.privarioDao()
        return RetrofitFactory.getRetrofit().create(PrivaRioEndPoint::class.java)
            .fetchPrivaRioArts().map {
                // Only a successful response with data touches storage. The version is saved even
                // when both lists are empty.
                if (it.isSuccess()) {
                    it.data()?.let { listData ->
                        val stickers = listData.stickerList()
                        val frames = listData.framesList()
                        TickledPrefs.setPbStickerVersion(context, listData.stickerVersion)
                        if (!stickers.isNullOrEmpty()) {
                            // An empty or null list skips this block, so the stored stickers stay
                            // as they were.
                            database?.runInTransaction {
                                saveStickers(dao, stickers)
                            }
                        }
                        if (!frames.isNullOrEmpty()) {
                            database?.runInTransaction {
                                saveFrames(dao, frames)
                            }
                        }
                    }
                }
                return@map it
            }
    }

    /**
     * Wipes stickers and categories, then inserts each category followed by its images, tagged
     * with that category's id.
     */
    private fun saveStickers(dao: PrivarioDao?, stickerList: List<ParentTownStickers>) {
        dao?.clearStickerTable()
        dao?.clearStickerCategories()
        for (stickers in stickerList) {
            dao?.insertStickerCategory(EntityMapper.toStickerCategoryEntity(stickers))
            stickers.stickerImagesList?.forEach { sticker ->
                dao?.insertSticker(EntityMapper.toStickerEntity(sticker, stickers.id))
            }
        }
    }

    /**
     * Frames get no category row; each group's images go into the frame table only.
     */
    private fun saveFrames(dao: PrivarioDao?, frameList: List<ParentTownStickers>) {
        dao?.clearFrameTable()
        for (frames in frameList) {
            frames.stickerImagesList?.forEach { frame ->
                dao?.insertFrame(EntityMapper.toFramesEntity(frame))
            }
        }
    }

}
