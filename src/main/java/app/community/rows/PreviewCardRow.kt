/*
 * Row that shows a preview card with a title, description and image. Its layout is chosen by a
 * card-type string. Tapping the card hands its target URL to the deep-link helper. Tapping close
 * asks the listener to refresh.
 */
package app.community.rows

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.databinding.ObservableField
import animation.loadImageWithTransitionName
import app.deeplink2.DeepLinkHelper
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import com.bumptech.glide.Glide
import com.dallenia.community.data.dtos.GenericPreviewCard

class PreviewCardRow (val card: GenericPreviewCard?, val previewCardType: String, private val listener: RefreshListener?) :
    BaseRowItem() {

    val title = ObservableField<String>()
    val description = ObservableField<String>()
    val imageUrl = ObservableField<String>()

    /**
     * Only non-empty values are copied, so a missing field leaves its observable null rather than
     * empty; the description is trimmed first.
     */
    init {
        if (card != null) {

            if (!card.cardTitle.isNullOrEmpty()) {
                title.set(card.cardTitle)
            }
            if (!card.cardDescription.isNullOrEmpty()) {
                description.set(card.cardDescription.trim())
            }
            if (!card.imageUrl.isNullOrEmpty()) {
                imageUrl.set(card.imageUrl)
            }

        }
    }

    override fun getLayoutId(): Int {
        // Only "large_preview_card" selects the big layout; every other string falls back to the
        // small one.
        return if (previewCardType == "small_preview_card") {
            LayoutIds.reply_preview_card_small
        } else {
            if (previewCardType == "large_preview_card") {
                LayoutIds.reply_preview_card_big
            } else {
                LayoutIds.reply_preview_card_small
            }
        }
    }

    fun onCardClick(view: View) {
        // Without a card or target URL the tap is ignored.
        val targetUrl = card?.targetUrl ?: return
        // The intent carries only the parsed URL as its data; routing is left to the deep-link
        // helper.
        val intent = Intent().apply {
            data = Uri.parse(targetUrl)
        }
        DeepLinkHelper.handleIntent(view.context, intent)
    }

    fun onCloseClick(view: View) {
        listener?.onRefreshRequested()
    }

    companion object ImageBinder {
        @JvmStatic
        fun bindImage(view: ImageView, model: PreviewCardRow) {
            // Reads the URL straight from the card, so it may be null or empty, unlike the
            // imageUrl field, which stays unset in those cases.
            view.loadImageWithTransitionName(Glide.with(view.context), model.card?.imageUrl)
        }

    }

}
