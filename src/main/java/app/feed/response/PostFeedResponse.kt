/*
 * Extracts a single post from a response whose "response" object holds a "feed" array, together
 * with the envelope fields and an optional reward update. parseResponse reads the envelope first,
 * then decodes only the first array element into a ParentFeed subtype chosen by its "type" string.
 * Exceptions are printed and swallowed, so fields set before a failure keep their values and the
 * rest keep their defaults.
 */
package app.feed.response

import app.network.MoshiProvider
import com.dallenia.community.data.dtos.feed.ArticleFeed
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.community.data.models.feed.PrivaRioFeed
import com.dallenia.community.data.models.feed.PollFeed
import com.dallenia.community.data.dtos.feed.VideoFeed
import com.dallenia.utils.network.RewardUpdate
import org.json.JSONObject

class PostFeedResponse {
    var status: Boolean = false
    var message: String? = null
    var statusCode: Int = 0
    var notifCount = 0
    var vipNotificationCount = 0
    var feed: ParentFeed? = null
    var rewardUpdate: RewardUpdate? = null
    fun parseResponse(response: JSONObject) {

        val moshi = MoshiProvider.getMoshi()

        try {
            status = response.getBoolean("status")
            message = response.getString("message")
            statusCode = response.getInt("status_code")
            if (response.has("reward_update"))
                rewardUpdate = moshi.adapter(RewardUpdate::class.java).fromJson(response.getJSONObject("reward_update").toString())
            if (response.has("vip_notification_count")) {
                vipNotificationCount = response.getInt("vip_notification_count")
            }
            if (response.has("notif_count")) {
                notifCount = response.getInt("notif_count")
            }
            val data = response.getJSONObject("response")
            val feedList = data.getJSONArray("feed")
            // Only index 0 is read and any further elements are ignored; an empty array makes
            // getJSONObject throw, which leaves feed unchanged.
            val obj = feedList.getJSONObject(0)
            val type = obj.getString("type")
            // Types other than the five listed leave feed unchanged; "question" decodes to the
            // base ParentFeed class itself rather than a subtype.
            when (type) {
                "question" -> {
                    feed = moshi.adapter(ParentFeed::class.java).fromJson(obj.toString())
                }
                "article" -> {
                    feed = moshi.adapter(ArticleFeed::class.java).fromJson(obj.toString())
                }
                "poll" -> {
                    feed = moshi.adapter(PollFeed::class.java).fromJson(obj.toString())
                }
                "booth" -> {
                    feed = moshi.adapter(PrivaRioFeed::class.java).fromJson(obj.toString())
                }
                "video" -> {
                    feed = moshi.adapter(VideoFeed::class.java).fromJson(obj.toString())
                }
                else -> {
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
