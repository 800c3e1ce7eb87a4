/*
 * Holds the bindable state of one feed card for a booth: post text, comment count, first comment,
 * comment block level and image request options. Construction reads the feed once and builds the
 * description and first-comment spans. It also wires observers, so a change to expanded rebuilds
 * the description and a change to detailScreen recomputes sourceLabel. Click and report handlers
 * either open the post details activity or forward to the last entry of listeners, and they do
 * nothing when that list is empty. The companion's static binding helpers load images with Glide
 * using the holder's request options, and one of them registers the holder as the Glide request
 * listener.
 */
package app.community.rows

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.base3.BaseFragment
import app.common2.TextLinkifier
import app.community.callback.ParentTownListener
import app.community.ui.CardEventMapper
import app.community.ui.LikeReactionModel
import com.velvovan.app.R.color as ColorIds
import app.ids.CommunityAnalytics
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.string as StringIds
import app.widget.cache.ModelCache
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.dallenia.community.data.models.feed.BlockLevel
import com.dallenia.community.data.models.feed.PrivaRioFeed
import com.dallenia.community.ui.CommunityPrivaRioHashTagActivity
import com.dallenia.community.ui.PostDetailsActivity
import com.dallenia.community.utils.CommunityCardEventData
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.viewpagergallery.data.AppImage
import user.block.UserBlockAnalytics

/**
 * Built per feed card with the hosting fragment, which supplies strings, resources, context and
 * the lifecycle check. position is recorded through setItemPosition and reported back when the
 * card is shown inside the details screen.
 */
