/*
 * Gives callers one entry point for post reply operations. Each suspend method passes its
 * arguments unchanged to a PostDetailsNetworkRepository and returns that Resource as is. The class
 * adds no caching, mapping or error handling of its own.
 */
package postdetails.repository

import com.dallenia.community.data.responses.PostRepliesResponse
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.utils.network.Response
import resource.Resource

class PostDetailsRepository {

    /**
     * Built for each PostDetailsRepository instance, and it builds its own endpoint proxy; no
     * other source can be passed in.
     */
    private val repository = PostDetailsNetworkRepository()


    suspend fun addEditFirstLevelReply(
        isEdit: Boolean,
        params: HashMap<String, String?>
    ): Resource<Response<ParentFeed>> {
        return repository.addEditFirstLevelReply(isEdit, params)
    }

    suspend fun addSecondLevelReply(params: HashMap<String, String?>): Resource<Response<ParentFeed>> {
        return repository.addSecondLevelReply(params)
    }

    suspend fun deleteFirstLevelReply(params: HashMap<String, String>): Resource<Response<Any>> {
        return repository.deleteFirstLevelReply(params)
    }

    suspend fun deleteSecondLevelReply(params: HashMap<String, String>): Resource<Response<Any>> {
        return repository.deleteSecondLevelReply(params)
    }

    suspend fun fetchSecondLevelReplies(params: HashMap<String, String?>): Resource<Response<ParentFeed>> {
        return repository.fetchSecondLevelReplies(params)
    }

    suspend fun returnOnFetchFirstLevelReplies(params: HashMap<String, String?>): Resource<Response<PostRepliesResponse>> {
        return repository.returnOnFetchFirstLevelReplies(params)
    }

}
