/*
 * Acts as a facade in front of a CommunityViewModel that it builds itself. Every method except
 * loadQuestionDetails passes its arguments unchanged to one method of that object and returns the
 * LiveData it gets back, so threading and result mapping are decided there. Most results come
 * wrapped in ConsumableValue and Resource, but getSecondLevelReplies, syncPostData and
 * loadQuestionDetails return bare Resource LiveData. loadQuestionDetails issues its own Retrofit
 * call and fills a fresh LiveData from the callback. It maps the reply to Success, Error or
 * Failure itself.
 */
package app.community.repository

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import app.feed.response.CommunityPostResponseHandler
import app.feed.response.FeedResponseHandler
import app.feed.response.PostFeedResponse
import com.dallenia.community.data.dtos.HashTagResponse
import com.dallenia.community.data.dtos.ParentTownCategories
import com.dallenia.community.data.dtos.ParentTownPreviewUrl
import com.dallenia.community.data.dtos.ParentTownTopics
import com.dallenia.community.data.dtos.ReactionResponse
import com.dallenia.community.data.dtos.SimilarQuestionResponse
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.community.data.dtos.feed.PrivaRioFeed
import com.dallenia.community.data.dtos.feed.PrivaRioFeedList
import com.dallenia.community.data.dtos.feed.PollFeed
import com.dallenia.community.data.dtos.privario.BoothStoriesResponse
import com.dallenia.privario.data.models.ParentTownStickerList
import com.dallenia.profile.data.dtos.BlockedUsersResponse
import com.dallenia.profile.data.dtos.LikesResponse
import com.dallenia.utils.network.Response
import app.common.DeviceInfo
import app.network.RetrofitFactory
import com.dallenia.community.endpoints.QuestionEndPoints
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import results.QuestionDetailsResult
import retrofit2.Call
import retrofit2.Callback
import resource.Resource

/**
 * Extends AndroidViewModel, so it takes an Application. The same instance is kept in application
 * for the device lookups in loadQuestionDetails.
 */
class CommunityViewModel2(context: Application) : AndroidViewModel(context) {

    private var application = context
    private var tag = "CommunityViewModel"
    /**
     * Built once, when this object is constructed, and shared by every delegating method, so
     * anything it holds lives as long as this view model.
     */
    private var communityViewModel: CommunityViewModel = CommunityViewModel(application)


    fun getParentTownStickers(count: Int): MutableLiveData<ConsumableValue<Resource<Response<ParentTownStickerList>>>> {
        return communityViewModel.getStickers(
            count,
        )
    }

    fun getParentTownPreviewUrl(extractedUrl: String): MutableLiveData<ConsumableValue<Resource<Response<ParentTownPreviewUrl>>>> {
        return communityViewModel.getUrlPreview(
            extractedUrl,
        )
    }

    fun getParentTownCategories(title: String, message: String, page: String,
                                postType: String, sortBy: String
    ): MutableLiveData<ConsumableValue<Resource<Response<ParentTownCategories>>>> {
        return communityViewModel.getCategories(
            title,
            message,
            page,
            postType,
            sortBy
        )
    }

    fun getSimilarQuestions(page: String, title: String, message: String)
    : MutableLiveData<ConsumableValue<Resource<Response<SimilarQuestionResponse>>>> {
        return communityViewModel.getSimilarQuestions(
            page,
            title,
            message
        )
    }

    fun getHashTagDetails(hashTag: String): MutableLiveData<ConsumableValue<Resource<Response<HashTagResponse>>>> {
        return communityViewModel.getHashTagInfo(
            hashTag,
        )
    }

    /**
     * The three nullable strings go to getGroupFeed in the same order. The result is the
     * FeedResponseHandler type also returned by the feed paging calls below.
     */
    fun getCommunityStatus(postDraft: String?, mlmlanguage: String?, location: String?): MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>> {
        return communityViewModel.getGroupFeed(
            postDraft,
            mlmlanguage,
            location,
        )
    }

    /**
     * Both the map and the caller-given url are handed to getTopics; the URL is not built here.
     */
    fun getParentTownTopics(postData: HashMap<String, String>, url: String)
    : MutableLiveData<ConsumableValue<Resource<Response<ParentTownTopics>>>> {
        return communityViewModel.getTopics(
            postData,
            url
        )
    }

    fun getTrendingHashTags(): MutableLiveData<ConsumableValue<Resource<Response<HashTagResponse>>>> {
        return communityViewModel.getHashTags()
    }

