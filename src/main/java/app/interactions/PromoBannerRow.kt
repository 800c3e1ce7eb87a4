/*
 * Builds a paged promo banner carousel inside a list row and reports banner impressions to
 * VipAnalytics. bindBanner sets up the page indicator, adapter, padding and page margins according
 * to how many banners there are, then installs a page change listener. That listener shares the
 * row's scrolled flag with bindBanner: the first onPageScrolled sets it, after which bindBanner
 * skips all setup. Every page selection then updates the indicator and tracks the banner shown.
 * translatePage offsets the pages while the pager sits on its first or last item.
 */
package app.interactions

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import banners.PromoBannerAdapter
import com.bumptech.glide.RequestManager
import com.rd.PageIndicatorView
import com.dallenia.vip.members.data.models.ui.VIPPromoBanner
import com.velvovan.app.R.layout as AppLayouts
import com.velvovan.app.R.dimen as Dimen
import com.velvovan.app.R.id as Id
import base.BaseRowItem
import vip.VipAnalytics

class PromoBannerRow(
    val requestManager: RequestManager, val bannerList: List<VIPPromoBanner>
) : BaseRowItem() {
    override fun getLayoutId(): Int = AppLayouts.layout_vip_parent_promo_banner

    // Set once the first page scroll has been tracked; the banner is not bound again afterwards
    private var scrolled = false

    companion object {
        /**
         * Positions are reported one-based, so the banner at pager position 0 is tracked as 1.
         */
        fun trackPromoView(position: Int, banner: VIPPromoBanner) {
            banner.run {
                VipAnalytics.trackAnnouncementImpression(
                    promoBannerId, promoBannerTitle, promoBannerUserStage, promoBannerCountryCode, position + 1
                )
            }
        }

        // Shifts the first and last pages so they line up with the pager padding
        fun translatePage(
            pager: ViewPager,
            pageHorizontalMarginActive: Int,
            adapter: PromoBannerAdapter,
            page: View,
            position: Float
        ) {
            // The shift depends on the pager's current item rather than on the page's position
            // argument, so all pages move together: left by the padding on the first item, right
            // on the last, and not at all in between.
            when (pager.currentItem) {
                0 -> page.translationX = -pageHorizontalMarginActive.toFloat()

                // With two banners the cases are item 0 shifting left and item 1 shifting right.
                adapter.count - 1 -> page.translationX = pageHorizontalMarginActive.toFloat()

                else -> page.translationX = 0f
            }
        }

        @JvmStatic
        fun bindBanner(view: ConstraintLayout, model: PromoBannerRow) {
            // Setup runs only for a non-empty list; an empty list leaves the view as it was.
            if (!model.scrolled && model.bannerList.isNotEmpty()) {
                val context = view.context
                val indicator = view.findViewById<PageIndicatorView>(Id.pageIndicator)
                // A single banner hides the indicator because there is nothing to page through.
                if (model.bannerList.size > 1) {
                    indicator.visibility = View.VISIBLE
                    indicator.count = model.bannerList.size
                } else {
                    indicator.visibility = View.GONE
                }
                val pager = view.findViewById<ViewPager>(Id.banner_img_pager)
                val adapter = PromoBannerAdapter(view.context, model.bannerList, model.requestManager)
                pager.adapter = adapter
                //set view pager padding
                val pageHorizontalMarginActive =
                    context.resources.getDimensionPixelSize(Dimen.viewpager_page_padding)
                //set the margins between the view so next image is also visible
                val pageHorizontalMarginInActive =
                    context.resources.getDimensionPixelSize(Dimen.viewpager_page_margin)

                // One banner fills the pager; two banners pad only the right so the next page
                // peeks in; three or more pad both sides so neighbours show on each side.
                when {
                    model.bannerList.size == 1 -> {
                        pager.setPadding(0, 0, 0, 0)
                        pager.pageMargin = 0
                    }
                    model.bannerList.size == 2 -> {
                        pager.clipToPadding = false
                        pager.clipChildren = false
                        pager.setPadding(0, 0, pageHorizontalMarginActive, 0)
                        pager.pageMargin = pageHorizontalMarginInActive
                    }
                    model.bannerList.size >= 3 -> {
                        pager.clipToPadding = false
                        pager.clipChildren = false
                        pager.setPadding(
                            pageHorizontalMarginActive,
                            0,
                            pageHorizontalMarginActive,
                            0
                        )
                        pager.pageMargin = pageHorizontalMarginInActive
                    }
                }
                // No transformer is installed for a single banner, so that case never shifts.
                if (model.bannerList.size > 1) {
                    pager.setPageTransformer(false) { page, position ->
                        translatePage(
                            pager,
                            pageHorizontalMarginActive,
                            adapter,
                            page,
                            position
                        )
                    }
                }
                // Clearing first keeps a rebind from stacking listeners that would track each page
                // more than once.
                pager.clearOnPageChangeListeners()
                pager.addOnPageChangeListener(PromoPageChangeListener(model, indicator))
            }
        }
    }

    class PromoPageChangeListener(
        private val row: PromoBannerRow,
        private val indicator: PageIndicatorView
    ) : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // Only the first scroll reports the impression of the initially shown banner
            if (!row.scrolled) {
                row.scrolled = true
                indicator.selection = position
                trackPromoView(position, row.bannerList[position])
            }
        }

        /**
         * Every selection tracks again, so going back to a banner reports it once more.
         */
        override fun onPageSelected(position: Int) {
            indicator.selection = position
            trackPromoView(position, row.bannerList[position])
        }

    }
}
