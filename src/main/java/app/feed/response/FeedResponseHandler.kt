/*
 * Turns a feed response into an ordered list of FeedItem objects, plus optional group and reward
 * data. parseResponse reads the envelope and decodes "reward_update" and "group" when they are
 * present and not JSON null. It then passes each element of the "feed" array to parseFeedObject in
 * array order. parseFeedObject picks a Moshi adapter by the element's "type" string and appends
 * the result to feeds; "tracker_card" elements go through parseTrackerCard, which picks a
 * card-data class by a numeric card_type. A failure in one element is caught per element, so the
 * loop goes on to the next.
 */
package app.feed.response

import app.log.Logger
import feed.FeedItem
import app.network.MoshiProvider
import com.squareup.moshi.Moshi
import com.dallenia.community.data.dtos.ParentTownBanner
import com.dallenia.community.data.dtos.article.BookMarkArticle
import com.dallenia.community.data.dtos.feed.AdMobFeed
import com.dallenia.community.data.models.feed.ArticleFeed
import com.dallenia.community.data.dtos.feed.BannerFeed
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.community.data.models.feed.PrivaRioFeed
import com.dallenia.community.data.models.feed.PollFeed
import com.dallenia.community.data.dtos.feed.SuggestedGroupsFeed
import com.dallenia.community.data.dtos.feed.TrackerFeed
import com.dallenia.community.data.models.feed.VideoFeed
import com.dallenia.community.data.dtos.feed.WidgetFeed
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.dallenia.trackerx.data.models.ArticlesCardData
import com.dallenia.trackerx.data.models.BabyCardData
import com.dallenia.trackerx.data.models.BabyNutritionCardData
import com.dallenia.trackerx.data.models.BasicCardData
import com.dallenia.trackerx.data.models.BasicReadMoreCardData
import com.dallenia.trackerx.data.models.BulletCardData
import com.dallenia.trackerx.data.models.ChecklistCardData
import com.dallenia.trackerx.data.models.ContestCardData
import com.dallenia.trackerx.data.models.DevelopmentSkillsCardData
import com.dallenia.trackerx.data.models.EditorsArticleCardData
import com.dallenia.trackerx.data.models.FoodCardData
import com.dallenia.trackerx.data.models.HealingCheckListCardData
import com.dallenia.trackerx.data.models.HealingRecoveryCardData
import com.dallenia.trackerx.data.models.ImageCardData
import com.dallenia.trackerx.data.models.NavigationCardData
import com.dallenia.trackerx.data.models.PopularChecklistCardData
import com.dallenia.trackerx.data.models.ProductBrandListCardData
import com.dallenia.trackerx.data.models.RecipeCardData
import com.dallenia.trackerx.data.models.SectionCardData
import com.dallenia.trackerx.data.models.SymptomListCardData
import com.dallenia.utils.network.RewardUpdate
import org.json.JSONObject

class FeedResponseHandler {
    var status: Boolean = false
    var message: String? = null
    /**
     * Items are appended here and never cleared, so repeated parseResponse calls on one instance
     * accumulate items from every response.
     */
    val feeds: ArrayList<FeedItem> = ArrayList()
    var group: ParentTownGroup? = null
    var rewardUpdate: RewardUpdate? = null

    companion object {
        private const val TAG = "FeedResponseHandler"
    }

