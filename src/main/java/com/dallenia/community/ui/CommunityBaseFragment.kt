package com.dallenia.community.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseRecyclerFragment
import app.common2.ConsumableValue
import app.common2.ToastHelper
import app.community.callback.ParentTownListener
import app.community.callback.RewardListener
import app.community.repository.CommunityViewModel2
import app.community.rows.PollViewModel
import app.community.rows.PostStateModel
import app.community.rows.PrivaRioReplyModel
import app.community.rows.PrivaRioStateHolder
import app.community.ui.LikeReactionModel
import app.community.ui.TouchListener
import app.ids.CommunityAnalytics
import app.log.Logger
import app.network.MoshiProvider
import app.prefs.TickledPrefs
import app.update.AppUpdateManager
import app.update2.AppUpdateDialog
import app.viewmodel.BaseRecyclerViewModel
import app.widget.cache.ModelCache
import base.BaseRowItem
import com.dallenia.community.data.models.ParentTownReply
import com.dallenia.community.data.models.feed.PollFeed
import com.dallenia.community.endpoints.BlockUserEndPoint
import com.dallenia.community.utils.CommunityCardEventData
import com.dallenia.privario.data.dtos.ParentTownStickers
import com.dallenia.profile.data.dtos.ParentTownNewActions
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.utils.network.Response
import com.fenrero.dtos.AppUpdate
import com.velvovan.app.R.string as StringIds
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.network.RetrofitFactory
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

/**
 * Base of the community list and detail screens: the community view model, the profile block
 * status (a change of the "profile_block_status" preference is posted to [loadingState], and the
 * screens reload on it), the rewards listener of the host, the stickers of the reply bar, blocking
 * and unblocking, the rows' callbacks (a poll's vote; the others are the screens' own), and the names the screens
 * call the list's stubs and rows by.
 */
abstract class CommunityBaseFragment : BaseRecyclerFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener, TouchListener, ParentTownListener {

    @get:JvmName("communityViewModelValue")
    @set:JvmName("communityViewModelSet")
    var communityViewModel: CommunityViewModel2? = null

    /** The profile block status, posted when it changes. */
    @get:JvmName("loadingStateValue")
    val loadingState = MutableLiveData<ConsumableValue<Boolean>>()

    @get:JvmName("feedResponseListenerValue")
    @set:JvmName("feedResponseListenerSet")
    var feedResponseListener: RewardListener? = null

