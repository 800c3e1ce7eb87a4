/*
 * Backs one reply row on a detail screen: it holds the reply and passes each user action to the
 * optional ParentTownListener. CommunityCardEventData built by createEventData is meant to be
 * handed to sendReplyEvent or trackReplyEvent. The binding adapters fill the photo, sticker and
 * message views. bindMessage also stores the linkified text in messageText. When the listener is
 * null, every listener-driven action does nothing.
 */
package app.community.rows

import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import androidx.emoji.widget.EmojiAppCompatTextView
import app.base3.BaseFragment
import app.common2.SpannableHelper
import app.common2.TextLinkifier
import app.community.callback.ParentTownListener
import app.ids.CommunityAnalytics
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.bumptech.glide.RequestManager
import com.dallenia.community.data.models.ParentTownActions
import com.dallenia.community.data.models.ParentTownReply
import com.dallenia.community.ui.CommunityPrivaRioHashTagActivity
import com.dallenia.community.utils.CommunityCardEventData
import com.dallenia.viewpagergallery.GalleryActivity
import com.dallenia.viewpagergallery.data.AppImage
import user.block.UserBlockAnalytics

/**
 * Row for a photo booth reply. bindPhoto and bindSticker split on isSticker: 0 binds the photo
 * view, 1 binds the sticker view, and any other value hides both.
 */
