/*
 * Shows one community post with its replies and a bottom composer for writing a reply, editing an
 * existing reply, or commenting on a reply. Loading takes one of two paths. loadFeed fetches the
 * post through the shared community view model, then onQuestionDetailsResult, bindFeedToUi and
 * bindFeed build the list. Alternatively, a model already held in ModelRegistry is bound directly,
 * and loadReplies pages in further replies through PostViewModel, whose results arrive in
 * observeViewModels. The composer's state lives in fields shared by all send paths: the mode
 * flags, replyText, the attachment fields and productKey. onSendClick, uploadImageAndSubmit,
 * submitReply and submitCommentReply read those fields, and onReplyPosted or resetReplyComposer
 * clear them after a successful post. The recycler rows are positioned relative to a loading row
 * that acts as an anchor, and a saved state restores replies from a private file rather than from
 * the bundle.
 */
package com.dallenia.community.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding4.FeedItemBinding
import app.ui.binding4.LinearLayoutBinding
import app.callbacks.ReminderCallback
import cart.CartMenuPreferenceListener
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.squareup.moshi.Types
import com.alrato.data.Result
import com.dallenia.community.data.dtos.GenericPreviewCard
import com.dallenia.community.data.models.ParentTownReply
import com.dallenia.community.data.models.ParentTownTopic
import com.dallenia.community.data.models.Recommended
import com.dallenia.community.data.dtos.feed.AlertBanner
import com.dallenia.community.data.models.feed.ArticleFeed
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.community.data.models.feed.PollFeed
import com.dallenia.community.data.models.feed.PrivaRioFeed
import com.dallenia.community.data.models.feed.SortingOption
import com.dallenia.community.data.models.feed.VideoFeed
import com.dallenia.community.utils.CommunityCardEventData
import com.dallenia.privario.data.dtos.ParentTownStickers
import com.dallenia.products.v2.data.dtos.ProductSubCategoryDetailEntityV2
import com.dallenia.profile.data.dtos.BlockUser
import com.dallenia.profile.data.dtos.UserSettings
import com.dallenia.report.views.activities.ReportActivity
import com.dallenia.utils.activity.WebViewActivity
import com.dallenia.utils.network.RewardUpdate
import com.dallenia.utils.network.Rewards
import com.velvovan.app.R.string as CommonStringIds
import com.velvovan.app.R.color as ColorIds
import app.ids.CommunityAnalytics
import app.viewmodel.BaseRecyclerViewModel
import app.community.ui.ParentTownActionRouter
import com.dallenia.profile.data.dtos.ParentTownNewActions
import com.dallenia.profile.data.dtos.ParentTownUser
import app.community.rows.PrivaRioReplyModel
import app.community.rows.PrivaRioItem
import app.community.rows.PrivaRioStateHolder
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.menu as MenuIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.id as ViewIds
import app.community.ui.CardEventMapper
import app.community.ui.ShareHelper
import app.community.repository.CommunityViewModel2
import androidx.core.content.ContextCompat
import app.common.DeviceInfo
import app.common2.KeyboardHelper
import extensions.appNavigator
import extensions.hide
import extensions.show
import remoteconfig.FeatureSwitchConfig
import helpers.AppRatingHelper
import app.common2.ConsumableValue as Event
import app.common2.ImageUploader
import app.common2.NetworkUtils
import app.common2.SnackbarHelper
import app.common2.TapAlertFragment
import app.common2.ToastHelper
import helpers.TooltipPrefs
import app.common2.ImagePreparer as UploadKeyGenerator
import app.network.MoshiProvider
import app.community.callback.SybeZaListener
import app.community.callback.ParentTownReplyListener
import app.log.Logger
import app.cart.CartMenuHandler
import preload.ViewPreloader
import preloadmodels.PreloadTarget
import app.prefs.SpacingItemDecoration
import app.prefs.TickledPrefs
import recommended.RecommendedSection
import app.widget.cache.ModelCache as ModelRegistry
import resource.Resource.Error
import resource.Resource.Failure
import resource.Resource
import resource.Resource.Success
import results.QuestionDetailsResult
import base.BaseRowItem
import app.items.LoadMoreItem
import app.prefs.SpacingItemDecoration as GridSpacingDecoration
import simpleadapter.SimpleRecyclerAdapter
import stickers.StickerCache
import tooltips.showTooltip
import callback.LoadCallback
import app.community.WebUrlBuilder
import app.community.rows.BannerViewModel as AlertBannerModel
import app.community.rows.ArticleFeedModel
import app.community.rows.CommunityArticleRow
import app.community.rows.CommunityQuestionRowModel
import app.community.rows.CommunityRepTitleModel
import app.community.rows.CommunityVideoRowModel
import app.community.rows.SybeZaViewModel
import app.community.rows.LoadMoreAnswerRowModel
import app.community.rows.PollRow
import app.community.rows.PollViewModel
import app.community.rows.PostStateModel
import app.community.rows.PreviewCardRow
import app.community.rows.RefreshListener
import app.community.rows.ReplyItemViewModel
import app.community.rows.ReplyPlaceholderRow
import app.community.rows.StickerRowModel
import app.community.rows.TransSeparatorModel
import app.community.rows.CommunityVideoModel
import sybeza.SybeZaFragment
import viewmodels.PostViewModel
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.Locale

// The reply composer's views in the reply card binding (layout_bottom_reply_card)
private val FeedItemBinding.etReply get() = tagInput
/**
 * Each alias only renames a field of the reply card binding. btnCamera is wired to the picker
 * started for request 1000, and its visibility is chosen by setReplyBarVisible.
 */
private val FeedItemBinding.btnCamera get() = closeButton
private val FeedItemBinding.btnSticker get() = shareButton
private val FeedItemBinding.btnGif get() = likeButton
private val FeedItemBinding.btnSend get() = commentButton
private val FeedItemBinding.btnProductTag get() = moreButton
/**
 * Its checked state is written alongside isAnonymous in onAnonymousToggle, resetAnonymousState and
 * onTopicItemClicked, so the box and the flag sent as "anonymous" stay equal.
 */
private val FeedItemBinding.cbAnonymous get() = selectCheckBox
/**
 * Its text is rebuilt by the replyingToName callback registered in onViewCreated; it is shown for
 * comments and hidden for new or edited replies.
 */
private val FeedItemBinding.tvReplyingTo get() = titleText
/**
 * The sticker grid. It is opened by the sticker button and closed again on focus, on touch, and
 * once a sticker is picked.
 */
private val FeedItemBinding.rvStickers get() = mediaRecycler
private val FeedItemBinding.rvPreviewCard get() = listRecycler
private val FeedItemBinding.stickerDivider get() = dividerView
/**
 * updateBlockBanner shows exactly one of replyCard and blockedReplyCard, depending on whether the
 * block level allows replying.
 */
private val FeedItemBinding.replyCard get() = cardTop
private val FeedItemBinding.blockedReplyCard get() = cardBottom
/**
 * The row of attachment buttons is hidden while an attachment preview or a product preview card
 * occupies the composer.
 */
private val FeedItemBinding.attachmentButtons get() = toolbarRow
private val FeedItemBinding.anonymousContainer get() = rowLeft
private val FeedItemBinding.attachmentScroll get() = scrollView
private val FeedItemBinding.attachmentContainer get() = rowRight
private val FeedItemBinding.tvBlockedMessage get() = labelOne
private val FeedItemBinding.tvGuidelines get() = labelTwo
/**
 * Shown only while isKeyboardVisible detects the soft keyboard, and hidden otherwise; this is
 * checked on every global layout pass.
 */
private val FeedItemBinding.replyOptions get() = layoutBottom

/**
 * Rows, the reply search presenter and the post state models call back into this fragment through
 * the implemented listener interfaces. It is created through newInstance, with the bundle keys
 * that onAttach reads.
 */