    private val stickers = ObservableField<List<ParentTownStickers>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The rows of the community lists take their ids from the model cache.
        ModelCache.ensureCache()
        communityViewModel = ViewModelProvider(this).get(CommunityViewModel2::class.java)
        TickledPrefs.getPrefs(requireContext()).registerOnSharedPreferenceChangeListener(this)
    }

    override fun onDestroy() {
        TickledPrefs.getPrefs(requireContext()).unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if ("profile_block_status".equals(key, ignoreCase = true) && !isFragmentGone()) {
            loadingState.value = ConsumableValue(TickledPrefs.isProfileBlocked(requireContext()))
        }
    }

    fun getCommunityViewModel() = communityViewModel
    fun communityViewModel() = communityViewModel
    fun setCommunityViewModel(viewModel: CommunityViewModel2?) {
        communityViewModel = viewModel
    }

    fun getLoadingState() = loadingState
    fun getBlockStatusLiveData() = loadingState
    fun profileBlockLiveData() = loadingState

    fun setFeedResponseListener(listener: RewardListener?) {
        feedResponseListener = listener
    }

    fun setRewardListener(listener: RewardListener?) = setFeedResponseListener(listener)
    fun getFeedResponseListener() = feedResponseListener

    /** Offers the app update that came with a feed, as the home screen does. */
    fun showAppUpdate(update: AppUpdate?) {
        AppUpdateManager(requireContext().applicationContext).showUpdatePopup(update,
            object : AppUpdateManager.PopupCallback {
                override fun onPopupReady(dialog: AppUpdateDialog) =
                    dialog.show(childFragmentManager, "app_update")
            })
    }

    val hostContext: Context
        get() = requireContext()

    fun getSafeContext(): Context = requireContext()
    fun requireAppContext(): Context = requireContext().applicationContext
    fun appContext(): Context = requireAppContext()

    /** No connection: the error state, whose retry button loads again. */
    fun showNoInternet() = showError(Throwable(getString(StringIds.recycler_internet_msg)))
    fun showNetworkError() = showNoInternet()
    fun showNetworkState() = showNoInternet()
    fun handleFeedError(throwable: Throwable) = showError(throwable)

    /** The list of a blocked member: empty. */
    fun showBlockedState() = showEmptyState()

    fun showBlockedMessage(message: String?) = ToastHelper.showToast(requireContext(), message, 1)
    fun showBlockInfo(message: String?) = showBlockedMessage(message)

    fun hideKeyboard(view: View) = hideKeyPad(view)
    fun hideSoftKeyboard(view: View) = hideKeyPad(view)

    // The list: its rows and paging live in the recycler view model.
    @get:JvmName("adapterValue")
    val adapter: BaseRecyclerViewModel
        get() = baseRecyclerViewModel

    fun getAdapter() = baseRecyclerViewModel
    fun listAdapter() = baseRecyclerViewModel
    fun addItemAt(item: BaseRowItem, position: Int) = baseRecyclerViewModel.addItemAt(item, position)
    fun getCurrentPage() = getPageCount()
    fun currentPage() = getPageCount()
    fun setLoadMoreEnabled(enabled: Boolean) = baseRecyclerViewModel.setLoadMoreEnabled(enabled)
    fun resetList() = reloadData()
    fun resetFeed() = reloadData()
    fun resetPagination() = resetPaging()

    /** The loading row at [position], while the next page loads. */
    fun showLoadMoreAt(position: Int) {
        baseRecyclerViewModel.showLoading(baseRecyclerViewModel.getLoadingLayout())
        baseRecyclerViewModel.removeItem(baseRecyclerViewModel.getLoadingLayout())
        addItemAt(baseRecyclerViewModel.getLoadingLayout(), position)
    }

    fun onPageLoaded() = showContent()

    // The layout's parts: the toolbar above, a banner below it, a bar at the bottom.
    fun getBaseBinding() = binding
    fun baseBinding() = binding
    fun inflateToolbarStub(layoutId: Int) = inflateTertiaryView(layoutId)
    fun setToolbarLayout(layoutId: Int) = inflateTertiaryView(layoutId)
    fun getToolbarContainer() = getTertiaryView()
    fun toolbarView() = getTertiaryView()
    fun inflateBannerStub(layoutId: Int) = inflatePrimaryView(layoutId)
    fun inflateBottomStub(layoutId: Int) = inflateSecondaryView(layoutId)
    fun setBottomLayout(layoutId: Int) = inflateSecondaryView(layoutId)
    fun bottomView() = getSecondaryView()
    fun setupRecycler() = binding.recyclerView.applyItemSpacing()
    fun initList() = setupRecycler()

    /** The stickers of the reply bar; [fetchStickers] fills them. */
    fun getStickers() = stickers

    fun fetchStickers() {
        communityViewModel?.getParentTownStickers(1)?.observe(this) { value ->
            val result = value.take()
            if (result is Success) stickers.set(result.data.data?.stickers)
            else Logger.logError(TAG, "fetchStickers $result")
        }
    }

    /**
     * Blocks ([action] 1) or unblocks ([action] 0) a member ([userId]) or, with user 0, the
     * content [type] [id]. Success flips the stored block status, which reloads the screens.
     */
    fun blockUser(userId: Int, type: String, id: Int, eventData: CommunityCardEventData?, level: Int, action: Int) {
        Logger.log(TAG, "blockUser $type $id level $level action $action ${eventData?.cardType}")
        val result = if (action == 0) unblock(userId) else communityViewModel?.blockContent(userId, type, id)
        result?.observe(this) { value -> onBlockResult(value.take()) }
    }

    fun unblockUser(userId: Int, type: String, id: Int, eventData: CommunityCardEventData?, level: Int, action: Int) =
        blockUser(userId, type, id, eventData, level, action)

    private fun unblock(userId: Int): MutableLiveData<ConsumableValue<Resource<Response<Any>>>> {
        val liveData = MutableLiveData<ConsumableValue<Resource<Response<Any>>>>()
        RetrofitFactory.getRetrofit().create(BlockUserEndPoint::class.java).contextualUnBlockUser(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ liveData.postValue(ConsumableValue(Resource.Success(it))) },
                { liveData.postValue(ConsumableValue(Resource.Failure(it))) })
        return liveData
    }

    private fun onBlockResult(result: Resource<Response<Any>>?) {
        if (isFragmentGone()) return
        when (result) {
            is Success -> {
                ToastHelper.showToast(requireContext(), result.data.message, 3)
                TickledPrefs.setProfileBlockStatus(requireContext(), !TickledPrefs.isProfileBlocked(requireContext()))
            }
            is Error -> ToastHelper.showToast(requireContext(), result.data?.message, 1)
            is Failure -> ToastHelper.showToast(requireContext(), getString(StringIds.recycler_something_went_wrong), 2)
            else -> {}
        }
    }

    /**
     * Joins ([isFollowing]) or leaves a topic group; [TopicFollowHandler] keeps the member's
     * interests and tracks it.
     */
    fun onTopicFollowed(isFollowing: Boolean, topicId: String, topicName: String) {
        communityViewModel?.setGroupJoinStatus(isFollowing, topicId)
            ?.observe(this, TopicFollowHandler(isFollowing, topicId, topicName, this))
    }

    /**
     * A tap on a reply's like view (tagged with the reply's id) likes the reply, or takes back the
     * reaction it has; [ReplyReactionHandler] shows the answer's reactions. On a post's card (tagged
     * with the topic's id) it does the same to the post, shown by [TopicReactionHandler].
     */
    override fun onTouch(v: View, event: MotionEvent, reactionModel: LikeReactionModel): Boolean {
        if (reactionModel.cardType == "privario") return false
        if (event.action == MotionEvent.ACTION_UP) {
            val like = !reactionModel.selection.selected
            val type = if (like) "like" else reactionModel.selection.reactionType
            if (reactionModel.cardType == "reply" || reactionModel.cardType == "poll_reply") {
                communityViewModel?.updateAnswerReaction(like, type, v.tag.toString())
                    ?.observe(this, ReplyReactionHandler(reactionModel, like, type, this))
            } else {
                communityViewModel?.updateQuestionReaction(like, type, v.tag.toString())
                    ?.observe(this, TopicReactionHandler(reactionModel, reactionModel.feed?.topic?.id, like, type, this))
            }
        }
        return true
    }

    /** A poll's vote: sent, then shown on the poll. */
    override fun onPollVoted(view: View, pollViewModel: PollViewModel) {
        val choiceIds = pollViewModel.selectedChoiceIds.joinToString(",")
        getCommunityViewModel()?.votePoll(pollViewModel.getTopicId(), choiceIds)?.observe(viewLifecycleOwner) { event ->
            when (val result = event.getContentIfNotHandled()) {
                is Success -> {
                    CommunityAnalytics.trackPollVote(pollViewModel, choiceIds)
                    // The vote answers with the poll as the feed's dto; the row reads the model.
                    val moshi = MoshiProvider.getMoshi()
                    val poll = moshi.adapter(PollFeed::class.java).fromJsonValue(
                        moshi.adapter(com.dallenia.community.data.dtos.feed.PollFeed::class.java).toJsonValue(result.data.data))
                    pollViewModel.onPollVoteResponse(view, Response(poll))
                }
                is Error -> ToastHelper.showToast(requireContext(), result.data?.message, 1)
                else -> pollViewModel.selectedRowIndex.set(-1)
            }
        }
    }

    override fun onRetry() {}
    override fun onActionsClicked(cardType: String, actions: List<ParentTownNewActions>?, row: BaseRowItem) {}
    override fun onStateChanged(state: PostStateModel) {}
    override fun onFlagToggled(isChecked: Boolean, state: PostStateModel, key: String) {}
    override fun onPostLoaded(holder: PrivaRioStateHolder?) {}
    override fun onItemChanged(row: BaseRowItem) {}
    override fun onPostDeleted(holder: PrivaRioStateHolder) {}
    override fun onUserClicked(user: ParentTownUser?) {}
    override fun onPostHidden(hideUrl: String, state: PostStateModel) {}
    override fun onBoothCommentDeleteRequested(replyModel: PrivaRioReplyModel) {}
    override fun onPostPositionChanged(holder: PrivaRioStateHolder, adapterPosition: Int) {}
    override fun onBlockRequested(userId: Int?, type: String, id: Int, eventData: CommunityCardEventData?, level: Int, action: Int) {}
    override fun onCardBlockRequested(userId: Int, type: String, id: Int, eventData: CommunityCardEventData?) {}
    override fun onReplyOpened(activePost: ParentTownReply, eventData: CommunityCardEventData?) {}
    override fun onMediaChosen(row: BaseRowItem, path: String) {}
    override fun onRowRemoved(row: BaseRowItem) {}
    override fun onDismissed() {}

    // The community list's toolbar picture, arguments and shared card
    /** The member's picture as the toolbar's navigation icon. */
    fun loadToolbarImage(toolbar: Toolbar?) {
        toolbar ?: return
        Glide.with(this).asBitmap().load(TickledPrefs.getUserImage(requireContext())).circleCrop()
            .into(ToolbarIconTarget(toolbar, this))
    }

    fun handleArguments(arguments: Bundle?, tag: String) = Logger.log(tag, "arguments ${arguments?.keySet()}")

    /** A row hands its card view to the screen; [function] runs once the screen has it. */
    open fun attachView(view: View, function: (() -> Unit)?) {
        function?.invoke()
    }

    /** Shares a picture of the screen's cards. */
    fun shareCard() {
        val card = view ?: return
        val bitmap = Bitmap.createBitmap(card.width.coerceAtLeast(1), card.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        card.draw(Canvas(bitmap))
        val uri = MediaStore.Images.Media.insertImage(requireContext().contentResolver, bitmap, TAG, null) ?: return
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, Uri.parse(uri)), null))
    }

    companion object {
        private const val TAG = "CommunityBaseFragment"

        fun getContextFromListener(fragment: Fragment): Context = fragment.requireContext()
    }
}
