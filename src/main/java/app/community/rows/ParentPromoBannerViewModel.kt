/*
 * Binds a horizontally paging promo banner row whose banners come from UpdateStore, not from the
 * row model. The model supplies only the Glide RequestManager and a one-shot flag. bindBanner
 * reads the banners and sizes the page indicator. It then builds a PromoBannerPagerAdapter, sets
 * padding and a page transformer, and attaches a page change listener that moves the indicator and
 * reports analytics through trackBannerClick. trackBannerClick looks up the banner at the pager
 * index in the same store list, so the store must hold the banners before the row is bound.
 */
package app.community.rows

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.viewpager.widget.ViewPager
import app.community.UpdateStore
import app.community.adapter.PromoBannerPagerAdapter
import app.ids.CommunityAnalytics
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.id as ViewIds
import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.rd.PageIndicatorView

class ParentPromoBannerViewModel(val requestManager: RequestManager) : BaseRowItem() {
    override fun getLayoutId(): Int = LayoutIds.layout_parent_promo_banner

    // Lets the first onPageScrolled callback report the current banner only once
    private var userScrolled = false

    companion object {
        /**
         * Reports the banner at a zero-based pager index as an announcement impression with a
         * one-based position: index 0 is sent as 1, and index 2 as 3.
         */
        fun trackBannerClick(position: Int) {
            val promoBannerId =
                UpdateStore.getBanners()!![position].promoBannerId
            val promoBannerTitle =
                UpdateStore.getBanners()!![position].promoBannerTitle
            val promoBannerUserStage =
                UpdateStore.getBanners()!![position].promoBannerUserStage
            val promoBannerCountryCode =
                UpdateStore.getBanners()!![position].promoBannerCountryCode
            CommunityAnalytics.trackAnnouncementImpression(
                promoBannerId,
                promoBannerTitle,
                promoBannerUserStage,
                promoBannerCountryCode,
                position + 1
            )
        }

        @JvmStatic
        @BindingAdapter("bindBanner")
        @Suppress("unused")
        fun bindBanner(view: ConstraintLayout, model: ParentPromoBannerViewModel) {
            val viewContext = view.context
            val pageIndicatorView = view.findViewById<PageIndicatorView>(ViewIds.pageIndicator)
            val size = UpdateStore.getBanners()?.size
            // The indicator appears only for two or more banners and has one dot per banner.
            if (size!! > 1) {
                pageIndicatorView.visibility = View.VISIBLE
                pageIndicatorView.count = UpdateStore.getBanners()?.size ?: 0
            } else pageIndicatorView.visibility = View.GONE
            val viewPager = view.findViewById<ViewPager>(ViewIds.banner_img_pager)
            val adapter = PromoBannerPagerAdapter(
                viewContext,
                UpdateStore.getBanners()!!,
                model.requestManager
            )
            viewPager.adapter = adapter
            val pagerPadding = viewContext.resources.getDimensionPixelSize(DimenIds.viewpager_page_padding)
            val pageMargin = viewContext.resources.getDimensionPixelSize(DimenIds.viewpager_page_margin)
            val pageSize = UpdateStore.getBanners()?.size
            if (pageSize != null) {
                // One banner fills the pager with no padding or margin. Two or more get side
                // padding with clipping turned off, so neighbouring pages stay drawn inside the
                // padding, separated by the page margin.
                when (pageSize) {
                    1 -> {
                        viewPager.setPadding(0, 0, 0, 0)
                        viewPager.pageMargin = 0
                    }
                    else -> if (pageSize >= 2) {
                        viewPager.clipToPadding = false
                        viewPager.clipChildren = false
                        viewPager.setPadding(pagerPadding, 0, pagerPadding, 0)
                        viewPager.pageMargin = pageMargin
                    }
                }
                if (pageSize > 1) {
                    // Shifts the first and last page by the pager padding
                    viewPager.setPageTransformer(false) { page, position ->
                        val currentPosition: Int = viewPager.currentItem
                        if (currentPosition == 0) {
                            page.translationX = -pagerPadding.toFloat()
                        } else if (currentPosition == adapter.count - 1) {
                            page.translationX = pagerPadding.toFloat()
                        } else {
                            page.translationX = 0f
                        }
                    }
                }
                // Removes listeners from an earlier bind of the same pager, so a scroll does not
                // fire duplicate indicator updates and analytics.
                viewPager.clearOnPageChangeListeners()

                viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        // The flag lives on the model, so a rebind with the same model skips this
                        // initial report.
                        if (!model.userScrolled) {
                            model.userScrolled = true
                            pageIndicatorView.setSelection(position)
                            trackBannerClick(position)
                        }
                    }

                    override fun onPageSelected(position: Int) {
                        pageIndicatorView.setSelection(position)
                        trackBannerClick(position)
                    }

                    override fun onPageScrollStateChanged(position: Int) {}
                })
            }
        }
    }
}
