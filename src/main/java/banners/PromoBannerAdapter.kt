package banners

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.deeplink2.DeepLinkLauncher
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.dallenia.vip.members.data.models.ui.VIPPromoBanner
import com.velvovan.app.R
import vip.VipAnalytics

/** One page per VIP promo banner: its image; a tap reports the banner and opens its target link. */
class PromoBannerAdapter(
    private val context: Context,
    private val banners: List<VIPPromoBanner>,
    private val requestManager: RequestManager
) : PagerAdapter() {

    override fun getCount(): Int = banners.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val banner = banners[position]
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        requestManager.load(banner.promoBannerImg)
            .apply(RequestOptions().error(R.drawable.placeholder_rect).placeholder(R.drawable.placeholder_rect))
            .into(imageView)
        imageView.setOnClickListener {
            banner.run {
                VipAnalytics.trackAnnouncementClick(promoBannerId, promoBannerTitle, promoBannerUserStage, promoBannerCountryCode, position + 1, promoBannerTargetUrl)
            }
            DeepLinkLauncher.openDeepLink(banner.promoBannerTargetUrl, context)
        }
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