    /**
     * Each element is handled on its own: an exception while decoding it is logged and printed,
     * the element is left out of feeds, and control returns to the caller's loop.
     */
    fun parseFeedObject(moshi: Moshi, obj: JSONObject) {
        try {
            val type = obj.getString("type")


            // Types with no matching branch fall through to the empty else and are skipped without
            // any log.
            when (type) {
                "invite_gang", "banner" -> {
                    // Two server types share one class here, so "invite_gang" and "banner" both
                    // decode to ParentTownBanner; "question" and "top_booths" below likewise both
                    // become ParentFeed.
                    val feedItem = moshi.adapter(ParentTownBanner::class.java)
                        .fromJson(obj.toString())
                    feedItem.let {
                        feeds.add(it as FeedItem)
                    }
                }
                "question", "top_booths" -> {
                    val feedItem = moshi.adapter(ParentFeed::class.java).fromJson(obj.toString())
                    feedItem.let {
                        feeds.add(it as FeedItem)
                    }
                }
                "article" -> {
                    val feedItem =
                        moshi.adapter(ArticleFeed::class.java).fromJson(obj.toString())
                    feedItem.let {
                        feeds.add(it as FeedItem)
                    }
                }
                "tracker_card" -> {
                    // Tracker cards are nested under "data", with an integer "card_type" and a
                    // "card_data" object; both are required, so a missing one throws and the
                    // element is dropped.
                    val data = obj.getJSONObject("data")

                    val cardType = data.getInt("card_type")
                    val cardData = data.getJSONObject("card_data")
                    val feedItem = TrackerFeed()
                    // The TrackerFeed is built by hand, so its type is copied from the outer
                    // object; it is added to feeds inside parseTrackerCard, not here.
                    feedItem.type =  obj.getString("type")
                    parseTrackerCard(moshi,cardType,feedItem,cardData)
                }
                "poll" -> {
                    val feedItem =
                        moshi.adapter(PollFeed::class.java).fromJson(obj.toString())
                    feedItem.let {
                        feeds.add(it as FeedItem)
                    }
                }
                "booth" -> {
                    val feedItem =
                        moshi.adapter(PrivaRioFeed::class.java).fromJson(obj.toString())
                    feedItem.let {
                        feeds.add(it as FeedItem)
                    }
                }
                "video" -> {
                    val feedItem =
                        moshi.adapter(VideoFeed::class.java).fromJson(obj.toString())
                    feedItem.let { feeds.add(it as FeedItem) }
                }
                "native_ad" -> {
                    val feedItem = moshi.adapter(AdMobFeed::class.java).fromJson(
                        obj.toString()
                    )
                    feedItem.let {
                        feeds.add(it as FeedItem)
                    }
                }
                "feed_banner" -> {
                    val feedItem = moshi.adapter(BannerFeed::class.java).fromJson(
                        obj.toString()
                    )
                    feedItem.let {
                        feeds.add(it as FeedItem)
                    }
                }
                "feed_widget" -> {
                    val feedItem = moshi.adapter(WidgetFeed::class.java).fromJson(
                        obj.toString()
                    )
                    feedItem.let {
                        feeds.add(it as FeedItem)
                    }
                }
                "suggested_groups" -> {
                    val feedItem = moshi.adapter(SuggestedGroupsFeed::class.java).fromJson(
                        obj.toString()
                    )
                    feedItem.let {
                        feeds.add(it as FeedItem)
                    }
                }
                "tap_article" -> {
                    val feedItem = moshi.adapter(BookMarkArticle::class.java).fromJson(
                        obj.toString()
                    )
                    feedItem.let {
                        feeds.add(it as FeedItem)
                    }
                }
                else -> {
                }
            }


        } catch (e: Exception) {
            // The logger receives a new wrapper exception whose message embeds the original's
            // toString, not the original stack trace; printStackTrace prints that trace
            // separately.
            Logger.logException(TAG,"parseFeedObject exception",Exception("parseFeedObject exception :$e"))
            e.printStackTrace()
        }
    }

