/*
 * Wraps the reply calls of a Retrofit PostDetailsEndPoint in Resource results for first- and
 * second-level replies on a post. Each suspend method passes its parameter map unchanged to the
 * matching endpoint call. It then returns Success if the HTTP status is in the 2xx range and Error
 * otherwise. The only state shared between calls is the endpoint built once per instance.
 */
package postdetails.repository

import com.dallenia.community.data.responses.PostRepliesResponse
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.community.postdetails.endpoint.PostDetailsEndPoint
import com.dallenia.utils.network.Response
import resource.Error
import resource.Resource
import resource.Success
import app.network.RetrofitFactory

class PostDetailsNetworkRepository {

    /**
     * Created once at construction and reused by every method below, so building this repository
     * calls RetrofitFactory.getRetrofit().
     */
    private val endPoint: PostDetailsEndPoint = RetrofitFactory.getRetrofit().create(PostDetailsEndPoint::class.java)


    suspend fun returnOnFetchFirstLevelReplies(params: HashMap<String, String?>): Resource<Response<PostRepliesResponse>> {
        val response = endPoint.returnOnFetchFirstLevelReplies(params)

        // Retrofit's isSuccessful is true for status codes 200 through 299; a 404, for example,
        // takes the Error branch, which is given response.body().
        return if (response.isSuccessful) Success(response.body() as Response<PostRepliesResponse>) else Error(response.body())
    }


    suspend fun fetchSecondLevelReplies(params: HashMap<String, String?>): Resource<Response<ParentFeed>> {
        val response = endPoint.fetchSecondLevelReplies(params)

        return if (response.isSuccessful) Success(response.body() as Response<ParentFeed>) else Error(response.body())
    }


    suspend fun deleteSecondLevelReply(params: HashMap<String, String>): Resource<Response<Any>> {
        val response = endPoint.deleteSecondLevelReply(params)

        return if (response.isSuccessful) Success(response.body() as Response<Any>) else Error(response.body())
    }


    suspend fun deleteFirstLevelReply(params: HashMap<String, String>): Resource<Response<Any>> {
        val response = endPoint.deleteFirstLevelReply(params)

        return if (response.isSuccessful) Success(response.body() as Response<Any>) else Error(response.body())
    }

    suspend fun addSecondLevelReply(params: HashMap<String, String?>): Resource<Response<ParentFeed>> {
        val response = endPoint.addSecondLevelReply(params)

        return if (response.isSuccessful) Success(response.body() as Response<ParentFeed>) else Error(response.body())
    }


    suspend fun addEditFirstLevelReply(
        isEdit: Boolean,
        params: HashMap<String, String?>
    ): Resource<Response<ParentFeed>> {

        // isEdit picks the endpoint: false adds a new first-level reply, true edits one. Both
        // calls take the same params and yield the same response type, so the result handling
        // below is shared.
        val response = if (!isEdit)
            endPoint.addFirstLevelReply(params)
        else
            endPoint.editFirstLevelReply(params)

        return if (response.isSuccessful) Success(response.body() as Response<ParentFeed>) else Error(response.body())
    }


}
