/*
 * Turns screen arguments into request parameter maps for the community, booth, poll and profile
 * endpoints, adding app version, country code and similar device values, and hands them to
 * CommunityRepository. Each method returns the LiveData the repository gives back, so callers
 * observe results there. Most results are wrapped in ConsumableValue<Resource<…>>; submitPost and
 * fetchPostDetails return a bare Resource. Besides the Application, the only state is the
 * repository, so calls do not depend on each other's order.
 */
package app.community.repository

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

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
import app.common.TapDeviceUtils
import app.common2.ConsumableValue
import resource.Resource
import app.feed.response.CommunityPostResponseHandler
import app.feed.response.FeedResponseHandler
import app.feed.response.PostFeedResponse
import app.network.RetrofitFactory
import app.prefs.TickledPrefs

class CommunityViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Kept as a field because the constructor parameter is not a property; every DeviceInfo,
     * TickledPrefs and TapDeviceUtils lookup below reads from it.
     */
    private val application: Application = context
    /**
     * A public var built once per ViewModel from RetrofitFactory's Retrofit; assigning a new
     * instance redirects every later call.
     */
    var repository = CommunityRepository(RetrofitFactory.getRetrofit())

    /**
     * The repository chooses join or leave from isJoining; the request carries only the group id
     * under "group_id".
     */
    fun setGroupMembership(
        isJoining: Boolean,
        groupId: String
    ): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {
        val param = HashMap<String, String>()
        param["group_id"] = groupId
        return repository.joinOrLeaveGroup(isJoining, param)
    }

    /**
     * The follow flag is sent exactly as the caller passes it, with no conversion.
     */
    fun followUser(followingId: String, follow: String): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {
        val previewParam = HashMap<String, String>()
        previewParam["followingId"] = followingId
        previewParam["follow"] = follow
        return repository.followOrUnfollowUser(previewParam)
    }

    /**
     * Sends a follow or unfollow for the question, chosen by isFollow, along with app version and
     * country code.
     */
    fun loadQuestionFeed(
        isFollow:Boolean,

        questionId: String
    ): MutableLiveData<ConsumableValue<Resource<Response<ParentFeed>>>> {
        val param = HashMap<String, String>()
        param["appVersion"] = DeviceInfo.getAppVersion(application).toString()
        param["countryCode"] = DeviceInfo.getCountryCode(application)
        param["questionId"] = questionId
        return repository.followOrUnfollowCommunityPost(isFollow,param)
    }

    /**
     * The reaction key travels as "reactionType", and isLike selects like or unlike in the
     * repository.
     */
    fun reactToQuestion(isLike:Boolean,reactionKey: String, questionId: String): MutableLiveData<ConsumableValue<Resource<Response<ReactionResponse>>>> {
        val param = HashMap<String, String>()
        param["appVersion"] = DeviceInfo.getAppVersion(application).toString()
        param["countryCode"] = DeviceInfo.getCountryCode(application)
        param["questionId"] = questionId
        param["reactionType"] = reactionKey
        return repository.likeOrUnlikeCommunityPost(isLike,param)
    }

    fun deletePrivaRio(boothId: String): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {
        val param = HashMap<String, String>()
        param["boothId"] = boothId
        return repository.removePrivaRio(param)
    }

    fun votePoll(pollId: String, choiceId: String): MutableLiveData<ConsumableValue<Resource<Response<PollFeed>>>> {
        val parms = HashMap<String, String>()
        parms["pollId"] = pollId
        parms["choiceId"] = choiceId
        return repository.onPollVote(parms)
    }

    /**
     * Both branches send sourceId as "whichUser" and only the endpoint differs.
     */
    fun getLikes(
        source: String,
        sourceId: String,
        page: String
    ): MutableLiveData<ConsumableValue<Resource<Response<LikesResponse>>>> {
        val map = HashMap<String, String>()
        map["page"] = page
        // Case is ignored, so "Followers" and "FOLLOWERS" both load the follower list; any other
        // value, including an empty string, loads the following list.
        return if (source.equals("followers", ignoreCase = true)) {
            map["whichUser"] = sourceId
            repository.getFollowerList(map)
        } else {
            map["whichUser"] = sourceId
            repository.getFollowingList(map)
        }
    }

    /**
     * Same parameters as reactToQuestion except that the id is keyed "answerId" and sent through
     * likeOrUnlikeReply.
     */
    fun reactToAnswer(isLike:Boolean,reactionKey: String, answerId: String): MutableLiveData<ConsumableValue<Resource<Response<ReactionResponse>>>> {
        val param = HashMap<String, String>()
        param["appVersion"] = DeviceInfo.getAppVersion(application).toString()
        param["countryCode"] = DeviceInfo.getCountryCode(application)
        param["answerId"] = answerId
        param["reactionType"] = reactionKey
        return repository.likeOrUnlikeReply(isLike,param)
    }

    /**
     * Blocks either a user or a piece of content, never both in one request.
     */
    fun blockContent(
        user: Int,
        blockType: String,
        targetId: Int
    ): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {
        val param = HashMap<String, String>()
        // A nonzero user wins: user=7, targetId=42 gives {whichUser:"7"} and targetId is ignored.
        // With user=0 and targetId=42 the map is {typeId:"42", type:blockType}.
        if (user != 0) {
            param["whichUser"] = user.toString()
        } else {
            param["typeId"] = targetId.toString()
            param["type"] = blockType
        }
        return repository.blockUser(param)
    }

    /**
     * The Int id is sent as its decimal string under "questionId".
     */
    fun removeQuestion(postId: Int): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {
        val param = HashMap<String, String>()
        param["questionId"] = postId.toString()
        return repository.deleteCommunityPost(param)
    }

    fun deleteComment(commentId: String): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {
        val param = HashMap<String, String>()
        param["commentId"] = commentId
        return repository.removePrivaRioComment(param)
    }

    /**
     * The message and boothId go to editPrivaRioCaption.
     */
    fun sendBoothMessage(message: String, boothId: String): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {
        val param = HashMap<String, String>()
        param["boothId"] = boothId
        param["message"] = message
        return repository.editPrivaRioCaption(param)
    }

    /**
     * The caller builds the whole postData map; isEditing only decides between the edit and add
     * endpoints.
     */
    fun submitPost(
        isEditing: Boolean,
        postData: HashMap<String, String>
    ): MutableLiveData<Resource<PostFeedResponse>> {
        return if (isEditing) {
            repository.fetchCommunityEditQuestionResponse(postData)
        } else {
            repository.fetchCommunityAddQuestionResponse(postData)
        }
    }

    fun fetchPostDetails(
        questionId: Int,
        autoOpenReply: Int,
        page: Int,
        replySortBy: String
    ): MutableLiveData<Resource<CommunityPostResponseHandler>> {

        // A positive autoOpenReply selects the variant that also receives that reply id: 15 calls
        // the answer variant, while 0 or any negative value calls the plain details request.
        return if (autoOpenReply > 0) {
            repository.fetchCommunityPostDetailsWithAnswer(
                application,
                questionId,
                autoOpenReply,
                page,
                replySortBy
            )
        } else {
            repository.fetchCommunityPostDetails(application, questionId, page, replySortBy)
        }
    }

    /**
     * Unlike the other feed calls, this one also sends the app launch count and the device's
     * Android ID, and "type" is fixed to "hashtag".
     */
    fun getHashtagFeed(hashTag: String, page: String): MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>> {
        val map = HashMap<String, String>()
        map["page"] = page
        map["appLaunchCount"] = TickledPrefs.getAppLaunchCount(application).toString()
        map["appVersion"] = DeviceInfo.getAppVersion(application).toString()
        map["countryCode"] = DeviceInfo.getCountryCode(application)
        map["type"] = "hashtag"
        map["hashtag"] = hashTag
        map["deviceId"] = TapDeviceUtils(application).getAndroidId()

        return repository.fetchCommunityHashTagFeed(map)
    }
    /**
     * The id is sent under "boothId" together with the page, app version and country code.
     */
    fun getPrivaRioFeed(privaRioId: String, page: String): MutableLiveData<ConsumableValue<Resource<Response<PrivaRioFeed>>>> {

        val param = HashMap<String, String>()
        param["appVersion"] = DeviceInfo.getAppVersion(application).toString()
        param["boothId"] = privaRioId
        param["countryCode"] = DeviceInfo.getCountryCode(application)
        param["page"] = page
        return repository.getPrivaRioComments(param)
    }

    /**
     * Only the booth id is sent, with no device values.
     */
    fun getPrivaRioDetails(privaRioId: String): MutableLiveData<ConsumableValue<Resource<Response<PrivaRioFeed>>>> {

        val param = HashMap<String, String>()
        param["boothId"] = privaRioId
        return repository.getPrivaRioDetails(param)
    }

    fun getHashtagPhotoBooths(hashTag: String, page: String): MutableLiveData<ConsumableValue<Resource<Response<PrivaRioFeedList>>>> {
        val param = HashMap<String, String>()
        param["hashtag"] = hashTag
        param["page"] = page
        return repository.getPrivaRioHashList(param)
    }

    /**
     * The extracted URL goes to the repository under the key "q".
     */
    fun getUrlPreview(extractedUrl: String): MutableLiveData<ConsumableValue<Resource<Response<ParentTownPreviewUrl>>>> {
        val param = HashMap<String, String>()
        param["q"] = extractedUrl
        return repository.fetchPreviewUrl(param)
    }

    /**
     * All five caller values are sent unchanged, together with country code and app version.
     */
    fun getCategories(title: String, message: String, page: String, postType: String, sortBy: String): MutableLiveData<ConsumableValue<Resource<Response<ParentTownCategories>>>> {
        val param = HashMap<String, String>()
        param["page"] = page
        param["countryCode"] = DeviceInfo.getCountryCode(application)
        param["appVersion"] = DeviceInfo.getAppVersion(application).toString()
        param["title"] = title
        param["message"] = message
        param["type"] = postType
        param["sortBy"] = sortBy
        return repository.fetchQuestionsTopicList(param)
    }

    fun getHashTagInfo(hashTag: String): MutableLiveData<ConsumableValue<Resource<Response<HashTagResponse>>>> {
        return repository.fetchSuggestedHashTag(hashTag)
    }

    /**
     * The Application is passed on, so the repository can read device values itself.
     */
    fun getTopics(postData: HashMap<String, String>, url: String): MutableLiveData<ConsumableValue<Resource<Response<ParentTownTopics>>>> {
        return repository.fetchTopics(postData, url, application)
    }

    fun getHashTags(): MutableLiveData<ConsumableValue<Resource<Response<HashTagResponse>>>> {
        return repository.fetchTrendingHashTag()
    }

    fun getBlockedUsers(userType: Int): MutableLiveData<ConsumableValue<Resource<Response<BlockedUsersResponse>>>> {
        return repository.getContextualBlockUserList(userType)
    }

    fun submitReaction(
        isLike: Boolean,postData: HashMap<String, String>): MutableLiveData<ConsumableValue<Resource<Response<ReactionResponse>>>> {
        return repository.likeOrUnlikePrivaRio(isLike, postData)
    }

    fun getBoothStories(targetURL: String): MutableLiveData<ConsumableValue<Resource<Response<BoothStoriesResponse>>>> {
        return repository.getBoothStories(targetURL)
    }

    fun postPrivaRioComment(postData: HashMap<String, String>): MutableLiveData<ConsumableValue<Resource<Response<PrivaRioFeed>>>> {
        return repository.postPrivaRioComment(postData)
    }

    fun deletePost(postId: String?): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {
        return repository.hideCommunityPost(postId)
    }

    /**
     * The caller supplies both the parameters and the endpoint URL; nothing is added here.
     */
    fun getFeedPage(
        postData: HashMap<String, String>,
        url: String
    ): MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>> {

        return repository.fetchCommunityFeed(postData, url)
    }

    fun getFeed(postData: HashMap<String, String>): MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>> {

        return repository.fetchExpertFeed(postData)
    }

    /**
     * The map allows null values because page, groupSlug and groupName are nullable and are stored
     * unchecked.
     */
    fun getGroupFeed(
        groupName: String?,
        groupSlug: String?,
        page: String?
    ): MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>> {
        val param = HashMap<String, String?>()
        param["page"] = page
        param["type"] = "latest"
        // TextUtils.isEmpty is true for null or "", so groupSlug=null with groupName="abc" sends
        // groupId="abc"; a non-empty slug is sent instead and the name is dropped. If both are
        // empty, groupId carries groupName as given, null included.
        if (!TextUtils.isEmpty(groupSlug)) {
            param["slug"] = groupSlug
        } else {
            param["groupId"] = groupName
        }

        param["appVersion"] = DeviceInfo.getAppVersion(application).toString()
        param["countryCode"] = DeviceInfo.getCountryCode(application)
        return repository.fetchTopicFeeds(param)
    }

    /**
     * The page number is passed as an Int together with the Application.
     */
    fun getStickers(page: Int): MutableLiveData<ConsumableValue<Resource<Response<ParentTownStickerList>>>> {
        return repository.fetchStickers(application,page)
    }

    /**
     * Arguments are passed in the order page, title, message, matching the repository call.
     */
    fun getSimilarQuestions(page: String, title: String, message: String): MutableLiveData<ConsumableValue<Resource<Response<SimilarQuestionResponse>>>> {
        return repository.fetchSimilarQuestion(page, title, message)
    }
}
