/*
 * Backs one above-the-fold card row. The constructor copies the card's tooltip into an observable
 * field, and the companion's static binding adapters size the card, load its tile image and style
 * its badge from the same AboveTheFoldCardItem. A click follows targetUrl. URLs starting with the
 * 3D path prefix string become a tile-click callback carrying a week number and an image. Any
 * other URL goes to TextLinkifier. No listener call is made when no listener was given.
 */
package app.tracker.cards

import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.databinding.ObservableField
import animation.loadImageWithPaletteBackground
import animation.loadImageWithTransitionName
import animation.setGone
import base.BaseRowItem
import app.cardlisteners.AboveTheFoldListener
import app.common2.TextLinkifier
import app.deeplink2.UrlUtils
import com.velvovan.app.R.dimen as DimenRes
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds2
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.dallenia.trackerx.data.models.AboveTheFoldCardItem

class AboveTheFoldCardViewModel(
    val cardItem: AboveTheFoldCardItem,
    private val listener: AboveTheFoldListener?
) : BaseRowItem() {
    /**
     * Holds the item's toolTitle, set once in init; nothing in this class updates it afterwards.
     */
    val tooltipText: ObservableField<String> = ObservableField("")

    init {
        tooltipText.set(cardItem.toolTitle)
    }

    override fun getLayoutId() =
        LayoutIds.row_above_the_fold_big_card_view_model

    /**
     * Only allowed URIs are handled. A missing or non-numeric "week" gives null. fullImage is
     * preferred over tileImage when present.
     */
    fun handleDeepLink(uri: Uri) {
        val isDeeplink = UrlUtils.isAllowedUri(uri)
        if (isDeeplink) {
            val week = uri.getQueryParameter("week")?.toIntOrNull()
            // An empty fullImage string counts as absent here, so the tile image is passed
            // instead.
            if (!cardItem.fullImage.isNullOrEmpty()) {
                listener?.onTileClick(week, cardItem.fullImage)
            } else {
                listener?.onTileClick(week, cardItem.tileImage)
            }
        }
    }

    /**
     * Does nothing when targetUrl is null. The prefix is read from a string resource through the
     * clicked view's context, and handleDeepLink still drops any URI that UrlUtils does not allow.
     */
    fun onClick(view: View) {
        cardItem.targetUrl?.let {
            val deepLinkUrl = Uri.parse(it)
            if (it.startsWith(
                    view.context.getString(StringIds2.cm_tracker_3d_path_prefix)
                ) && deepLinkUrl != null
            ) {
                handleDeepLink(uri = deepLinkUrl)
            } else {
                TextLinkifier.onUrlSpanClicked(view, it)
            }
        }
    }

    companion object AboveTheFoldBindings {
        /**
         * Any aspectRatio containing "1:1" takes the square path, where the palette loader also
         * gets the background view. Any other ratio hides the background and sets the 3:4
         * placeholder drawable before the transition-name load starts, and that load itself uses
         * the square placeholder.
         */
        @JvmStatic
        fun loadTileImage(view: AppCompatImageView, model: AboveTheFoldCardViewModel, background: AppCompatImageView) {
            if (model.cardItem.aspectRatio.contains("1:1")) {
                view.loadImageWithPaletteBackground(
                    background,
                    model.cardItem.tileImage,
                    DrawableIds.placeholder_square
                )
            } else {
                background.visibility = View.GONE
                val drawable = ResourcesCompat.getDrawable(
                    view.context.resources,
                    DrawableIds.placeholder_3_4,
                    null
                )
                view.setImageDrawable(drawable)
                view.loadImageWithTransitionName(
                    Glide.with(view),
                    model.cardItem.tileImage,
                    DrawableIds.placeholder_square
                )
            }
        }

        /**
         * With no badgeData the view is set gone; otherwise the title is shown and each colour is
         * applied only if present. Color.parseColor throws IllegalArgumentException on a string it
         * cannot parse.
         */
        @JvmStatic
        fun applyBadge(view: AppCompatTextView, model: AboveTheFoldCardViewModel) {
            model.cardItem.badgeData?.let { badgeData ->
                view.text = badgeData.badgeTitle
                badgeData.textColor?.let { view.setTextColor(Color.parseColor(it)) }
                // The background colour fills a MaterialShapeDrawable built from a
                // ShapeAppearanceModel, which replaces the view's previous background.
                badgeData.bgColor?.let {
                    val shapeAppearanceModel = ShapeAppearanceModel()
                        .toBuilder()
                        .q(0, 18f)
                        .build()
                    val materialShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
                    materialShapeDrawable.b0(ColorStateList.valueOf(Color.parseColor(it)))
                    ViewCompat.setBackground(view, materialShapeDrawable)
                }
            } ?: view.setGone()
        }

        /**
         * Fits three cards across the screen after padding on both sides, in a 3:4 portrait shape.
         * For a 1080 px screen and 24 px padding, 1080 - 48 = 1032, which integer-divides by 3 to
         * 344 wide. Then 344 / 0.75 = 458.67 truncates to 458 high.
         */
        @JvmStatic
        fun sizeCard(view: MaterialCardView, model: AboveTheFoldCardViewModel) {
            val context = view.context
            val cardWidth = (context.resources.displayMetrics.widthPixels -
                    2 * context.resources.getDimension(DimenRes.card_padding)).toInt() / 3
            view.layoutParams.width = cardWidth
            view.layoutParams.height = (cardWidth / (3f / 4f)).toInt()
        }
    }
}
