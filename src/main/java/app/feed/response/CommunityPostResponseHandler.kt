/*
 * Parses one community post response into public fields that callers read after parseResponse
 * returns. It first reads the envelope: status, message, status code and the optional notification
 * counts. It then reads the nested "response" object, which can hold an optional blocked-user
 * record and a post whose ParentFeed subtype is chosen by its "type" string. Any exception is
 * logged and swallowed, so fields set before the failure keep their values and later ones keep
 * their defaults.
 */
package app.feed.response

import app.log.Logger
import app.network.MoshiProvider
import com.dallenia.community.data.dtos.feed.ArticleFeed
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.community.data.dtos.feed.PrivaRioFeed
import com.dallenia.community.data.dtos.feed.PollFeed
import com.dallenia.community.data.dtos.feed.VideoFeed
import com.dallenia.profile.data.dtos.BlockUser
import org.json.JSONObject

class CommunityPostResponseHandler {
    var status: Boolean = false
    var message: String? = null
    var statusCode: Int = 0
    var notifCount = 0
    var vipNotificationCount = 0
    var feed: ParentFeed? = null
    var blockUser: BlockUser? = null

    companion object {
        private const val TAG = "CommunityPostResponseHandler"
    }

    /**
     * Fields are assigned in place and never reset first, so reusing an instance keeps earlier
     * values wherever the new JSON lacks an optional key.
     */
    fun parseResponse(response: JSONObject) {
        val moshi = MoshiProvider.getMoshi()

        try {
            // status, message and status_code are required, because org.json's getters throw on a
            // missing key, which ends parsing here.
            status = response.getBoolean("status")
            message = response.getString("message")
            statusCode = response.getInt("status_code")
            if (response.has("vip_notification_count")) {
                vipNotificationCount = response.getInt("vip_notification_count")
            }
            if (response.has("notif_count")) {
                notifCount = response.getInt("notif_count")
            }
            val data = response.getJSONObject("response")
            // isNull is true both for an absent key and for an explicit JSON null, so blockUser is
            // left unchanged in either case.
            if (data.has("block_user") && !data.isNull("block_user")) {
                val obj = data.getJSONObject("block_user")
                blockUser = moshi.adapter(BlockUser::class.java).fromJson(obj.toString())
            }
            if (data.has("type")) {
                val type = data.getString("type")
                // Each branch decodes the whole "response" object into the chosen subtype; an
                // unmatched type or a missing "type" key leaves feed unchanged.
                when (type) {
                    "question" -> {
                        feed = moshi.adapter(ParentFeed::class.java).fromJson(data.toString())
                    }
                    "article" -> {
                        feed = moshi.adapter(ArticleFeed::class.java).fromJson(data.toString())
                    }
                    "poll" -> {
                        feed = moshi.adapter(PollFeed::class.java).fromJson(data.toString())
                    }
                    "booth" -> {
                        feed = moshi.adapter(PrivaRioFeed::class.java).fromJson(data.toString())
                    }
                    "video" -> {
                        feed = moshi.adapter(VideoFeed::class.java).fromJson(data.toString())
                    }
                    else -> {
                    }
                }
            }


        } catch (e: Exception) {
            Logger.logException(TAG,"Exception in CommunityPostResponseHandler",e)
        }
    }
}
