/*
 * Row for a tracker summary card with a title, subtitle and image. A card is either full-width or
 * sized from a dimension resource. The binders load the image from a URL or fall back to a
 * drawable resource, and they size the card. A tap records an analytics event and notifies the
 * hosting context if it implements SummaryClickListener.
 */
package app.community.rows

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.ids.CommunityAnalytics
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import app.prefs.TickledPrefs as UserPrefs

class TrackerSummaryRow(
    val title: String?, val subtitle: String?, val imageRes: Int, val imageUrl: String?, val fullWidth: Boolean? = true
) : BaseRowItem() {

    /**
     * Building with a width resource always turns full width off. The body runs after property
     * initializers, so the assignment is not overwritten by the default below.
     */
    constructor(title: String?, subtitle: String?, imageRes: Int, imageUrl: String?, widthRes: Int) : this(
        title,
        subtitle,
        imageRes,
        imageUrl,
        false
    ) {
        this.widthRes = widthRes
    }

    /**
     * Only the secondary constructor can change this, so rows built with the primary constructor
     * keep the default width dimension.
     */
    var widthRes: Int = DimenIds.tracker_home_widgets_default_width
        private set

    interface SummaryClickListener {
        fun onCardClicked()
    }

    override fun getLayoutId(): Int = LayoutIds.row_tracker_summary

    fun onRowClick(view: View) {
        val context = view.context
        CommunityAnalytics.trackWheelWidgetClick(UserPrefs.getTrackerType(context))
        // If the context does not implement the listener, the tap only records the event.
        if (context is SummaryClickListener) context.onCardClicked()

    }

    companion object SummaryBinder {

        @JvmStatic
        fun bindImage(view: AppCompatImageView, model: TrackerSummaryRow) {
            val url = model.imageUrl
            // A null or empty URL loads the drawable resource directly, with no circle crop.
            if (TextUtils.isEmpty(url)) {
                Glide.with(view).load(model.imageRes).into(view)
            } else {
                // The drawable resource doubles as the placeholder and the error image for the
                // remote load.
                Glide.with(view).load(url).apply(
                        RequestOptions.circleCropTransform().placeholder(model.imageRes).error(
                          model.imageRes
                        ).placeholder(model.imageRes)
                    ).into(view)
            }
            // Only the healing-leaf drawable gets inset by the full vertical margin; every other
            // image is reset to zero padding.
            if (model.imageRes == DrawableIds.ic_tracker_healing_leaf) {
                val padding = view.resources.getDimension(DimenIds.activity_vertical_margin).toInt()
                view.setPadding(padding, padding, padding, padding)
            } else {
                view.setPadding(0, 0, 0, 0)
            }
        }

        @JvmStatic
        fun bindCardWidth(view: MaterialCardView, model: TrackerSummaryRow) {
            val context = view.context
            val res = context.resources
            // Full width is screen width minus twice the card padding. For example, 1080 pixels
            // and 16 pixels of padding give 1048.
            if (model.fullWidth!!) {
                val width = (res.displayMetrics.widthPixels - 2 * res.getDimension(DimenIds.card_padding)).toInt()
                view.layoutParams.width = width
            } else {
                // The fixed width comes from the dimension resource, truncated to whole pixels.
                view.layoutParams.width = view.context.resources.getDimension(model.widthRes).toInt()
            }
        }

    }
}
