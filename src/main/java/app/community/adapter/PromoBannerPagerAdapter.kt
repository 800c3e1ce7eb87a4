package app.community.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.community.rows.ParentPromoBannerViewModel
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.fenrero.dtos.HomeScreenPromotionalBanner
import com.velvovan.app.R

/** One page per promotional banner: its image; a tap reports the banner and opens its target url. */
class PromoBannerPagerAdapter(
    private val context: Context,
    private val banners: List<HomeScreenPromotionalBanner>,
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
            ParentPromoBannerViewModel.trackBannerClick(position)
            banner.promoBannerTargetUrl?.let { url ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