class PostDetailsFragment : CommunityBaseFragment(), ParentTownReplyListener,
    StickerRowModel.StickerSelectCallback, ReminderCallback, SybeZaListener,
    CommunityRepTitleModel.SortChangeCallback, RefreshListener {

    /**
     * Read from the arguments. When true, loadData always fetches from the network instead of
     * binding a registry model; together with fromDeepLink it also lets bindFeed pick the footer
     * or the placeholder.
     */
    private var isFromSimilarQuestion = false
    /**
     * Guards showRecommended so the recommended section is built at most once. It is reset on a
     * sort change, on a block reload and on restore, so the section can be built again.
     */
    private var recommendedShown = false
    private var questionViewModel: SybeZaViewModel? = null
    private var postViewModel: PostViewModel? = null
    /**
     * Sent as questionId in every reply request and passed, with answersId, to
     * loadQuestionDetails.
     */
    private var questionId = 0
    private var answersId = 0
    /**
     * The reply counter header row, or null when no header is in the list. updateReplyCounter
     * creates it lazily, and showReplyPlaceholder removes it and sets it back to null.
     */
    private var replyCounterAdapter: CommunityRepTitleModel? = null
    /**
     * Anchor row: replies, the placeholder, the header and the load-more row are inserted at its
     * index, so they land just above it. getLoadingRowPosition recreates it when it is null.
     */
    private var loadingAdapter: TransSeparatorModel? = null
    /**
     * True from a restoring onViewCreated until bindFeed's restore branch finishes. While it is
     * set, loadData rebinds the registry model and addReplies leaves the pending count untouched.
     */
    private var isRestoring = false
    private var recommended: Recommended? = null
    private var sortingOptions: ArrayList<SortingOption>? = null
    /**
     * Placeholder row created once in showReplyPlaceholder; its click callback is attached at that
     * time only.
     */
    private var blockHeaderAdapter: ReplyPlaceholderRow? = null
    private var optionsMenu: Menu? = null
    private var loadMoreAdapter: LoadMoreAnswerRowModel? = null
    /**
     * The reply being edited. Its id is sent as answerId, and when it has no attachment the
     * request sends an empty imageKey.
     */
    private var selectedReply: ParentTownReply? = null
    private var progressDialog: ProgressDialog? = null
    private var loadMoreItem: LoadMoreItem? = null
    /**
     * Edit mode, entered from onTopicItemClicked. isCommentReply is comment mode, entered from
     * onReplyPositionChanged. With both false, the composer writes a new reply to the post;
     * clearReplyTarget returns to that state.
     */
    private var isAnswerReply = false
    private var isCommentReply = false
    private var toolbar: Toolbar? = null
    /**
     * These four flags come from FeatureSwitchConfig once in onCreate and decide which attachment
     * buttons each composer mode shows.
     */
    private var showGifInReply = false
    private var showStickerInComment = false
    private var showCameraInComment = false
    private var showGifInComment = false
    private var replyCardBinding: FeedItemBinding? = null
    private var replySearchPresenter: SybeZaFragment? = null
    /**
     * Set after a reset. The next successful replies page then seeds the pending count from the
     * server, and the flag is cleared again.
     */
    private var shouldRefreshReplyCount = false
    private var fromDeepLink = false
    private var previewAdapter: SimpleRecyclerAdapter? = null
    private var alertBannerBinding: LinearLayoutBinding? = null
    private var preferenceListener: CartMenuPreferenceListener? = null
    private var bookmarkIcon: ImageView? = null
    /**
     * State model of the shown post, shared with its row. It stays null until bindFeedToUi assigns
     * it and is never assigned for booth feeds, so most reply logic is skipped for them.
     */
    private var feedStateHolder: PostStateModel? = null
    /**
     * hasBlockedError and blockedUser are set when the post's writer is blocked; the retry button
     * then unblocks that user instead of reloading.
     */
    private var hasBlockedError = false
    /**
     * ModelRegistry id of the post's state model; -1 means no model is cached and the post must be
     * fetched. bindFeedToUi replaces any negative value with a fresh registry id.
     */
    private var position = 0
    private var blockedUser: BlockUser? = null
    /**
     * Registry id of the reply row being edited; -1 means a posted reply is new rather than an
     * edit.
     */
    private var replyIndex = -1
    /**
     * Page restored from the saved bundle and given to setFooterState when the registry model is
     * rebound.
     */
    private var page: Int? = 0
    private var shouldShowBookmarkTip = true
    /**
     * Value sent as imageKey: either an existing http URL reused for an edit, or the key that
     * uploadImageAndSubmit reserved before uploading.
     */
    private var imageUrl = ""
    private val isAnonymous = ObservableBoolean(false)
    private val isAnonymousDisabled = ObservableBoolean(false)
    private val replyingToName = ObservableField("")
    /**
     * Mirrors the EditText through a TextWatcher. Every change re-evaluates the send button.
     */
    private val replyText = ObservableField("")
    private val gifId = ObservableField("")
    private val gifUrl = ObservableField("")
    /**
     * Only the first entry is ever read. It holds a sticker URL, a local image path from the
     * picker, or an existing image URL while editing. Changes to the list re-run
     * updateSendButtonState.
     */
    private val attachmentUrls = ObservableArrayList<String?>()
    /**
     * Registry-independent id of the reply being commented on, sent as replyId; -1 when not in
     * comment mode.
     */
    private var replyIdForComment = -1
    /**
     * One of "", "gif", "sticker" or "image". It decides whether an upload runs, what goes into
     * imageKey and isSticker, and the attachment_type sent to analytics.
     */
    private var attachmentType = ""
    /**
     * All replies loaded so far, newest posted first. It is serialized to replyList.txt on save
     * and read back on restore.
     */
    private var replies = ArrayList<ParentTownReply>()
    /**
     * Ids of reply rows already added. addReplies skips these ids, so overlapping pages do not
     * duplicate rows.
     */
    private val loadedReplyIds = ArrayList<Int>()
    private var sortKey = ""
    private val preloadTargets = ArrayList<PreloadTarget>()
    /**
     * Master product key of the tagged product preview, sent as productMasterKey; an empty string
     * means no product is tagged.
     */
    private var productKey = ""
    /**
     * Registry id of the reply row that a new comment is appended to once the server accepts it.
     */
    private var commentPosition = -1
    /**
     * The bookmark observable that bookmarkCallback is currently attached to. It is kept so the
     * callback can be moved to a new state model and removed in onDestroy.
     */
    private var bookmarkObservable: Observable? = null
    private val bookmarkCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            updateBookmarkIcon(bookmarkIcon)
        }
    }

    // True while the reply card is hidden; the bookmark and share actions are hidden with it
    private val replyCardHidden = MutableLiveData<Boolean>()

    /**
     * The clicked view is not used. The intent comes from appNavigator's createIntent with code
     * 13, and nothing starts when the navigator or the intent is null.
     */
    private fun startLoginFlow(view: View) {
        appNavigator()?.createIntent(13)?.let { intent ->
            startActivity(intent)
        }
    }

    /**
     * The keyboard is hidden first so the grid does not open under it. A GONE panel opens, and any
     * other visibility closes; the button background marks the open state.
     */
    private fun toggleStickerPanel(view: View) {
        hideKeyboard(requireView())
        if (replyCardBinding?.rvStickers?.visibility == View.GONE) {
            replyCardBinding?.rvStickers?.visibility = View.VISIBLE
            replyCardBinding?.stickerDivider?.visibility = View.VISIBLE
            view.background = ContextCompat.getDrawable(requireContext(), DrawableIds.bg_community_sticker_selected)
        } else {
            replyCardBinding?.rvStickers?.visibility = View.GONE
            replyCardBinding?.stickerDivider?.visibility = View.GONE
            view.background = ContextCompat.getDrawable(requireContext(), DrawableIds.transparent)
        }
    }

    /**
     * Only the state model is toggled here; the icon follows through bookmarkCallback when
     * isBookmarked changes.
     */
    private fun onBookmarkClick() {
        feedStateHolder?.toggleBookmark("bookmark_icon")
    }

    /**
     * The binding is stored even when the title is empty, but then no item is bound, so the banner
     * stays empty. A bound banner hides itself through BannerPaddingCallback when its visibility
     * property changes.
     */
    private fun onAlertBannerInflated(alertBanner: AlertBanner, inflatedView: View) {
        val bannerBinding = DataBindingUtil.bind<LinearLayoutBinding>(inflatedView)
        alertBannerBinding = bannerBinding
        if (bannerBinding != null) {
            if (alertBanner.bannerTitle.isNullOrEmpty()) {
                return
            }
            val bannerModel = AlertBannerModel(alertBanner)
            bannerBinding.setItem(bannerModel)
            bannerModel.getVisibility().addOnPropertyChangedCallback(BannerPaddingCallback(this, bannerModel))
            bannerBinding.executePendingBindings()
        }
    }

    /**
     * Gaining focus closes an open sticker grid, so the keyboard and the grid never show together.
     */
    private fun onReplyFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (replyCardBinding?.rvStickers?.visibility == View.VISIBLE) {
                replyCardBinding?.rvStickers?.visibility = View.GONE
                replyCardBinding?.stickerDivider?.visibility = View.GONE
                replyCardBinding?.btnSticker?.background = ContextCompat.getDrawable(requireContext(), DrawableIds.transparent)
            }
        }
    }

    private fun onAnonymousToggle() {
        isAnonymous.set(!isAnonymous.get())
        replyCardBinding?.cbAnonymous?.isChecked = isAnonymous.get()
    }

    /**
     * Only a successful result with isSuccess rebinds the post, and it clears any earlier blocked
     * state. A null result falls to the empty else branch.
     */
    private fun onQuestionDetailsResult(result: Resource<QuestionDetailsResult>?) {
        when (result) {
            is Success -> {
                val details = result.data
                if (details.isSuccess()) {
                    hasBlockedError = false
                    blockedUser = null
                    bindFeedToUi(details.getFeed(), null)
                }
            }

            is Failure -> {
                // The failure is logged before the gone check, so it is recorded even after the
                // view is gone.
                Logger.error(TAG, "loadQuestionDetailsFromServer Failure ", result.throwable)
                if (isFragmentGone()) return
                hideReplyCard()
                showError(Throwable(result.throwable))
            }

            is Error -> {
                val details = result.data
                if (isFragmentGone()) return
                hideReplyCard()
                // A block with anonymousStatus 0 whose blocked id is not the current user shows
                // the blocked empty state and keeps the page. Any other block info closes the
                // activity, and a missing block info shows the server's message as an error.
                if (details?.getBlockUser() != null) {
                    if (details.getBlockUser()?.anonymousStatus == 0) {
                        val blockedUserId = details.getBlockUser()?.blockedUserId.toString()
                        if (blockedUserId != TickledPrefs.getUserId(requireContext())) {
                            hasBlockedError = true
                            blockedUser = details.getBlockUser()
                            hideReplyCard()
                            showBlockedState()
                            return
                        }
                    }
                    requireActivity().finish()
                } else {
                    showError(Throwable(details?.getMessage()))
                }
            }

            else -> {}
        }
    }

    /**
     * Removing the attachment restores the button row for the current mode, then clears only the
     * data of the removed type: gif id and URL for "gif", the URL list for "sticker" or "image".
     */
    private fun onAttachmentRemoved(container: LinearLayoutCompat, type: String) {
        replyCardBinding?.attachmentScroll?.visibility = View.GONE
        setReplyBarVisible(isCommentReply)
        container.removeAllViews()
        attachmentType = ""
        when (type) {
            "gif" -> {
                gifId.set("")
                gifUrl.set("")
            }

            "sticker", "image" -> attachmentUrls.clear()
        }
    }

    /**
     * The picked image comes back in onActivityResult under request 1000 as a "path" extra. The
     * sticker grid is closed first.
     */
    private fun onPrivaRioClick() {
        appNavigator()?.createIntent(22)?.let { startActivityForResult(it, 1000) }
        hideAttachmentControls()
    }

    /**
     * hidden is the replyCardHidden value delivered by the observer. true hides both bookmark and
     * share; false shows both.
     */
    private fun setBookmarkMenuVisible(menu: Menu, hidden: Boolean?) {
        if (hidden!!) {
            menu.findItem(ViewIds.action_bookmark).isVisible = false
            menu.findItem(ViewIds.menu_share).isVisible = false
            return
        }
        menu.findItem(ViewIds.action_bookmark).isVisible = true
        menu.findItem(ViewIds.menu_share).isVisible = true
    }

    /**
     * The chosen product comes back under request 1010 and becomes a preview card with a product
     * key.
     */
    private fun onPreviewCardSearchClick() {
        startActivityForResult(PreviewCardSearchActivity.newIntent(requireContext()), 1010)
        hideAttachmentControls()
    }

    private fun onKeyboardVisibilityChanged() {
        val keyboardVisible = replyCardBinding?.etReply?.rootView?.let { isKeyboardVisible(it) } ?: false
        if (keyboardVisible) {
            showReplyContainer()
        } else {
            hideReplyContainer()
        }
    }

    /**
     * Returning the view's own onTouchEvent keeps normal cursor and focus handling; this method
     * only closes the sticker grid on touch down.
     */
    private fun onReplyTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (replyCardBinding?.rvStickers?.visibility != View.GONE) {
                replyCardBinding?.rvStickers?.visibility = View.GONE
                replyCardBinding?.stickerDivider?.visibility = View.GONE
                replyCardBinding?.btnSticker?.background = ContextCompat.getDrawable(requireContext(), DrawableIds.transparent)
            }
        }
        return view.onTouchEvent(event)
    }

    /**
     * In comment mode any non-sticker attachment is uploaded first, even an http URL. In reply
     * mode, sendWithImage decides and also requires a position other than -1.
     */
    private fun onSendClick() {
        if (isFragmentGone()) return
        if (isCommentReply) {
            if (hasValidComment()) {
                showProgress()
                if (attachmentUrls.isNotEmpty() && attachmentType != "sticker") {
                    uploadImageAndSubmit(attachmentUrls[0].toString())
                } else {
                    val message = replyText.get() ?: ""
                    submitCommentReply(replyIdForComment.toString(), message, isAnonymous.get())
                }
            }
        } else if (position != -1 && hasValidCommentForTopic()) {
            showProgress()
            sendWithImage(isAnswerReply)
        }
    }

    /**
     * Tapping the blocked card only explains the block; it shows the block's information text when
     * replying is not allowed.
     */
    private fun onBlockedReplyClick() {
        if (isFragmentGone()) return
        if (position != -1) {
            if (feedStateHolder?.feed?.topic != null) {
                Logger.debug(TAG, "lytBlockReply")
                if (feedStateHolder?.getBlockLevel()?.blockLevelData?.allowed == false) {
                    showBlockedMessage(feedStateHolder?.getBlockLevel()?.blockLevelData?.message?.informationText)
                }
            }
        }
    }

    /**
     * Runs synchronously inside inflateBottomStub, so replyCardBinding exists before onViewCreated
     * builds the search presenter with it.
     */
    private fun onReplyCardInflated(inflatedView: View) {
        val replyBinding = DataBindingUtil.bind<FeedItemBinding>(inflatedView)
        replyCardBinding = replyBinding
        replyBinding?.setModel(questionViewModel)
        questionViewModel?.searchListener = this
    }

    /**
     * Footer state 0 is set first. The row is inserted above the loading row only if it is not
     * already in the list, and the counter header is removed, so the header and the placeholder
     * never show together.
     */
    fun showReplyPlaceholder() {
        getAdapter().setFooterState(0)
        if (blockHeaderAdapter == null) {
            val text = feedStateHolder?.getBlockLevel()?.blockLevelData?.message?.text
            blockHeaderAdapter = ReplyPlaceholderRow(requireContext(), getPlaceholderType(), text, Glide.with(this))
            observePlaceholderClick()
        }
        if (!getAdapter().getItems().contains<BaseRowItem?>(blockHeaderAdapter)) {
            addItemAt(blockHeaderAdapter!!, getLoadingRowPosition())
        }
        if (replyCounterAdapter != null) {
            getAdapter().removeItem(replyCounterAdapter)
            replyCounterAdapter = null
        }
    }

    /**
     * The same row instance is reused and appended at the end of the list. Callers check that it
     * is absent, or they have just cleared the list.
     */
    fun addLoadingRow() {
        if (loadingAdapter == null) {
            loadingAdapter = TransSeparatorModel()
        }
        addItem(loadingAdapter!!)
    }

    /**
     * Opens the guidelines page from WebUrlBuilder in a web view, with a fixed tracking label.
     */
    fun openCommunityGuidelines() {
        val url = WebUrlBuilder(requireContext()).guidelineUrl()
        val title = getString(CommonStringIds.community_lbl_guideline)
        startActivity(WebViewActivity.createIntent(requireContext(), url, title, "community guideline"))
    }

    /**
     * Loads the next page of comments under one reply. Both the passed row and the registry model
     * at position must be ReplyItemViewModel. The isLoadingComments flag stops a second request
     * while one is running; for example, commentPage 2 requests page 3.
     */
    override fun onReplyMenuAction(position: Int, viewModel: BaseRowItem) {
        if (isFragmentGone()) return
        val replyItem = viewModel as ReplyItemViewModel
        val replyViewHolder = ModelRegistry.getModel(position) as ReplyItemViewModel
        if (replyViewHolder.isLoadingComments().get() == true) return
        if (!NetworkUtils.isConnected(requireContext())) {
            ToastHelper.show(requireContext(), getString(StringIds.recycler_internet_msg), 1)
            return
        }
        replyViewHolder.isLoadingComments().set(true)
        val nextPage = replyViewHolder.getCommentPage() + 1
        postViewModel?.loadComments(replyItem.reply.id, nextPage, replyViewHolder, replyItem)
    }

    /**
     * Removes the saved replies file if present; every failure is only logged.
     */
    fun deleteRepliesCacheFile() {
        try {
            val file = File(requireContext().filesDir, "replyList.txt")
            if (file.exists()) {
                file.delete()
            }
        } catch (e: FileNotFoundException) {
            Logger.error(TAG, "checkAndDeleteFile ", e)
        } catch (e: IOException) {
            Logger.error(TAG, "checkAndDeleteFile ", e)
        } catch (e: Exception) {
            Logger.error(TAG, "checkAndDeleteFile ", e)
        }
    }

    /**
     * Stickers and attachment-free replies go straight to submitReply. For an edit whose first URL
     * starts with "http", that URL is reused as imageKey without uploading. Any other local path
     * is uploaded first, and submitReply runs after the upload succeeds.
     */
    fun sendWithImage(isAnswer: Boolean) {
        if (attachmentUrls.isNotEmpty() && attachmentType != "sticker") {
            if (isAnswer) {
                if (attachmentUrls[0].toString().startsWith("http")) {
                    imageUrl = attachmentUrls[0].toString()
                    submitReply()
                } else {
                    uploadImageAndSubmit(attachmentUrls[0].toString())
                }
            } else {
                uploadImageAndSubmit(attachmentUrls[0].toString())
            }
        } else {
            submitReply()
        }
    }

    /**
     * Three cases. On restore, the registry model at position is rebound. With no state model yet,
     * the post is fetched, or a cached PostStateModel is bound when position is not -1 and the
     * page was not opened from a similar question. With a state model present, only the next
     * replies page is loaded.
     */
    override fun loadData() {
        if (isRestoring) {
            val model = ModelRegistry.getModel(position)
            if (model != null && model is PostStateModel) {
                bindFeedToUi(model.feed, model)
            } else {
                val message = String.format(Locale.getDefault(), "Post details customViewModel is NULL.")
                Logger.error(TAG, "Post details customViewModel is NULL.", Exception(message))
            }
            getAdapter().setFooterState(page!!)
        } else if (feedStateHolder == null) {
            if (!isFromSimilarQuestion) {
                if (position == -1) {
                    loadFeed()
                } else {
                    val model = ModelRegistry.getModel(position)
                    if (model is PostStateModel) {
                        bindFeedToUi(model.feed, model)
                    }
                }
            } else {
                loadFeed()
            }
        } else {
            loadReplies()
        }
    }

    /**
     * Safe to call when no dialog was ever created or it is already hidden; nothing runs after the
     * view is gone.
     */
    fun dismissProgress() {
        if (isFragmentGone()) return
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Builds the request map for a new or edited reply. anonymous is "1" or "0", answerId is added
     * only when editing, and isSticker is "1" for stickers and empty otherwise.
     */
    fun submitReply() {
        if (isFragmentGone()) return
        if (!NetworkUtils.isConnected(getSafeContext())) {
            dismissProgress()
            ToastHelper.show(requireContext(), getString(StringIds.recycler_internet_msg), 1)
            return
        }
        showProgress()
        val params = HashMap<String, String?>()
        params["message"] = replyText.get()
        params["questionId"] = questionId.toString()
        params["anonymous"] = if (isAnonymous.get()) "1" else "0"
        params["gifId"] = gifId.get()
        params["productMasterKey"] = productKey
        val reply = selectedReply
        if (reply != null && reply.id != -1) {
            params["answerId"] = selectedReply?.id.toString()
        }
        // imageKey rules: a sticker sends its URL; other attachments send imageUrl when it is set.
        // An edit with no attachment sends an empty key, and a new reply without an attachment
        // sends none.
        if (attachmentUrls.isNotEmpty()) {
            if (attachmentType == "sticker") {
                params["imageKey"] = attachmentUrls[0]
            } else if (!TextUtils.isEmpty(imageUrl)) {
                params["imageKey"] = imageUrl
            }
        } else if (attachmentUrls.size == 0 && selectedReply != null) {
            params["imageKey"] = ""
        }
        if (attachmentType == "sticker") {
            params["isSticker"] = "1"
        } else {
            params["isSticker"] = ""
        }
        // isAnswerReply tells the view model whether this is an edit or a new reply. The result
        // arrives through getAddReplyLiveData.
        postViewModel?.addEditReply(isAnswerReply, params)
    }

    /**
     * Reverses onDetach's flag when the post is bound again.
     */
    fun resetDetachedState() {
        feedStateHolder?.getDetachedState()?.set(false)
    }

    /**
     * A sticker is added only while the container is empty, so at most one attachment exists. The
     * binding must exist because its child count is unwrapped. A null sticker URL is still stored
     * but shows no preview.
     */
    fun addStickerAttachment(sticker: ParentTownStickers) {
        val childCount = replyCardBinding?.attachmentContainer?.childCount
        if (childCount!! < 1) {
            attachmentType = "sticker"
            attachmentUrls.add(sticker.stickerUrl())
            replyCardBinding?.attachmentContainer?.let { container ->
                sticker.stickerUrl()?.let { url ->
                    addAttachmentView("sticker", container, url)
                }
            }
            if (replyCardBinding?.rvStickers?.visibility == View.VISIBLE) {
                replyCardBinding?.rvStickers?.visibility = View.GONE
                replyCardBinding?.stickerDivider?.visibility = View.GONE
                replyCardBinding?.btnSticker?.background = ContextCompat.getDrawable(requireContext(), DrawableIds.transparent)
            }
        }
    }

    /**
     * Opens the report screen for this reply with target type "comment", adding reported_user_id
     * to the card's analytics map.
     */
    override fun onReplyClicked(parentTownReply: ParentTownReply, data: CommunityCardEventData?) {
        val eventMap = CardEventMapper.buildAnalyticsMap(data)
        eventMap["reported_user_id"] = parentTownReply.parentTownUser?.id.toString()
        val intent = ReportActivity.newIntent(requireContext(), parentTownReply.id, "comment", eventMap)
        requireActivity().startActivity(intent)
    }

    /**
     * Returns 3 when there is no state model or the topic is anonymous (anonStatus 1), 5 when
     * replying is not allowed, and otherwise 1 for the topic's author and 2 for anyone else. For
     * example, a signed-in user 42 viewing their own non-anonymous topic gets 1. The stored user
     * id must exist and parse as an integer.
     */
    fun getPlaceholderType(): Int {
        var type = 3
        if (feedStateHolder != null) {
            if (feedStateHolder?.getBlockLevel()?.blockLevelData?.allowed == false) {
                type = 5
            } else if (feedStateHolder?.feed?.topic?.anonStatus != 1) {
                var isAuthor = false
                val parentTownUser = feedStateHolder?.feed?.topic?.parentTownUser
                if (parentTownUser != null) {
                    val authorId = parentTownUser.id
                    val userId = TickledPrefs.getUserId(requireContext())!!.toInt()
                    if (authorId != null && authorId == userId) {
                        isAuthor = true
                    }
                }
                type = if (isAuthor) 1 else 2
            }
        }
        return type
    }

    /**
     * Like submitReply, but targets replyId and adds country code and app version. It has no
     * answerId, and its result arrives through getAddCommentLiveData paired with the reply id.
     */
    private fun submitCommentReply(replyId: String, message: String, anonymous: Boolean) {
        if (isFragmentGone()) return
        if (!NetworkUtils.isConnected(requireContext())) {
            dismissProgress()
            ToastHelper.show(requireContext(), getString(StringIds.recycler_internet_msg), 1)
            return
        }
        showProgress()
        val params = HashMap<String, String?>()
        params["countryCode"] = DeviceInfo.getCountryCode(requireContext())
        params["appVersion"] = DeviceInfo.getAppVersion(requireContext()).toString()
        params["message"] = message
        params["replyId"] = replyId
        params["anonymous"] = if (anonymous) "1" else "0"
        params["gifId"] = gifId.get()
        params["productMasterKey"] = productKey
        if (attachmentUrls.isNotEmpty()) {
            if (attachmentType == "sticker") {
                params["imageKey"] = attachmentUrls[0]
            } else if (!TextUtils.isEmpty(imageUrl)) {
                params["imageKey"] = imageUrl
            }
        } else if (attachmentUrls.size == 0 && selectedReply != null) {
            params["imageKey"] = ""
        }
        if (attachmentType == "sticker") {
            params["isSticker"] = "1"
        } else {
            params["isSticker"] = ""
        }
        postViewModel?.addComment(replyId, params)
    }

    /**
     * Missing topic id or feed key become empty strings; group id and name stay null when the
     * topic has no group.
     */
    fun buildShareEventData(): CommunityCardEventData {
        val topicId = feedStateHolder?.getTopicId() ?: ""
        val feedKey = feedStateHolder?.getFeedKey() ?: ""
        val source = feedStateHolder?.getSource()
        val groupId = feedStateHolder?.feed?.topic?.parentTownGroup?.id?.toString()
        val groupName = feedStateHolder?.feed?.topic?.parentTownGroup?.name
        return CommunityCardEventData(topicId, feedKey, source, groupId, groupName)
    }

    /**
     * Reads the file in 1024-character chunks until read returns 0 or less. A missing or
     * unreadable file is logged and yields an empty string, which the restore path treats as no
     * cached replies.
     */
    fun readRepliesCache(): String {
        var content = ""
        try {
            val stream = requireContext().openFileInput("replyList.txt")
            val reader = InputStreamReader(stream)
            val buffer = CharArray(1024)
            while (true) {
                val read = reader.read(buffer)
                if (read <= 0) {
                    break
                }
                content += String(buffer, 0, read)
            }
            reader.close()
            return content
        } catch (e: FileNotFoundException) {
            Logger.error(TAG, "readResponse ", e)
        } catch (e: IOException) {
            Logger.error(TAG, "readResponse ", e)
        } catch (e: Exception) {
            Logger.error(TAG, "readResponse ", e)
        }
        return content
    }

    /**
     * Always returns a valid index, appending the loading row first when it is missing or not in
     * the list. Calling it can therefore add a row as a side effect.
     */
    fun getLoadingRowPosition(): Int {
        if (loadingAdapter != null) {
            if (getAdapter().getItems().contains<BaseRowItem?>(loadingAdapter)) {
                return indexOfItem(loadingAdapter)
            }
            addLoadingRow()
            return indexOfItem(loadingAdapter)
        }
        addLoadingRow()
        return indexOfItem(loadingAdapter)
    }

    /**
     * Called after the user's block status changes for someone else's post. It clears every reply
     * structure and the pagination, then refetches the post from scratch.
     */
    private fun reloadAfterBlockChange() {
        feedStateHolder = null
        loadingAdapter = null
        replyCounterAdapter = null
        replies.clear()
        loadedReplyIds.clear()
        preloadTargets.clear()
        replyCounterAdapter = null
        recommendedShown = false
        loadMoreAdapter = null
        feedStateHolder?.getPendingReplyCount()?.set(0)
        feedStateHolder?.getPendingReplyCount()?.notifyChange()
        shouldRefreshReplyCount = true
        resetPagination()
        loadFeed()
    }

    /**
     * The visibility update runs before the flag is cleared. The checkbox and isAnonymous both end
     * unchecked.
     */
    fun resetAnonymousState(type: Int) {
        updateAnonymousVisibility(type)
        replyCardBinding?.cbAnonymous?.isChecked = false
        isAnonymous.set(false)
    }

    /**
     * Shows or hides the anonymous option; [type] 2 checks the reply setting, 3 the comment setting.
     */
    private fun updateAnonymousVisibility(type: Int) {
        // A disabled account hides the option regardless of type. A missing or empty stored config
        // shows it. With a config, types other than 2 and 3 leave the current visibility
        // unchanged.
        if (isFragmentGone()) return
        if (isAnonymousDisabled.get()) {
            replyCardBinding?.anonymousContainer?.hide()
        } else {
            val adapter = MoshiProvider.getMoshi().adapter(UserSettings::class.java)
            var settings: UserSettings? = null
            val json = TickledPrefs.getAnonymousPostConfig(requireContext())
            if (json != null && json.isNotEmpty()) {
                settings = adapter.fromJson(json)
            }
            if (settings != null) {
                if (type != 2) {
                    if (type == 3) {
                        if (settings.anonymous?.postComment?.enabled == true) {
                            replyCardBinding?.anonymousContainer?.show()
                        } else {
                            replyCardBinding?.anonymousContainer?.hide()
                        }
                    }
                } else {
                    if (settings.anonymous?.postReply?.enabled == true) {
                        replyCardBinding?.anonymousContainer?.show()
                    } else {
                        replyCardBinding?.anonymousContainer?.hide()
                    }
                }
            } else {
                replyCardBinding?.anonymousContainer?.show()
            }
        }
    }

    /**
     * Clears every attachment kind and both previews, but leaves the mode flags, the text and
     * productKey to their own reset methods.
     */
    fun clearAttachments() {
        attachmentType = ""
        gifId.set("")
        gifUrl.set("")
        attachmentUrls.clear()
        replyCardBinding?.attachmentContainer?.removeAllViews()
        replyCardBinding?.attachmentScroll?.visibility = View.GONE
        replyCardBinding?.rvPreviewCard?.removeAllViews()
        replyCardBinding?.rvPreviewCard?.hide()
    }

    /**
     * The load-more row is removed before loadData, which, with a state model present, requests
     * the next replies page; updateLoadMore re-adds the row if replies remain.
     */
    override fun onTopicRefresh() {
        getAdapter().removeItem(loadMoreAdapter)
        loadData()
    }

    /**
     * The filled or unfilled icon follows the state model's isBookmarked value; a null icon or
     * null state model shows the unfilled icon path without effect.
     */
    private fun updateBookmarkIcon(icon: ImageView?) {
        if (isFragmentGone()) return
        if (feedStateHolder?.isBookmarked()?.get() == true) {
            icon?.setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.ic_bookmark_filled))
        } else {
            icon?.setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.ic_bookmark_unfilled))
        }
    }

    /**
     * Restores the reply hint, which comment mode replaces with the comment hint.
     */
    fun clearReplyInput() {
        replyCardBinding?.etReply?.setText("")
        replyCardBinding?.etReply?.hint = getString(StringIds.community_write_reply)
        replyText.set("")
    }

    /**
     * Called both from onCreateOptionsMenu and from bindFeed, and it does nothing until the menu
     * and the state model both exist, so it runs fully on whichever call comes second. The
     * callback is removed from the previous observable before it is added to the new one, so it is
     * never attached twice.
     */
    fun setupBookmarkAction() {
        if (feedStateHolder != null) {
            val menu = optionsMenu
            if (menu != null) {
                val actionView = menu.findItem(ViewIds.action_bookmark)?.actionView
                bookmarkIcon = actionView as ImageView
                updateBookmarkIcon(bookmarkIcon)
                bookmarkIcon?.setOnClickListener { onBookmarkClick() }
                val tooltipShown = TooltipPrefs.isBookmarkTooltipShown(requireContext())
                // The tooltip shows only when the feature switch allows it and the preference says
                // it was never shown; the preference is set immediately, so it appears once.
                if (shouldShowBookmarkTip && !tooltipShown && feedStateHolder != null) {
                    showBookmarkTooltip(bookmarkIcon)
                    TooltipPrefs.setBookmarkTooltipShown(requireContext())
                }
                bookmarkObservable?.removeOnPropertyChangedCallback(bookmarkCallback)
                bookmarkObservable = feedStateHolder?.isBookmarked()
                bookmarkObservable?.addOnPropertyChangedCallback(bookmarkCallback)
            }
        }
    }

    /**
     * Drops all loaded replies and related rows before a reload with a new sort. The cut starts
     * at the counter header, and a new loading row is added at the end.
     */
    fun resetRepliesState() {
        replies.clear()
        loadedReplyIds.clear()
        preloadTargets.clear()
        getAdapter().setClearOnLoad(true)
        setLoadMoreEnabled(false)
        getAdapter().setFooterState(0)
        if (getAdapter().getItems().contains<BaseRowItem?>(replyCounterAdapter)) {
            getAdapter().removeFrom(indexOfItem(replyCounterAdapter))
        }
        loadingAdapter = null
        replyCounterAdapter = null
        recommendedShown = false
        loadMoreAdapter = null
        // The pending count stays 0 until the first page after the reset, because
        // shouldRefreshReplyCount makes that page seed the count from the server.
        feedStateHolder?.getPendingReplyCount()?.set(0)
        feedStateHolder?.getPendingReplyCount()?.notifyChange()
        shouldRefreshReplyCount = true
        addLoadingRow()
    }

    /**
     * Returns the composer to a new reply on the topic: no target, empty text, no attachments or
     * product, the reply button set, anonymity reset for replies, and the replying-to name set
     * back to the topic's author.
     */
    private fun resetReplyComposer() {
        clearReplyTarget()
        clearReplyInput()
        clearAttachments()
        setReplyBarVisible(false)
        resetAnonymousState(2)
        replyCardBinding?.tvReplyingTo?.visibility = View.GONE
        replyingToName.set(feedStateHolder?.getCurrentTopic()?.parentTownUser?.fullName)
        clearPreviewCards()
        productKey = ""
        hideKeyboard(requireView())
    }

    fun clearReplyTarget() {
        isAnswerReply = false
        replyIndex = -1
        selectedReply = null
        isCommentReply = false
        replyIdForComment = -1
    }

    /**
     * Only the first media entry's tinygif URL is used, so a result must carry at least one media
     * entry. The search panel is closed after the preview is added.
     */
    override fun onGifResult(result: Result?) {
        attachmentType = "gif"
        result?.medias?.get(0)?.tinygif?.url?.let { url ->
            replyCardBinding?.attachmentContainer?.let { container ->
                addAttachmentView("gif", container, url)
            }
        }
        gifId.set(result?.id)
        gifUrl.set(result?.medias?.get(0)?.tinygif?.url)
        replySearchPresenter?.hideSearch()
    }

    /**
     * An edit replaces the reply inside replies and inside its existing row. It flips the row's
     * refresh toggle and marks it edited. A new reply raises each count by one, for example 7 to 8
     * in the topic, the observable count and the header. It is then inserted just below the
     * header.
     */
    private fun onReplyPosted(reply: ParentTownReply?) {
        if (reply != null) {
            if (replyIndex != -1) {
                val viewHolder = ModelRegistry.getModel(replyIndex) as ReplyItemViewModel
                val index = replies.indexOf(viewHolder.reply!!)
                replies.removeAt(index)
                replies.add(index, reply)
                viewHolder.reply = reply
                val toggle = viewHolder.getRefreshToggle().get()
                if (toggle != null) {
                    viewHolder.getRefreshToggle().set(!toggle)
                }
                viewHolder.getIsEdited().set(true)
                replyIndex = -1
            } else {
                val topic = feedStateHolder?.feed?.topic
                if (topic != null) {
                    val replyCount = topic.replyCount
                    feedStateHolder?.feed?.topic?.replyCount = replyCount + 1
                    feedStateHolder?.replyCount?.set(replyCount + 1)
                    replies.add(0, reply)
                    updateReplyHeader()
                    addReplyRow(reply, true)
                    feedStateHolder?.replyCountHeader?.let { header ->
                        header.replyCount.set(replyCount + 1)
                        header.replyCount.notifyChange()
                    }
                }
            }
            // Analytics is sent only when the topic belongs to a group; the feature tag is added
            // only when a product was tagged.
            val group = feedStateHolder?.feed?.topic?.parentTownGroup
            if (group != null) {
                val groupId = group.id
                val eventMap = HashMap<String, Any>()
                eventMap["question_id"] = questionId
                eventMap["reply_id"] = reply.id
                eventMap["is_anonymous"] = isAnonymous.get()
                eventMap["attachment_type"] = attachmentType.lowercase(Locale.ROOT)
                eventMap["group_id"] = groupId
                eventMap["group_name"] = feedStateHolder?.feed?.topic?.parentTownGroup?.name ?: ""
                eventMap["type"] = feedStateHolder?.feed?.topic?.post_type ?: ""
                if (productKey.isNotEmpty()) {
                    eventMap["feature_tag"] = "product"
                    eventMap["feature_tag_id"] = productKey
                }
                CommunityAnalytics.trackPostReply(eventMap)
            }
            resetReplyComposer()
        }
    }

    /**
     * The listener must be set before the stub inflates, or onAlertBannerInflated would never
     * receive the view.
     */
    fun showAlertBanner(banner: AlertBanner) {
        getBaseBinding().primaryStub.viewStub?.setOnInflateListener { _, inflatedView ->
            onAlertBannerInflated(banner, inflatedView)
        }
        inflateBannerStub(LayoutIds.layout_banner)
    }

    /**
     * Any PostStateModel closes the page; the poll, video and article models assigned to
     * feedStateHolder are of that type. Other rows are ignored.
     */
    fun onPostDeleted(viewModel: BaseRowItem) {
        if (viewModel is PostStateModel) {
            activity?.finish()
        }
    }

    /**
     * && binds tighter than ||, and both validators test the same text, so the button is enabled
     * exactly when replyText has a non-whitespace character. For example, "  " leaves it disabled,
     * and an attachment alone does not enable it.
     */
    fun updateSendButtonState() {
        if (isFragmentGone()) return
        if (isCommentReply && hasValidComment() || hasValidCommentForTopic()) {
            replyCardBinding?.btnSend?.apply {
                isClickable = true
                isEnabled = true
                setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.ic_send_blue_24dp))
            }
        } else {
            replyCardBinding?.btnSend?.apply {
                isClickable = false
                isEnabled = false
                setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.ic_send_disable_24dp))
            }
        }
    }

    /**
     * Any change to the placeholder's expanded property calls onListEmpty through the state
     * model's reply listener.
     */
    fun observePlaceholderClick() {
        blockHeaderAdapter?.expanded?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                feedStateHolder?.getReplyListener()?.onListEmpty()
            }
        })
    }

    /**
     * Opens the report screen for this reply with target type "answer", adding reported_user_id to
     * the analytics map.
     */
    override fun onReplyLiked(parentTownReply: ParentTownReply, data: CommunityCardEventData?) {
        val eventMap = CardEventMapper.buildAnalyticsMap(data)
        eventMap["reported_user_id"] = parentTownReply.parentTownUser?.id.toString()
        val intent = ReportActivity.newIntent(requireContext(), parentTownReply.id, "answer", eventMap)
        requireActivity().startActivity(intent)
    }

    /**
     * Adds top padding to the list and replaces any existing item spacing with a card_padding
     * spacing decoration.
     */
    fun setupCardPadding() {
        val recyclerView = getBaseBinding().recyclerView
        val cardPadding = DimenIds.card_padding
        recyclerView.setPadding(0, resources.getDimension(cardPadding).toInt(), 0, 0)
        getBaseBinding().recyclerView.removeItemSpacing()
        getBaseBinding().recyclerView.addItemDecoration(
            SpacingItemDecoration(resources.getDimension(cardPadding).toInt())
        )
    }

    /**
     * Setting replyCardHidden to true also hides bookmark and share in the menu through the
     * observer in onCreateOptionsMenu.
     */
    fun hideReplyCard() {
        replyCardHidden.setValue(true)
        replyCardBinding?.replyCard?.hide()
        replyCardBinding?.blockedReplyCard?.hide()
    }

    /**
     * Despite its name, this only chooses which button set to show: the comment set for comments,
     * otherwise the reply set.
     */
    private fun setReplyBarVisible(isComment: Boolean) {
        if (isComment) {
            showCommentAttachmentButtons()
        } else {
            showReplyAttachmentButtons()
        }
    }

    fun hideAttachmentControls() {
        replyCardBinding?.rvStickers?.hide()
        replyCardBinding?.stickerDivider?.hide()
    }

    /**
     * When all three comment flags are off, the whole row is hidden; otherwise each button follows
     * its own flag.
     */
    fun showCommentAttachmentButtons() {
        if (!showCameraInComment && !showGifInComment && !showStickerInComment) {
            replyCardBinding?.attachmentButtons?.visibility = View.GONE
        } else {
            replyCardBinding?.attachmentButtons?.visibility = View.VISIBLE
            if (showCameraInComment) {
                replyCardBinding?.btnCamera?.visibility = View.VISIBLE
            } else {
                replyCardBinding?.btnCamera?.visibility = View.GONE
            }
            if (showGifInComment) {
                replyCardBinding?.btnGif?.visibility = View.VISIBLE
            } else {
                replyCardBinding?.btnGif?.visibility = View.GONE
            }
            if (showStickerInComment) {
                replyCardBinding?.btnSticker?.visibility = View.VISIBLE
            } else {
                replyCardBinding?.btnSticker?.visibility = View.GONE
            }
        }
    }

    /**
     * When the block level disallows replies, the composer is swapped for the blocked card and the
     * block text is shown; in every other case, including no state model, the composer is shown.
     */
    fun updateBlockBanner() {
        if (feedStateHolder?.getBlockLevel()?.blockLevelData?.allowed == false) {
            replyCardBinding?.replyCard?.hide()
            replyCardBinding?.blockedReplyCard?.show()
            replyCardBinding?.tvBlockedMessage?.text = feedStateHolder?.getBlockLevel()?.blockLevelData?.message?.text
        } else {
            replyCardBinding?.replyCard?.show()
            replyCardBinding?.blockedReplyCard?.hide()
        }
    }

    /**
     * Camera and sticker buttons are always shown for replies; only the GIF button depends on a
     * feature flag.
     */
    fun showReplyAttachmentButtons() {
        replyCardBinding?.attachmentButtons?.visibility = View.VISIBLE
        replyCardBinding?.btnCamera?.visibility = View.VISIBLE
        replyCardBinding?.btnSticker?.visibility = View.VISIBLE
        if (showGifInReply) {
            replyCardBinding?.btnGif?.visibility = View.VISIBLE
        } else {
            replyCardBinding?.btnGif?.visibility = View.GONE
        }
    }

    /**
     * A new adapter is built on each call, so a later sticker update replaces the grid rather than
     * appending to it. Stickers are laid out in 5 columns.
     */
    private fun setupStickerList(list: List<ParentTownStickers>) {
        val stickerAdapter = SimpleRecyclerAdapter()
        replyCardBinding?.rvStickers?.let { recyclerView ->
            recyclerView.setupAdapter(stickerAdapter.adapter)
            recyclerView.removeItemSpacing()
            val spacing = resources.getDimensionPixelSize(DimenIds.card_padding_half)
            recyclerView.addItemDecoration(GridSpacingDecoration(spacing))
            recyclerView.applyLayoutManager(GridLayoutManager(recyclerView.context, 5))
        }
        for (sticker in list) {
            stickerAdapter.addItem(StickerRowModel(sticker, this, Glide.with(this)))
        }
    }

    /**
     * The tooltip is anchored to the bookmark icon and uses the accent color.
     */
    fun showBookmarkTooltip(icon: ImageView?) {
        if (icon == null) {
            return
        }
        icon.showTooltip(ColorIds.accent, text = getString(StringIds.community_message_for_bookmark_tooltip))
    }

    /**
     * Uses SHOW_IMPLICIT, so the system may decline to show the keyboard when the view lacks
     * focus.
     */
    fun showKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Registers this fragment on the state model and binds the menu, composer and block state. On
     * restore, it re-adds the saved attachment preview and replays the cached replies. Otherwise
     * it seeds the pending count from the topic's replyCount and either uses the replies embedded
     * in the feed or fetches the first page.
     */
    fun bindFeed(fetchReplies: Boolean) {
        feedStateHolder?.let { stateModel ->
            stateModel.addListener(this)
            stateModel.interactionListener = this
            setupBookmarkAction()
            updateBlockBanner()
            resetDetachedState()
            showReplyCard()
            replyingToName.set(stateModel.getCurrentTopic()?.parentTownUser?.fullName)
            if (isRestoring) {
                if (attachmentUrls.isNotEmpty()) {
                    replyCardBinding?.attachmentContainer?.let { container ->
                        addAttachmentView(attachmentType, container, attachmentUrls[0])
                    }
                } else if (!TextUtils.isEmpty(gifUrl.get())) {
                    replyCardBinding?.attachmentContainer?.let { container ->
                        addAttachmentView(attachmentType, container, gifUrl.get()!!)
                    }
                }
                addReplies(replies, false)
                showRecommended()
                isRestoring = false
            } else {
                val replyCount: Int
                val topic = stateModel.feed?.topic
                if (topic != null) {
                    replyCount = topic.replyCount
                    feedStateHolder?.getPendingReplyCount()?.set(replyCount)
                } else {
                    replyCount = 0
                }
                val feedReplies = stateModel.feed?.replies
                if (feedReplies != null) {
                    replies.addAll(feedReplies)
                    addReplies(feedReplies, false)
                    recommended = stateModel.feed?.recommended
                    showRecommended()
                    getAdapter().setFooterState(0)
                    // fetchReplies is true when the model came from the registry, so the remaining
                    // replies are paged in right away.
                    if (fetchReplies) {
                        loadReplies()
                        return
                    }
                    // A freshly fetched post not from a similar question or deep link stops here
                    // with footer 0. From those sources, a zero replyCount shows the placeholder;
                    // for example, replyCount 0 with no embedded replies gives the placeholder,
                    // and any other count gives footer state 1.
                    if (!isFromSimilarQuestion && !fromDeepLink) {
                        return
                    }
                    if (replyCount == 0) {
                        showReplyPlaceholder()
                        recommended = stateModel.feed?.recommended
                        showRecommended()
                        return
                    }
                    getAdapter().setFooterState(1)
                    return
                }
                getAdapter().setFooterState(0)
                loadReplies()
            }
        }
    }

    /**
     * Only a true value is flipped. An unset LiveData stays unset, and the menu keeps its inflated
     * visibility.
     */
    fun showReplyCard() {
        if (replyCardHidden.value == true) {
            replyCardHidden.setValue(false)
        }
    }

    /**
     * One non-cancelable dialog is created lazily and reused; a second call while it shows does
     * nothing.
     */
    fun showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(requireContext())
            progressDialog?.setCancelable(false)
            progressDialog?.setMessage(getString(StringIds.activities_please_wait))
        }
        if (progressDialog?.isShowing != true) {
            progressDialog?.show()
        }
    }

    /**
     * Runs only when onViewCreated found the toolbar view; the same title goes to the action bar
     * and to the toolbar itself.
     */
    fun setupToolbar() {
        val currentToolbar = toolbar
        if (currentToolbar != null) {
            setSupportToolbar(currentToolbar)
            getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
            getSupportActionBar()?.setHomeAsUpIndicator(DrawableIds.ic_back_arrow)
            getSupportActionBar()?.title = getString(StringIds.community_similar_question_replies)
            toolbar?.title = getString(StringIds.community_similar_question_replies)
        }
    }

    /**
     * Only the dialog's secondary-button key starts the delete; cancel or dismissal leaves the
     * reply.
     */
    fun confirmDeleteReply(viewHolder: ReplyItemViewModel) {
        if (isFragmentGone()) return
        val dialog = TapAlertFragment.newInstance(
            getString(StringIds.community_popup_delete_reply_title),
            getString(StringIds.community_popup_delete_reply_message),
            getString(StringIds.community_btn_cancel),
            getString(StringIds.community_yes)
        ) { whichButton: String, _: Bundle? ->
            if (whichButton == "button_secondary_secondary") {
                deleteReply(viewHolder)
            }
        }
        dialog.isCancelable = true
        dialog.show(childFragmentManager, "")
    }

    /**
     * A null option becomes an empty sort key. After the reset, loadData sees the existing state
     * model and loads page one of replies in the new order.
     */
    override fun onSortSelected(sortOption: String?) {
        sortKey = sortOption ?: ""
        resetRepliesState()
        loadData()
    }

    /**
     * Same dialog as for replies, but confirms deletion of a single comment under a reply.
     */
    fun confirmDeleteComment(viewHolder: ReplyItemViewModel, reply: ParentTownReply) {
        val dialog = TapAlertFragment.newInstance(
            getString(StringIds.community_popup_delete_reply_title),
            getString(StringIds.community_popup_delete_reply_message),
            getString(StringIds.community_btn_cancel),
            getString(StringIds.community_yes)
        ) { whichButton: String, _: Bundle? ->
            if (whichButton == "button_secondary_secondary") {
                deleteComment(viewHolder, reply)
            }
        }
        dialog.isCancelable = true
        dialog.show(childFragmentManager, "")
    }

    /**
     * The row is re-inserted above the loading row on every call, so it stays last among the
     * replies. It shows the current pending count, for example 12, and is removed when the count
     * is 0 or less.
     */
    fun updateLoadMore() {
        val pendingCount = feedStateHolder?.getPendingReplyCount()
        if (pendingCount != null) {
            val count = pendingCount.get()
            if (count > 0) {
                if (loadMoreAdapter == null) {
                    loadMoreAdapter = LoadMoreAnswerRowModel(count, this)
                    addItemAt(loadMoreAdapter!!, getLoadingRowPosition())
                } else {
                    loadMoreAdapter?.count?.set(count)
                    getAdapter().removeItem(loadMoreAdapter)
                    addItemAt(loadMoreAdapter!!, getLoadingRowPosition())
                }
            } else {
                getAdapter().removeItem(loadMoreAdapter)
            }
        }
    }

    /**
     * The keyboard counts as visible when the view's bottom lies more than 128 dp below the
     * visible frame's bottom; at density 3 that is 384 pixels.
     */
    fun isKeyboardVisible(view: View): Boolean {
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val displayMetrics = view.resources.displayMetrics
        return view.bottom - rect.bottom > 128 * displayMetrics.density
    }

    /**
     * Subtracts the page size from the pending count; for example, 20 pending minus a page of 10
     * leaves 10.
     */
    fun updatePendingReplyCount(list: List<ParentTownReply>) {
        val pendingCount = feedStateHolder?.getPendingReplyCount()
        if (pendingCount != null) {
            val remaining = feedStateHolder?.getPendingReplyCount()?.let { it.get() - list.size }
            pendingCount.set(remaining!!)
        }
    }

    /**
     * Enters comment mode for the reply at this registry position, unless the post blocks
     * replying. Tapping the same reply again returns early, but only after the mode flags are set.
     * The reply must not be null.
     */
    override fun onReplyPositionChanged(reply: ParentTownReply?, position: Int) {
        if (feedStateHolder?.getBlockLevel()?.blockLevelData?.allowed == false) {
            showBlockedMessage(feedStateHolder?.getBlockLevel()?.blockLevelData?.message?.informationText)
        } else {
            productKey = ""
            isCommentReply = true
            isAnswerReply = false
            replyIndex = -1
            selectedReply = null
            val replyId = reply?.id
            if (replyIdForComment == replyId!!) {
                return
            }
            commentPosition = position
            replyIdForComment = reply!!.id
            replyCardBinding?.tvReplyingTo?.visibility = View.VISIBLE
            resetAnonymousState(3)
            clearReplyInput()
            replyCardBinding?.etReply?.hint = getString(StringIds.community_write_comment)
            clearPreviewCards()
            showKeyboard(replyCardBinding?.etReply!!)
            clearAttachments()
            replyingToName.set(reply.parentTownUser?.fullName)
            setReplyBarVisible(true)
        }
    }

    /**
     * Called when the product preview card is dismissed: the product key is dropped and the
     * attachment buttons come back.
     */
    override fun onRefreshRequested() {
        productKey = ""
        previewAdapter?.clear()
        replyCardBinding?.rvPreviewCard?.hide()
        replyCardBinding?.attachmentButtons?.show()
        CommunityAnalytics.trackPreviewCardRemoved()
    }

    /**
     * Poll types 1, 2, 4, 5, 6 and 7 are accepted, with 2 to 10 vote options. For example, type 3
     * with 4 options is rejected, and type 1 with 1 option is rejected.
     */
    fun isValidPoll(feed: PollFeed): Boolean {
        val pollType = feed.pollType
        val voteCount = feed.pollVotes?.size
        val isSupportedType = pollType == 1 || pollType == 2 || pollType == 4 || pollType == 5 ||
            pollType == 6 || pollType == 7
        val hasValidOptions = voteCount != null && voteCount in 2..10
        return isSupportedType && hasValidOptions
    }

    /**
     * imageUrl takes the first pending upload key before the upload starts, so the later submit
     * sends that key. On success, the request is sent again according to the current mode. On
     * failure, only a toast is shown and the composer keeps its content.
     */
    fun uploadImageAndSubmit(path: String) {
        if (isFragmentGone()) return
        if (!NetworkUtils.isConnected(requireContext())) {
            dismissProgress()
            ToastHelper.show(requireContext(), getString(StringIds.recycler_internet_msg), 1)
            return
        }
        showProgress()
        val uploadKeys = UploadKeyGenerator.prepareImages(requireContext(), arrayListOf(path))
        imageUrl = uploadKeys.pendingPages[0]
        ImageUploader.upload(requireContext(), uploadKeys.trackedPages, uploadKeys.pendingPages, object : LoadCallback {
            override fun onSuccess() {
                dismissProgress()
                if (isCommentMode()) {
                    val message = replyText.get() ?: ""
                    submitCommentReply(getReplyIdForComment().toString(), message, isAnonymous.get())
                } else {
                    submitReply()
                }
            }

            override fun onError(exception: Exception) {
                dismissProgress()
                if (isFragmentGone()) return
                ToastHelper.show(requireContext(), getString(StringIds.recycler_something_went_wrong), 2)
            }
        })
    }

    /**
     * The old file is deleted before a private file is rewritten, so a failed write leaves no
     * stale reply list.
     */
    fun writeRepliesCache(json: String) {
        try {
            deleteRepliesCacheFile()
            val stream = requireContext().openFileOutput("replyList.txt", Context.MODE_PRIVATE)
            val writer = OutputStreamWriter(stream)
            writer.write(json)
            writer.flush()
            writer.close()
        } catch (e: FileNotFoundException) {
            Logger.error(TAG, "writeResponse ", e)
        } catch (e: IOException) {
            Logger.error(TAG, "writeResponse ", e)
        } catch (e: Exception) {
            Logger.error(TAG, "writeResponse ", e)
        }
    }

    /**
     * Whitespace-only text is rejected: " a " passes and "   " fails.
     */
    fun hasValidComment(): Boolean {
        if (!replyText.get().isNullOrEmpty()) {
            val isBlank = replyText.get()?.trim()?.isEmpty()
            if (!isBlank!!) {
                return true
            }
        }
        return false
    }

    /**
     * Enters edit mode for an existing reply. It prefills the text, the anonymity, any product
     * preview card and any image, with the reply button set shown. Tapping the reply already being
     * edited returns early after resetting the mode flags. The row's reply id must not be null.
     */
    override fun onTopicItemClicked(topic: ParentTownTopic, model: ReplyItemViewModel, position: Int) {
        isAnswerReply = true
        isCommentReply = false
        replyIdForComment = -1
        val reply = selectedReply
        if (reply != null && reply.id == model.reply?.id!!) {
            return
        }
        replyCardBinding?.tvReplyingTo?.visibility = View.GONE
        replyCardBinding?.anonymousContainer?.visibility = View.GONE
        replyIndex = position
        selectedReply = model.reply
        replyCardBinding?.etReply?.requestFocus()
        replyCardBinding?.etReply?.let { KeyboardHelper.showKeyboard(it) }
        replyCardBinding?.etReply?.setText(model.reply.message)
        isAnonymous.set(selectedReply?.anonStatus == 1)
        replyCardBinding?.cbAnonymous?.isChecked = selectedReply?.anonStatus == 1
        clearAttachments()
        setReplyBarVisible(false)
        val genericPreviewCard = model.reply.genericPreviewCard
        if (genericPreviewCard != null) {
            showPreviewCard(genericPreviewCard)
            productKey = genericPreviewCard.previewCardId ?: ""
        }
        val image = model.imageUrl.get()
        if (image != null && image.isNotEmpty()) {
            attachmentUrls.add(image)
            replyCardBinding?.attachmentContainer?.let { container ->
                addAttachmentView("image", container, image)
            }
        }
        if (isAnswerReply) {
            CommunityAnalytics.trackReplyEditStarted(CardEventMapper.buildAnalyticsMap(model.getEventData()))
        }
    }

    /**
     * Same whitespace check as hasValidComment, used for replies to the topic.
     */
    fun hasValidCommentForTopic(): Boolean {
        if (!replyText.get().isNullOrEmpty()) {
            val isBlank = replyText.get()?.trim()?.isEmpty()
            if (!isBlank!!) {
                return true
            }
        }
        return false
    }

    /**
     * Media preloading runs only on Wi-Fi.
     */
    fun preloadMedia() {
        if (NetworkUtils.isOnWifi(requireContext())) {
            ViewPreloader.preload(getBaseBinding().recyclerView, this, preloadTargets)
        }
    }

    /**
     * Reports the reply's writer rather than the reply, with type "answer_user" and report_user as
     * the selection type.
     */
    override fun onReplyReported(parentTownReply: ParentTownReply, data: CommunityCardEventData?) {
        val eventMap = CardEventMapper.buildAnalyticsMap(data)
        eventMap["reported_user_id"] = parentTownReply.parentTownUser?.id.toString()
        eventMap["report_selection_type"] = "report_user"
        val intent = ReportActivity.newUserReportIntent(
            requireContext(),
            parentTownReply.parentTownUser?.id,
            parentTownReply.id,
            "answer_user",
            eventMap
        )
        requireActivity().startActivity(intent)
    }

    /**
     * Offline, it shows the no-internet state and hides the composer. Otherwise the loading state
     * shows, and the result goes to onQuestionDetailsResult.
     */
    fun loadFeed() {
        if (!NetworkUtils.isConnected(requireContext())) {
            showNoInternet()
            hideReplyCard()
            return
        }
        showLoading()
        getCommunityViewModel()?.loadQuestionDetails(questionId, answersId, getCurrentPage(), sortKey)
            ?.observe(viewLifecycleOwner) { result -> onQuestionDetailsResult(result) }
    }

    /**
     * The container is emptied first, so it holds at most one preview. Every type except
     * "sticker", including "gif", uses the image row layout. Showing a preview hides the
     * attachment buttons, and its close icon calls onAttachmentRemoved with the same type.
     */
    fun addAttachmentView(type: String, container: LinearLayoutCompat, url: String?) {
        container.removeAllViews()
        val view: View = if (type == "image") {
            LayoutInflater.from(requireContext()).inflate(LayoutIds.row_image_v2, null)
        } else if (type == "sticker") {
            LayoutInflater.from(requireContext()).inflate(LayoutIds.row_sticker_image, null)
        } else {
            LayoutInflater.from(requireContext()).inflate(LayoutIds.row_image_v2, null)
        }
        val imageView = view.findViewById<AppCompatImageView>(ViewIds.img_image)
        val closeView: ImageView = view.findViewById<AppCompatImageView>(ViewIds.img_close)
        val placeholderSquare = DrawableIds.placeholder_square
        Glide.with(this).load(url)
            .apply(com.bumptech.glide.request.RequestOptions().error(placeholderSquare).placeholder(placeholderSquare))
            .into(imageView)
        if (container.childCount < 1) {
            container.addView(view)
        }
        if (container.childCount > 0) {
            replyCardBinding?.attachmentScroll?.visibility = View.VISIBLE
            replyCardBinding?.attachmentButtons?.visibility = View.GONE
        }
        closeView.setOnClickListener { onAttachmentRemoved(container, type) }
    }

    /**
     * The loading indicator appears at the loading row's index, and the page arrives through the
     * replies LiveData.
     */
    fun loadReplies() {
        if (!NetworkUtils.isConnected(requireContext())) {
            showNoInternet()
            return
        }
        showLoadMoreAt(getLoadingRowPosition())
        postViewModel?.loadReplies(requireContext(), questionId, getCurrentPage(), sortKey)
    }

    /**
     * Only RESULT_OK is handled. Request 1000 adds a picked image path and reopens the keyboard
     * even if no path came back. Request 1010 turns the returned product into a preview card with
     * empty values for the last two card fields.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                if (data != null) {
                    if (data.extras?.containsKey("path") == true) {
                        attachmentUrls.add(data.getStringExtra("path"))
                        attachmentType = "image"
                        replyCardBinding?.attachmentContainer?.let { container ->
                            addAttachmentView("image", container, data.getStringExtra("path"))
                        }
                    }
                }
                replyCardBinding?.etReply?.let { KeyboardHelper.showKeyboard(it) }
            } else if (requestCode == 1010) {
                if (data != null) {
                    val product =
                        data.getParcelableExtra<ProductSubCategoryDetailEntityV2.ProductList>("product_detail")
                    if (product != null) {
                        productKey = product.masterProductKey ?: ""
                        showPreviewCard(
                            GenericPreviewCard(
                                product.title,
                                product.previewCardDescription,
                                product.thumbImage,
                                "",
                                ""
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads the launch arguments. Missing ints default to 0, not -1, and a missing key_source
     * compares unequal, so fromDeepLink stays false.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        loadMoreItem = LoadMoreItem(this)
        arguments?.let { args ->
            position = args.getInt("position")
            isFromSimilarQuestion = args.getBoolean("is_from_simillar_question")
            questionId = args.getInt("id")
            answersId = args.getInt("answers_id")
            fromDeepLink = args.getString("key_source").equals("url_deep_link", ignoreCase = true)
            Logger.debug(TAG, "modelIdentifier %d, questionID %d", position, questionId)
        }
    }

    /**
     * The retry button unblocks the stored user when the failure was a block. With position -1 it
     * refetches the post; otherwise it repeats loadData.
     */
    override fun onClick(view: View) {
        if (view.id == ViewIds.btn_retry) {
            if (hasBlockedError) {
                val blockedUserId = blockedUser?.blockedUserId!!
                val userId = blockedUser?.blockedUserId!!
                unblockUser(blockedUserId, "question", userId, null, 3, 0)
            } else if (position == -1) {
                loadFeed()
            } else {
                loadData()
            }
        }
    }

    /**
     * The community view model is scoped to this fragment. The sticker observer is registered
     * here, before onViewCreated calls loadStickers, so stickers set synchronously from the cache
     * still build the grid.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCommunityViewModel(ViewModelProvider(this).get(CommunityViewModel2::class.java))
        preferenceListener = CartMenuPreferenceListener(requireContext(), toolbar, this, false)
        TickledPrefs.getPreferences(requireContext()).registerOnSharedPreferenceChangeListener(preferenceListener)
        shouldShowBookmarkTip = FeatureSwitchConfig.isBookmarkTooltipEnabled()
        showGifInReply = FeatureSwitchConfig.isInlineRepliesGifEnabled()
        showCameraInComment = FeatureSwitchConfig.isInlineSecondLevelReplyImagesEnabled()
        showStickerInComment = FeatureSwitchConfig.isInlineSecondLevelReplyStickersEnabled()
        showGifInComment = FeatureSwitchConfig.isInlineSecondLevelReplyGifEnabled()
        getStickers().addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val list = getStickers().get()
                if (list != null) {
                    setupStickerList(list)
                }
            }
        })
        Logger.info(TAG, "onCreate savedInstanceState is null => %b", savedInstanceState == null)
    }

    /**
     * The menu observes replyCardHidden, so bookmark and share hide while the reply card is hidden.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The bookmark action is bound here as well as in bindFeed, because either the menu or the
        // state model may appear last.
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.menu_post_details, menu)
        optionsMenu = menu
        CartMenuHandler.onMenuPrepared(menu, requireContext())
        setupBookmarkAction()
        replyCardHidden.observe(viewLifecycleOwner) { hidden -> setBookmarkMenuVisible(menu, hidden) }
    }

    /**
     * The state model can still be reached through ModelRegistry after this fragment is gone, so
     * every listener and callback set on it is removed here.
     */
    override fun onDestroy() {
        feedStateHolder?.removeListener(this)
        feedStateHolder?.getIsDetailView()?.set(false)
        feedStateHolder?.replyCountHeader?.setListener(null)
        bookmarkObservable?.removeOnPropertyChangedCallback(bookmarkCallback)
        bookmarkObservable = null
        super.onDestroy()
    }

    /**
     * Marks the shared state model detached; resetDetachedState clears it when the post is bound
     * again.
     */
    override fun onDetach() {
        super.onDetach()
        feedStateHolder?.getDetachedState()?.set(true)
        Logger.info(TAG, "onDetach")
    }

    /**
     * Share does nothing without a state model but still consumes the click; the up button hides
     * the keyboard before going back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == ViewIds.menu_share) {
            if (feedStateHolder != null) {
                ShareHelper.share(
                    requireContext(),
                    feedStateHolder?.feed?.topic?.shareUrl ?: "",
                    "question",
                    buildShareEventData()
                )
            }
            return true
        }
        if (itemId == android.R.id.home) {
            hideKeyboard(requireView())
            activity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        CommunityAnalytics.trackPostDetailsViewed()
    }

    /**
     * Page and position go into the bundle, while the reply list goes to replyList.txt as JSON,
     * because it can be large.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Logger.info(TAG, "onSaveInstanceState")
        outState.putInt("page", getCurrentPage())
        outState.putInt("position", position)
        val json = MoshiProvider.getMoshi()
            .adapter<List<ParentTownReply>>(Types.newParameterizedType(List::class.java, ParentTownReply::class.java))
            .toJson(replies)
        writeRepliesCache(json)
        feedStateHolder?.feed?.recommended?.let { currentRecommended ->
            outState.putParcelable("recommended", currentRecommended)
        }
    }

    /**
     * Only the block status key is handled. It is wrapped in a one-shot Event so the observer in
     * observeViewModels reacts once.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if ("profile_block_status".equals(key, ignoreCase = true)) {
            if (isFragmentGone()) return
            val blockStatus = TickledPrefs.isProfileBlocked(requireContext())
            getBlockStatusLiveData().value = Event(blockStatus)
        }
    }

    /**
     * The progress dialog is dismissed when the fragment stops, so it is not left showing.
     */
    override fun onStop() {
        super.onStop()
        dismissProgress()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters here. The reply card must be inflated and bound before the presenter, the
        // click listeners and the watchers reach replyCardBinding. Restored fields must be set
        // before super.onViewCreated.
        isAnonymousDisabled.set(TickledPrefs.isAnonymousPostingBlocked(requireContext()))
        questionViewModel = ViewModelProvider(this).get(SybeZaViewModel::class.java)
        postViewModel = ViewModelProvider(this).get(PostViewModel::class.java)
        // The inflate listener must be registered before the stub is inflated. It sets binding,
        // which SybeZaFragment receives two lines below.
        getBaseBinding().secondaryStub.viewStub?.setOnInflateListener { _, inflatedView ->
            onReplyCardInflated(inflatedView)
        }
        inflateBottomStub(LayoutIds.layout_bottom_reply_card)
        replySearchPresenter = SybeZaFragment(this, replyCardBinding)
        setHasOptionsMenu(true)
        setupCardPadding()
        setupRecycler()
        setupStickers()
        inflateToolbarStub(LayoutIds.toolbar)
        setHasOptionsMenu(true)
        toolbar = getToolbarContainer()?.findViewById(ViewIds.toolbar)
        // The toolbar's parent must be an AppBarLayout, because its layout params are cast to that
        // type.
        val params = toolbar?.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = 21
        toolbar?.layoutParams = params
        setupToolbar()
        updateAnonymousVisibility(2)
        observeViewModels()
        // The replying-to text is colored from the first "@" to its end, so the replying-to string
        // plus the name must contain an "@" for the span to be valid.
        replyingToName.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                replyCardBinding?.tvReplyingTo?.setText(
                    getString(StringIds.community_replying_to) + replyingToName.get(),
                    TextView.BufferType.SPANNABLE
                )
                val text = replyCardBinding?.tvReplyingTo?.text.toString()
                val spannable = SpannableString(text)
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), ColorIds.community_reply_tag_txt)),
                    text.indexOf("@"),
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                replyCardBinding?.tvReplyingTo?.setText(spannable, TextView.BufferType.SPANNABLE)
            }
        })
        // A post just created from the add-post flow may carry rewards. They are stored as JSON in
        // the shared preferences and announced in a snackbar.
        if (arguments?.containsKey("is_from_add_post") == true) {
            val rewardUpdate = arguments?.getParcelable<RewardUpdate>("rewards")
            if (rewardUpdate != null) {
                val rewardsJson = MoshiProvider.getMoshi().adapter(Rewards::class.java).toJson(rewardUpdate.rewards)
                TickledPrefs.getPreferences(requireContext()).edit().putString("tickled_rewards", rewardsJson).apply()
                SnackbarHelper.showRewardSnackbar(replyCardBinding?.replyCard, rewardUpdate) { clickedView -> startLoginFlow(clickedView) }
            }
        }
        setupGuidelinesClick()
        setupSoftInputMode()
        setupPrivaRioButton()
        setupStickerButton()
        replySearchPresenter?.setupClickListeners()
        setupProductTagButton()
        setupAnonymousToggle()
        updateSendButtonState()
        setupFocusListener()
        setReplyBarVisible(false)
        // Runs on every layout pass, which is how keyboard show and hide are detected without a
        // dedicated callback.
        replyCardBinding?.etReply?.viewTreeObserver?.addOnGlobalLayoutListener { onKeyboardVisibilityChanged() }
        replyText.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                updateSendButtonState()
            }
        })
        gifId.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                updateSendButtonState()
            }
        })
        replyCardBinding?.etReply?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                replyText.set(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        replyCardBinding?.etReply?.setOnTouchListener { touchedView, event -> onReplyTouch(touchedView, event) }
        // Only insertions, removals and whole-list changes re-check the send button; moves and
        // in-place changes do not.
        attachmentUrls.addOnListChangedCallback(object :
            ObservableList.OnListChangedCallback<ObservableList<String?>>() {
            override fun onChanged(sender: ObservableList<String?>) {
                updateSendButtonState()
            }

            override fun onItemRangeChanged(sender: ObservableList<String?>, positionStart: Int, itemCount: Int) {}

            override fun onItemRangeInserted(sender: ObservableList<String?>, positionStart: Int, itemCount: Int) {
                updateSendButtonState()
            }

            override fun onItemRangeMoved(
                sender: ObservableList<String?>,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {}

            override fun onItemRangeRemoved(sender: ObservableList<String?>, positionStart: Int, itemCount: Int) {
                updateSendButtonState()
            }
        })
        replyCardBinding?.btnSend?.setOnClickListener { onSendClick() }
        replyCardBinding?.blockedReplyCard?.setOnClickListener { onBlockedReplyClick() }
        // Restore starts from empty rows and adapters. Replies come from the private file,
        // recommended from the bundle, and page and position from the saved state, with the
        // current position as the fallback.
        if (savedInstanceState != null) {
            isRestoring = true
            recommendedShown = false
            loadingAdapter = null
            replyCounterAdapter = null
            replies.clear()
            val cachedJson = readRepliesCache()
            val type = Types.newParameterizedType(List::class.java, ParentTownReply::class.java)
            val adapter = MoshiProvider.getMoshi().adapter<List<ParentTownReply>>(type)
            if (cachedJson.isNotEmpty()) {
                val list = adapter.fromJson(cachedJson)
                if (list != null) {
                    replies = list as ArrayList<ParentTownReply>
                }
            }
            val savedRecommended = savedInstanceState.getParcelable<Recommended>("recommended")
            if (savedRecommended != null) {
                recommended = savedRecommended
            }
            page = savedInstanceState.getInt("page")
            position = savedInstanceState.getInt("position", position)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Cached stickers are used when present; otherwise they are fetched, and the grid is built
     * when getStickers is set.
     */
    fun loadStickers() {
        val cachedStickers = StickerCache.getCachedStickers(requireContext())
        if (cachedStickers != null) {
            getStickers().set(cachedStickers)
        } else {
            fetchStickers()
        }
    }

    /**
     * Each LiveData here carries one-shot events, so a result is acted on only while
     * getContentIfNotHandled returns a value.
     */
    fun observeViewModels() {
        postViewModel?.getStatusLiveData()?.observe(viewLifecycleOwner) { }

        // When a block status change concerns the user's own post, the page closes; for anyone
        // else's post, everything is reloaded.
        getBlockStatusLiveData().observe(viewLifecycleOwner) { event ->
            val blocked = event.getContentIfNotHandled()
            if (blocked != null) {
                val authorId = feedStateHolder?.feed?.topic?.parentTownUser?.id.toString()
                if (authorId == TickledPrefs.getUserId(requireContext())) {
                    requireActivity().finish()
                } else {
                    reloadAfterBlockChange()
                }
            }
        }

        postViewModel?.getRepliesLiveData()?.observe(viewLifecycleOwner) { event ->
            val result = event.getContentIfNotHandled()
            if (result != null) {
                when (result) {
                    is Success -> {
                        if (isFragmentGone()) return@observe
                        // Worked example: moreReplyCount 15 and a page of 10 set the pending count
                        // to 25; addReplies then subtracts the 10 shown, leaving 15 for the
                        // load-more row.
                        if (shouldRefreshReplyCount) {
                            val response = result.data.getData()
                            if (response != null) {
                                val loadedCount = response.replies?.size
                                if (loadedCount != null) {
                                    feedStateHolder?.getPendingReplyCount()?.set(response.moreReplyCount + loadedCount)
                                }
                            }
                            feedStateHolder?.getPendingReplyCount()?.notifyChange()
                            shouldRefreshReplyCount = false
                        }
                        setSortingOptions(result.data.getData()?.replySorting)
                        result.data.getData()?.replies?.let { newReplies ->
                            replies.addAll(newReplies)
                            addReplies(newReplies, true)
                        }
                        recommended = result.data.getData()?.recommended
                        showRecommended()
                        onPageLoaded()
                    }

                    is Error -> {
                        if (isFragmentGone()) return@observe
                        CommunityAnalytics.trackApiError("answers", result.data?.message)
                        showError(Throwable(result.data?.message))
                    }

                    is Failure -> {
                        Logger.error(TAG, "Failure - ", result.throwable)
                        if (isFragmentGone()) return@observe
                        CommunityAnalytics.trackApiError("answers", Log.getStackTraceString(result.throwable))
                        showError(result.throwable)
                    }
                }
            }
        }

        // The progress dialog is dismissed before any outcome is handled. On success, the first
        // returned reply goes to onReplyPosted, and errors keep the composer content so the user
        // can retry.
        postViewModel?.getAddReplyLiveData()?.observe(viewLifecycleOwner) { event ->
            val result = event.getContentIfNotHandled()
            if (result != null) {
                dismissProgress()
                when (result) {
                    is Success -> {
                        setReplyBarVisible(false)
                        updateAnonymousVisibility(2)
                        replyCardBinding?.etReply?.setText("")
                        AppRatingHelper.trackEngagement(requireContext())
                        val rewardUpdate = result.data.rewardUpdate
                        if (rewardUpdate != null) {
                            val rewardsJson =
                                MoshiProvider.getMoshi().adapter(Rewards::class.java).toJson(rewardUpdate.rewards)
                            TickledPrefs.getPreferences(requireContext()).edit()
                                .putString("tickled_rewards", rewardsJson).apply()
                            SnackbarHelper.showRewardSnackbar(replyCardBinding?.replyCard, rewardUpdate) {
                                appNavigator()?.createIntent(13)?.let { intent ->
                                    startActivity(intent)
                                }
                            }
                        }
                        result.data.getData()?.replies?.get(0)?.let { reply ->
                            onReplyPosted(reply)
                        }
                    }

                    is Error -> {
                        Logger.warn(TAG, "addEditFirstLevelReply Error - ${result.data?.message}")
                        val message = result.data?.message
                        ToastHelper.show(requireContext(), message, 2)
                    }

                    is Failure -> {
                        Logger.error(TAG, "addEditFirstLevelReply Failure - ", result.throwable)
                        ToastHelper.show(requireContext(), getString(StringIds.recycler_something_went_wrong), 2)
                    }
                }
            }
        }

        // A successful comment is appended to the parent reply's level-two list, and that row's
        // comments are re-rendered. On failure the composer is left intact, and the composer is
        // reset only on success.
        postViewModel?.getAddCommentLiveData()?.observe(viewLifecycleOwner) { event ->
            val pair = event.getContentIfNotHandled()
            if (pair != null) {
                if (isFragmentGone()) return@observe
                dismissProgress()
                val replyId = pair.first
                val result = pair.second
                when (result) {
                    is Success -> {
                        Logger.debug(TAG, "Comment reply posted successfully")
                        val comments = result.data.getData()?.comments
                        if (comments != null && comments.isNotEmpty()) {
                            val comment = comments[0]
                            // The new comment is added to the reply row at the position stored in
                            // onReplyPositionChanged, which must be a ReplyItemViewModel
                            // in ModelRegistry.
                            if (commentPosition != -1) {
                                val viewHolder = ModelRegistry.getModel(commentPosition) as ReplyItemViewModel
                                val levelTwoReplies = viewHolder.reply?.levelTwoReply as ArrayList<ParentTownReply>
                                levelTwoReplies.add(comment)
                                viewHolder.refreshComments()
                                ReplyItemViewModel.renderComments(viewHolder.getCommentsContainer()!!, viewHolder)
                                val group = feedStateHolder?.feed?.topic?.parentTownGroup
                                if (group != null) {
                                    val groupId = group.id
                                    val eventMap = HashMap<String, Any>()
                                    eventMap["reply_id"] = replyId
                                    eventMap["comment_id"] = comment.id
                                    eventMap["is_anonymous"] = isAnonymous.get()
                                    eventMap["attachment_type"] = attachmentType.lowercase(Locale.ROOT)
                                    eventMap["group_id"] = groupId
                                    eventMap["group_name"] = feedStateHolder?.feed?.topic?.parentTownGroup?.name ?: ""
                                    eventMap["type"] = feedStateHolder?.feed?.topic?.post_type ?: ""
                                    if (productKey.isNotEmpty()) {
                                        eventMap["feature_tag"] = "product"
                                        eventMap["feature_tag_id"] = productKey
                                    }
                                    CommunityAnalytics.trackPostComment(eventMap)
                                }
                            }
                        }
                        resetReplyComposer()
                    }

                    is Error -> {
                        val message = result.data?.message
                        if (message != null) {
                            Logger.warn(TAG, "addSecondLevelReply Error $message")
                            ToastHelper.show(requireContext(), message, 2)
                        }
                    }

                    is Failure -> {
                        Logger.error(TAG, "addSecondLevelReply Failure ", result.throwable)
                        ToastHelper.show(requireContext(), getString(StringIds.recycler_something_went_wrong), 2)
                    }
                }
            }
        }

        // Analytics counts the deletion only when the comment's writer is not the topic's writer;
        // the row then removes the comment from its level-two list and re-renders.
        postViewModel?.getDeleteCommentLiveData()?.observe(viewLifecycleOwner) { event ->
            val triple = event.getContentIfNotHandled()
            if (triple != null) {
                val reply = triple.third
                val result = triple.first
                val viewHolder = triple.second
                when (result) {
                    is Success -> {
                        val topic = feedStateHolder?.feed?.topic
                        val isAuthorComment = topic != null && topic.userId.toLong() == reply.userId
                        if (!isAuthorComment) {
                            CommunityAnalytics.trackCommentDeleted()
                        }
                        val levelTwoReplies = viewHolder.reply?.levelTwoReply as ArrayList<ParentTownReply>
                        levelTwoReplies.remove(reply)
                        viewHolder.onCommentRemoved()
                        viewHolder.getCommentsContainer()?.let { container ->
                            ReplyItemViewModel.renderComments(container, viewHolder)
                        }
                    }

                    is Error -> viewHolder.showDeleteResult(false, getString(StringIds.community_answer_delete_failed))

                    is Failure -> Logger.error(TAG, "secondLevelReplyDelete Failure ", result.throwable)
                }
            }
        }

        // On success, the reply leaves both the replies list and the adapter. The reply must still
        // be in replies, because its index is removed directly.
        postViewModel?.getDeleteReplyLiveData()?.observe(viewLifecycleOwner) { event ->
            val pair = event.getContentIfNotHandled()
            if (pair != null) {
                val viewHolder = pair.second
                val result = pair.first
                when (result) {
                    is Success -> {
                        val topicUserId = feedStateHolder?.feed?.topic?.userId?.toLong()
                        if (topicUserId != viewHolder.reply?.userId) {
                            CommunityAnalytics.trackReplyDeleted()
                            CommunityAnalytics.trackReplyDeletedDetails(CardEventMapper.buildAnalyticsMap(viewHolder.getEventData()))
                        }
                        if (feedStateHolder?.getTopReply()?.reply?.id == viewHolder.reply?.id) {
                            feedStateHolder?.getTopReply()
                        }
                        feedStateHolder?.feed?.replies = emptyList()
                        replies.removeAt(replies.indexOf(viewHolder.reply!!))
                        getAdapter().removeItem(viewHolder)
                        viewHolder.reply = ParentTownReply()
                        val topic = feedStateHolder?.feed?.topic
                        if (topic != null) {
                            // The count drops by one in the topic and the observable count; the
                            // pending count covers only replies not yet loaded and stays as is.
                            // The local is decremented before the header gets it, so for 5
                            // replies every value becomes 4.
                            var replyCount = topic.replyCount
                            feedStateHolder?.feed?.topic?.replyCount = replyCount - 1
                            feedStateHolder?.replyCount?.set(replyCount - 1)
                            feedStateHolder?.getPendingReplyCount()?.notifyChange()
                            feedStateHolder?.replyCountHeader?.let { header ->
                                replyCount--
                                header.replyCount.set(replyCount)
                                header.replyCount.notifyChange()
                            }
                            updateReplyHeader()
                        }
                    }

                    is Error -> viewHolder.showDeleteResult(false, getString(StringIds.community_answer_delete_failed))

                    is Failure -> Logger.error(TAG, "firstLevelReplyDelete Failure ", result.throwable)
                }
            }
        }
    }

    /**
     * Each call builds a new single-card horizontal adapter, replacing any earlier card, and hides
     * the attachment buttons while it shows.
     */
    fun showPreviewCard(card: GenericPreviewCard) {
        val adapter = SimpleRecyclerAdapter()
        previewAdapter = adapter
        replyCardBinding?.rvPreviewCard?.setupAdapter(adapter.adapter)
        replyCardBinding?.rvPreviewCard?.show()
        replyCardBinding?.attachmentButtons?.hide()
        replyCardBinding?.rvPreviewCard?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        previewAdapter?.addItem(PreviewCardRow(card, "small_preview_card", this))
    }

    /**
     * Offline, only a toast is shown; otherwise the row shows a deleting state until
     * getDeleteReplyLiveData reports back.
     */
    private fun deleteReply(viewHolder: ReplyItemViewModel) {
        if (isFragmentGone()) return
        if (!NetworkUtils.isConnected(requireContext())) {
            ToastHelper.show(requireContext(), getString(StringIds.recycler_internet_msg), 1)
            return
        }
        viewHolder.showDeleting(getString(StringIds.community_deleting))
        postViewModel?.deleteReply(viewHolder.reply?.id.toString(), viewHolder)
    }

    /**
     * The product tag button shows only for countries in the feature switch list; a missing stored
     * country is checked as an empty string.
     */
    fun setupProductTagButton() {
        val countries = FeatureSwitchConfig.getProductEnabledCountries()
        val countryCode = TickledPrefs.getUserCountry(requireContext())
        if (countries.contains(countryCode ?: "")) {
            replyCardBinding?.btnProductTag?.show()
            replyCardBinding?.btnProductTag?.setOnClickListener { onPreviewCardSearchClick() }
        } else {
            replyCardBinding?.btnProductTag?.hide()
        }
    }

    /**
     * The placeholder is taken out of the item list so the counter replaces it. An existing header
     * only has its count updated and keeps its position.
     */
    fun updateReplyCounter(count: Int) {
        blockHeaderAdapter?.let { placeholder ->
            getAdapter().getItems().remove(placeholder)
        }
        val header = replyCounterAdapter
        if (header == null) {
            val newHeader = CommunityRepTitleModel(count, context, false, sortingOptions, this, feedStateHolder?.getTopicId())
            replyCounterAdapter = newHeader
            newHeader.replyMode = 1
            addItemAt(replyCounterAdapter!!, getLoadingRowPosition())
        } else {
            header.replyCount.set(count)
        }
    }

    /**
     * Offline, only a toast is shown; otherwise the row shows a deleting state until
     * getDeleteCommentLiveData reports back.
     */
    private fun deleteComment(viewHolder: ReplyItemViewModel, reply: ParentTownReply) {
        if (isFragmentGone()) return
        if (!NetworkUtils.isConnected(requireContext())) {
            ToastHelper.show(requireContext(), getString(StringIds.recycler_internet_msg), 1)
            return
        }
        viewHolder.showDeleting(getString(StringIds.community_deleting))
        postViewModel?.deleteComment(reply.id.toString(), viewHolder, reply)
    }

    /**
     * Rebuilds the whole list for a feed. It clears the rows, picks the row and state model by
     * feed type, and reuses the passed model when there is one. It then adds the loading row and
     * binds replies. A booth feed adds its own row and returns before any reply or composer
     * binding.
     */
    fun bindFeedToUi(feed: ParentFeed?, stateModel: PostStateModel?) {
        feed?.alertBanner?.let { alertBanner ->
            showAlertBanner(alertBanner)
        }
        if (feed != null) {
            val fetchReplies: Boolean
            // A negative position means the feed came from the network, so it gets a fresh
            // registry id, and its embedded replies are treated as complete for now. A position of
            // 0 or more means a registry model, whose further replies are fetched at once.
            if (position < 0) {
                position = ModelRegistry.nextId()
                fetchReplies = false
            } else {
                fetchReplies = true
            }
            getAdapter().getItems().clear()
            loadedReplyIds.clear()
            setSortingOptions(feed.replySorting)
            stateModel?.replyCountHeader?.setListener(this)
            stateModel?.getIsDetailView()?.set(true)
            stateModel?.getIsDetailView()?.notifyChange()
            if (feed is PollFeed) {
                val pollResultsEnabled = FeatureSwitchConfig.isPollResultEnabled()
                if (isValidPoll(feed)) {
                    val pollState = stateModel ?: PollViewModel(
                        this, position, feed, "post_details", pollResultsEnabled, Glide.with(this), false, null
                    )
                    feedStateHolder = pollState
                    // An invalid poll is only logged. feedStateHolder then stays null, so the
                    // invalid-feed branch below logs again and no replies are bound.
                    addItem(PollRow(pollState as PollViewModel, this))
                } else {
                    val message = String.format(Locale.getDefault(), "Invalid poll. Poll Id => %d", feed.topic?.id)
                    Logger.error(TAG, "addQuestionToList Failure ", Exception(message))
                }
            } else if (feed is VideoFeed) {
                val videoState = stateModel ?: CommunityVideoRowModel(this, position, feed, "post_details")
                feedStateHolder = videoState
                addItem(CommunityVideoModel(videoState as CommunityVideoRowModel, this))
            } else if (feed is ArticleFeed) {
                val articleState = stateModel ?: ArticleFeedModel(this, position, feed, "post_details")
                feedStateHolder = articleState
                addItem(CommunityArticleRow(articleState as ArticleFeedModel, this))
            } else if (feed is PrivaRioFeed) {
                // A photo booth post shows as its booth card; its comments are not a question's replies.
                addItem(PrivaRioItem(PrivaRioStateHolder(this, feed, position, this, "post_details"), this))
                return
            } else {
                val postState = stateModel ?: PostStateModel(this, position, feed, "post_details")
                feedStateHolder = postState
                addItem(CommunityQuestionRowModel(this, postState, this))
            }
            if (feedStateHolder != null) {
                addLoadingRow()
                bindFeed(fetchReplies)
            } else {
                val message = String.format(Locale.getDefault(), "Invalid Feed.")
                Logger.error(TAG, "addQuestionToList questionModel is Null ", Exception(message))
            }
            // Without a share URL the share action is hidden, and the bookmark icon gets right
            // padding so it does not sit at the edge.
            val shareUrl = feed.topic?.shareUrl
            if (shareUrl.isNullOrEmpty()) {
                optionsMenu?.findItem(ViewIds.menu_share)?.isVisible = false
                bookmarkIcon?.setPadding(0, 0, resources.getDimension(DimenIds.card_padding).toInt(), 0)
            }
        }
    }

    /**
     * The section is built for its side effects; recommendedShown makes later calls no-ops until a
     * reset.
     */
    private fun showRecommended() {
        if (!recommendedShown) {
            val currentRecommended = recommended
            if (currentRecommended != null) {
                recommendedShown = true
                RecommendedSection(this, currentRecommended, feedStateHolder)
            }
        }
    }

    /**
     * A blocked post explains the block. Otherwise the composer leaves any edit or comment mode
     * and the keyboard opens for a new reply. The reply card must already be bound.
     */
    override fun onListEmpty() {
        if (feedStateHolder?.getBlockLevel()?.blockLevelData?.allowed == false) {
            showBlockedMessage(feedStateHolder?.getBlockLevel()?.blockLevelData?.message?.informationText)
        } else {
            if (isCommentReply || isAnswerReply) {
                resetReplyComposer()
            }
            val replyInput = replyCardBinding!!.etReply
            showKeyboard(replyInput)
        }
    }

    /**
     * The empty state is the blocked-user screen, and its button is the retry button handled in
     * onClick.
     */
    override fun createEmptyStateConfig(): BaseRecyclerViewModel.Config {
        return BaseRecyclerViewModel.Config.Builder()
            .setTitle(StringIds.community_blocked_user)
            .setMessage(StringIds.community_blocked_user_content)
            .setIcon(DrawableIds.ic_community_block)
            .setButtonText(StringIds.community_unblock)
            .build()
    }

    /**
     * A count of 0 shows the placeholder and a positive count shows the header; a negative count
     * or a missing state model changes nothing.
     */
    private fun updateReplyHeader() {
        val replyCount = feedStateHolder?.replyCount
        if (replyCount != null) {
            val count = replyCount.get()
            if (count == 0) {
                showReplyPlaceholder()
            } else if (count > 0) {
                updateReplyCounter(count)
            }
        }
    }

    /**
     * On a fresh load the page size is subtracted from the pending count, and an empty paged
     * response sets it to 0. Rows already in loadedReplyIds are skipped, then the load-more row is
     * repositioned.
     */
    private fun addReplies(list: List<ParentTownReply>?, isPaged: Boolean) {
        updateReplyHeader()
        if (list != null) {
            if (!isRestoring) {
                if (list.isEmpty()) {
                    if (isPaged) {
                        feedStateHolder?.getPendingReplyCount()?.set(0)
                    } else {
                        updatePendingReplyCount(list)
                    }
                } else {
                    updatePendingReplyCount(list)
                }
            }
            for (reply in list) {
                if (loadedReplyIds.contains(reply.id)) {
                    continue
                }
                addReplyRow(reply, false)
            }
            updateLoadMore()
            preloadMedia()
        }
    }

    /**
     * A reply whose block info names the current user is skipped, and so is one blocked with a
     * non-zero anonymousStatus. New rows go right after the header, or to the top when no header
     * exists, since indexOf returns -1. Paged rows go above the loading row.
     */
    fun addReplyRow(reply: ParentTownReply, atTop: Boolean) {
        val blockedUserId = reply.blockUser?.blockedUserId?.toString()
        if (blockedUserId != TickledPrefs.getUserId(requireContext())) {
            reply.blockUser?.let { blockUser ->
                if (blockUser.anonymousStatus == 0) {
                    val viewHolder = ReplyItemViewModel(ModelRegistry.nextId(), reply, this, this)
                    viewHolder.stateModel = feedStateHolder
                    viewHolder.listener = this
                    if (atTop) {
                        addItemAt(viewHolder, getAdapter().getItems().indexOf<BaseRowItem?>(replyCounterAdapter) + 1)
                        preloadMedia()
                    } else {
                        addItemAt(viewHolder, getLoadingRowPosition())
                    }
                    loadedReplyIds.add(reply.id)
                    ModelRegistry.addModel(viewHolder)
                }
            } ?: run {
                val viewHolder = ReplyItemViewModel(ModelRegistry.nextId(), reply, this, this)
                viewHolder.stateModel = feedStateHolder
                viewHolder.listener = this
                if (atTop) {
                    addItemAt(viewHolder, getAdapter().getItems().indexOf<BaseRowItem?>(replyCounterAdapter) + 1)
                    preloadMedia()
                } else {
                    addItemAt(viewHolder, getLoadingRowPosition())
                }
                loadedReplyIds.add(reply.id)
                ModelRegistry.addModel(viewHolder)
            }
        }
    }

    /**
     * The sticker button toggles the grid and passes itself so its background can show the open
     * state.
     */
    fun setupStickerButton() {
        replyCardBinding?.btnSticker?.setOnClickListener { clickedView -> toggleStickerPanel(clickedView) }
    }

    /**
     * Read by the upload callback, so a comment submitted after an upload targets the reply chosen
     * at send time.
     */
    fun getReplyIdForComment(): Int = replyIdForComment

    fun setupGuidelinesClick() {
        replyCardBinding?.tvGuidelines?.setOnClickListener { openCommunityGuidelines() }
    }

    fun clearPreviewCards() {
        previewAdapter?.clear()
    }

    fun setupFocusListener() {
        replyCardBinding?.etReply?.setOnFocusChangeListener { _, hasFocus -> onReplyFocusChanged(hasFocus) }
    }

    fun hideReplyContainer() {
        replyCardBinding?.replyOptions?.visibility = View.GONE
    }

    fun setupStickers() {
        loadStickers()
    }

    fun setupSoftInputMode() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    fun showReplyContainer() {
        replyCardBinding?.replyOptions?.visibility = View.VISIBLE
    }

    override fun onReplyAttachmentClicked(viewModel: ReplyItemViewModel, reply: ParentTownReply) {
        confirmDeleteComment(viewModel, reply)
    }

    override fun onRowRemoved(viewModel: BaseRowItem) {
        getAdapter().removeItem(viewModel)
    }

    override fun onGifSelected(searchText: String) {
        replySearchPresenter?.searchGifs(searchText)
    }

    /**
     * A null list keeps the previous sort options; the header reads them only when it is first
     * created.
     */
    private fun setSortingOptions(list: List<SortingOption>?) {
        if (list != null) {
            sortingOptions = list as ArrayList<SortingOption>
        }
    }

    fun setupAnonymousToggle() {
        replyCardBinding?.anonymousContainer?.setOnClickListener { onAnonymousToggle() }
    }

    /**
     * Read by the upload callback to choose between the comment and reply requests after an
     * upload.
     */
    fun isCommentMode(): Boolean = isCommentReply

    override fun onReplyDeleteRequested(viewModel: ReplyItemViewModel) {
        confirmDeleteReply(viewModel)
    }

    fun setupPrivaRioButton() {
        replyCardBinding?.btnCamera?.setOnClickListener { onPrivaRioClick() }
    }

    override fun onGifDismissed() {
        replySearchPresenter?.hideSearch()
    }

    /** Blocking a post's or reply's writer (profile card, block menu). */
    override fun onBlockRequested(userId: Int?, type: String, id: Int, eventData: CommunityCardEventData?, level: Int, action: Int) =
        blockUser(userId ?: 0, type, id, eventData, level, action)

    /**
     * Card-level blocking always uses level 1 and action 1.
     */
    override fun onCardBlockRequested(userId: Int, type: String, id: Int, eventData: CommunityCardEventData?) =
        blockUser(userId, type, id, eventData, 1, 1)

    /**
     * Retrying repeats loadData, which chooses again between fetching, rebinding and paging.
     */
    override fun onRetry() = loadData()

    /**
     * Nothing shows when the card has no actions; the chosen action is handed to
     * ParentTownActionRouter together with the row.
     */
    override fun onActionsClicked(cardType: String, actions: List<ParentTownNewActions>?, row: BaseRowItem) {
        if (actions.isNullOrEmpty()) return
        CommunityActionBottomSheet.newInstance(actions, cardType).run {
            show(this@PostDetailsFragment.childFragmentManager, CommunityActionBottomSheet.tagName)
            setListener(object : CommunityActionBottomSheet.ActionListener {
                override fun onCommunityActionSelected(cardType: String?, action: ParentTownNewActions, filter: BaseRowItem?) =
                    ParentTownActionRouter.route(cardType, action, filter, this@PostDetailsFragment)
            }, row)
        }
    }

    /**
     * The post's actions open the same bottom sheet with card type "question".
     */
    override fun onStateChanged(state: PostStateModel) = onActionsClicked("question", state.feed?.actions, state)

    override fun onFlagToggled(isChecked: Boolean, state: PostStateModel, key: String) {}

    override fun onPostLoaded(holder: PrivaRioStateHolder?) {}

    /**
     * Any row change refreshes the whole adapter.
     */
    override fun onItemChanged(row: BaseRowItem) = getAdapter().notifyDataChanged()

    /**
     * A booth's delete request opens its action sheet with card type "booth".
     */
    override fun onPostDeleted(holder: PrivaRioStateHolder) = onActionsClicked("booth", holder.getFeed().booth?.actions, holder)

    /**
     * The profile screen receives the user's id converted to an integer string; nothing opens when
     * the user or id is null.
     */
    override fun onUserClicked(user: ParentTownUser?) {
        user?.id?.let { id -> startActivity(ProfileActivity.newIntent(requireContext(), id.toInt().toString())) }
    }

    /** Hiding the post closes its page. */
    override fun onPostHidden(hideUrl: String, state: PostStateModel) = onPostDeleted(state)

    override fun onBoothCommentDeleteRequested(replyModel: PrivaRioReplyModel) {}

    override fun onPostPositionChanged(holder: PrivaRioStateHolder, adapterPosition: Int) {}

    override fun onReplyOpened(activePost: ParentTownReply, eventData: CommunityCardEventData?) {}

    override fun onMediaChosen(row: BaseRowItem, path: String) {}

    /**
     * Closing the GIF or action UI also hides the keyboard.
     */
    override fun onDismissed() = hideKeyboard(requireView())

    /** The reminder row's pick: the row leaves the list. */
    override fun accept(item: BaseRowItem) {
        getAdapter().removeItem(item)
    }

    /**
     * A picked sticker becomes the composer's only attachment, if none is present yet.
     */
    override fun onStickerSelected(sticker: ParentTownStickers) {
        addStickerAttachment(sticker)
    }

    /**
     * Any change of the banner's visibility property hides the whole banner root, whatever the new
     * value. The banner model is accepted but never read.
     */
    private class BannerPaddingCallback(
        private val fragment: PostDetailsFragment,
        bannerModel: AlertBannerModel
    ) : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            fragment.alertBannerBinding?.root?.visibility = View.GONE
        }
    }

    companion object {
        private const val TAG = "PostDetailsFragmentV2"

        /**
         * Launch arguments are read in onAttach: "position", "id", "answers_id",
         * "is_from_simillar_question" and "key_source".
         */
        fun newInstance(bundle: Bundle): PostDetailsFragment {
            val fragment = PostDetailsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
