/*
 * Backs one reply row in a community thread as a data-binding view model. It turns a
 * ParentTownReply into observable fields (message spans, first image, comment count, link and
 * work-logo visibility) and forwards taps to a ParentTownReplyListener or ParentTownListener. The
 * constructor binds the reply once and binds it again each time `expanded` changes value.
 * Assigning feedItem, directly or through stateModel, rebuilds commentThread; replyType and the
 * event data also read feedItem. The companion's static binders read these fields to load images
 * with Glide, tint the designation ribbon, build the blocked-user text, and inflate nested comment
 * rows into a LinearLayout, which they store back on the model.
 */
package app.community.rows

import app.common2.ToastHelper
import androidx.databinding.ObservableBoolean
import user.block.UserBlockAnalytics
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.emoji.widget.EmojiAppCompatTextView
import androidx.fragment.app.Fragment
import animation.loadImageWithTransitionName
import animation.setGone
import base.BaseRowItem
import app.widget.cache.ModelCache
import app.community.callback.ParentTownListener
import app.community.callback.ParentTownReplyListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.alrato.AspectRatioImageViewV2
import com.dallenia.community.data.models.ParentTownReply
import com.dallenia.community.utils.CommunityCardEventData
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import com.dallenia.utils.activity.WebViewActivity
import com.dallenia.viewpagergallery.GalleryActivity
import com.dallenia.viewpagergallery.data.AppImage
import app.common2.BitmapHelper
import app.common2.NetworkUtils
import app.common2.SnackbarHelper
import app.common2.SpannableHelper
import app.common2.TextLinkifier
import app.ids.CommunityAnalytics
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.plurals as PluralIds
import com.velvovan.app.R.string as StringIds
import app.ui.binding4.FooterBinding2
import app.ui.binding4.ItemFooterBinding
import app.ui.binding4.RecyclerListBinding2
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy as CacheStrategy
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import app.community.ui.CardViewHelper
import app.community.ui.ImageLoader
import app.community.ui.LikeReactionModel
import app.community.ui.ShareHelper

/**
 * level is handed to setPosition, so getPosition() later returns it for listener callbacks and
 * nested rows. reply is a var that the expanded callback and the click handlers read when they
 * run, but assigning a new reply does not rebind it by itself.
 */
