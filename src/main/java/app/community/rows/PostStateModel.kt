/*
 * Turns one feed entry (a ParentFeed and its topic) into observable fields and spans that
 * data-binding layouts read, and turns taps back into listener calls or screen launches.
 * Construction runs loadPost and then observeFields. loadPost fills counts, visibilities, times,
 * message and title spans, bookmark state and the reply block level, and registers a replyCount
 * callback that rebuilds replyLabel. The companion's binding adapters read the model when views
 * bind, sizing and loading images with Glide or hiding views. Most taps notify only the last entry
 * of the inherited listeners list, while ACTION_LIKE reaches every listener and ACTION_REMOVE
 * drains them all.
 */
package app.community.rows

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.TextViewCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.emoji.widget.EmojiAppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import animation.loadImageWithTransitionName
import app.common2.BitmapHelper
import app.common2.ColorResources
import app.common2.NetworkUtils
import app.common2.SpannableHelper
import app.common2.TextLinkifier
import app.community.callback.ParentTownListener
import app.community.callback.ParentTownReplyListener
import app.community.ui.CardEventMapper
import app.community.ui.ImageLoader
import app.community.ui.LikeReactionModel
import com.velvovan.app.R.color as ColorIds
import app.ids.CommunityAnalytics
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.plurals as PluralIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.style as StyleIds
import app.log.Logger
import app.prefs.TickledPrefs
import app.widget.cache.ModelCache
import com.bumptech.glide.Glide
import com.dallenia.community.data.models.ParentTownTopic
import com.dallenia.community.data.models.feed.BlockLevel
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.community.ui.CommunityHashTagActivity
import com.dallenia.community.ui.CommunityTopicActivity
import com.dallenia.community.ui.PostDetailsActivity
import com.dallenia.community.ui.PostDetailsFragment
import com.dallenia.community.utils.CommunityCardEventData
import com.dallenia.trackerx.data.models.RecommendedPosts
import com.dallenia.viewpagergallery.GalleryActivity
import com.dallenia.viewpagergallery.data.AppImage
import androidx.core.content.ContextCompat
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import jp.wasabeef.glide.transformations.CropTransformation
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import com.bumptech.glide.load.MultiTransformation
import user.block.UserBlockAnalytics

/**
 * Raw feed post model for community lists.
 */
