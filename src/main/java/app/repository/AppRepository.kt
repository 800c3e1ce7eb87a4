/*
 * Every method here is a suspend function that either delegates to the local or network repository
 * or pulls data from the network and stores it locally. Config calls return the network result
 * unchanged. The sticker, frame and tool methods write only when the call returns Success: they
 * map the payload into entities for the local store, or serialize it to JSON into preferences.
 * fetchToolsAndFiltersFromAPI also clears the version-changed flags after a successful call.
 * updateTools then edits the cached tool rows in place.
 */
package app.repository

import android.content.Context
import android.text.TextUtils

import app.engine.database.tools.CommunityFeedFilterEntity
import app.engine.database.tools.MenuToolsEntity
import app.engine.database.tools.ToolEntity

import com.squareup.moshi.Types

import com.fenrero.dtos.AppConfigResponse
import com.dallenia.ParentTown.R
import com.dallenia.community.data.dtos.HomeScreenToolsResponse
import com.dallenia.ecommerce.cart.data.models.CartConfigResponse
import com.dallenia.privario.data.dtos.ParentTownStickers
import com.dallenia.privario.data.models.ParentTownStickerList
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.dallenia.profile.data.dtos.UserSettings
import com.dallenia.trackerx.models.ParentTownChildInfo
import com.dallenia.utils.network.Response

import mappers.CommunityFilterMapper
import mappers.MenuToolsMapper
import app.common.LocaleManager
import app.mapper.EntityMapper
import app.prefs.TickledPrefs as AppPrefs
import app.network.MoshiProvider
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import yp.ChildInfoMapper
import z3.LocalRepository

