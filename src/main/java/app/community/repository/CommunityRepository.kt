/*
 * Wraps the community backend calls as LiveData for the UI layer. Each public method starts one
 * request and returns a new MutableLiveData that stays empty until the reply arrives. Two styles
 * sit side by side. The Call-based methods use the constructor's retrofit and enqueue the Call
 * with a callback class that fills the LiveData. The Rx methods build their endpoint from
 * RetrofitFactory.getRetrofit(), subscribe on the io scheduler, observe on the main thread and
 * keep each subscription in the shared disposables. Because every call gets its own LiveData, a
 * caller must observe the object that call returned to see that request's result.
 */
package app.community.repository

import android.content.Context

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
import com.dallenia.community.endpoints.AnswerEndPoints
import com.dallenia.community.endpoints.BlockUserEndPoint
import com.dallenia.community.endpoints.CommunityEndPoint
import com.dallenia.community.endpoints.CommunityPrivaRioEndPoint
import com.dallenia.community.endpoints.ParentTownProfileEndPoint
import com.dallenia.community.endpoints.QuestionEndPoints
import com.dallenia.community.endpoints.TopicEndPoint
import com.dallenia.privario.data.models.ParentTownStickerList
import com.dallenia.profile.data.dtos.BlockedUsersResponse
import com.dallenia.profile.data.dtos.LikesResponse
import com.dallenia.utils.network.Response

import app.common.DeviceInfo

import app.common2.ConsumableValue

import app.feed.response.CommunityPostResponseHandler
import app.feed.response.PostFeedResponse
import app.feed.response.FeedResponseHandler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import app.network.RetrofitFactory

import resource.Resource

import retrofit2.Retrofit

import app.util.storage.DatabaseProvider

/**
 * Holds a Retrofit that only the Call-based methods use: fetchCommunityFeed, both post-detail
 * loads, the add and edit question calls, and the expert, hash tag and topic feeds. Every Rx
 * method ignores it and takes its Retrofit from RetrofitFactory instead, so swapping the
 * constructor argument changes only those eight methods.
 */
class CommunityRepository(val retrofit: Retrofit) {
    /**
     * Every Rx method adds its subscription here, one per call, so all of them can be cancelled
     * together. The Call-based methods add nothing here, because an enqueued Call is not a
     * Disposable.
     */
    private val disposables = CompositeDisposable()
    /**
     * Fetches a feed page from a caller-supplied url with the given query map.
     * JsonResponseCallback turns the reply into a Resource wrapped in ConsumableValue and writes
     * it into the LiveData.
     */
    fun fetchCommunityFeed(
        params: HashMap<String, String>,
        url: String
    ): MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>> {
        val liveData =
            MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>>()
        // retrofit.create builds a new endpoint proxy on each call, and nothing is cached between
        // calls.
        val parentFeedRepo = retrofit.create(CommunityEndPoint::class.java)
        // The callback is handed the LiveData it must fill. It is the only thing that writes a
        // value into it.
        val responseDataHandler = JsonResponseCallback(liveData)
        val parentFeedResponse = parentFeedRepo.fetchCommunityFeed(params, url)
        // enqueue returns at once and runs the request asynchronously, so the return below always
        // hands back an empty LiveData. Observers see a value only after the callback posts one.
        parentFeedResponse.enqueue(responseDataHandler)
        return liveData
    }