    /**
     * A missing status, message, "response" object or "feed" array throws before any element is
     * read. A non-object element makes getJSONObject throw and stops the loop there, keeping the
     * items already added.
     */
    fun parseResponse(response: JSONObject) {
        try {
            status = response.getBoolean("status")
            message = response.getString("message")
            val moshi = MoshiProvider.getMoshi()
            // has is checked first because get throws on an absent key; the comparison with
            // JSONObject.NULL then skips an explicit JSON null.
            if (response.has("reward_update") && response.get("reward_update") != JSONObject.NULL)
                rewardUpdate = moshi.adapter(RewardUpdate::class.java).fromJson(response.getJSONObject("reward_update").toString())

            val data = response.getJSONObject("response")
            val feedList = data.getJSONArray("feed")

            // This uses the same guard as reward_update, so group stays null when the key is
            // absent or null.
            if (data.has("group") && data.get("group") != JSONObject.NULL) {
               group = moshi.adapter(ParentTownGroup::class.java).fromJson(data.getJSONObject("group").toString())
            }

            val feedSize = feedList.length()
            for (i in 0 until feedSize) {
                val feedObj = feedList.getJSONObject(i)
                parseFeedObject(moshi, feedObj)
            }


        } catch (e: Exception) {
            Logger.logException(TAG,"FeedResponseHandler exception",Exception("FeedResponseHandler exception :$e"))
            e.printStackTrace()
        }
    }


    /**
     * For example, card_type 3 decodes card_data as BulletCardData and then adds the feed. A
     * decoding exception jumps past the add, so that card is logged and dropped rather than added
     * half-filled.
     */
    fun parseTrackerCard(moshi: Moshi, cardType: Int, trackerFeed: TrackerFeed, cardData: JSONObject) {

        try {
            // Unknown card types are still added, without card data
            when (cardType) {
                1 -> trackerFeed.data = moshi.adapter(BasicCardData::class.java).fromJson(cardData.toString())
                3 -> trackerFeed.data = moshi.adapter(BulletCardData::class.java).fromJson(cardData.toString())
                4 -> trackerFeed.data = moshi.adapter(SectionCardData::class.java).fromJson(cardData.toString())
                7 -> trackerFeed.data = moshi.adapter(ContestCardData::class.java).fromJson(cardData.toString())
                8 -> trackerFeed.data = moshi.adapter(BasicReadMoreCardData::class.java).fromJson(cardData.toString())
                9 -> trackerFeed.data = moshi.adapter(BabyCardData::class.java).fromJson(cardData.toString())
                13 -> trackerFeed.data = moshi.adapter(PopularChecklistCardData::class.java).fromJson(cardData.toString())
                14 -> trackerFeed.data = moshi.adapter(ChecklistCardData::class.java).fromJson(cardData.toString())
                15 -> trackerFeed.data = moshi.adapter(ArticlesCardData::class.java).fromJson(cardData.toString())
                17 -> trackerFeed.data = moshi.adapter(NavigationCardData::class.java).fromJson(cardData.toString())
                18 -> trackerFeed.data = moshi.adapter(EditorsArticleCardData::class.java).fromJson(cardData.toString())
                20 -> trackerFeed.data = moshi.adapter(DevelopmentSkillsCardData::class.java).fromJson(cardData.toString())
                22 -> trackerFeed.data = moshi.adapter(ImageCardData::class.java).fromJson(cardData.toString())
                23 -> trackerFeed.data = moshi.adapter(RecipeCardData::class.java).fromJson(cardData.toString())
                24 -> trackerFeed.data = moshi.adapter(FoodCardData::class.java).fromJson(cardData.toString())
                25 -> trackerFeed.data = moshi.adapter(BabyNutritionCardData::class.java).fromJson(cardData.toString())
                27 -> trackerFeed.data = moshi.adapter(HealingRecoveryCardData::class.java).fromJson(cardData.toString())
                28 -> trackerFeed.data = moshi.adapter(HealingCheckListCardData::class.java).fromJson(cardData.toString())
                29 -> trackerFeed.data = moshi.adapter(SymptomListCardData::class.java).fromJson(cardData.toString())
                33 -> trackerFeed.data = moshi.adapter(ProductBrandListCardData::class.java).fromJson(cardData.toString())

            }
            // This line runs after the when for every card type that decoded, so the card takes
            // the same position in feeds that its element held in the "feed" array.
            feeds.add(trackerFeed)

        }catch (e:java.lang.Exception){
            Logger.logException(TAG,"TrackerCard parseFeedObject exception",Exception("TrackerCard parseFeedObject exception :$e"))
            e.printStackTrace()
        }
    }
}
