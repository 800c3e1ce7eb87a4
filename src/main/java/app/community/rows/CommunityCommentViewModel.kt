/*
 * Backs one comment row in a community thread: the constructor builds the linkified message, the
 * time and the first-image preview state when the fragment is still attached, and static binding
 * adapters then size and load the reply image, tint the designation ribbon and fill the preview
 * card. Observable fields such as imageVisibility, gifShown and imageLabel are shared between the
 * click handlers and the binders, so a tap on a GIF changes state that the next bind reads.
 * Profile, block, report and reply actions go to the ParentTownReplyListener, and block analytics
 * read the topic from the feed host given through setFeedHost.
 */
package app.community.rows

import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import animation.loadImageWithTransitionName
import app.common2.BitmapHelper
import app.common2.NetworkUtils
import app.common2.SpannableHelper
import app.common2.TextLinkifier
import app.community.callback.ParentTownReplyListener
import app.community.ui.CardViewHelper
import app.community.ui.ImageLoader
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import app.widget.cache.ModelCache
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.dallenia.community.data.models.ParentTownReply
import com.dallenia.community.ui.CommunityActionBottomSheet
import com.dallenia.community.utils.CommunityCardEventData
import com.dallenia.profile.data.dtos.ParentTownNewActions
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import com.dallenia.viewpagergallery.GalleryActivity
import com.dallenia.viewpagergallery.data.AppImage
import user.block.UserBlockAnalytics

/**
 * position is the key bindViewHolder reads from ModelCache; fragment and listener may be null, and
 * then the actions that need them are skipped.
 */