class PrivaRioStateHolder(
    private var fragment: BaseFragment,
    private var feed: PrivaRioFeed,
    private var position: Int,
    private var listener: ParentTownListener?,
    private val source: String?,
) :
    FeedModel(), RequestListener<Drawable?>,
    Cloneable {

    private val loading = ObservableBoolean(false)

    private val commentCount = ObservableInt(0)

    /**
     * Starts true in init. Any later change runs updateDescription, which truncates long text only
     * while this is true.
     */
    private val expanded = ObservableBoolean()

    private val available = ObservableBoolean(false)

    private val description: ObservableField<SpannableString?> = ObservableField()
    /**
     * The second placeholder call replaces the grey colour, so the rectangle drawable is the
     * placeholder actually used.
     */
    private val placeholderRequest: RequestOptions =
        RequestOptions().placeholder(ColorIds.grey_light)
            .placeholder(DrawableIds.placeholder_rect)
            .error(DrawableIds.placeholder_rect)
    /**
     * As with placeholderRequest, the later square placeholder replaces the colour; centerCrop
     * fills the view by cropping.
     */
    private val squareRequest: RequestOptions =
        RequestOptions().placeholder(ColorIds.grey_light).centerCrop().placeholder(
            DrawableIds.placeholder_square
        ).error(DrawableIds.placeholder_square)
    /**
     * Set in init to the booth id as text, or null when the feed has no booth.
     */
    private var boothId: String? = ""
    /**
     * Only the detailScreen callback writes this, so it stays "" until detailScreen first changes.
     */
    var sourceLabel: String = ""
    private var firstCommentUser: ParentTownUser? = null
    private var commentSpan: SpannableString? = null
    private val detailScreen = ObservableBoolean(false)
    private val trackingData: LikeReactionModel =
        LikeReactionModel(feed, "privario", fragment, source, null)
    /**
     * Set in init to the last entry of feed.blockLevels whose level is "booth_comment", because
     * later matches overwrite earlier ones; null when none match.
     */
    var commentBlockLevel: BlockLevel? = null
        private set

    /**
     * Suffix added to truncated descriptions; its length sets where the clickable span ends.
     */
    private var replyLabel: String?

    fun reportCardEvent(eventData: CommunityCardEventData) {
        if (listeners.isEmpty()) {
            return
        }
        val userId = if (feed.user?.id != null) feed.user!!.id!!.toInt() else null
        if (userId != null) {
            val id = feed.booth?.id ?: return
            val listener = listeners[listeners.size - 1]
            listener?.onCardBlockRequested(userId, "booth", id, eventData)
            return
        }
        feed.booth?.id?.let { id ->
            val listener = listeners[listeners.size - 1]
            listener?.onCardBlockRequested(0, "booth", id, eventData)
        }

    }

    /**
     * Order matters here. boothId and replyLabel must be set before updateDescription runs.
     * editedMessage is seeded from message first because updateDescription reads only
     * editedMessage. expanded is set before its callback is attached, so that set triggers nothing
     * and the description is built by the explicit call below.
     */
    init {
        boothId = if (feed.booth != null) feed.booth!!.id.toString() else null
        replyLabel = fragment.getString(StringIds.products_see_more_q)
        expanded.set(true)
        setItemPosition(position)
        loading.set(false)
        if (feed.booth != null && feed.booth!!.commentCount != null) {
            commentCount.set(feed.booth!!.commentCount!!.toInt())
        }
        expanded.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                updateDescription(expanded.get())
            }
        })
        if (feed.booth != null) {
            feed.booth!!.editedMessage = feed.booth!!.message
        }
        updateDescription(expanded.get())
        loadFirstComment()
        // verticalMargin lives in the companion, so the dimension is read by the first holder
        // built and shared by later ones.
        if (verticalMargin == 0.0f) {
            verticalMargin = fragment.resources.getDimension(
                DimenIds.activity_vertical_margin
            )
        }
        if (feed.blockLevels != null && !feed.blockLevels!!.isEmpty()) {
            for (blockLevel in feed.blockLevels!!) {
                if (blockLevel.level != null && blockLevel.level == "booth_comment") {
                    commentBlockLevel = blockLevel
                }
            }
        }
        // detailScreen is toggled from outside this class. Each change recomputes sourceLabel,
        // using the fixed text "Detail Screen" while it is true.
        detailScreen.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                sourceLabel = if (detailScreen.get()) "Detail Screen" else getSourceText()

            }

        })
    }

    /**
     * Navigates only when the TextView reports no selection (both ends -1), so a tap while text is
     * selected does not open details.
     */
    fun onTextClick(view: View) {
        val textView = view as TextView
        if (textView.selectionStart == -1 && textView.selectionEnd == -1) {
            openDetails(textView)
            return
        }
    }

    /**
     * Outside PostDetailsActivity this launches a new details screen. Inside it, the last listener
     * is told this holder's position instead.
     */
    fun openDetails(view: View) {
        val context = view.context
        if (context !is PostDetailsActivity) {
            openPostDetails(context)
        } else {
            if (listeners.isEmpty()) {
                return
            }
            val listener = listeners[listeners.size - 1]
            listener?.onPostPositionChanged(this, position)
        }

    }

    fun onCommentClick() {
        if (listeners.isEmpty()) {
            return
        }
        val listener = listeners[listeners.size - 1]
        listener?.onPostLoaded(this)
    }

    fun onMoreClick() {
        if (listeners.isEmpty()) {
            return
        }
        val listener = listeners[listeners.size - 1]
        listener?.onPostDeleted(this)
    }

    /**
     * Returns early when the feed has no user; otherwise the user goes to the last listener.
     */
    fun onUserClick(view: View) {
        feed ?: return
        val user = feed.user ?: return
        user.component15()
        if (listeners.isEmpty()) {
            return
        }
        val listener = listeners[listeners.size - 1]
        listener?.onUserClicked(feed.user)
    }

    /**
     * Caches this holder in ModelCache and records analytics before starting PostDetailsActivity
     * with the position and booth id. The !! on the booth id means a feed without a booth or booth
     * id throws here.
     */
    private fun openPostDetails(context: Context) {
        ModelCache.addModel(this)
        CommunityAnalytics.trackOpenDetails(
            CardEventMapper.buildParamMap(
                "privario",
                "" + boothId,
                getSourceText()
            )
        )
        val args = Bundle()
        args.putInt("position", getItemPosition())
        args.putInt("id", feed.booth?.id!!)
        args.putBoolean("is_from_simillar_question", true)
        args.putBoolean("is_from_privario", true)
        args.putString("key_source", "booth_feed")
        context.startActivity(PostDetailsActivity.newIntent(context, args))
    }

    /**
     * Builds commentSpan from the first comment only. The user is the second destructured
     * component and the reported flag the twelfth. firstCommentUser is set even for a reported
     * comment, whose text becomes an empty span.
     */
    private fun loadFirstComment() {
        feed.comments ?: return
        if (feed.comments!!.isEmpty()) {
            return
        }
        val comment = feed.comments!![0]
        val (_, userEntity, _, _, _, _, _, _, _, _, _, isReported) = comment
        val message = comment.message
        firstCommentUser = userEntity

        if (isReported == 0) {
            // If the fragment is gone, commentSpan stays null; requireContext below needs an
            // attached fragment.
            if (fragment is BaseFragment && fragment.isFragmentGone()) {
                return
            }
            commentSpan = SpannableString(message)
            TextLinkifier.linkifyUrls(
                fragment.requireContext(),
                commentSpan!!,
                useSourceProFont = false
            )
            TextLinkifier.linkifyHashTags(
                fragment.requireContext(),
                commentSpan!!,
                message,
                listener = object : TextLinkifier.HashTagListener {
                    override fun onHashTagClicked(hashTagValue: String) {
                        CommunityAnalytics.trackHashtagClick(hashTagValue)
                        CommunityPrivaRioHashTagActivity.launch(
                            fragment.requireContext(),
                            hashTagValue
                        )
                    }

                }
            )
        } else {
            commentSpan = SpannableString("")
        }
    }

    /**
     * Rebuilds description from editedMessage. A null or empty message leaves description
     * unchanged, and so does a fragment that is gone.
     */
    private fun updateDescription(isExpanded: Boolean) {
        val message = feed.booth?.editedMessage
        if (!TextUtils.isEmpty(message)) {
            val spannableString =
                SpannableString(message)
            // Stays null when not expanded or when the message fits in 140 characters, so the full
            // message is used as it is.
            var newSpannableString: SpannableString? = null
            if (isExpanded) {
                // Example: a 200-character message becomes its first 140 characters plus
                // replyLabel. The clickable span covers 140 up to 140 plus the label length.
                if (message!!.length > 140) {
                    val sb = StringBuilder()
                    sb.append(message.substring(0, 140))
                    sb.append(replyLabel)
                    val expandedText = SpannableString(sb.toString())
                    expandedText.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            expandedText.removeSpan(this)
                            openPostDetails(widget.context)
                        }
                    }, 140, replyLabel?.length?.plus(140)!!, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    newSpannableString = expandedText
                }
            }
            if (newSpannableString == null) {
                newSpannableString = spannableString
            }
            if (fragment is BaseFragment && fragment.isFragmentGone()) {
                return
            }
            // URLs and hashtags are searched in the untruncated message text and applied to
            // newSpannableString.
            TextLinkifier.linkifyUrls(
                fragment.requireContext(),
                newSpannableString,
                spannableString.toString(),
                false
            )
            TextLinkifier.linkifyHashTags(
                fragment.requireContext(),
                newSpannableString,
                spannableString.toString(),
                listener = object : TextLinkifier.HashTagListener {
                    override fun onHashTagClicked(hashTagValue: String) {
                        CommunityAnalytics.trackHashtagClick(hashTagValue)
                        CommunityPrivaRioHashTagActivity.launch(
                            fragment.requireContext(),
                            hashTagValue
                        )
                    }
                }
            )
            // Setting the observable field notifies bound views when the value changes.
            description.set(newSpannableString)
        }

    }

    /**
     * Blocks the post's author as a profile. level is 2 when more than one listener is registered,
     * otherwise 1. Nothing happens without listeners, a user or a user id. The user id is passed
     * both as the target and as the id argument.
     */
    fun reportProfileCard() {
        if (listeners.isEmpty()) {
            return
        }
        val level = if (listeners.size > 1) 2 else 1
        val user = feed.user ?: return
        val userId = user.id
        if (userId == null) {
            return
        }
        val intValue = userId.toInt()
        val listener = listeners[listeners.size - 1]
        listener?.onBlockRequested(intValue, "profile", intValue, null, level, 1)
        UserBlockAnalytics.trackPrivarioBlock(feed.booth?.id.toString(), intValue.toString())
    }

    /**
     * Stores edited text and rebuilds the description as if expanded, whatever expanded currently
     * holds. With no booth, nothing is stored and updateDescription finds no text, so description
     * stays as it was.
     */
    fun updateMessage(message: String?) {
        if (feed.booth != null) {
            feed.booth!!.editedMessage = message
        }
        updateDescription(true)
    }

    /**
     * A null boothId gives an empty id, and the user id is sent as text or null.
     */
    fun buildEventData(): CommunityCardEventData {
        return CommunityCardEventData(
            "privario", if (boothId != null) boothId!! else "",
            getSourceText(),
            null,
            null,
            feed.user?.id?.toString()
        )
    }

    /**
     * Returning false from both callbacks lets Glide carry on as usual, so the loaded image or the
     * error drawable is still set on the target.
     */
    override fun onResourceReady(
        drawable: Drawable,
        model: Any,
        target: com.bumptech.glide.request.target.Target<Drawable?>,
        dataSource: com.bumptech.glide.load.DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onLoadFailed(
        glideException: GlideException?,
        model: Any?,
        target: com.bumptech.glide.request.target.Target<Drawable?>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    /**
     * Delegates to the superclass clone and casts the result.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): PrivaRioStateHolder {
        return super.clone() as PrivaRioStateHolder
    }

    fun getAvailable(): ObservableBoolean {
        return available
    }

    fun getExpanded(): ObservableBoolean {
        return expanded
    }

    fun getFeed(): PrivaRioFeed {
        return feed
    }

    fun getFragment(): BaseFragment {
        return fragment
    }

    fun getDescription(): ObservableField<SpannableString?> {
        return description
    }

    fun getCommentCount(): ObservableInt {
        return commentCount
    }

    fun getBoothId(): String? {
        return boothId
    }

    companion object PrivaRioBindings {
        /**
         * Shared by every holder and set once in init.
         */
        private var verticalMargin = 0.0f

        /**
         * Binding adapter for android:src taking an AppImage. The minimum height is applied before
         * loading, so the view has that height while the placeholder shows.
         */
        @SuppressLint("CheckResult")
        @JvmStatic
        @BindingAdapter("android:src")
        fun loadThumbnail(
            imageView: ImageView,
            appImage: AppImage
        ) {

            imageView.setMinimumHeight(appImage.viewImageHeight)
            val requestOptions: RequestOptions = RequestOptions().error(DrawableIds.placeholder_square)
                .placeholder(DrawableIds.placeholder_square)
            Glide.with(imageView.context)
                .load(appImage.image).apply(requestOptions)
                .into(imageView)
        }

        /**
         * Starts from the holder's squareRequest, but the error and placeholder passed here are
         * the square placeholder in any case.
         */
        @SuppressLint("CheckResult")
        @JvmStatic
        fun loadImageWithModel(
            imageView: ImageView,
            appImage: AppImage,
            privaRioModel: PrivaRioStateHolder
        ) {
            val requestOptions: RequestOptions = privaRioModel.getSquareRequest()
            Glide.with(imageView)
                .load(appImage.image).apply(
                    requestOptions.error(
                        DrawableIds.placeholder_square
                    )
                        .placeholder(DrawableIds.placeholder_square)
                )
                .into(imageView)
        }

        /**
         * Loads the booth's first image. With no booth or no images the model is null, which Glide
         * treats as a failed load, so the error drawable appears. The holder is registered as the
         * request listener.
         */
        @SuppressLint("CheckResult")
        @JvmStatic
        fun loadAvatarImage(
            imageView: AppCompatImageView,
            privaRioModel: PrivaRioStateHolder
        ) {
            // The rectangle error from placeholderRequest is replaced by the square placeholder
            // passed below.
            val requestOptions: RequestOptions = privaRioModel.getPlaceholderRequest()
            Glide.with(imageView)
                .load(privaRioModel.getFeed().booth?.images?.firstOrNull()?.image).apply(
                    requestOptions.error(
                        DrawableIds.placeholder_square
                    )
                        .placeholder(DrawableIds.placeholder_square)
                )
                .listener(privaRioModel)
                .into(imageView)
        }
    }

    fun getPlaceholderRequest(): RequestOptions {
        return placeholderRequest
    }

    fun getSquareRequest(): RequestOptions {
        return squareRequest
    }

    fun getDetailScreen(): ObservableBoolean {
        return detailScreen
    }

    fun getTrackingData(): LikeReactionModel {
        return trackingData
    }

    /**
     * Maps source and the current detailScreen value to a screen title through CardEventMapper.
     */
    fun getSourceText(): String {
        return CardEventMapper.screenTitle(source, getDetailScreen().get())

    }

}