    fun setFollowStatus(followingId: String, follow: String): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {
        return communityViewModel.followUser(
            followingId,
            follow
        )
    }

    /**
     * The Int goes to getBlockedUsers unchanged, so its meaning is set by that method.
     */
    fun getBlockedUsers(postDraft: Int): MutableLiveData<ConsumableValue<Resource<Response<BlockedUsersResponse>>>> {
        return communityViewModel.getBlockedUsers(
            postDraft,
        )
    }

    fun updateReaction(
        postDraft: Boolean,
        postData: HashMap<String, String>
    ): MutableLiveData<ConsumableValue<Resource<Response<ReactionResponse>>>> {
        return communityViewModel.submitReaction(
            postDraft,
            postData
        )
    }

    fun getBoothStories(targetURL: String): MutableLiveData<ConsumableValue<Resource<Response<BoothStoriesResponse>>>> {
        return communityViewModel.getBoothStories(
            targetURL,
        )
    }

    /**
     * postData goes to postPrivaRioComment, and the result type matches the photo booth detail and page
     * calls below.
     */
    fun createPrivaRio(postData: HashMap<String, String>): MutableLiveData<ConsumableValue<Resource<Response<PrivaRioFeed>>>> {
        return communityViewModel.postPrivaRioComment(
            postData,
        )
    }

    fun setGroupJoinStatus(
        postDraft: Boolean,
        groupId: String
    ): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {
        return communityViewModel.setGroupMembership(
            postDraft,
            groupId
        )
    }

    /**
     * Forwards the Int id to removeQuestion. The reply carries no typed payload, only
     * Response<Any>.
     */
    fun deleteEntry(mlmlanguage: Int): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {
        return communityViewModel.removeQuestion(
            mlmlanguage,
        )
    }

    /**
     * Unlike most calls here, the Resource is not wrapped in ConsumableValue. LiveData therefore
     * delivers its last value again to every new observer. The three Ints and the sort string go
     * to fetchPostDetails in order.
     */
    fun getSecondLevelReplies(
        postDraft: Int,
        mlmlanguage: Int,
        location: Int,
        replySortBy: String
    )
    : MutableLiveData<Resource<CommunityPostResponseHandler>> {
        return communityViewModel.fetchPostDetails(
            postDraft,
            mlmlanguage,
            location,
            replySortBy
        )
    }

    /**
     * Uses getFeed, the same call that fetchExpertFeed makes, and sends the map exactly as given.
     */
    fun submitPostDraft(postData: HashMap<String, String>): MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>> {
        return communityViewModel.getFeed(
            postData,
        )
    }

    fun getLikes(source: String, sourceId: String, page: String): MutableLiveData<ConsumableValue<Resource<Response<LikesResponse>>>> {
        return communityViewModel.getLikes(
            source,
            sourceId,
            page
        )
    }

    /**
     * A null argument is passed through to deletePost, so handling null is up to that method.
     */
    fun clearPendingAction(postDraft: String?): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {

        return communityViewModel.deletePost(postDraft)
    }

    fun getParentFeed(postDraft: Boolean, questionId: String): MutableLiveData<ConsumableValue<Resource<Response<ParentFeed>>>> {

        return communityViewModel.loadQuestionFeed(
            postDraft,
            questionId,
        )
    }

    fun updateQuestionReaction(
        postDraft: Boolean,
        reactionKey: String,
        questionId: String
    ): MutableLiveData<ConsumableValue<Resource<Response<ReactionResponse>>>> {
        return communityViewModel.reactToQuestion(
            postDraft,
            reactionKey,
            questionId
        )
    }

    fun blockContent(
        postDraft: Int,
        blockType: String,
        location: Int
    ): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {

        return communityViewModel.blockContent(
            postDraft,
            blockType,
            location,
        )
    }

    fun updateAnswerReaction(
        postDraft: Boolean,
        reactionKey: String,
        answerId: String,
    ): MutableLiveData<ConsumableValue<Resource<Response<ReactionResponse>>>> {
        return communityViewModel.reactToAnswer(
            postDraft,
            reactionKey,
            answerId
        )
    }

    fun votePoll(
        pollId: String,
        choiceId: String
    ): MutableLiveData<ConsumableValue<Resource<Response<PollFeed>>>> {
        return communityViewModel.votePoll(
            pollId,
            choiceId
        )

    }

    fun deleteComment(commentId: String): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {
        return communityViewModel.deleteComment(commentId)

    }

    fun deleteBooth(boothId: String): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {
        return communityViewModel.deletePrivaRio(boothId)

    }