open class PostStateModel(
    /**
     * Callback owner used to route open-item actions back to the hosting fragment or activity.
     */
    val fragment: Fragment,
    /**
     * Position of the post in the feed.
     */
    val position: Int,
    /**
     * Raw feed payload rendered by the post card.
     */
    var feed: ParentFeed?,
    /**
     * Analytics origin string for where the post was opened.
     */
    private val source: String,
    /**
     * Disabled rows intentionally suppress nested reply navigation and related interactions.
     */
    private val isDisabled: Boolean = false
) : FeedModel() {

    /**
     * Static binding adapters and helpers; MAX_CHARACTERS is the only state here, and it is shared
     * by every instance.
     */
    companion object {
        /** The card body: the writer's picture, the post's title and, under it, its message. */
        @JvmStatic
        fun bindImage(view: AppCompatImageView, viewModel: PostStateModel?) {
            // A null anywhere in the chain is handed to Glide as the load model.
            Glide.with(view).load(viewModel?.getCurrentTopic()?.parentTownUser?.image).into(view)
        }

        /**
         * Unlike the private instance bindTitle, which builds titleSpan with links, this sets the
         * raw title text directly.
         */
        @JvmStatic
        fun bindTitle(view: EmojiAppCompatTextView, viewModel: PostStateModel?) {
            view.text = viewModel?.getCurrentTopic()?.title
        }

        @JvmStatic
        fun bindSubtitle(view: EmojiAppCompatTextView, viewModel: PostStateModel?) {
            view.text = viewModel?.getCurrentTopic()?.message
        }

        /**
         * Zero means "not loaded yet": loadPost reads it from TickledPrefs while it is still 0,
         * and bindMessage truncates at this many characters of HTML source.
         */
        var MAX_CHARACTERS = 0

        /**
         * Disabled rows are always hidden. Otherwise visibility follows getOrCreateReplyModel,
         * which also builds and caches the reply model as a side effect of binding.
         */
        @JvmStatic
        @BindingAdapter("is_gone_no_comments")
        fun hideRepliesOf(view: View, viewModel: PostStateModel) {
            if (viewModel.isDisabled) {
                view.visibility = View.GONE
            } else {
                viewModel.hideIfNoReplies(view)
            }
        }

        /**
         * Hides the view when there is no image, the thumbnail is empty, the model's
         * imageVisibility is GONE, or either thumb dimension is null or not positive. Otherwise it
         * resizes the view to the card width and loads a GIF, a transformed thumbnail or a plain
         * thumbnail.
         */
        @JvmStatic
        @BindingAdapter("image", "load_feed_image", "state_vm", requireAll = true)
        fun bindPostImage(
            view: ImageView,
            topicImage: AppImage?,
            loadImage: Boolean,
            postStateModel: PostStateModel
        ) {
            val context = view.context
            val size = getFeedImageSize(context)

            // A blur, then a top crop to the feed image size, then a tint with nsfw_color_filter;
            // it is applied only on the non-GIF path when loadImage is true.
            val transformation = MultiTransformation<Bitmap>(
                BlurTransformation(25),
                CropTransformation(
                    size[0],
                    size[1],
                    CropTransformation.CropType.TOP
                ),
                ColorFilterTransformation(
                    ContextCompat.getColor(
                        context,
                        ColorIds.nsfw_color_filter
                    )
                )
            )

            /** Check if image file available **/
            if (topicImage == null || TextUtils.isEmpty(topicImage.thumbnail)
                || postStateModel.imageVisibility.get() == View.GONE
            ) {
                view.visibility = View.GONE
                return
            }

            val width = topicImage.thumbWidth
            val height = topicImage.thumbHeight
            if (width == null || height == null) {
                view.visibility = View.GONE
                return
            }

            //Image is available
            if (width > 0 && height > 0) {
                view.visibility = View.VISIBLE

                // The card width is the screen width minus four card paddings, e.g. 1080 px and a
                // 16 px padding give 1080 - 64 = 1016 px.
                val widthLayoutParams = context.resources.displayMetrics.widthPixels - ( 4 * context.resources.getDimension(
                    DimenIds.card_padding))

                view.layoutParams.width = widthLayoutParams.toInt()
                // The height keeps the thumbnail's aspect ratio in integer math, e.g. a 800x600
                // thumb at width 1016 gives 1016 * 600 / 800 = 762.
                view.layoutParams.height = view.layoutParams.width * height / width

                if (BitmapHelper.isGif(topicImage.image)) {
                    // A null nsfwAccepted counts as not accepted, so a GIF loads in full only
                    // after a tap on it or while the network is connected.
                    if (postStateModel.nsfwAccepted.get() == true ||
                        NetworkUtils.isConnected(view.context)
                    ) {
                        postStateModel.shareVisibility.set(View.GONE)
                        ImageLoader.loadImageWithPlaceholder(
                            view,
                            topicImage.image,
                            Glide.with(context)
                        )
                    } else {
                        // Offline and not accepted, only the thumbnail is shown and
                        // shareVisibility becomes VISIBLE.
                        postStateModel.shareVisibility.set(View.VISIBLE)
                        view.loadImageWithTransitionName(
                            Glide.with(context),
                            topicImage.thumbnail
                        )

                    }
                } else {
                    // True applies the blur/crop/tint transformation to the thumbnail; false loads
                    // the thumbnail untouched.
                    if (loadImage) {
                        Glide.with(context)
                            .load(topicImage.thumbnail)
                            .apply(GlideRequestOptions.bitmapTransform(transformation))
                            .into(view)
                    } else {
                        Glide.with(context).load(topicImage.thumbnail)
                            .into(view)
                    }
                }
            } else {
                view.visibility = View.GONE
            }
        }

        /**
         * Same availability checks as bindPostImage, but imageVisibility is not consulted, layout
         * params are not resized, GIFs get no special path, and the transformation is a blur plus
         * a square top crop with no tint.
         */
        @JvmStatic
        @BindingAdapter("image", "load_feed_image", "model", requireAll = true)
        fun bindPostImageSimple(
            view: ImageView,
            topicImage: AppImage?,
            loadImage: Boolean,
            model: PostStateModel
        ) {
            val context = view.context
            val size = getPollImageSize(context)

            val transformation = MultiTransformation<Bitmap>(
                BlurTransformation(25),
                CropTransformation(
                    size[0],
                    size[1],
                    CropTransformation.CropType.TOP
                )
            )

            /** Check if image file available **/
            if (topicImage == null || TextUtils.isEmpty(topicImage.thumbnail)) {
                view.visibility = View.GONE
                return
            }

            val width = topicImage.thumbWidth
            val height = topicImage.thumbHeight
            if (width == null || height == null) {
                view.visibility = View.GONE
                return
            }
            //Image is available
            if (width > 0 && height > 0) {
                view.visibility = View.VISIBLE


                if (loadImage) {
                    Glide.with(context)
                        .load(topicImage.thumbnail)
                        .apply(GlideRequestOptions.bitmapTransform(transformation))
                        .into(view)
                } else {
                    Glide.with(context).load(topicImage.thumbnail)
                        .into(view)
                }

            } else {
                view.visibility = View.GONE
            }
        }

        /**
         * Compute feed image size
         *
         */
        fun getFeedImageSize(context: Context): IntArray {
            return IntArray(2).also {
                val resources = context.resources
                it[0] = resources.displayMetrics.widthPixels -
                        resources.getDimensionPixelOffset(DimenIds.feed_image_total_margin)
                it[1] = resources.getDimensionPixelOffset(DimenIds.feed_image_height)
            }
        }


        /**
         * Both entries come from the same width dimension, so the crop is square.
         */
        private fun getPollImageSize(context: Context): IntArray {
            return IntArray(2).also {
                val resources = context.resources
                val pollImageWidth = DimenIds.poll_small_image_option_width
                it[0] = resources.getDimensionPixelOffset(pollImageWidth)
                it[1] = resources.getDimensionPixelOffset(pollImageWidth)
            }
        }

        @JvmStatic
        @BindingAdapter("isBookmarked")
        fun bindBookmarkButton(
            checkBox: AppCompatCheckBox,
            value: PostStateModel?
        ) {
            // Only the button drawable is set here; the checked state is not touched.
            checkBox.setButtonDrawable(DrawableIds.community_bookmark_button)
        }

        @BindingAdapter("app:setStyleFromPosition")
        @JvmStatic
        fun bindTitleStyle(textView: EmojiAppCompatTextView, viewModel: PostStateModel) {
            val currentTopic: ParentTownTopic? = viewModel.getCurrentTopic()


            // No topic or an empty title picks Headline5_SemiBold; a present title picks Body1.
            val style = if (TextUtils.isEmpty(currentTopic?.title) ) {
                StyleIds.Headline5_SemiBold
            } else {
                StyleIds.Body1
            }

            TextViewCompat.setTextAppearance(textView, style)

        }

        @JvmStatic
        @BindingAdapter("topic_visibility")
        fun bindTopicVisibility(layout: View, viewModel: PostStateModel) {
            val source = viewModel.source

            // Visible only when source is exactly "topic" and the reply listener is not a
            // PostDetailsFragment; a null listener passes that second test.
            if(source == "topic" && viewModel.interactionListener !is PostDetailsFragment)
                layout.visibility = View.VISIBLE
            else
                layout.visibility = View.GONE
        }

        @JvmStatic
        @BindingAdapter("title_visibility")
        fun bindTitleVisibility(textView: EmojiAppCompatTextView, viewModel: PostStateModel) {
            val currentTopic: ParentTownTopic? = viewModel.getCurrentTopic()

            // Despite the adapter name, visibility is never changed: an empty title returns early,
            // and any other title gets Headline5_SemiBold.
            if (TextUtils.isEmpty(currentTopic?.title) ) return


            TextViewCompat.setTextAppearance(textView, StyleIds.Headline5_SemiBold)

        }
    }


    /**
     * Stays empty until loadPost reads the "see more" string; bindMessage appends it after
     * truncated text.
     */
    var seeMoreText = ""
    /**
     * Read by onPostClick and bindTopicVisibility and copied onto the reply model when that model
     * is created, so it must be set before the first getOrCreateReplyModel or the reply model
     * keeps a null listener.
     */
    var interactionListener: ParentTownReplyListener? = null
    /**
     * Lazily built by getOrCreateReplyModel and reused afterwards.
     */
    private var replyModel: ReplyItemViewModel? = null
    /**
     * Holds the last block level whose level equals "reply", ignoring case. loadPost never clears
     * it, so an earlier value survives a reload whose feed has none.
     */
    var replyBlockLevel: BlockLevel? = null

    /**
     * Rebuilt on every loadPost from the current feed, postType, fragment and source.
     */
    var postState: LikeReactionModel? = null
    /**
     * Doubles as the bookmark state (isBookmarked returns it). loadPost seeds it from the feed
     * action's unfollow value, and toggleExpanded flips it.
     */
    val expanded: ObservableBoolean = ObservableBoolean(false)
    val updated = ObservableBoolean(false)
    var message: String? = null
    /**
     * Every change re-runs bindMessage through observeFields: false shows the whole message, true
     * the truncated one with "see more".
     */
    var isTruncated = ObservableBoolean(false)
    var isNsfw = ObservableBoolean(false)
    /**
     * VISIBLE when the topic has at least one image; bindPostImage hides its view whenever this is
     * GONE.
     */
    val imageVisibility = ObservableInt()
    /**
     * Formatted with imageCount - 1 even when that is 0 or -1; extraPhotosVisibility is VISIBLE
     * only when it is above 0.
     */
    val photoCountText = ObservableField<String>()
    val firstImage = ObservableField<AppImage>()
    var extraPhotosVisibility = ObservableInt(View.GONE)
    /**
     * Both counters start at -1 until loadPost copies the topic's reply count. Changes to
     * replyCount drive replyLabel and an ACTION_LIKE dispatch.
     */
    var replyCount = ObservableInt(-1)
    var answerCount = ObservableInt(-1)
    val replyLabel = ObservableField<String>()
    private val appContext = fragment.requireContext()
    val messageSpan = ObservableField<SpannableString>()
    val titleSpan = ObservableField<SpannableString>()
    var visibleTime = ObservableField<String>()
    var niceTime = ObservableField<String>()

    val recommendedPosts = MutableLiveData<List<RecommendedPosts>>(ArrayList())
    val relatedPosts = MutableLiveData<List<RecommendedPosts>>(ArrayList())

    /**
     * Reloads the post when toggled
     */
    val showDetail = ObservableBoolean(false)

    val isAnimating = ObservableBoolean(false)
    val isHidden = ObservableBoolean(false)
    val isExpertQna = ObservableBoolean(false)

    /**
     * Built by string interpolation, so a missing feed or topic yields the text "null", not an
     * empty string.
     */
    var postId: String = ""
    /**
     * Empty means getScreenName derives a title from CardEventMapper; setScreenName and the
     * isDetailScreen callback overwrite it.
     */
    private var screenName: String = ""
    /**
     * Kept so loadPost can unregister the previous callback before adding a new one, leaving one
     * callback per model across reloads.
     */
    private var replyCountCallback: Observable.OnPropertyChangedCallback? = null

    /**
     * GONE by default and on every loadPost; only bindPostImage's offline GIF path sets it
     * VISIBLE, and onImageClick hides it again.
     */
    val shareVisibility: ObservableField<Int> = ObservableField(View.GONE)
    /**
     * Starts null and becomes true once a GIF image is tapped; readers treat null as false.
     */
    val nsfwAccepted: ObservableField<Boolean> = ObservableField()
    /**
     * Alternates between "gif" and "" on each tap of a GIF image.
     */
    val gifLabel:ObservableField<String> = ObservableField("")

    /**
     * Passed to LikeReactionModel and into card event data.
     */
    var postType: String = "post"

    /**
     * Each change rewrites screenName through the observeFields callback.
     */
    val isDetailScreen = ObservableBoolean(false)

    // What the details screen reads: replies not shown yet, the reply block level, its reply
    // counter header, the detached state while the screen is away, the bookmark (expanded) state.
    private val pendingReplyCount = ObservableInt(0)
    private val detachedState = ObservableBoolean(false)
    var replyCountHeader: CommunityRepTitleModel? = null
    fun getPendingReplyCount() = pendingReplyCount
    fun getBlockLevel() = replyBlockLevel
    /**
     * Builds and caches the reply model as a side effect, like hideRepliesOf.
     */
    fun getTopReply() = getOrCreateReplyModel()
    fun getDetachedState() = detachedState
    fun getIsDetailView() = isDetailScreen
    fun isBookmarked() = expanded
    /**
     * Flips the bookmark state, then notifies the last listener with the new value.
     */
    fun toggleBookmark(source: String) = sendAction(source)
    fun getFeedKey() = postId
    /**
     * Empty string when there is no topic.
     */
    fun getTopicId() = getCurrentTopic()?.id?.toString() ?: ""
    fun getSource() = source
    fun getReplyListener() = interactionListener
    fun removeListener(listener: ParentTownListener) = listeners.remove(listener)

    fun getScreenName(): String {
        // A stored name wins; when it is empty, the title comes from the source and the current
        // detail-screen flag.
        return screenName.ifEmpty { CardEventMapper.screenTitle(source, isDetailScreen.get()) }
    }

    fun setScreenName(screenTitle: String) {
        // Overwritten whenever isDetailScreen changes.
        screenName = screenTitle
    }


    /**
     * Carry the details of current topic
     *
     * @return details of current topic
     */
    fun getCurrentTopic(): ParentTownTopic? {
        return feed?.topic
    }

    /**
     * Fetch start color of subgroup for drawing gradient background
     */
    fun getGradientStartColor(): Int {
        // Any exception while parsing, from a missing or malformed gradient string, falls back to
        // the shared topic start color.
        return try {
            val color = getCurrentTopic()?.parentTownGroup?.gradientStart()
            android.graphics.Color.parseColor(color)
        } catch (e: Exception) {
            ColorResources.getTopicStartColor()
        }
    }

    /**
     * Disabled rows do nothing. Otherwise the model goes into ModelCache before the launch, an
     * analytics event is tracked, and PostDetailsActivity starts for a result with request code
     * 1001. The context must be an Activity and a topic must exist, or the cast or !! throws.
     */
    private fun openPostDetails(context: Context, keySource: String) {
        if (isDisabled) return

        ModelCache.addModel(this)
        CommunityAnalytics.trackOpenDetails(CardEventMapper.buildAnalyticsMap(buildEventData()))
        val activity = context as Activity
        val bundle = Bundle()
        bundle.putInt("position", adapterPosition())
        bundle.putInt("id", getCurrentTopic()!!.id)
        bundle.putString("key_source", keySource)
        bundle.putBoolean("is_from_simillar_question", false)
        bundle.putBoolean("is_from_privario", false)

        activity.startActivityForResult(
            PostDetailsActivity.createIntent(activity, bundle),
            1001
        )
    }

    /**
     * Flips expanded before notifying, so the last listener gets the new state, e.g. false becomes
     * true and true is passed.
     */
    fun sendAction(source: String) {
        toggleExpanded()
        if (listeners.isNotEmpty()) {
            listeners[listeners.size - 1]?.onFlagToggled(
                expanded.get(),
                this,
                source
            )

        }
    }

    fun onProfileClick() {
        val topic = getCurrentTopic()
        val user = getCurrentTopic()?.parentTownUser
        // Level 2 when more than one listener is registered, else 1.
        val level = if (listeners.isNotEmpty() && listeners.size > 1) {
           2
        } else {
            1
        }

        // Nothing happens without a topic or without listeners.
        if (topic != null && listeners.isNotEmpty() ) {

            (user)?.let { appUser ->
                appUser.id?.let { id ->
                    val anonymousId = id.toInt()
                    listeners[listeners.size - 1]
                        ?.onBlockRequested(anonymousId, "profile", anonymousId, null,
                                level, 1)
                    UserBlockAnalytics.trackPostBlock(postId = topic.id.toString(), groupId =
                    getCurrentTopic()?.parentTownGroup?.id.toString(), groupName =
                    getCurrentTopic()?.parentTownGroup?.name, reportedUserId = anonymousId.toString())
                }
            } ?:  kotlin.run {
                    val topicId = topic.id

                    listeners[listeners.size - 1]
                        ?.onBlockRequested(0, "question", topicId, null, level, 1)
                UserBlockAnalytics.trackPostBlock(postId = topic.id.toString(), groupId =
                (getCurrentTopic()?.parentTownGroup?.id).toString(), groupName =
                getCurrentTopic()?.parentTownGroup?.name, reportedUserId = "N/A")
            }

        }


    }

    fun onHideClicked() {
        // Needs both a listener and a non-null hideUrl; only the last listener hears about it.
        if (listeners.isEmpty()) return

        feed?.hideUrl?.let {
            listeners[listeners.size - 1]
                ?.onPostHidden(it, this)
        }
    }


    /**
     * Both calls need the fragment attached, since requireContext throws otherwise. This block
     * must stay below the property declarations, because Kotlin runs initializers in order and
     * loadPost writes to those fields.
     */
    init {
        loadPost(fragment.requireContext())
        observeFields(fragment.requireContext())
    }

    /**
     * A null text leaves titleSpan unchanged. Otherwise the HTML is parsed, URLs are linkified,
     * and hashtags are linkified only when the topic's hashtagCount is above 0 (null counts as 0);
     * a hashtag tap tracks analytics and opens the hashtag screen.
     */
    private fun bindTitle(context: Context, text: String?) {
        text?.let {
            val ssb = SpannableString(SpannableHelper.toSpannedHtml(it))
            TextLinkifier.linkifyUrls(context, ssb)
            if (getCurrentTopic() != null && getCurrentTopic()?.hashtagCount?:0 > 0) {
                TextLinkifier.linkifyHashTags(context, ssb, ssb.toString(), true, object : TextLinkifier.HashTagListener {
                    override fun onHashTagClicked(hashTagValue: String) {
                        CommunityAnalytics.trackCommunityHashtagClick(
                            feed?.topic?.groupId.toString(),
                            feed?.topic?.slug.toString()
                        )
                        CommunityHashTagActivity.open(context, hashTagValue)
                    }
                })
            }
            titleSpan.set(ssb)
        }
    }

    /**
     * Refills every derived field from feed; it runs at construction and again on each showDetail
     * change.
     */
    fun loadPost(context: Context) {
        Logger.log(PostStateModel::class.java.simpleName, "source is $source")
        postState = LikeReactionModel(feed, postType, fragment, source)
        postId = "${feed?.topic?.id}"

        setFeedPosition(position)
        seeMoreText = context.getString(StringIds.products_see_more_q)

        shareVisibility.set(View.GONE)

        if (MAX_CHARACTERS == 0) {
            MAX_CHARACTERS = TickledPrefs.getCommunityFeedPostMaxChars(context)
        }

        context.let {
            getCurrentTopic()?.let { topic ->
                answerCount.set(topic.replyCount)
            }
            // Removes the previous callback first so reloads do not stack duplicates.
            replyCountCallback?.let { replyCount.removeOnPropertyChangedCallback(it) }
            replyCountCallback = object :
                Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    // A count above 0 picks the plural form, e.g. 3 gives the three-answers
                    // string; 0 or less uses the plain reply label.
                    if (replyCount.get() > 0) {
                        replyLabel.set(
                            context.resources
                                .getQuantityString(
                                    PluralIds.community_answers_title,
                                    replyCount.get(),
                                    replyCount.get()
                                )
                        )
                    } else {
                        replyLabel.set(context.resources.getString(StringIds.community_reply))
                    }
                    dispatchAction(ACTION_LIKE)
                }
            }
            // Registered before replyCount.set below, so a changed count fires it at once.
            // ObservableInt only notifies on a real change, so an unchanged count on reload leaves
            // replyLabel as it was.
            replyCount.addOnPropertyChangedCallback(replyCountCallback!!)

            getCurrentTopic()?.apply {
                this@PostStateModel.message = this.message
                // bindMessage is called directly because the set notifies only on a change, and
                // observers are not yet registered during init. After init, a change from false
                // also fires the observeFields callback, so the span is built twice.
                isTruncated.set(true)
                bindMessage(context, isTruncated.get(), this@PostStateModel.message)

                isNsfw.set(this.nsfw == 1)

                bindTitle(context, this.title)

                if(imageCount > 0) {
                    imageVisibility.set(View.VISIBLE)
                    // firstImage is set only when images[0] exists and is not cleared when the
                    // count later drops to 0.
                    images?.get(0)?.let {
                        firstImage.set(it)
                    }
                } else {
                    imageVisibility.set(View.GONE)
                }
                photoCountText.set(
                    context.resources
                        .getString(StringIds.community_number_of_photos, this.imageCount - 1)
                )
                val numberOfExtraImages = this.imageCount - 1
                if (numberOfExtraImages > 0) {
                    extraPhotosVisibility.set(View.VISIBLE)
                } else {
                    extraPhotosVisibility.set(View.GONE)
                }
                this@PostStateModel.visibleTime.set(this.visibleTime)
                this@PostStateModel.niceTime.set(this.niceTime)

                this@PostStateModel.replyCount.set(this.replyCount)
            }

            feed?.apply {
                // The feed must carry an action whose unfollow value is non-null, or the !!
                // throws.
                expanded.set(action()?.unfollow()!!)
                isHidden.set(false)
                blockLevels?.forEach {
                    if (it.level?.equals("reply", ignoreCase = true) == true) {
                        replyBlockLevel = it
                    }
                }
                // A null post_type leaves isExpertQna at its previous value.
                topic?.post_type?.let {
                    isExpertQna.set(it == "expert_qna")
                }
            }
        }
    }


    /**
     * ACTION_LIKE calls onMediaChosen on every listener; ACTION_REMOVE pops the last listener,
     * calls onRowRemoved and removes it until the list is empty. Other values are ignored, and
     * nothing happens without listeners.
     */
    open fun dispatchAction(action: Int) {
        if (listeners.isEmpty()) return

        when (action) {
            ACTION_LIKE -> {
                for (listener in listeners) {
                    listener
                        ?.onMediaChosen(this, "action_like_button_button")
                }
            }

            ACTION_REMOVE -> {
                while (listeners.size > 0) {
                    val listener = listeners[listeners.size - 1]
                    listener?.onRowRemoved(this)
                    listeners.remove(listener)
                }
            }
        }
    }

    fun onCardEvent(eventData: CommunityCardEventData) {
        // No topic means no event; otherwise only the last listener is asked to block.
        val topic = getCurrentTopic() ?: return

        if (topic.parentTownUser != null) {

            if (listeners.isNotEmpty()) {
                if (getCurrentTopic()?.parentTownUser?.id != null) {
                    listeners[listeners.size - 1]
                        ?.onCardBlockRequested(
                            getCurrentTopic()?.parentTownUser?.id!!.toInt(),
                            "question",
                            topic.id,
                            eventData
                        );
                } else {
                    // A user without an id is reported as 0, like a missing user below.
                    listeners[listeners.size - 1]
                        ?.onCardBlockRequested(
                            0,
                            "question",
                            topic.id,
                            eventData
                        );
                }
            }
        } else if (listeners.isNotEmpty()) {
            listeners[listeners.size - 1]
                ?.onCardBlockRequested(0, "question", topic.id, eventData);
        }

    }

    /**
     * Event data describing this post for card analytics
     */
    fun buildEventData(): CommunityCardEventData {
        // Missing group or user fields go in as null, since ?.toString() on null yields null,
        // unlike postId's "null" text.
        return CommunityCardEventData(
            postType,
            postId,
            getScreenName(),
            feed?.topic?.parentTownGroup?.id?.toString(),
            feed?.topic?.parentTownGroup?.name,
            feed?.topic?.parentTownUser?.id?.toString()
        )
    }

    private fun bindMessage(context: Context, isTruncated: Boolean, currentMessage: String?) {
        currentMessage?.let {
            var currentMessage = it
            // Raw line breaks would collapse to whitespace in the HTML parse, so they become <br>
            // first.
            currentMessage = currentMessage.replace("\n", "<br>")
            currentMessage = currentMessage.replace("\r", "<br>")

            var tempMessageHtml = SpannableHelper.toSpannedHtml(currentMessage)
            val messageHtml = SpannableString(tempMessageHtml)
            val ssb: SpannableString

            // For truncating the message and adding "see more..." text
            if (isTruncated&&currentMessage.length > MAX_CHARACTERS) {
                currentMessage = currentMessage.substring(0, MAX_CHARACTERS)
                tempMessageHtml = SpannableHelper.toSpannedHtml(currentMessage)
                val seeMore = SpannableString(seeMoreText)
                val truncatedLength = tempMessageHtml.length
                ssb = SpannableString(
                    SpannableStringBuilder()
                        .append(tempMessageHtml)
                        .append(seeMore)
                ).apply {
                    // The click span covers only the appended "see more" part, from the end of the
                    // parsed truncated text to the end of the span.
                    setSpan(
                        HashtagClickSpan(this, this@PostStateModel),
                        truncatedLength,
                        this.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                ssb = messageHtml
            }

            // URLs are linkified over the whole result, including the "see more" tail.
            TextLinkifier.linkifyUrls(context, ssb, ssb.toString(), false)

            if(getCurrentTopic() != null && getCurrentTopic()?.hashtagCount?:0 > 0) {
                TextLinkifier.linkifyHashTags(context, ssb, ssb.toString(), listener = object : TextLinkifier.HashTagListener {
                    override fun onHashTagClicked(hashTagValue: String) {
                        CommunityAnalytics.trackCommunityHashtagClick(
                            feed?.topic?.groupId.toString(),
                            feed?.topic?.slug.toString()
                        )
                        CommunityHashTagActivity.open(context, hashTagValue)
                    }
                })
            }
            messageSpan.set(ssb)
        }
    }

    /**
     * Observe fields that change
     *
     * @param context
     */
    private fun observeFields(context: Context) {
        showDetail.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                loadPost(context)
                dispatchAction(ACTION_LIKE)
            }
        })

        isTruncated.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                bindMessage(context, isTruncated.get(), message)
            }
        })

        isDetailScreen.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                screenName = if(isDetailScreen.get()) {
                    "Detail Screen"
                } else {
                    CardEventMapper.screenTitle(source, false)
                }
            }
        })
    }

    fun onPostClick(view: View) {
        // PostDetailsActivity is matched first, so it wins over the generic AppCompatActivity
        // branch. Only a non-details AppCompatActivity opens details; every other context calls
        // onListEmpty.
        when(view.context){
            is PostDetailsActivity -> {
                interactionListener?.onListEmpty()
            }
            is AppCompatActivity ->{
                openPostDetails(view.context, source)
            }
            else -> {
                interactionListener?.onListEmpty()
            }
        }
    }

    fun onMenuClick() {
        if (listeners.isNotEmpty()) {
            // Only the last listener is told.
            listeners[listeners.size - 1]?.onStateChanged(this)
        }
    }

    fun onImageClick(view: View) {
        shareVisibility.set(View.GONE)

        // The topic must have at least one image: a null topic or image list, or an empty list,
        // throws here.
        getCurrentTopic()?.images?.get(0)!!.let {

            val (_, _, image, thumbnail, _, _, thumbHeight, thumbWidth) = it

            if(BitmapHelper.isGif(image)){
                nsfwAccepted.set(true)
                if (gifLabel.get().isNullOrEmpty()) {
                    gifLabel.set("gif")
                } else {
                        gifLabel.set("")
                }
            } else{
                // On an NSFW image the first tap only clears isNsfw; a later tap caches the model
                // and opens the gallery with every image URL. loadPost resets isNsfw from the
                // topic.
                if(isNsfw.get()){
                    isNsfw.set(!isNsfw.get())
                } else {
                    ModelCache.addModel(this@PostStateModel)

                    (view.context).apply {
                        GalleryActivity.start(this,
                            ArrayList(getCurrentTopic()?.images.orEmpty().map { it.image }))
                    }

                }
            }

        }
    }

    fun onActionsClick(view: View) {
        if (listeners.isNotEmpty()) {
            // Passes the feed's actions as they are, which may be null.
            listeners[listeners.size - 1]
                ?.onActionsClicked("question", feed?.actions, this)
        }
    }

    fun onCardClick(view: View) {
        // Returns early on the details screen, so card taps there never reach onPostClick's
        // onListEmpty branch.
        if (view.context is PostDetailsActivity) {
            return
        }

        onPostClick(view)
    }

    fun onBookmarkClick(view: View?) {
        sendAction("bookmark_icon")
    }

    /**
     * Hide if no replies
     *
     * @param view
     */
    private fun hideIfNoReplies(view: View) {
        // Hidden whenever no model is returned: no first reply, an anonymous first reply, or a
        // disabled row.
        if (getOrCreateReplyModel() == null) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    fun getOrCreateReplyModel(): ReplyItemViewModel? {
        // An empty reply list returns null even when a model was cached earlier, because this
        // check runs before the cache check.
        if (feed?.replies?.isEmpty() == true) {
            return null
        }

        if (replyModel != null) {
            return replyModel
        }
        val reply = feed?.replies?.get(0)

        // An anonymous first reply never gets a model, and nothing is cached for it.
        if (reply?.anonStatus == 1) {
            return null
        }
        // ModelCache.nextId is read before the null and disabled checks.
        val modelId = ModelCache.nextId

        if (reply != null) {

            if (isDisabled) {
                return null
            }

            // The fragment must implement ParentTownListener, or the cast throws.
            replyModel =
                ReplyItemViewModel(modelId, reply, fragment as ParentTownListener, fragment)
            replyModel?.feedItem = this
            replyModel?.listener = interactionListener
        }
        return replyModel
    }


    fun onProfileOwner(view: View) {
        if (getCurrentTopic() == null) return

        // Only a topic with a user notifies, and only the last listener.
        getCurrentTopic()?.apply {
            this.parentTownUser?.apply {
                if (listeners.isNotEmpty()) {
                    listeners[listeners.size - 1]?.onUserClicked(this)
                }
            }

        }
    }

    fun onGroupClick(view: View) {
        val context: Context = view.context

        // A missing group id is sent as the text "null".
        CommunityTopicActivity.open(context,
            getCurrentTopic()?.parentTownGroup?.id.toString(),
            -1,
            null)
    }

    fun toggleExpanded() {
        expanded.set(!expanded.get())
    }

    /**
     * A removal drains every listener through ACTION_REMOVE; otherwise the reply id is stored into
     * visibleTime.
     */
    fun handleResult(didRemove: Boolean, replyId: String?) {
        if (didRemove) {
            dispatchAction(ACTION_REMOVE)
        } else {
            visibleTime.set(replyId)
        }
    }

    /**
     * Attached only to the "see more" tail by bindMessage. On click it first removes itself from
     * that spannable, so a second tap does nothing, then opens the post details with key source
     * "hashtag".
     */
    class HashtagClickSpan(
        private val spannable: SpannableString,
        private val model: PostStateModel
    ) : ClickableSpan() {
        override fun onClick(view: View) {
            spannable.removeSpan(this)
            model.openPostDetails(view.context, "hashtag")
        }
    }

}
