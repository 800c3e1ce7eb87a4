package parser

import app.feed.response.FeedResponseHandler
import app.network.MoshiProvider
import com.dallenia.community.data.dtos.feed.TrackerFeed
import com.dallenia.trackerx.data.models.BaseCardData
import org.json.JSONObject

/**
 * Reads a list of tracker cards (each typed by its card_type, with its card_data) kept under a key
 * of the response, as the tracker feed reads its cards; a card that fails to parse is dropped.
 */
class CardListParser {
    var isSuccess = false
        private set
    private val cards = ArrayList<BaseCardData<*>>()

    fun parse(body: String, key: String) {
        val json = runCatching { JSONObject(body) }.getOrNull() ?: return
        isSuccess = json.optBoolean("status")
        val list = json.optJSONObject("response")?.optJSONArray(key) ?: return
        val handler = FeedResponseHandler()
        for (i in 0 until list.length()) {
            val card = list.getJSONObject(i)
            handler.parseTrackerCard(MoshiProvider.getMoshi(), card.optInt("card_type"), TrackerFeed(), card.optJSONObject("card_data") ?: JSONObject())
        }
        handler.feeds.mapNotNullTo(cards) { (it as TrackerFeed).data }
    }

    fun getCards(): List<BaseCardData<*>> = cards
}
