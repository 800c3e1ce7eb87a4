/*
 * Routes community data requests to one of two sources that it creates itself. Drafts, menu tools
 * and feed filters come from the local repository through suspend calls, while posting and
 * reaction lists go to the network repository. submitPost does not suspend: it returns the network
 * source's LiveData for the caller to observe, while the other methods return their result
 * directly to a coroutine. Drafts are saved and read by a string key, and deleteDraft also accepts
 * a null key, which it passes to the local source unchanged.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import app.engine.database.postDraft.model.PostDraftEntity
import app.engine.database.tools.CommunityFeedFilterEntity
import app.engine.database.tools.MenuToolsEntity
import app.feed.response.FeedResponseHandler
import com.dallenia.profile.data.dtos.LikesResponse
import com.dallenia.utils.network.Response
import resource.Resource

class CommunityRepository2 {

    private val localDataSource = CommunityLocalRepository()
    private val remoteDataSource = CommunityNetworkRepository()

    suspend fun deleteDraft(key: String?) {
        localDataSource.deleteDraft(key)
    }

    fun submitPost(postData: HashMap<String, String>): MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>> {
        return remoteDataSource.loadCommunityFeed(postData)
    }

    suspend fun getPostDraft(key: String): PostDraftEntity? {
        return localDataSource.getDraft(key)
    }

    suspend fun getMenuAndFilters(): Pair<List<MenuToolsEntity>?,List<CommunityFeedFilterEntity>?> {
        return localDataSource.fetchToolsAndFiltersForHomeScreen()
    }

    suspend fun getMenuTools() :List<MenuToolsEntity>? {
        return localDataSource.getMenuTools()
    }

    suspend fun getLikes(source:String, sId:String,page:String,extra:String,reactionNumber:String) : ConsumableValue<Resource<Response<LikesResponse>>> {
        return remoteDataSource.fetchUserReactedList(source, sId,page, extra,reactionNumber)
    }

    /**
     * suspend function to save draft to local storage
     * @param [entity] incoming post draft entity
     * @param [key] content key value
     */
    suspend fun saveDraft(entity: PostDraftEntity, key: String) {
        localDataSource.saveDraft(entity,key)
    }
}
