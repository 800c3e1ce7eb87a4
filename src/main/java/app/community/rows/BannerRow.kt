/*
 * Feed row that shows only the first banner of its list: a binding adapter sizes the view and
 * loads the banner image, and a click tracks the banner's target and opens its URL in a web view
 * screen.
 */
package app.community.rows

import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.alrato.AspectRatioImageViewV2
import com.dallenia.community.data.dtos.BannerFeedResponse
import com.dallenia.utils.activity.WebViewActivity
import app.ids.CommunityAnalytics
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class BannerRow (
    val banners: List<BannerFeedResponse>,
) : BaseRowItem() {
    @LayoutRes
    override fun getLayoutId(): Int {
        return LayoutIds.row_community_feed_banner
    }

    fun openBanner(view: View) {
        val context = view.context
        // Tracking and opening are independent: a banner with a target but no URL is still
        // tracked, though nothing opens.
        banners[0].target?.let {
            CommunityAnalytics.trackTargetPage(it)
        }
        banners[0].targetUrl?.let {
            context.startActivity(
                WebViewActivity.createIntent(context, it, "")
            )
        }
    }

    companion object {

        @BindingAdapter("bannerImage")
        @JvmStatic
        fun bindImage(view: AspectRatioImageViewV2, row: BannerRow?) {
            if (row != null) {
                val banner = row.banners?.get(0)
                if (banner != null) {
                    // The aspect ratio is applied before the image loads so the view is sized for
                    // it; without a ratio the view keeps its current one.
                    banner.aspectRatio?.toFloat()?.let {
                        view.setAspectRatio(it)
                    }
                    Glide
                        .with(view)
                        .load(banner.image)
                        .apply(
                            RequestOptions().centerCrop()
                        ).into(view)
                }
            }
        }
    }
}