    fun postBoothMessage(
        message: String, boothId: String
    ): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {
        return communityViewModel.sendBoothMessage(
            message, boothId
        )

    }


    /**
     * Returns the same unwrapped Resource LiveData as getSecondLevelReplies. The flag and the map
     * go to submitPost.
     */
    fun syncPostData(
        postDraft: Boolean,
        postData: HashMap<String, String>
    )
    : MutableLiveData<Resource<PostFeedResponse>> {
        return communityViewModel.submitPost(
            postDraft,
            postData
        )
    }

    /**
     * Like submitPostDraft, but getFeedPage also receives an explicit url.
     */
    fun submitPostToUrl(
        postData: HashMap<String, String>,
        url: String
    ): MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>> {
        return communityViewModel.getFeedPage(
            postData,
            url
        )
    }

    fun getHashTagPosts(
        hashTag: String,
        page: String
    ): MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>> {
        return communityViewModel.getHashtagFeed(
            hashTag,
            page
        )
    }

    fun getPrivaRioFeedPage(
        privaRioId: String,
        page: String
    ): MutableLiveData<ConsumableValue<Resource<Response<PrivaRioFeed>>>> {
        return communityViewModel.getPrivaRioFeed(
            privaRioId,
            page
        )
    }

    fun getPrivaRioDetail(privaRioId: String): MutableLiveData<ConsumableValue<Resource<Response<PrivaRioFeed>>>> {
        return communityViewModel.getPrivaRioDetails(privaRioId)
    }

    /**
     * Takes the same hashtag and page as getHashTagPosts but yields a PrivaRioFeedList response
     * instead of a FeedResponseHandler.
     */
    fun getHashTagFeedList(
        hashTag: String,
        page: String
    ): MutableLiveData<ConsumableValue<Resource<Response<PrivaRioFeedList>>>> {
        return communityViewModel.getHashtagPhotoBooths(
        hashTag,
        page
    )
    }

    // A post with its first replies, for its details screen (GET question); a post the
    // server refuses (blocked, removed) comes as Error with the server's answer
    fun loadQuestionDetails(questionId: Int, answerId: Int, page: Int, sort: String): MutableLiveData<Resource<QuestionDetailsResult>> {
        // Created before the request and returned at once. It stays empty until one of the
        // callbacks sets a value.
        val result = MutableLiveData<Resource<QuestionDetailsResult>>()
        // The endpoint interface is created anew on each call, from the shared Retrofit instance.
        val endPoint = RetrofitFactory.getRetrofit().create(QuestionEndPoints::class.java)
        // The app version and country code are sent with both request variants.
        val version = DeviceInfo.getAppVersion(application).toString()
        val country = DeviceInfo.getCountryCode(application)
        // A positive answerId picks the variant that also sends the answer. For example, answerId
        // 57 calls fetchCommunityPostDetailsWithAnswer with "57", while 0 or a negative id calls
        // fetchCommunityPostDetails without it. All ids and the page are sent as strings.
        val call = if (answerId > 0) endPoint.fetchCommunityPostDetailsWithAnswer(version, questionId.toString(), answerId.toString(), country, page.toString(), sort)
        else endPoint.fetchCommunityPostDetails(version, questionId.toString(), country, page.toString(), sort)
        // The request runs asynchronously. value is assigned directly rather than posted, so both
        // callbacks must run on the main thread, which is where Retrofit delivers them on Android
        // by default.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                val details = try {
                    // A non-2xx reply has no body but may carry an errorBody. That text is parsed
                    // the same way, so a server refusal still reaches QuestionDetailsResult. With
                    // neither body, the text "{}" is parsed instead. string() consumes the stream,
                    // so it is read only once.
                    QuestionDetailsResult(JSONObject((response.body() ?: response.errorBody())?.string() ?: "{}"))
                } catch (e: JSONException) {
                    result.value = Resource.Failure(e)
                    return
                }
                // The branch is chosen by isSuccess on the parsed result, not by the HTTP status.
                // A 200 reply that the result reports as unsuccessful still becomes Error.
                result.value = if (details.isSuccess()) Resource.Success(details) else Resource.Error(details)
            }

            // Reached when no response arrives at all, such as on a network or I/O fault. The
            // throwable is passed on as Failure.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                result.value = Resource.Failure(t)
            }
        })
        return result
    }

    /** The expert Q&A feed: a page of the type asked ("recommended", "unanswered"). */
    fun fetchExpertFeed(params: HashMap<String, String>) = communityViewModel.getFeed(params)
}