class AppRepository(
    private val localRepository: LocalRepository,
    private val networkRepo: AppNetworkRepository
) {

    suspend fun clearLocalDatabase() {
        localRepository.clearLocalData()
    }

    /**
     * Only calls clearCachedData on the local store and returns nothing.
     */
    suspend fun fetchWheelAndRewards() {
        localRepository.clearCachedData()
    }

    suspend fun fetchAppConfigData(): Resource<Response<AppConfigResponse>> {
        return networkRepo.fetchAppConfigData()
    }

    suspend fun fetchCartConfigData(): Resource<Response<CartConfigResponse>> {
        return networkRepo.fetchCartConfigData()
    }

    /**
     * Flow: on Success, unwrap the inner payload and return if it is null, record the version,
     * then insert sticker categories, stickers and frames, each only when its list is non-empty.
     */
    suspend fun fetchPrivaRioFrames(context: Context, currentVersion: Int) {
        val feedResponse = networkRepo.fetchPrivaRioFramesStickers()
        if (feedResponse is Success<*>) {
            // The cast is unchecked because of generic type erasure, so the payload type is taken
            // on trust from the network call.
            val feedData = (feedResponse as Success<Response<ParentTownStickerList>>).data.data
                ?: return

            val stickers = feedData.stickerList()
            val frames = feedData.framesList()

            // The version is saved as soon as the payload is non-null, before either list is
            // checked, so an empty payload still updates it.
            AppPrefs.setPbStickerVersion(context, currentVersion)

            if (!stickers.isNullOrEmpty()) {
                localRepository.insertStickerCategories(stickers.map { categoryData ->
                    EntityMapper.toStickerCategoryEntity(
                        categoryData
                    )
                })
                // Each sticker entity is tagged with its parent category id. Example: categories
                // holding 3 images and a null list give 3 rows, because orEmpty turns the null
                // into an empty list.
                localRepository.insertStickers(stickers.flatMap { categoryData ->
                    categoryData.stickerImagesList.orEmpty().map { data ->
                        EntityMapper.toStickerEntity(
                            data,
                            categoryData.id
                        )
                    }
                })
            }

            if (!frames.isNullOrEmpty()) {
                // Frame images are flattened across categories, and no category id is passed to
                // the frame mapper.
                localRepository.insertFrames(frames.flatMap { categoryData ->
                    categoryData.stickerImagesList.orEmpty().map { categoryData ->
                        EntityMapper.toFramesEntity(
                            categoryData,
                        )
                    }
                })
            }
        }
    }

    /**
     * Unlike the frame fetch, this checks the wrapper's isSuccess flag and stores stickers as a
     * JSON string in preferences, not in database tables.
     */
    suspend fun fetchPrivaRioStickers(context: Context, currentVersion: Int) {
        val feedResponse = networkRepo.fetchPrivaRioStickers()
        if (feedResponse is Success<*>) {
            val stickerResponse = (feedResponse as Success<Response<ParentTownStickerList>>).data

            if (!stickerResponse.isSuccess) return

            val model = stickerResponse.data
            if (model != null) {
                val feedData: List<ParentTownStickers>? = model.stickerList()
                // Moshi needs a runtime parameterized type to build an adapter for a generic
                // List<ParentTownStickers>.
                val stickerList = Types.newParameterizedType(
                    List::class.java,
                    ParentTownStickers::class.java
                )
                val adapter = MoshiProvider.getMoshi().adapter<List<ParentTownStickers>>(stickerList)
                val privarioStickers = adapter.toJson(feedData)

                AppPrefs.setPrivarioStickers(context, privarioStickers)

                // The version is written only after the sticker JSON has been saved.
                AppPrefs.setStickerVersion(context, currentVersion)
            }
        }
    }

    /**
     * A null list becomes an empty list, so insertKids is still called. Each child is mapped with
     * 0 as the first argument.
     */
    suspend fun insertKids(children: List<ParentTownChildInfo>?) {
        val childDetailsEntities =
            children?.map { childInfo -> ChildInfoMapper.toChildDetailsEntity(0, childInfo) }.orEmpty()
        localRepository.insertKids(childDetailsEntities)
    }


    suspend fun getLocalMenuTools(): List<MenuToolsEntity> {
        return localRepository.getMenuTools()
    }

    suspend fun fetchToolsAndFiltersFromAPI(
        context: Context,
        type: String
    ): Resource<Response<HomeScreenToolsResponse>> {
        // Error and Failure results are returned at once, without touching preferences or the
        // local store.
        val result = networkRepo.fetchToolsAndFiltersFromAPI(type)
        when (result) {
            is Success -> {
                val resource = (result as Success<Response<HomeScreenToolsResponse>>)
                val feedData: HomeScreenToolsResponse? = resource.data.data
                val menuToolsEntities: MutableList<MenuToolsEntity> = java.util.ArrayList()
                val home = feedData?.home
                // These four preference writes run on every Success, even when feedData or home is
                // null, in which case null values are passed on.
                AppPrefs.setHomeToolImage(context, home?.image)
                AppPrefs.setHomeToolTitle(
                    context,
                    home?.sectionTitle
                )
                AppPrefs.setAnonymousPostConfig(
                    context,
                    MoshiProvider.getMoshi().adapter(UserSettings::class.java)
                        .toJson(feedData?.userSettings)
                )
                AppPrefs.setDefaultTopic(
                    context,
                    MoshiProvider.getMoshi().adapter(
                        ParentTownGroup::class.java
                    ).toJson(feedData?.defaultTopic)
                )
                if (home != null) {
                    if (!home.tools.isNullOrEmpty()) {
                        // The label is resolved through a context that uses the device locale.
                        // home.tools is then cast to ArrayList and changed in place, so a trailing
                        // "more" tool is appended to the response object itself.
                        val localizedContext = LocaleManager.applyDeviceLocale(context)
                        (home.tools as ArrayList<ToolEntity>)
                            .add(
                                (ToolEntity(
                                    localizedContext.resources.getString(R.string.community_detail_more),
                                    "more",
                                    "",
                                    0,
                                    "",
                                    null
                                )
                                )
                            )
                        // One "home" row plus one "all" row per item. Example: home plus 3 items
                        // in all gives 4 rows.
                        menuToolsEntities.add(
                            MenuToolsMapper.toMenuToolsEntity("home", home)
                        )
                        feedData?.all?.forEach { tool ->
                            menuToolsEntities.add(
                                MenuToolsMapper.toMenuToolsEntity("all", tool)
                            )
                        }
                        localRepository.insertMenuTools(menuToolsEntities)

                        val filters: MutableList<CommunityFeedFilterEntity> = java.util.ArrayList()
                        // Filters are inserted only inside the branch where home has tools. When
                        // feedData.filters is null, an empty list is inserted.
                        feedData?.filters
                            ?.let { filterFeedItems ->
                                filters.addAll(
                                    CommunityFilterMapper.toFeedFilterEntities(filterFeedItems)
                                )
                            }
                        localRepository.insertFeedFilters(filters)


                    }
                }

            }

            is Error -> {
                return result
            }
            is Failure -> {
                return result
            }
        }
        // Reached only after Success. An empty type clears both flags, "filter" clears only the
        // filter flag, and any other type leaves both flags unchanged.
        if (TextUtils.isEmpty(type)) {
            AppPrefs.setToolsVersionChanged(context, false)
            AppPrefs.setCommunityFilterVersionChanged(context, false)
        } else if (type == "filter") {
            AppPrefs.setCommunityFilterVersionChanged(context, false)
        }
        return result
    }

    suspend fun updateTools(toolType: String, toolImage: String) {
        // Only the first "home" row is examined, but every "all" row is scanned.
        val homeTools = localRepository.getMenuToolsByType("home")
        val allTools = localRepository.getMenuToolsByType("all")

        // Handle home tools
        if (homeTools.isNotEmpty()) {
            val firstTool = homeTools[0]
            // find changes only the first tool of the matching type in each row. The !! holds
            // because find succeeded, so the list is non-null.
            firstTool.toolEntityList?.find { it.type == toolType }?.let {
                it.image = toolImage
                // The whole modified list is written back under the row's _id, because the tool
                // entity was changed in memory.
                localRepository.updateToolEntityList(firstTool._id, firstTool.toolEntityList!!)
            }
        }

        // Handle additional tools
        allTools.forEach { tool ->
            tool.toolEntityList?.find { it.type == toolType }?.let {
                it.image = toolImage
                localRepository.updateToolEntityList(tool._id, tool.toolEntityList!!)
            }
        }
    }

}
