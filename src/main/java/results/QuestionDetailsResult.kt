package results

import app.feed.response.PostFeedResponse
import app.network.MoshiProvider
import com.dallenia.profile.data.dtos.BlockUser
import org.json.JSONObject

/**
 * A post fetched for its details screen (GET question): the post as a feed item, or the block
 * that hides it ("block_user") with the server's message.
 */
class QuestionDetailsResult(json: JSONObject) {
    private val parsed = PostFeedResponse().apply { parseResponse(json) }
    private val blockUser = json.optJSONObject("response")?.optJSONObject("block_user")
        ?.let { MoshiProvider.getMoshi().adapter(BlockUser::class.java).fromJson(it.toString()) }

    fun isSuccess() = parsed.status
    fun getFeed() = parsed.feed
    fun getBlockUser() = blockUser
    fun getMessage() = parsed.message
}
