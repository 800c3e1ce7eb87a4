package tracker.cards

import app.feed.response.FeedResponseHandler
import app.network.MoshiProvider
import com.dallenia.community.data.dtos.feed.TrackerFeed
import com.dallenia.trackerx.data.models.BaseCardData
import org.json.JSONObject

/**
 * One page of tracker cards, as the tracker feed and the generic cards requests answer it.
 */
class TrackerFeed2 {
    var items: ArrayList<BaseCardData<*>> = ArrayList()
    var footerText: String? = null
    var hasNext: Boolean = false
    var message: String? = null

    /**
     * Reads the response's cards (each typed by its card_type and parsed as the community feed
     * parses its tracker cards; a card that fails to parse is dropped), footer_text and has_next.
     */
    fun parseJson(body: String) {
        message = JSONObject(body).optString("message").takeIf { it.isNotEmpty() }
        val response = JSONObject(body).optJSONObject("response") ?: return
        footerText = response.optString("footer_text").takeIf { it.isNotEmpty() }
        hasNext = response.optBoolean("has_next")
        val cards = response.optJSONArray("cards") ?: return
        val handler = FeedResponseHandler()
        for (i in 0 until cards.length()) {
            val card = cards.getJSONObject(i)
            handler.parseTrackerCard(MoshiProvider.getMoshi(), card.getInt("card_type"), TrackerFeed(), card.getJSONObject("card_data"))
        }
        handler.feeds.mapNotNullTo(items) { (it as TrackerFeed).data }
    }
}
