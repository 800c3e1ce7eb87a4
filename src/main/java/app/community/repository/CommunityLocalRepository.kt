/*
 * Reads and writes the local database for the community screens: menu tools, feed filters and post
 * drafts. Each DAO is fetched from the shared database instance once, when the repository is
 * constructed. Every method is a suspend call that forwards to one or two DAO queries.
 */
package app.community.repository

import app.engine.dao.draft.PostDraftDao
import app.engine.dao.tools.CommunityFeedFilterDao
import app.engine.dao.tools.MenuToolsDao
import app.engine.database.postDraft.model.PostDraftEntity
import app.engine.database.tools.CommunityFeedFilterEntity
import app.engine.database.tools.MenuToolsEntity

import app.util.storage.DatabaseProvider

class CommunityLocalRepository {
    private val menuToolsDao: MenuToolsDao = DatabaseProvider.getDbInstance().menuToolsDao()
    private val communityFeedFilterDao: CommunityFeedFilterDao = DatabaseProvider.getDbInstance().communityFeedFilterDao()
    private val postDraftDao: PostDraftDao = DatabaseProvider.getDbInstance().postDraftDao()

    internal suspend fun getMenuTools(): List<MenuToolsEntity> {
        return menuToolsDao.getToolsForScreen("home")
    }

    /**
     * The two queries run one after the other, tools for "home" first and then the filters. They
     * come back as a pair with tools as first and filters as second.
     */
    suspend fun fetchToolsAndFiltersForHomeScreen(): Pair<List<MenuToolsEntity>, List<CommunityFeedFilterEntity>> {
        val menuToolsList = menuToolsDao.getToolsForScreen("home")
        val filters = communityFeedFilterDao.getFilters()
        return Pair(menuToolsList, filters)
    }

    internal suspend fun saveDraft(entity: PostDraftEntity, url: String) {
        postDraftDao.saveDraft(entity, url)
    }

    internal suspend fun getDraft(postId: String): PostDraftEntity? {
        return postDraftDao.getDraft(postId.orEmpty())
    }

    /**
     * A null postId is sent to the DAO as an empty string.
     */
    internal suspend fun deleteDraft(postId: String?) {
        postDraftDao.deleteDraft(postId.orEmpty())
    }
}