class ReplyItemViewModel(
    level: Int,
    var reply: ParentTownReply,
    private val actionListener: ParentTownListener?,
    val fragment: Fragment
) : BaseRowItem() {
    val workLogoVisible = ObservableField<Boolean>()
    val commentCount = ObservableInt()
    val updatedAt = ObservableField<String>()
    val imageUrl = ObservableField("")
    val imageVisibility = ObservableInt(View.GONE)
    /**
     * When expanded changes value, the callback below rebinds the reply and sets blockedVisible to
     * true. bindLargePreview waits for that flag before it draws a preview card.
     */
    val expanded = androidx.databinding.ObservableField(false)
    var depth: Int = 1
    val showActions = ObservableField(false)
    val loading = ObservableField<Boolean>()
    val placeholderVisibility = ObservableField(View.GONE)
    val linkVisibility = ObservableField(View.VISIBLE)
    val replyId = ObservableField("")
    val blockedVisible = ObservableField(false)
    var container: LinearLayout? = null
    /**
     * A missing user, a null designation and an empty designation all give an empty string.
     */
    val designation: String
        get() {
            val designation: String = reply.parentTownUser?.designation ?: ""
            return if (TextUtils.isEmpty(designation)) {
                ""
            } else {
                designation
            }
        }

    // false only when the user has a designation type of 0
    val isDesignationVisible: Boolean
        get() {
            val user = reply.parentTownUser
            return !(user != null && user.designationType == 0)
        }

    /**
     * Gives "reply" whenever feedItem is null or its post type is anything other than "poll". This
     * value is the event type in buildEventData and the type passed to LikeReactionModel.
     */
    val replyType: String
        get() = if (feedItem?.postType == "poll") "poll_reply" else "reply"

    /**
     * Every assignment, including null, replaces commentThread. With a null feedItem the new model
     * gets null for its feed and screen name.
     */
    var feedItem: PostStateModel? = null
        set(value) {
            field = value
            initCommentThread()
        }

    val currentReply: ParentTownReply?
        get() = reply

    val contentText: ObservableField<SpannableString> = ObservableField()
    var listener: ParentTownReplyListener? = null
    /**
     * Delegates to the feedItem property, so writes go through its setter and also rebuild
     * commentThread.
     */
    var stateModel: PostStateModel? by this::feedItem

    init {
        // The position is set before the first bind, so getPosition() is already valid for
        // anything bindReply or the bindings trigger.
        setPosition(level)
        bindReply(reply)

        // ObservableField only notifies when the new value differs from the old one, so setting
        // expanded to the value it already holds does not rebind.
        expanded.addOnPropertyChangedCallback(object :
            androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: androidx.databinding.Observable, propertyId: Int) {
                bindReply(reply)
                blockedVisible.set(true)
            }
        })

        // Uses the same blank check on the work-logo image URL as bindWorkLogo, which hides the
        // view on its own.
        val profileImage = reply.parentTownUser?.expertInfo?.workLogoInfo?.imageUrl
        if (profileImage.isNullOrBlank()) {
            workLogoVisible.set(false)
        } else {
            workLogoVisible.set(true)
        }

        // INVISIBLE keeps the link's layout space, whereas GONE would collapse it.
        if (reply.url.isNullOrEmpty()) {
            linkVisibility.set(View.INVISIBLE)
        } else {
            linkVisibility.set(View.VISIBLE)
        }

        loading.set(false)

        placeholderVisibility.set(View.GONE)

        // Stored as text because buildEventData and onShareClick pass it on as the reply id in
        // event data.
        replyId.set(reply.id.toString())
    }

    override fun getLayoutId(): Int {
        return LayoutIds.row_community_post_reply
    }

    // What the details screen reads of its reply rows: a rebind toggle, the edited flag, the
    // comment pages loaded and the loading state, the comments' container
    private val refreshToggle = ObservableField(false)
    private val edited = ObservableBoolean(false)
    private val loadingComments = ObservableField(false)
    /**
     * Starts at the first page. Only setCommentPage changes it.
     */
    private var commentPage = 1
    fun getRefreshToggle() = refreshToggle
    fun getIsEdited() = edited
    fun isLoadingComments() = loadingComments
    fun getCommentPage() = commentPage
    fun setCommentPage(page: Int) { commentPage = page }
    fun getCommentsContainer() = container
    fun getEventData() = buildEventData()
    fun refreshComments() = incrementCommentCount()
    fun onCommentRemoved() = decrementCommentCount()
    fun showDeleting(message: String?) = ToastHelper.show(fragment.requireContext(), message, 1)
    /**
     * A toast appears only when the delete failed. A successful delete shows nothing here.
     */
    fun showDeleteResult(deleted: Boolean, message: String?) {
        if (!deleted) ToastHelper.show(fragment.requireContext(), message, 2)
    }

    /**
     * Only the first image is shown. The comment count and updatedAt are copied only when the
     * reply carries a parentTownLike. Otherwise they keep their earlier values, which are zero and
     * null on a fresh row.
     */
    fun bindReply(paramReply: ParentTownReply) {
        setMessageText(paramReply.message)
        if (paramReply.images.isNullOrEmpty()) {
            imageUrl.set("")
            imageVisibility.set(View.GONE)
        } else {
            imageUrl.set(paramReply.images!![0].image)
            imageVisibility.set(View.VISIBLE)
        }
        if (paramReply.parentTownLike != null) {
            commentCount.set(paramReply.commentCount)
            updatedAt.set(paramReply.updatedAt)
        }
    }

    fun initCommentThread() {
        commentThread = LikeReactionModel(
            feedItem?.feed,
            replyType,
            fragment,
            feedItem?.getScreenName(),
            reply
        )
    }

    /**
     * Adds one with no bound. bindCommentCount shows the plain label whenever the count is zero or
     * less.
     */
    fun incrementCommentCount() {
        commentCount.set(commentCount.get() + 1)
    }

    /**
     * A reply without a user sends 0 as the user id. Both the target type "reply" and the reply id
     * are fixed here.
     */
    fun onMoreClick(eventData: CommunityCardEventData) {
        val userId = reply.parentTownUser?.id
        listener?.onBlockRequested(userId ?: 0, "reply", reply.id, eventData, 1, 1)
    }

    fun decrementCommentCount() {
        commentCount.set(commentCount.get() - 1)
    }

    /**
     * The reply must have at least one image: an empty list throws on get(0), and a null one fails
     * the !! check. A GIF is not opened in the gallery. It sets loading to true, which makes
     * bindImage load the animated file even off Wi-Fi, and it toggles imageUrl between "gif" and
     * empty. Other images cache this model and open the gallery with every image URL of the reply.
     */
    fun onImageClick(view: View) {
        placeholderVisibility.set(View.GONE)
        val appImage = currentReply?.images?.get(0)
        val (_, _, image, transitionName, caption, description) = appImage!!
        if (BitmapHelper.isGif(image)) {
            loading.set(true)
            if (imageUrl.get()
                    .isNullOrEmpty()
            ) imageUrl.set("gif") else imageUrl.set("")
        } else {
            ModelCache.put(this)
            GalleryActivity.start(view.context, ArrayList(currentReply?.images.orEmpty().map { it.image }))
        }
    }

    /**
     * Nothing happens when the reply has no actions or no action listener was given.
     */
    fun onActionsClick(view: View) {
        val actions = currentReply?.parentTownActions
        actions?.let {
            actionListener?.onActionsClicked("reply", it, this)
        }
    }

    /**
     * Nothing happens unless feedItem exists and has a current topic.
     */
    fun onTopicClick() {
        feedItem?.getCurrentTopic()?.let {
            listener?.onTopicItemClicked(it, this, getPosition())
        }

    }

    /**
     * Analytics fire only when a topic exists. The topic id becomes the text "null" when feedItem
     * or the topic is missing, because toString is called on a nullable value. Unlike
     * buildEventData, this event sends no user id, and the share sheet opens only when the reply
     * has a URL.
     */
    fun onShareClick(view: View) {
        if (feedItem?.feed?.topic != null) {
            CommunityAnalytics.trackShareAnswer(feedItem?.feed?.topic!!, reply)
        }
        val topicId = feedItem?.feed?.topic?.id.toString()
        val screenName = feedItem?.getScreenName()
        val groupId = feedItem?.feed?.topic?.parentTownGroup?.id?.toString()
        val groupName = feedItem?.feed?.topic?.parentTownGroup?.name
        val replyIdValue = replyId.get()
        val eventData = CommunityCardEventData(
            "reply",
            topicId,
            screenName,
            groupId,
            groupName,
            null,
            null,
            replyIdValue
        )

        val url = reply.url
        if (url != null)
            ShareHelper.share(fragment.requireContext(), url, "reply", eventData)
    }

    fun onUserProfileClick(view: View) {

        val user = currentReply?.parentTownUser
        user?.let {
            listener?.onUserClicked(user)
        }
    }

    /**
     * When offline, a snackbar appears and nothing opens. When online, a WebView opens only if the
     * user's work logo has a target URL.
     */
    fun onExpertLogoClick(view: View) {
        val context = view.context
        if (!NetworkUtils.isOnline(context)) {
            SnackbarHelper.createCustomSnackbar(
                view,
                context.getString(StringIds.recycler_internet_msg),
            ).show()
        } else {
            val url = reply.parentTownUser
                ?.expertInfo
                ?.workLogoInfo
                ?.targetUrl

            if (url != null) {
                val newIntent = WebViewActivity.newIntent(context, url, "", true)
                context.startActivity(newIntent)
            }
        }
    }

    /**
     * The message is parsed as HTML first, and then plain URLs inside it are turned into link
     * spans in place, so each rebind builds a fresh SpannableString.
     */
    fun setMessageText(message: String?) {
        val contentTextValue = SpannableString(SpannableHelper.toSpannedHtml(message))
        TextLinkifier.linkifyUrls(null, contentTextValue)
        contentText.set(contentTextValue)
    }

    /**
     * Stays null until feedItem is assigned. bindReplyViews skips its reply-count update while it
     * is null.
     */
    var commentThread: LikeReactionModel? = null


    fun onReportClick(eventData: CommunityCardEventData) {
        listener?.onReplyReported(reply, eventData)
    }

    fun onLikeClick(eventData: CommunityCardEventData) {
        listener?.onReplyLiked(reply, eventData)
    }

    fun onReplyButtonClick(view: View) {
        listener?.onReplyPositionChanged(reply, getPosition())
    }

    fun requestDelete() {
        listener?.onReplyDeleteRequested(this)
    }

    /**
     * When shouldRemove is true, the row asks the listener to remove it and updatedAt is left alone.
     */
    fun onRepliesLoaded(shouldRemove: Boolean, updatedAtText: String?) {
        if (shouldRemove) {
            listener?.onRowRemoved(this)
        } else {
            updatedAt.set(updatedAtText)
        }
    }

    fun setUpdatedAt(updatedAtText: String?) {
        updatedAt.set(updatedAtText)
    }

    /**
     * Missing feed data shows up as the text "null" for the topic id and as null for the group and
     * user fields. The type field follows replyType, so it reads "poll_reply" under a poll.
     */
    fun buildEventData(): CommunityCardEventData {
        val eventType = replyType
        val topicId = feedItem?.feed?.topic?.id.toString()
        val screenName = feedItem?.getScreenName()
        val groupId = feedItem?.feed?.topic?.parentTownGroup?.id?.toString()
        val groupName = feedItem?.feed?.topic?.parentTownGroup?.name
        val userId = currentReply?.parentTownUser?.id?.toString()
        val replyIdValue = replyId.get()
        val eventData = CommunityCardEventData(
            eventType,
            topicId,
            screenName,
            groupId,
            groupName,
            userId,
            null,
            replyIdValue
        )
        return eventData
    }

    /**
     * With a known user, the request targets the profile and passes the user id twice. Without
     * one, it targets the reply, sends 0 as the user, and analytics record "N/A". Both paths pass
     * the same trailing flags.
     */
    fun onBlockClick() {
        val userId = reply.parentTownUser?.id
        if (userId != null) {
            listener?.onBlockRequested(userId, "profile", userId, null, 2, 1)
            UserBlockAnalytics.trackReplyBlock(
                feedItem?.feed?.topic?.id.toString(),
                reply.id.toString(),
                feedItem?.feed?.topic?.parentTownGroup?.id?.toString(),
                feedItem?.feed?.topic?.parentTownGroup?.name,
                userId.toString(),
                feedItem?.feed?.type
            )
        } else {
            listener?.onBlockRequested(0, "reply", reply.id, null, 2, 1)
            UserBlockAnalytics.trackReplyBlock(
                feedItem?.feed?.topic?.id.toString(),
                reply.id.toString(),
                feedItem?.feed?.topic?.parentTownGroup?.id?.toString(),
                feedItem?.feed?.topic?.parentTownGroup?.name,
                "N/A",
                feedItem?.feed?.type
            )
        }
    }

    /**
     * Unblock link placed on the "here" text of the blocked-user message. It holds the spannable
     * it was set on so that a tap can detach it.
     */
    private class BlockedUserSpan(
        private val spannable: SpannableString,
        private val replyItemVm: ReplyItemViewModel?
    ) : ClickableSpan() {
        /**
         * The span is removed first, and then analytics run and the listener gets an unblock
         * request for the blocked user. The !! checks throw if the reply carries no blockUser
         * data. With a null model, a tap only removes the span.
         */
        override fun onClick(widget: View) {
            spannable.removeSpan(this)

            replyItemVm?.also {
                UserBlockAnalytics.trackCardUnblock(
                    it.replyType,
                    it.feedItem?.feed?.topic?.id.toString(),
                    it.reply.id.toString(),
                    it.feedItem?.feed?.topic?.parentTownGroup?.id?.toString(),
                    it.feedItem?.feed?.topic?.parentTownGroup?.name,
                    it.currentReply?.blockUser?.blockedUserId.toString(),
                    it.feedItem?.feed?.type
                )

                it.listener?.onBlockRequested(
                    it.currentReply?.blockUser?.blockedUserId!!,
                    "profile",
                    it.currentReply?.blockUser?.blockedUserId!!,
                    null,
                    3,
                    0
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun bindImage(view: ImageView, replyItemVm: ReplyItemViewModel?, s: String?) {
            if (replyItemVm != null) {
                val reply = replyItemVm.currentReply
                if (reply != null) {
                    if (reply.isSticker == 0) {
                        if (replyItemVm.imageVisibility.get() == View.VISIBLE) {
                            view.visibility = View.VISIBLE
                            val appImage: AppImage? = reply.images?.get(0)
                            val (_, _, imageUrl, transitionName, _, _, width, height) = appImage!!
                            val context = view.context
                            if (width != null && width > 0 && height != null && height > 0) {
                                view.visibility = View.VISIBLE
                                view.layoutParams.width =
                                    (((context.resources.displayMetrics.widthPixels) - (2 * (context.resources.getDimension(
                                        DimenIds.card_padding
                                    )))).toInt())
                                view.layoutParams.height =
                                    (view.layoutParams.width * height / width)
                                // A GIF is loaded animated only after the user tapped it (loading
                                // true) or on Wi-Fi. Otherwise the placeholder overlay is shown
                                // and the view loads from the image's transitionName.
                                if (BitmapHelper.isGif(imageUrl) == true) {
                                    if (replyItemVm.loading.get() == true || NetworkUtils.isWifiConnected(
                                            view.context
                                        )
                                    ) {
                                        replyItemVm.placeholderVisibility.set(View.GONE)
                                        val glide: RequestManager =
                                            Glide.with(view.context)
                                        ImageLoader.loadImageWithPlaceholder(
                                            view,
                                            imageUrl,
                                            glide
                                        )
                                    } else {
                                        replyItemVm.placeholderVisibility.set(View.VISIBLE)
                                        view.loadImageWithTransitionName(
                                            Glide.with(
                                                view.context
                                            ), transitionName
                                        )

                                    }
                                } else {
                                    Glide.with(view.context)
                                        .load(imageUrl)
                                        .apply(
                                            GlideRequestOptions()
                                                .error(DrawableIds.placeholder_rect)
                                                .placeholder(
                                                    DrawableIds.placeholder_rect
                                                )
                                        )
                                        .into(view)
                                }
                            } else {
                                view.visibility = View.GONE
                            }
                        } else {
                            view.visibility = View.GONE
                        }
                    } else {
                        view.visibility = View.GONE
                    }
                }
            }
        }

        @JvmStatic
        fun bindStickerImage(
            view: AppCompatImageView,
            replyItemVm: ReplyItemViewModel?,
            s: String?
        ) {
            if (replyItemVm != null) {
                val reply = replyItemVm.currentReply
                if (reply != null) {
                    if (reply.isSticker == 1) {
                        if (replyItemVm.imageVisibility.get() == View.VISIBLE) {
                            view.visibility = View.VISIBLE
                            Glide.with(view.context)
                                .load(s)
                                .apply(
                                    GlideRequestOptions()
                                        .diskCacheStrategy(CacheStrategy.ALL)
                                        .error(DrawableIds.ic_placeholder_circle)
                                        .placeholder(
                                            DrawableIds.ic_placeholder_circle
                                        )
                                        .skipMemoryCache(true)
                                )

                                .into(view)
                        } else {
                            view.visibility = View.GONE
                        }
                    } else {
                        view.visibility = View.GONE
                    }
                } else {
                    view.visibility = View.GONE
                }
            } else {
                view.visibility = View.GONE
            }
        }

        @JvmStatic
        fun bindWorkLogo(view: AspectRatioImageViewV2, group: ReplyItemViewModel) {
            group.reply.parentTownUser?.expertInfo?.workLogoInfo?.let {
                if (it.imageUrl.isNullOrBlank()) {
                    view.setGone()
                } else {
                    val aspectRatio = it.aspectRatio
                    aspectRatio?.let { ar -> view.setAspectRatio(ar.toFloat()) }
                    Glide.with(view.context)
                        .load(it.imageUrl)
                        .apply(GlideRequestOptions().fitCenter())
                        .into(view)
                }
            } ?: view.setGone()
        }

        fun renderComments(container: LinearLayout, model: ReplyItemViewModel) = bindReplyViews(container, model)

        @JvmStatic
        fun bindReplyList(container: LinearLayout, model: ReplyItemViewModel) {
            bindReplyViews(container, model)
        }


        @JvmStatic
        fun bindLargePreview(view: CustomRecyclerview, model: ReplyItemViewModel) {
            if (model.blockedVisible.get() == true)
                bindPreviewCard(view, model)
        }

        @JvmStatic
        fun bindBlockedUserText(textView: AppCompatTextView, replyItemVm: ReplyItemViewModel?) {
            val context = textView.context
            val blockedContent = context.getString(StringIds.community_blocked_user_content)
            val contentTextValue: SpannableString =
                SpannableString(SpannableHelper.toSpannedHtml(blockedContent))

            val hereText = context.getString(StringIds.community_blocked_user_here)
            val spannedUserHere = SpannableString(hereText)

            val finalContentTextValue = SpannableString(
                SpannableStringBuilder()
                    .append(contentTextValue)
                    .append(" ")
                    .append(spannedUserHere)
            )

            // the trailing "here" part is the clickable unblock link
            val start = finalContentTextValue.length - spannedUserHere.length
            // For example, content of 20 characters plus a space plus "here" gives a length of 25,
            // so the span covers 21 to 25. EXCLUSIVE_INCLUSIVE lets text appended at the end join
            // the link.
            finalContentTextValue.setSpan(
                BlockedUserSpan(
                    finalContentTextValue,
                    replyItemVm
                ), start, finalContentTextValue.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            textView.text = finalContentTextValue
            textView.movementMethod = LinkMovementMethod.getInstance()
        }


        @JvmStatic
        fun bindDesignationBadge(view: TextView, replyItemVm: ReplyItemViewModel?) {
            if (replyItemVm == null) return

            val colorCode = replyItemVm.reply.parentTownUser?.designationColorCode
            if (TextUtils.isEmpty(colorCode)) return

            val ribbonDrawable: Drawable = view.context.resources.getDrawable(
                DrawableIds.ic_ribbon
            ).mutate()

            // Color.parseColor accepts forms like "#RRGGBB" and throws on anything else. An empty
            // text colour leaves the text colour as it is.
            val textColorCode = replyItemVm.reply.parentTownUser?.designationTextColorCode
            if (!TextUtils.isEmpty(textColorCode))
                view.setTextColor(Color.parseColor(textColorCode))

            DrawableCompat.setTint(
                ribbonDrawable, Color.parseColor(colorCode)
            )
            view.background = ribbonDrawable
        }

        @JvmStatic
        fun bindCommentCount(view: EmojiAppCompatTextView, commentCount: Int) {
            var text = view.resources.getString(StringIds.community_comment)
            if (commentCount > 0) {
                text = view.resources.getQuantityString(
                    PluralIds.community_number_of_comments_pb,
                    commentCount,
                    commentCount
                )
            }
            view.text = text
        }

        @JvmStatic
        fun bindReplyViews(container: LinearLayout, model: ReplyItemViewModel) {

            container.removeAllViews()
            val context = container.context
            model.container = container
            val reply = model.currentReply
            if (reply != null) {
                // add load more row view if more comment count
                // is available
                if (reply.moreCommentCount > 0) {
                    model.currentReply?.let { moreReply ->
                        val binding: FooterBinding2 = DataBindingUtil.inflate(
                            LayoutInflater.from(
                                context
                            ), LayoutIds.row_community_load_more_comment, container, false
                        )
                        binding.setViewModel(
                            LoadMoreCommentModel(
                                container,
                                model.getPosition(), moreReply,
                                model.listener
                            )
                        )
                        container.addView(binding.root)
                    }
                }

                /*
             * level two reply binding
             * */
                reply.levelTwoReply?.forEach {
                    val binding: RecyclerListBinding2 = DataBindingUtil.inflate(
                        LayoutInflater.from(
                            context
                        ), LayoutIds.row_community_comment_v2, container, false
                    )
                    // Each nested comment gets the parent row's fragment, position and listener,
                    // plus the same feed host, so its callbacks and event data refer to this
                    // thread.
                    val previewModel = CommunityCommentViewModel(
                        model.fragment,
                        it,
                        model.getPosition(),
                        model.listener
                    )
                    binding.setModel(previewModel)
                    previewModel.setFeedHost(model.feedItem)
                    container.addView(binding.root)
                }
                if (reply.levelTwoReply?.isNotEmpty() == true) {
                    val binding: ItemFooterBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context), LayoutIds.row_community_comment_reply,
                        container, false
                    )
                    binding.viewModel = CommunityReplyRow(
                        model.currentReply,
                        model.getPosition(),
                        model.listener
                    )
                    container.addView(binding.root)
                    // Keeps the like/reaction model's reply count equal to the number of level-two
                    // rows just added. This runs only when feedItem has been assigned.
                    model.commentThread?.let { commentThread ->
                        commentThread.replyCount = reply.levelTwoReply?.size ?: 0
                        commentThread.updateVisibility()
                    }
                }
            }
        }

        @JvmStatic
        fun bindPreviewCard(
            container: CustomRecyclerview?,
            replyItemVm: ReplyItemViewModel?
        ) {
            if (container == null)
                return
            replyItemVm?.also {
                CardViewHelper.bindPreviewCard(container, it.reply.genericPreviewCard, "large_preview_card")
                it.blockedVisible.set(false)
            }
        }
    }
}
