/*
 * Turns a search response JSON string into a list of sections, one per entry of the response
 * array, each holding its type, label, total count and the entries of its data array decoded by
 * Moshi into a model chosen by the type. While parsing, it also stores the top-level status,
 * message, status code and notification count, and any feedback content, on the instance, so those
 * values are read after parseResponse returns. Parsing stops at the first exception, and whatever
 * sections were finished by then are returned.
 */
package app.search

import com.squareup.moshi.JsonAdapter
import app.network.MoshiProvider
import com.dallenia.activities.data.entities.ActivityEntity
import com.dallenia.community.data.dtos.FeedbackContent
import com.dallenia.community.data.models.RecommendedArticle
import com.dallenia.community.data.dtos.TrendingPhrases
import com.dallenia.community.data.dtos.search.SearchTypeResponse
import com.dallenia.food.data.models.Food
import com.dallenia.medicines.data.dtos.MedicineItem
import com.dallenia.products.v2.data.dtos.ProductSubCategoryDetailEntityV2.ProductList
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.dallenia.profile.data.dtos.RecommendedUser
import com.dallenia.trackerx.data.models.RecommendedPosts
import org.json.JSONObject

/**
 *  Parser for [SearchTypeResponse]
 */
class SearchResponseParser {
    companion object

    /**
     * The status fields are overwritten on every parseResponse call and keep their values from the
     * last call that reached them; they stay null until a call sets them.
     */
    var status: Boolean? = null
    var message: String? = null
    var statusCode: Int? = null
    var notifCount: Int? = null
    /**
     * Set only when a response carries a feedback_content object, so a later response without one
     * leaves the earlier value in place.
     */
    private var feedbackContent: FeedbackContent? = null

    fun parseResponse(input: String): ArrayList<SearchTypeResponse> {
        val list = ArrayList<SearchTypeResponse>()
        val adapter = MoshiProvider.moshi
        try {
            val rootObject = JSONObject(input)
            // getBoolean throws when status is missing or not a boolean, which ends parsing with
            // an empty list; the opt calls below default instead, to 0 for missing numbers and an
            // empty string for a missing message.
            status = rootObject.getBoolean("status")
            statusCode = rootObject.optInt("status_code")
            notifCount = rootObject.optInt("notif_count")
            message = rootObject.optString("message")

            if (rootObject.has("feedback_content")) {
                val jsonAdapter: JsonAdapter<FeedbackContent> =
                    adapter.adapter(FeedbackContent::class.java)
                val feedbackJsonObject = rootObject.optJSONObject("feedback_content")
                feedbackJsonObject?.let {
                    feedbackContent =
                        jsonAdapter.fromJson(it.toString())
                }
            }
            // getJSONArray throws when response is missing, so the status fields are set but the
            // returned list is empty.
            val responseArray = rootObject.getJSONArray("response")
            val len = responseArray.length()
            for (i in 0 until len) {
                val searchTypeResponse = SearchTypeResponse()
                val jsonObject = responseArray.getJSONObject(i)
                searchTypeResponse.type = jsonObject.optString("type")
                searchTypeResponse.label = jsonObject.optString("label")
                searchTypeResponse.totalCount = jsonObject.optInt("total_count")
                val jsonArray = jsonObject.optJSONArray("data")
                // A missing data array gives a length of 0, so the section is still added with no
                // cards.
                val dataLen = jsonArray?.length() ?: 0
                for (j in 0 until  dataLen) {
                    val elemJson = jsonArray.getJSONObject(j)
                    // The type string picks the model: for example, type topic and type group both
                    // decode to ParentTownGroup, and an unknown type skips its elements but keeps
                    // the section.
                    if (searchTypeResponse.type == "food") {
                        var jsonAdapter: JsonAdapter<Food?> = adapter.adapter(Food::class.java)
                        val food = jsonAdapter.fromJson(elemJson.toString())
                        // If fromJson gives null, the cast throws and parsing ends; if featureCard
                        // is null, the decoded item is dropped without error.
                        searchTypeResponse.featureCard?.add(food as Food)
                    } else if (searchTypeResponse.type == "article") {
                        var jsonAdapter: JsonAdapter<RecommendedArticle?> =
                            adapter.adapter(RecommendedArticle::class.java)
                        val article = jsonAdapter.fromJson(elemJson.toString())
                        searchTypeResponse.featureCard?.add(article as RecommendedArticle)
                    } else if (searchTypeResponse.type == "post") {
                        var jsonAdapter: JsonAdapter<RecommendedPosts?> =
                            adapter.adapter(RecommendedPosts::class.java)
                        val recommendedPost = jsonAdapter.fromJson(elemJson.toString())
                        searchTypeResponse.featureCard?.add(recommendedPost as RecommendedPosts)
                    } else if (searchTypeResponse.type == "product") {
                        var jsonAdapter: JsonAdapter<ProductList?> =
                            adapter.adapter(ProductList::class.java)
                        val productList = jsonAdapter.fromJson(elemJson.toString())
                        searchTypeResponse.featureCard?.add(productList as ProductList)
                    } else if (searchTypeResponse.type == "topic" || searchTypeResponse.type == "group") {
                        var jsonAdapter: JsonAdapter<ParentTownGroup?> =
                            adapter.adapter(ParentTownGroup::class.java)
                        val parentTownGroup = jsonAdapter.fromJson(elemJson.toString())
                        searchTypeResponse.featureCard?.add(parentTownGroup as ParentTownGroup)
                    } else if (searchTypeResponse.type == "medicine") {
                        var jsonAdapter: JsonAdapter<MedicineItem?> =
                            adapter.adapter(MedicineItem::class.java)
                        val medicineItem = jsonAdapter.fromJson(elemJson.toString())
                        searchTypeResponse.featureCard?.add(medicineItem as MedicineItem)
                    } else if (searchTypeResponse.type == "trending_phrase") {
                        var jsonAdapter: JsonAdapter<TrendingPhrases?> =
                            adapter.adapter(TrendingPhrases::class.java)
                        val trendingPhrases = jsonAdapter.fromJson(elemJson.toString())
                        searchTypeResponse.featureCard?.add(trendingPhrases as TrendingPhrases)
                    } else if (searchTypeResponse.type == "user") {
                        var jsonAdapter: JsonAdapter<RecommendedUser?> =
                            adapter.adapter(RecommendedUser::class.java)
                        val user = jsonAdapter.fromJson(elemJson.toString())
                        searchTypeResponse.featureCard?.add(user as RecommendedUser)
                    } else if (searchTypeResponse.type == "activity") {
                        var jsonAdapter: JsonAdapter<ActivityEntity?> =
                            adapter.adapter(ActivityEntity::class.java)
                        val activityEntity = jsonAdapter.fromJson(elemJson.toString())
                        searchTypeResponse.featureCard?.add(activityEntity as ActivityEntity)
                    }
                }
                // A section is added only after all its elements decode, so a failure mid-section
                // leaves that section out of the result.
                list.add(searchTypeResponse)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Any failure is swallowed; whatever was parsed so far is returned
            return list
        }
    }

    /**
     * Returns the feedback content kept from the latest response that had it, or null if none has.
     */
    fun getFeedbackContent() = feedbackContent
}