class CommunityCommentViewModel(
    private val fragment: Fragment?,
    val reply: ParentTownReply, val position: Int,
    var listener: ParentTownReplyListener?
) : ItemListRow() {

    /**
     * Set VISIBLE by bindImage when a GIF is left as its thumbnail, and set GONE when the full
     * image loads or the image is tapped.
     */
    var imageVisibility = ObservableField(View.GONE)
    /**
     * Becomes true on the first tap on a GIF, which lets bindImage load the full GIF even without
     * a network connection.
     */
    var gifShown = ObservableField(false)

    /**
     * Set in init to VISIBLE when the reply has at least one image; bindImageLabel reads it to
     * decide whether the thumbnail shows.
     */
    var previewVisibility = ObservableInt(View.GONE)
    /**
     * Holds the first image URL after init; onImageClick on a GIF sets it to "gif" when empty and
     * clears it otherwise, so the first tap clears the URL.
     */
    var imageLabel  = ObservableField<String>("")
    override fun getLayoutId(): Int {
        return LayoutIds.row_community_comment_v2
    }


    /**
     * Does nothing when the reply has no user.
     */
    fun onProfileClick(view: View) {
         reply.parentTownUser?.let {
             listener?.onUserClicked(it)
         }

    }


    /**
     * With an author id the block targets the profile, passing that id as both user and target;
     * without one it targets the comment by reply id with user 0. Topic and card type come from
     * feedHost, so they are null until setFeedHost runs, and a null topic id is sent as the text
     * "null".
     */
    fun trackReply(data: CommunityCommentViewModel) {
        val user_id = reply.parentTownUser?.id?.toInt()
        val topic = feedHost?.feed?.topic
        val card_type = feedHost?.feed?.type
        if (user_id != null) {
            listener?.onBlockRequested(
                user_id,
                "profile",
                user_id,
                null,
                2,
                1
            )
            UserBlockAnalytics.trackCommentBlock(
                topic?.id.toString(),
                data.reply.id.toString(),
                topic?.parentTownGroup?.id?.toString(),
                topic?.parentTownGroup?.name,
                user_id.toString(),
                card_type
            )
        } else {
            listener?.onBlockRequested(
                0,
                "comment",
                data.reply.id,
                null,
                2,
                1
            )
            UserBlockAnalytics.trackCommentBlock(
                topic?.id.toString(),
                data.reply.id.toString(),
                topic?.parentTownGroup?.id?.toString(),
                topic?.parentTownGroup?.name,
                "N/A",
                card_type
            )
        }

    }

    /**
     * Precondition: parentTownActions must be set, since the !! throws on null.
     */
    val actions: List<ParentTownNewActions>
        get() = reply.parentTownActions!!
    /**
     * Null and empty designations both give an empty string, so the binding always receives text.
     */
    fun getDesignation(): String? {
        val designation = reply.parentTownUser?.designation
        return if (TextUtils.isEmpty(designation)) "" else designation
    }
    /**
     * True unless the reply has a user whose designationType is 0; a reply with no user counts as
     * having a designation.
     */
    fun hasDesignation(): Boolean {
        val user = reply.parentTownUser
        return !(user != null && user.designationType == 0)
    }

    /**
     * The user id is null when the reply has no author.
     */
    fun createEventData(): CommunityCardEventData {
        val reply_id = reply.id.toString()
        val user_id = reply.parentTownUser?.id?.toString()
        val source = "Detail Screen"
        return CommunityCardEventData("comment", reply_id, source, null, null, user_id)
    }

    /**
     * Nothing is sent when no listener is set.
     */
    fun reportEvent(eventData: CommunityCardEventData) {
        val user_id = reply.parentTownUser?.id?.toInt()
        // A missing user id is sent as 0 so the block request still goes out.
        listener?.let { l ->
            if (user_id != null) {
                l.onCardBlockRequested(
                    user_id,
                    "comment",
                    reply.id,
                    eventData
                )
            } else {
                l.onCardBlockRequested(
                    0,
                    "comment",
                    reply.id,
                    eventData
                )
            }
        }
    }

    /**
     * Both stay null unless init ran with an attached fragment that has a context.
     */
    var message: ObservableField<SpannableString>? = null
    var niceTime: ObservableField<String>? = null

    companion object {

        /**
         * Returns early when there is no ribbon colour; otherwise sets the text colour and uses a
         * tinted ribbon drawable as the background.
         */
        @JvmStatic
        fun bindDesignationTag(view: TextView, reply: ParentTownReply) {
            val colorCode = reply.parentTownUser?.designationColorCode
            if (TextUtils.isEmpty(colorCode)) {
                return
            }
            // mutate() gives this view its own drawable state, so tinting it does not recolour the
            // ribbon on other rows that load the same resource.
            val ribbon = androidx.core.content.ContextCompat.getDrawable(view.context, DrawableIds.ic_ribbon)?.mutate()
            val textColor = reply.parentTownUser?.designationTextColorCode
            // Color.parseColor throws on text it cannot parse; an empty text colour leaves the
            // text colour as it is.
            if (!TextUtils.isEmpty(textColor))
                view.setTextColor(Color.parseColor(textColor))

            ribbon?.let {
                // colorCode is non-empty here but must still be a format Color.parseColor accepts,
                // such as #RRGGBB.
                val ribbonColor = Color.parseColor(colorCode)
                androidx.core.graphics.drawable.DrawableCompat.setTint(ribbon, ribbonColor)
                view.background = ribbon
            }
        }

        @JvmStatic
        fun bindPreviewCard(view: CustomRecyclerview, model: CommunityCommentViewModel) {
            // Hands the reply's preview card and the "large_preview_card" argument to the shared
            // preview-card binder.
            CardViewHelper.bindPreviewCard(view,model.reply.genericPreviewCard,"large_preview_card")
        }


        /**
         * Hides the view for stickers (isSticker non-zero), for replies without images and when
         * the first image lacks positive dimensions; otherwise it sizes the view to screen width
         * minus two card paddings.
         */
        @JvmStatic
        fun bindImage(view: ImageView, model: CommunityCommentViewModel, position: String?) {
            val isSticker = model.reply.isSticker != 0
            if (!isSticker) {
                val images = model.reply.images
                if (images.isNullOrEmpty()) {
                    view.visibility=View.GONE
                } else {
                    view.visibility=View.VISIBLE
                    // Destructuring takes components 3, 4, 7 and 8 of the first image: URL,
                    // thumbnail, width and height.
                    val (_, _, image, image_thumbnail, _, _, postImageWidth, postImageHeight) = images[0]
                    val context = view.context
                            if(postImageWidth!=null && postImageWidth > 0 && postImageHeight!=null && postImageHeight > 0){
                                view.visibility=View.VISIBLE
                                view.layoutParams.width =
                                    (context.resources.displayMetrics.widthPixels - 2 * context.resources.getDimension(
                                        DimenIds.card_padding
                                    )).toInt()
                                // Keeps the aspect ratio with integer maths: a 1000 px wide view
                                // for an 800 x 600 image gets 1000 * 600 / 800 = 750 px.
                                view.layoutParams.height =
                                    view.layoutParams.width * postImageHeight / postImageWidth

                                // A GIF loads in full when it was already tapped or the device is
                                // online; offline and untapped, only its thumbnail loads and
                                // imageVisibility turns VISIBLE.
                                if (BitmapHelper.isGif(image)) {
                                    if (model.gifShown.get() == true || NetworkUtils.isConnected(view.context)) {
                                        model.imageVisibility.set(View.GONE)
                                        ImageLoader.loadImageWithPlaceholder(
                                            view,
                                            image,
                                            Glide.with(view.context)
                                        )
                                    } else {
                                        model.imageVisibility.set(View.VISIBLE)
                                        view.loadImageWithTransitionName(
                                            Glide.with(view.context),
                                            image_thumbnail
                                        )
                                    }
                                } else {
                                    // Non-GIF images use the rectangle placeholder both while
                                    // loading and on error.
                                    Glide.with(view.context)
                                        .load(image)
                                        .apply(
                                            RequestOptions().placeholder(DrawableIds.placeholder_rect)
                                                .error(DrawableIds.placeholder_rect)
                                        )
                                        .into(view)
                                }
                            }
                            else{
                                view.visibility=View.GONE
                            }

                }
            } else {
                view.visibility=View.GONE
            }
        }


        /**
         * The thumbnail needs a first image with a non-empty URL; a null or empty image list hides
         * the view even when the preview is VISIBLE.
         */
        @JvmStatic
        fun bindImageLabel(
            view: AppCompatImageView,
            previewVisibility: Int,
            model: CommunityCommentViewModel
        ) {
            // Only View.VISIBLE shows the thumbnail; any other value hides it.
            if (previewVisibility == View.VISIBLE) {
                view.visibility = View.VISIBLE
                model.reply.images?.let {
                    if(it.isEmpty()){
                        view.visibility = View.GONE
                    }
                    else{
                        val imageUrl = it.first().image
                        if (TextUtils.isEmpty(imageUrl)) {
                            view.visibility = View.GONE
                        } else {
                            view.visibility = View.VISIBLE
                            Glide.with(view.context).load(
                                imageUrl
                            ).placeholder(DrawableIds.ic_placeholder_circle)
                                .error(DrawableIds.ic_placeholder_circle)
                                .into(view)
                        }
                    }
                } ?: run {
                    view.visibility = View.GONE
                }
            } else {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * Precondition: images is non-null and non-empty, since the first element is read with !!.
     */
    fun onImageClick(view: View) {
        imageVisibility.set(View.GONE)
        val postImage = reply.images!![0]
        val (_, _, image) = postImage
        if (BitmapHelper.isGif(image)) {
            // Recorded so a later bindImage loads the full GIF even offline.
            gifShown.set(true)
            val getValue = imageLabel.get()
            if (getValue.isNullOrEmpty()){
                imageLabel.set("gif")
            }
            else{
                imageLabel.set("")
            }

        } else {
            // This model is put in ModelCache before the gallery opens with every image URL of the
            // reply.
            ModelCache.addModel(this)
            GalleryActivity.start(view.context, ArrayList(reply.images.orEmpty().map { it.image }))
        }
    }

    /**
     * Shows the sheet only when a fragment was given; the fragment is cast to the sheet's
     * ActionListener, so it must implement that interface or the cast throws.
     */
    fun showActionsSheet(view: View) {
        fragment?.let {
            val actionsSheet =
                CommunityActionBottomSheet.newInstance(actions, "comment")
            actionsSheet.show(it.childFragmentManager, CommunityActionBottomSheet.tagName)
            actionsSheet.setListener(fragment as CommunityActionBottomSheet.ActionListener, this)
        }

    }

    /**
     * onReplyTapped makes the same call with null event data.
     */
    fun notifyEvent(eventData: CommunityCardEventData) {
        listener?.onReplyClicked(reply,eventData)
    }

    /**
     * requireContext throws on a detached fragment, so the checks come first; if they fail,
     * message and niceTime stay null and the preview keeps its GONE default.
     */
    init {

        if (fragment != null && !fragment.isDetached
            && !fragment.isRemoving && fragment.context != null
        ) {
            val sequence =
                SpannableString(SpannableHelper.toSpannedHtml(reply.message))
            TextLinkifier.linkifyUrls(fragment.requireContext(), sequence)
            message = ObservableField(sequence)
            niceTime = ObservableField(reply.niceTime)
            val images = reply.images
            if (!images.isNullOrEmpty()) {
                imageLabel.set(images[0].image)
                previewVisibility.set(View.VISIBLE)
            } else {
                imageLabel.set("")
                previewVisibility.set(View.GONE)
            }
        }
    }
    /**
     * Declared after init, so it starts null; only trackReply reads it.
     */
    private var feedHost: PostStateModel? = null
    fun setFeedHost(host:  PostStateModel?) {
        feedHost = host
    }


    fun onReplyTapped(){
        listener?.onReplyClicked(reply,null)
    }

    /**
     * Precondition: ModelCache must hold a ReplyItemViewModel under position, or the cast throws.
     */
    fun bindViewHolder() {
        val replyItemViewModel = ModelCache.getModel(position) as ReplyItemViewModel
        listener?.onReplyAttachmentClicked(replyItemViewModel,reply)
    }
}