    /**
     * The Rx methods below all follow this shape. Any emitted response becomes Resource.Success,
     * whatever its isSuccess() says, so the observer has to check it. Only a thrown error becomes
     * Resource.Failure.
     */
    fun fetchTrendingHashTag(): MutableLiveData<ConsumableValue<Resource<Response<HashTagResponse>>>> {
        val liveData =
            MutableLiveData<ConsumableValue<Resource<Response<HashTagResponse>>>>()
        // The endpoint takes no arguments, so every call asks for the same trending list. Two
        // calls in a row start two requests and return two separate LiveData objects.
        val disposable = RetrofitFactory.getRetrofit().create(QuestionEndPoints::class.java)
            .fetchTrendingHashTag()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // observeOn already puts this lambda on the main thread, yet postValue still
                // queues the value for the main thread. If two values were posted before that
                // queue ran, observers would get only the later one.
                liveData.postValue(ConsumableValue(Resource.Success(it)))
            }, {
                liveData.postValue(ConsumableValue(Resource.Failure(it)))
            })
        // Disposing this subscription before the reply arrives means neither lambda runs, and the
        // returned LiveData then never receives a value.
        disposables.add(disposable)
        return liveData
    }

    /**
     * The partial tag text goes to the endpoint as given; this method does not check it, so an
     * empty string is sent unchanged.
     */
    fun fetchSuggestedHashTag(hashTag: String): MutableLiveData<ConsumableValue<Resource<Response<HashTagResponse>>>> {
        val liveData =
            MutableLiveData<ConsumableValue<Resource<Response<HashTagResponse>>>>()
        val disposable = RetrofitFactory.getRetrofit().create(QuestionEndPoints::class.java)
            .fetchSuggestedHashTag(hashTag)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                liveData.postValue(ConsumableValue(Resource.Success(it)))
            }, {
                liveData.postValue(ConsumableValue(Resource.Failure(it)))
            })
        disposables.add(disposable)
        return liveData
    }

    /**
     * Loads one post with its replies, sorted by replySortBy. postId and userId are sent as
     * decimal strings, so postId 42 and userId 7 go out as "42" and "7". The device id and
     * language come from DeviceInfo for the given context. Unlike the Rx methods, the result is a
     * bare Resource with no ConsumableValue around it.
     */
    fun fetchCommunityPostDetails(
        context: Context,
        postId: Int,
        userId: Int,
        replySortBy: String
    ): MutableLiveData<Resource<CommunityPostResponseHandler>> {
        val liveData =
            MutableLiveData<Resource<CommunityPostResponseHandler>>()
        val parentFeedRepo = retrofit.create(QuestionEndPoints::class.java)
        val responseDataHandler = StatusJsonCallback(liveData)
        // Arguments are positional, so their order must match the endpoint's parameters: device
        // id, post id, language, user id, then sort.
        val parentFeedResponse = parentFeedRepo.fetchCommunityPostDetails(
            DeviceInfo.getDeviceId(context).toString(), postId.toString(),
            DeviceInfo.getLanguage(context), userId.toString(), replySortBy
        )
        parentFeedResponse.enqueue(responseDataHandler)
        return liveData
    }

    /**
     * The same post load plus a reply page number, sent as text, so page 3 becomes "3". The reply
     * is handled by StatusJsonCallbackAlt rather than StatusJsonCallback. The two detail calls can
     * therefore fill their LiveData differently even though both return the same type.
     */
    fun fetchCommunityPostDetailsWithAnswer(
        context: Context,
        postId: Int,
        userId: Int,
        replyLoadedPage: Int,
        replySortBy: String
    ): MutableLiveData<Resource<CommunityPostResponseHandler>> {
        val liveData = MutableLiveData<Resource<CommunityPostResponseHandler>>()
        val parentFeedRepo = retrofit.create(QuestionEndPoints::class.java)
        val responseDataHandler = StatusJsonCallbackAlt(liveData)

        // Here the user id comes before the language, the reverse of fetchCommunityPostDetails.
        // When editing either call, keep each argument list in step with its own endpoint method.
        val parentFeedResponse = parentFeedRepo.fetchCommunityPostDetailsWithAnswer(
            DeviceInfo.getDeviceId(context).toString(), postId.toString(),
            userId.toString(), DeviceInfo.getLanguage(context), replyLoadedPage.toString(), replySortBy
        )
        parentFeedResponse.enqueue(responseDataHandler)
        return liveData
    }


    /**
     * Reads the topic categories from TopicEndPoint, the same endpoint type that joinOrLeaveGroup
     * and fetchTopicFeeds use. fetchTopics reads from CommunityEndPoint instead.
     */
    fun fetchQuestionsTopicList(postData: HashMap<String, String>): MutableLiveData<ConsumableValue<Resource<Response<ParentTownCategories>>>> {
        val liveData =
            MutableLiveData<ConsumableValue<Resource<Response<ParentTownCategories>>>>()
        val disposable = RetrofitFactory.getRetrofit().create(TopicEndPoint::class.java)
            .fetchQuestionsTopicList(postData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                liveData.postValue(ConsumableValue(Resource.Success(it)))
            }, {
                liveData.postValue(ConsumableValue(Resource.Failure(it)))
            })
        disposables.add(disposable)
        return liveData
    }

    /**
     * Submits a poll vote built from postData and delivers the PollFeed that comes back. A refused
     * vote that still produces a readable reply arrives as Success, so callers must check
     * isSuccess before using the poll.
     */
    fun onPollVote(postData: HashMap<String, String>): MutableLiveData<ConsumableValue<Resource<Response<PollFeed>>>> {
        val liveData =
            MutableLiveData<ConsumableValue<Resource<Response<PollFeed>>>>()
        val disposable = RetrofitFactory.getRetrofit().create(QuestionEndPoints::class.java)
            .pollVote(postData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                liveData.postValue(ConsumableValue(Resource.Success(it)))
            }, {
                liveData.postValue(ConsumableValue(Resource.Failure(it)))
            })
        disposables.add(disposable)
        return liveData
    }

    /**
     * Requests a ParentTownPreviewUrl for the fields in postData. Nothing is cached, so asking
     * twice for the same link sends two requests.
     */
    fun fetchPreviewUrl(postData: HashMap<String, String>): MutableLiveData<ConsumableValue<Resource<Response<ParentTownPreviewUrl>>>> {
        val liveData =
            MutableLiveData<ConsumableValue<Resource<Response<ParentTownPreviewUrl>>>>()
        val disposable = RetrofitFactory.getRetrofit().create(QuestionEndPoints::class.java)
            .previewUrl(postData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                liveData.postValue(ConsumableValue(Resource.Success(it)))
            }, {
                liveData.postValue(ConsumableValue(Resource.Failure(it)))
            })
        disposables.add(disposable)
        return liveData
    }

    /**
     * The nullable id is passed to the endpoint exactly as given; this method does not check it.
     */
    fun hideCommunityPost(postId: String?): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {
        val liveData =
            MutableLiveData<ConsumableValue<Resource<Response<Any>>>>()
        val disposable = RetrofitFactory.getRetrofit().create(QuestionEndPoints::class.java)
            .hideCommunityPost(postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                liveData.postValue(ConsumableValue(Resource.Success(it)))
            }, {
                liveData.postValue(ConsumableValue(Resource.Failure(it)))
            })
        disposables.add(disposable)
        return liveData
    }

    /**
     * Response<Any> leaves the body type open. Callers that only need to know whether the delete
     * went through should read isSuccess rather than the body.
     */
    fun deleteCommunityPost(postData: HashMap<String, String>): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {
        val liveData =
            MutableLiveData<ConsumableValue<Resource<Response<Any>>>>()
        val disposable = RetrofitFactory.getRetrofit().create(QuestionEndPoints::class.java)
            .deleteCommunityPost(postData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                liveData.postValue(ConsumableValue(Resource.Success(it)))
            }, {
                liveData.postValue(ConsumableValue(Resource.Failure(it)))
            })
        disposables.add(disposable)
        return liveData
    }

    /**
     * isLiked chooses which request to send, not the current state: true calls likePrivaRio and
     * false calls unlikePrivaRio, each with the same postData. Both branches post into the one
     * LiveData, so the caller observes the same object whichever way the flag went.
     */
    fun likeOrUnlikePrivaRio(
        isLiked: Boolean,
        postData: HashMap<String, String>
    ): MutableLiveData<ConsumableValue<Resource<Response<ReactionResponse>>>> {
        val liveData =
            MutableLiveData<ConsumableValue<Resource<Response<ReactionResponse>>>>()
        if (isLiked) {
            val likeObservable = RetrofitFactory.getRetrofit()
                .create(CommunityPrivaRioEndPoint::class.java)
                .likePrivaRio(postData)
            val disposable = likeObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    liveData.postValue(ConsumableValue(Resource.Success(it)))
                }, {
                    liveData.postValue(ConsumableValue(Resource.Failure(it)))
                })
            // Only the branch that ran adds a subscription, so each call leaves exactly one entry
            // in disposables.
            disposables.add(disposable)
        } else {
            val unlikeObservable = RetrofitFactory.getRetrofit()
                .create(CommunityPrivaRioEndPoint::class.java)
                .unlikePrivaRio(postData)
            val disposable = unlikeObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    liveData.postValue(ConsumableValue(Resource.Success(it)))
                }, {
                    liveData.postValue(ConsumableValue(Resource.Failure(it)))
                })
            disposables.add(disposable)
        }
        return liveData
    }

    /**
     * isJoin true calls TopicEndPoint.joinGroup, and false calls leaveGroup. Exactly one request
     * goes out per call, and its reply lands in the LiveData returned below.
     */
    fun joinOrLeaveGroup(
        isJoin: Boolean,
        postData: HashMap<String, String>
    ): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {
        val liveData =
            MutableLiveData<ConsumableValue<Resource<Response<Any>>>>()
        if (isJoin) {
            val disposable = RetrofitFactory.getRetrofit().create(TopicEndPoint::class.java)
                .joinGroup(postData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    liveData.postValue(ConsumableValue(Resource.Success(it)))
                }, {
                    liveData.postValue(ConsumableValue(Resource.Failure(it)))
                })
            disposables.add(disposable)

        } else {
            val disposable = RetrofitFactory.getRetrofit().create(TopicEndPoint::class.java)
                .leaveGroup(postData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    liveData.postValue(ConsumableValue(Resource.Success(it)))
                }, {
                    liveData.postValue(ConsumableValue(Resource.Failure(it)))
                })
            disposables.add(disposable)

        }
        return liveData
    }

    /**
     * There is no Boolean flag here, unlike the other paired actions. A single endpoint method,
     * followUnFollowUser, receives postData for both directions.
     */
    fun followOrUnfollowUser(
        postData: HashMap<String, String>
    ): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {
        val liveData =
            MutableLiveData<ConsumableValue<Resource<Response<Any>>>>()
        val disposable = RetrofitFactory.getRetrofit().create(ParentTownProfileEndPoint::class.java)
            .followUnFollowUser(postData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                liveData.postValue(ConsumableValue(Resource.Success(it)))
            }, {
                liveData.postValue(ConsumableValue(Resource.Failure(it)))
            })
        disposables.add(disposable)
        return liveData
    }


    /**
     * Goes to ParentTownProfileEndPoint, not BlockUserEndPoint. In this class, BlockUserEndPoint
     * is used only by getContextualBlockUserList.
     */
    fun blockUser(
        postData: HashMap<String, String>
    ): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {
        val liveData =
            MutableLiveData<ConsumableValue<Resource<Response<Any>>>>()
        val disposable = RetrofitFactory.getRetrofit().create(ParentTownProfileEndPoint::class.java)
            .blockUser(postData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                liveData.postValue(ConsumableValue(Resource.Success(it)))
            }, {
                liveData.postValue(ConsumableValue(Resource.Failure(it)))
            })
        disposables.add(disposable)
        return liveData
    }

    /**
     * The only Rx method here that both stores its result and screens it. The reply passes through
     * ParentTownTopicsSaver with a database from DatabaseProvider, and a non-success reply then
     * becomes Resource.Error instead of Success. The context is used only to build that database.
     */
    fun fetchTopics(postData: HashMap<String, String>, url: String, context: Context): MutableLiveData<ConsumableValue<Resource<Response<ParentTownTopics>>>> {
        val liveData =
            MutableLiveData<ConsumableValue<Resource<Response<ParentTownTopics>>>>()
        // buildDatabase runs synchronously on the calling thread, before any subscription exists,
        // and it runs again on every fetchTopics call.
        val db = DatabaseProvider.buildDatabase(context)
        // The fetched topics pass through the database before they are delivered
        val disposable = RetrofitFactory.getRetrofit().create(CommunityEndPoint::class.java)
            .fetchTopics(postData, url)
            .map(ParentTownTopicsSaver(db))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // response ends up null in two cases: the emitted value is null, or its getData()
                // is null (return@let null). Otherwise the if/else posts Success or Error, and let
                // yields Unit, which is not null. For example, a reply with data and isSuccess
                // false posts Error once, while a reply without data posts Error(null) once
                // through the check below.
                val response = it?.let {
                    if (it.getData() == null) return@let null
                    if (it.isSuccess()) {
                        liveData.postValue(ConsumableValue(Resource.Success(it)))
                    } else {
                        liveData.postValue(ConsumableValue(Resource.Error(it)))
                    }
                }
                // This is reached only when nothing was posted above, so every emission produces
                // exactly one value. Error(null) carries no response, so observers must handle a
                // null payload inside Error.
                if (response == null) {
                    liveData.postValue(ConsumableValue(Resource.Error(null)))
                }
            }, {
                // Network errors, parse errors and any exception thrown inside
                // ParentTownTopicsSaver all end here, because map passes a thrown exception
                // downstream as onError.
                liveData.postValue(ConsumableValue(Resource.Failure(it)))

            })
        disposables.add(disposable)
        return liveData
    }

    /**
     * true calls followCommunityPost and false calls unFollowCommunityPost. Both reply with a
     * Response<ParentFeed>, delivered as Success whatever its status.
     */
    fun followOrUnfollowCommunityPost(
        isFollow: Boolean,
        postData: HashMap<String, String>
    ): MutableLiveData<ConsumableValue<Resource<Response<ParentFeed>>>> {
        val liveData =
            MutableLiveData<ConsumableValue<Resource<Response<ParentFeed>>>>()
        if (isFollow) {
            val disposable = RetrofitFactory.getRetrofit().create(QuestionEndPoints::class.java)
                .followCommunityPost(postData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    liveData.postValue(ConsumableValue(Resource.Success(it)))
                }, {
                    liveData.postValue(ConsumableValue(Resource.Failure(it)))
                })
            disposables.add(disposable)
        } else {
            val disposable = RetrofitFactory.getRetrofit().create(QuestionEndPoints::class.java)
                .unFollowCommunityPost(postData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    liveData.postValue(ConsumableValue(Resource.Success(it)))
                }, {
                    liveData.postValue(ConsumableValue(Resource.Failure(it)))
                })
            disposables.add(disposable)
        }
        return liveData
    }

    /**
     * Sends an edited question and is answered through JsonStatusCallbackDuplicate. The add call
     * below uses JsonStatusCallback. Both fill a plain Resource<PostFeedResponse> that is not
     * wrapped in ConsumableValue.
     */
    fun fetchCommunityEditQuestionResponse(postData: HashMap<String, String>): MutableLiveData<Resource<PostFeedResponse>> {
        val liveData =
            MutableLiveData<Resource<PostFeedResponse>>()
        val parentFeedRepo = retrofit.create(QuestionEndPoints::class.java)
        val responseDataHandler = JsonStatusCallbackDuplicate(liveData)
        val parentFeedResponse = parentFeedRepo.fetchCommunityEditQuestionResponse(postData)
        parentFeedResponse.enqueue(responseDataHandler)
        return liveData
    }

    /**
     * Submits a new question from postData with one enqueued Call. Calling this twice sends two
     * submissions and returns two independent LiveData objects.
     */
    fun fetchCommunityAddQuestionResponse(postData: HashMap<String, String>): MutableLiveData<Resource<PostFeedResponse>> {
        val liveData =
            MutableLiveData<Resource<PostFeedResponse>>()
        val parentFeedRepo = retrofit.create(QuestionEndPoints::class.java)
        val responseDataHandler = JsonStatusCallback(liveData)
        val parentFeedResponse = parentFeedRepo.fetchCommunityAddQuestionResponse(postData)
        parentFeedResponse.enqueue(responseDataHandler)
        return liveData
    }

    /**
     * Same shape as fetchCommunityFeed, except the endpoint fixes its own path, so only params are
     * passed. ParsedJsonCallback fills the result.
     */
    fun fetchExpertFeed(params: HashMap<String, String>): MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>> {
        val liveData =
            MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>>()
        val parentFeedRepo = retrofit.create(CommunityEndPoint::class.java)
        val responseDataHandler = ParsedJsonCallback(liveData)
        val parentFeedResponse = parentFeedRepo.fetchExpertFeed(params)
        parentFeedResponse.enqueue(responseDataHandler)
        return liveData
    }

    /**
     * Following and follower lists share the LikesResponse body type. This method and
     * getFollowerList differ only in which endpoint method they call.
     */
    fun getFollowingList(postData: HashMap<String, String>): MutableLiveData<ConsumableValue<Resource<Response<LikesResponse>>>> {
        val liveData =
            MutableLiveData<ConsumableValue<Resource<Response<LikesResponse>>>>()
        val disposable = RetrofitFactory.getRetrofit().create(ParentTownProfileEndPoint::class.java)
            .getFollowingList(postData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                liveData.postValue(ConsumableValue(Resource.Success(it)))
            }, {
                liveData.postValue(ConsumableValue(Resource.Failure(it)))
            })
        disposables.add(disposable)
        return liveData
    }

    /**
     * Returns the follower list for the fields in postData. As with getFollowingList, an error
     * reply still arrives as Success.
     */
    fun getFollowerList(postData: HashMap<String, String>): MutableLiveData<ConsumableValue<Resource<Response<LikesResponse>>>> {
        val liveData =
            MutableLiveData<ConsumableValue<Resource<Response<LikesResponse>>>>()
        val disposable = RetrofitFactory.getRetrofit().create(ParentTownProfileEndPoint::class.java)
            .getFollowerList(postData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                liveData.postValue(ConsumableValue(Resource.Success(it)))
            }, {
                liveData.postValue(ConsumableValue(Resource.Failure(it)))
            })
        disposables.add(disposable)
        return liveData
    }

    /**
     * Unlike most Rx methods here, this one checks isSuccess itself. A success reply posts
     * Success, and any other reply posts Error carrying the same response, so observers get the
     * response object in both cases. userID 15 is sent as "15".
     */
    fun getContextualBlockUserList(
        userID: Int,
    ): MutableLiveData<ConsumableValue<Resource<Response<BlockedUsersResponse>>>> {
        val liveData =
            MutableLiveData<ConsumableValue<Resource<Response<BlockedUsersResponse>>>>()
        val disposable = RetrofitFactory.getRetrofit().create(BlockUserEndPoint::class.java)
            .getContextualBlockUserList(userID.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // isSuccess records which branch ran. Both branches post once, so one reply yields
                // exactly one value.
                var isSuccess = if (it.isSuccess()) {
                    liveData.postValue(ConsumableValue(Resource.Success(it)))
                    true
                } else {
                    liveData.postValue(ConsumableValue(Resource.Error(it)))
                    false
                }
                if (isSuccess == null) liveData.postValue(ConsumableValue(Resource.Error(null)))
            }, {
                liveData.postValue(ConsumableValue(Resource.Failure(it)))
            })
        disposables.add(disposable)
        return liveData
    }

    /**
     * Hash tag, topic and expert feeds each use their own handler class, though all return
     * FeedResponseHandler wrapped in ConsumableValue.
     */
    fun fetchCommunityHashTagFeed(postData: HashMap<String, String>): MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>> {
        val liveData =
            MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>>()
        val parentFeedRepo = retrofit.create(CommunityEndPoint::class.java)
        // Builds the hash tag feed request straight from postData. This method adds nothing to the
        // map, so any paging or tag fields must already be in it.
        val responseDataHandler = ParsedJsonCallbackB(liveData)
        val parentFeedResponse = parentFeedRepo.fetchCommunityHashTagFeed(postData)
        parentFeedResponse.enqueue(responseDataHandler)
        return liveData
    }

    /**
     * The only method whose map allows null values, so callers can include keys that have no
     * value.
     */
    fun fetchTopicFeeds(postData: HashMap<String, String?>): MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>> {
        val liveData =
            MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>>()
        val parentFeedRepo = retrofit.create(TopicEndPoint::class.java)
        val responseDataHandler = ParsedJsonCallbackAlt(liveData)
        val parentFeedResponse = parentFeedRepo.fetchTopicFeeds(postData)
        parentFeedResponse.enqueue(responseDataHandler)
        return liveData
    }

    /**
     * page arrives here as a String and is passed through unchanged. replyLoadedPage in
     * fetchCommunityPostDetailsWithAnswer is converted from an Int instead. The three strings go
     * to the endpoint in the order page, title, message.
     */
    fun fetchSimilarQuestion(
        page: String,
        title: String,
        message: String
    ): MutableLiveData<ConsumableValue<Resource<Response<SimilarQuestionResponse>>>> {
        val liveData = MutableLiveData<ConsumableValue<Resource<Response<SimilarQuestionResponse>>>>()

        val disposable = RetrofitFactory.getRetrofit().create(QuestionEndPoints::class.java)
            .fetchSimilarQuestion(page, title, message)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                liveData.postValue(ConsumableValue(Resource.Success(it)))
            }, {
                liveData.postValue(ConsumableValue(Resource.Failure(it)))
            })
        disposables.add(disposable)
        return liveData
    }

    /**
     * Comments come back inside a PrivaRioFeed, the same body type as getPrivaRioDetails and
     * postPrivaRioComment, so one observer shape can serve all three.
     */
    fun getPrivaRioComments(postData: HashMap<String, String>): MutableLiveData<ConsumableValue<Resource<Response<PrivaRioFeed>>>> {
        val liveData = MutableLiveData<ConsumableValue<Resource<Response<PrivaRioFeed>>>>()

        val disposable = RetrofitFactory.getRetrofit().create(CommunityPrivaRioEndPoint::class.java)
            .getPrivaRioComments(postData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                liveData.postValue(ConsumableValue(Resource.Success(it)))
            }, {
                liveData.postValue(ConsumableValue(Resource.Failure(it)))
            })
        disposables.add(disposable)
        return liveData
    }

    /**
     * Calls removePrivaRioComment. removePrivaRio below calls a different endpoint method with the
     * same kind of postData and the same Response<Any> result.
     */
    fun removePrivaRioComment(postData: HashMap<String, String>): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {
        val liveData = MutableLiveData<ConsumableValue<Resource<Response<Any>>>>()

        val disposable = RetrofitFactory.getRetrofit().create(CommunityPrivaRioEndPoint::class.java)
            .removePrivaRioComment(postData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                liveData.postValue(ConsumableValue(Resource.Success(it)))
            }, {
                liveData.postValue(ConsumableValue(Resource.Failure(it)))
            })
        disposables.add(disposable)
        return liveData
    }

    /**
     * Calls removePrivaRio. Only the response status tells the caller the outcome, since the body
     * type is Any.
     */
    fun removePrivaRio(postData: HashMap<String, String>): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {
        val liveData = MutableLiveData<ConsumableValue<Resource<Response<Any>>>>()

        val disposable = RetrofitFactory.getRetrofit().create(CommunityPrivaRioEndPoint::class.java)
            .removePrivaRio(postData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                liveData.postValue(ConsumableValue(Resource.Success(it)))
            }, {
                liveData.postValue(ConsumableValue(Resource.Failure(it)))
            })
        disposables.add(disposable)
        return liveData
    }

    /**
     * Posts a comment and delivers the PrivaRioFeed that comes back. A rejected comment with a
     * readable reply still arrives as Success.
     */
    fun postPrivaRioComment(postData: HashMap<String, String>): MutableLiveData<ConsumableValue<Resource<Response<PrivaRioFeed>>>> {
        val liveData = MutableLiveData<ConsumableValue<Resource<Response<PrivaRioFeed>>>>()

        val disposable = RetrofitFactory.getRetrofit().create(CommunityPrivaRioEndPoint::class.java)
            .postPrivaRioComment(postData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                liveData.postValue(ConsumableValue(Resource.Success(it)))
            }, {
                liveData.postValue(ConsumableValue(Resource.Failure(it)))
            })
        disposables.add(disposable)
        return liveData
    }


    /**
     * The endpoint call takes no arguments, so every call requests the same sticker list.
     */
    fun fetchStickers(context: Context, userId: Int): MutableLiveData<ConsumableValue<Resource<Response<ParentTownStickerList>>>> {
        val liveData = MutableLiveData<ConsumableValue<Resource<Response<ParentTownStickerList>>>>()

        val disposable = RetrofitFactory.getRetrofit().create(CommunityPrivaRioEndPoint::class.java)
            .fetchStickers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                liveData.postValue(ConsumableValue(Resource.Success(it)))
            }, {
                liveData.postValue(ConsumableValue(Resource.Failure(it)))
            })
        disposables.add(disposable)
        return liveData
    }

    /**
     * Fetches one item's details for the fields in postData. As in every plain Rx method here,
     * only a thrown error becomes Failure.
     */
    fun getPrivaRioDetails(postData: HashMap<String, String>): MutableLiveData<ConsumableValue<Resource<Response<PrivaRioFeed>>>> {
        val liveData = MutableLiveData<ConsumableValue<Resource<Response<PrivaRioFeed>>>>()

        val disposable = RetrofitFactory.getRetrofit().create(CommunityPrivaRioEndPoint::class.java)
            .getPrivaRioDetails(postData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                liveData.postValue(ConsumableValue(Resource.Success(it)))
            }, {
                liveData.postValue(ConsumableValue(Resource.Failure(it)))
            })
        disposables.add(disposable)
        return liveData
    }

    /**
     * Returns a PrivaRioFeedList, unlike the single PrivaRioFeed from the details and comment
     * calls.
     */
    fun getPrivaRioHashList(postData: HashMap<String, String>): MutableLiveData<ConsumableValue<Resource<Response<PrivaRioFeedList>>>> {
        val liveData = MutableLiveData<ConsumableValue<Resource<Response<PrivaRioFeedList>>>>()

        val disposable = RetrofitFactory.getRetrofit().create(CommunityPrivaRioEndPoint::class.java)
            .getPrivaRioHashList(postData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                liveData.postValue(ConsumableValue(Resource.Success(it)))
            }, {
                liveData.postValue(ConsumableValue(Resource.Failure(it)))
            })
        disposables.add(disposable)
        return liveData
    }


    /**
     * targetURL is chosen by the caller and passed to getBoothStories unchanged. This method adds
     * nothing to it.
     */
    fun getBoothStories(targetURL:String): MutableLiveData<ConsumableValue<Resource<Response<BoothStoriesResponse>>>> {
        val liveData = MutableLiveData<ConsumableValue<Resource<Response<BoothStoriesResponse>>>>()

        val disposable = RetrofitFactory.getRetrofit().create(CommunityPrivaRioEndPoint::class.java)
            .getBoothStories(targetURL)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                liveData.postValue(ConsumableValue(Resource.Success(it)))
            }, {
                liveData.postValue(ConsumableValue(Resource.Failure(it)))
            })
        disposables.add(disposable)
        return liveData
    }

    /**
     * Same flag rule as likeOrUnlikePrivaRio: true likes and false unlikes. The calls go to
     * QuestionEndPoints.
     */
    fun likeOrUnlikeCommunityPost(
        isLiked: Boolean,
        postData: HashMap<String, String>
    ): MutableLiveData<ConsumableValue<Resource<Response<ReactionResponse>>>> {
        val liveData =
            MutableLiveData<ConsumableValue<Resource<Response<ReactionResponse>>>>()
        // true calls likeCommunityPost, and false calls unLikeCommunityPost.
        if (isLiked) {
            val likeObservable = RetrofitFactory.getRetrofit().create(QuestionEndPoints::class.java)
                .likeCommunityPost(postData)
            val disposable = likeObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    liveData.postValue(ConsumableValue(Resource.Success(it)))
                }, {
                    liveData.postValue(ConsumableValue(Resource.Failure(it)))
                })
            disposables.add(disposable)
        } else {
            val unlikeObservable = RetrofitFactory.getRetrofit()
                .create(QuestionEndPoints::class.java)
                .unLikeCommunityPost(postData)
            val disposable = unlikeObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    liveData.postValue(ConsumableValue(Resource.Success(it)))
                }, {
                    liveData.postValue(ConsumableValue(Resource.Failure(it)))
                })
            disposables.add(disposable)
        }
        return liveData
    }

    /**
     * Replies go to AnswerEndPoints: onReplyLike when isLiked is true and onReplyUnlike when it is
     * false. Like the other reaction calls, it delivers a ReactionResponse through a single
     * LiveData.
     */
    fun likeOrUnlikeReply(
        isLiked: Boolean,
        postData: HashMap<String, String>
    ): MutableLiveData<ConsumableValue<Resource<Response<ReactionResponse>>>> {
        val liveData =
            MutableLiveData<ConsumableValue<Resource<Response<ReactionResponse>>>>()
        if (isLiked) {
            val likeObservable = RetrofitFactory.getRetrofit().create(AnswerEndPoints::class.java)
                .onReplyLike(postData)
            val disposable = likeObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    liveData.postValue(ConsumableValue(Resource.Success(it)))
                }, {
                    liveData.postValue(ConsumableValue(Resource.Failure(it)))
                })
            disposables.add(disposable)
        } else {
            val unlikeObservable = RetrofitFactory.getRetrofit()
                .create(AnswerEndPoints::class.java)
                .onReplyUnlike(postData)
            val disposable = unlikeObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    liveData.postValue(ConsumableValue(Resource.Success(it)))
                }, {
                    liveData.postValue(ConsumableValue(Resource.Failure(it)))
                })
            disposables.add(disposable)
        }
        return liveData
    }

    /**
     * Sends the caption change through CommunityPrivaRioEndPoint.editCaption. As with the other
     * Response<Any> calls, the observer must read isSuccess to learn the outcome, because a
     * refused edit still arrives as Success.
     */
    fun editPrivaRioCaption(postData: HashMap<String, String>): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {
        val liveData = MutableLiveData<ConsumableValue<Resource<Response<Any>>>>()

        val disposable = RetrofitFactory.getRetrofit().create(CommunityPrivaRioEndPoint::class.java)
            .editCaption(postData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                liveData.postValue(ConsumableValue(Resource.Success(it)))
            }, {
                liveData.postValue(ConsumableValue(Resource.Failure(it)))
            })
        disposables.add(disposable)
        return liveData
    }

    companion object

}