class PrivaRioReplyModel(
        val fragment: BaseFragment,
        position: Int,
        val reply: ParentTownReply?,
        val listener: ParentTownListener?,
        val requestManager: RequestManager
) : ItemListRow() {
    /**
     * Set only by bindMessage. It stays unset or keeps its previous value while the message is
     * empty.
     */
    val messageText = ObservableField<SpannableString>()
    override fun getLayoutId(): Int = LayoutIds.row_community_comment_privario_list
    /**
     * Starts empty. It goes into the event data and the block analytics, so callers assign it
     * before those run.
     */
    var sourceId = ""

    init {
        setPosition(position)
    }

    /**
     * The double-bang throws NullPointerException when reply is null or action() returns null.
     * Only read it for a present reply.
     */
    val actions: ParentTownActions
        get() = reply?.action()!!

    /**
     * For reply id 42 by user 7 this gives type privario_reply, the sourceId, Detail Screen, "7"
     * and "42". With a null reply, the string template turns the id into the text "null".
     */
    internal fun createEventData(): CommunityCardEventData {
        return CommunityCardEventData(
                "privario_reply",
                sourceId,
                "Detail Screen",
                null,
                null,
                reply?.parentTownUser?.id?.toString(),
                null,
                "${reply?.id}"
        )
    }

    /**
     * A known author id is passed as an Int. A reply with no author id reports 0 as the user. A
     * null reply sends nothing.
     */
    internal fun sendReplyEvent(eventData: CommunityCardEventData) {
        val userid = reply?.parentTownUser?.id
        if (reply != null && userid != null)
            listener?.onCardBlockRequested(userid.toInt(), "booth_comment", reply.id, eventData)
        else if (reply != null)
            listener?.onCardBlockRequested(0, "booth_comment", reply.id, eventData)
    }

    internal fun openGallery(view: View) {
        // Keeps every non-null image URL in list order. A null reply or null image list opens the
        // gallery with an empty list.
        GalleryActivity.start(view.context, ArrayList(reply?.images.orEmpty().mapNotNull { it.image }))
    }

    internal fun showActions(view: View) {
        // Returns before calling the listener once the fragment is gone, so no actions UI is
        // requested for a dead screen.
        if (fragment.isFragmentGone()) return
        // Reads parentTownActions directly instead of the actions getter, so a null reply passes
        // null rather than throwing.
        listener?.onActionsClicked(
            "booth_comment", reply?.parentTownActions, this
        )
    }

    internal fun openUserProfile(view: View) {
        reply?.parentTownUser?.let { user ->
            listener?.onUserClicked(user)
        }
    }

    internal fun openProfile() {
        reply?.parentTownUser?.id?.let {
            // The user id fills both id arguments. Block analytics then records sourceId, the
            // reply id and the user id. Neither runs without an author id.
            listener?.onBlockRequested(it.toInt(), "profile", it.toInt(), null, 2, 1)
            UserBlockAnalytics.trackBoothReplyBlock(sourceId, reply?.id.toString(), it.toString())

        }
    }

    internal fun trackReplyEvent(eventData: CommunityCardEventData) {
        reply?.let {
            // Only a non-null reply is reported, together with the caller's event data.
            listener?.onReplyOpened(it, eventData)
        }
    }

    internal fun requestDelete() {
        // Passes this row itself, so the listener can tell which reply row asked to be deleted.
        listener?.onBoothCommentDeleteRequested(this)
    }


    companion object {
        @JvmStatic
        @BindingAdapter(value = ["binding:privario_reply_photo"], requireAll = false)
        fun bindPhoto(view: AppCompatImageView, model: PrivaRioReplyModel) {
            // Only the first image is shown. The photo needs isSticker == 0, a non-empty list
            // and a non-empty first URL; any miss hides the view.
            if (model.reply == null || model.reply.isSticker != 0
                    || model.reply?.images.isNullOrEmpty()) {
                view.visibility = View.GONE
                return
            }
            // The first check covers only a null or empty list. An empty URL in the first entry
            // still has to hide the view.
            if (TextUtils.isEmpty(model.reply?.images!![0].image)) {
                view.visibility = View.GONE
                return
            }
            view.visibility = View.VISIBLE
            // The reply is smart-cast to non-null after the early returns. placeholder_rect covers
            // both the loading state and a failed load.
            model.requestManager.load(model.reply.images!![0].image).apply(
                com.bumptech.glide.request.RequestOptions().error(DrawableIds.placeholder_rect)
                    .placeholder(DrawableIds.placeholder_rect)
            )
                    .into(view)
        }

        @JvmStatic
        @BindingAdapter(value = ["binding:privario_reply_sticker"], requireAll = false)
        fun bindSticker(view: AppCompatImageView, model: PrivaRioReplyModel) {
            // Mirror of bindPhoto for stickers: requires isSticker == 1 plus a non-empty first
            // image URL.
            if (model.reply == null || model.reply.isSticker != 1
                    || model.reply?.images.isNullOrEmpty()) {
                view.visibility = View.GONE
                return
            }

            // Same URL check as the photo path, applied to the sticker's first image.
            if (TextUtils.isEmpty(model.reply?.images!![0].image)) {
                view.visibility = View.GONE
                return
            }
            view.visibility = View.VISIBLE

            model.requestManager.load(model.reply.images!![0].image).apply(
                com.bumptech.glide.request.RequestOptions().error(DrawableIds.placeholder_rect)
                    .placeholder(DrawableIds.placeholder_rect)
            )
                    .into(view)
        }

        @JvmStatic
        @BindingAdapter(value = ["binding:privario_reply_message"], requireAll = false)
        fun bindMessage(view: EmojiAppCompatTextView, model: PrivaRioReplyModel) {
            // TextUtils.isEmpty treats null as empty. A missing message hides the view and leaves
            // messageText unchanged.
            if (TextUtils.isEmpty(model.reply?.message)) {
                view.visibility = View.GONE
                return
            }
            // The HTML is converted first, then URLs are linkified, then hashtags. Both linkify
            // steps mark up the same spannable, and the hashtag step also gets the raw message
            // text.
            val messageSpannableString = SpannableString(SpannableHelper.toSpannedHtml(model.reply?.message))
            TextLinkifier.linkifyUrls(view.context, messageSpannableString, null, false)
                TextLinkifier.linkifyHashTags(view.context, messageSpannableString, model.reply?.message, false, object : TextLinkifier.HashTagListener {
                    // A tapped hashtag is logged, then the hashtag activity opens for that value.
                    override fun onHashTagClicked(hashTagValue: String) {
                        CommunityAnalytics.trackHashtagClick(hashTagValue)
                        CommunityPrivaRioHashTagActivity.start(view.context,hashTagValue)
                    }

                })
            // The same spannable is stored and shown, and the view becomes visible only once the
            // text is set.
            model.messageText.set(messageSpannableString)
            view.setText(messageSpannableString)
            view.visibility = View.VISIBLE
        }
    }
}
