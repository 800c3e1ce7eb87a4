/*
 * Pages through a list of AppImage entries in a ViewPager, where each page holds a zoomable
 * TouchImageView and a banner ad container. The inflated page view is also the key object that
 * instantiateItem returns. That is why isViewFromObject compares by identity and destroyItem
 * removes that same view from the container. A null image list gives zero pages.
 */
package app.gallery

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ads.BannerAdHelper
import app.ads.remoteconfig.AdsFlags
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.RequestManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ortiz.touchview.TouchImageView
import com.dallenia.viewpagergallery.data.AppImage
import androidx.viewpager.widget.PagerAdapter

internal class GalleryPagerAdapter(mContext: Context, private val images: List<AppImage>?, private var requestManager: RequestManager) : PagerAdapter() {
    private val layoutInflater: LayoutInflater
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        this.layoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * The banner loads only when the ad flag for this screen is on. Otherwise the container stays
     * as inflated.
     */
    private fun loadBannerAd(lytBannerAd: LinearLayout) {
        if (AdsFlags.isAdEnabled("switch_ad_gallery_screen_banner")) {
            BannerAdHelper.loadBannerAd(lytBannerAd, "gallery_screen_banner_ad_unit_id")
        }
    }

    override fun getCount(): Int {
        return images?.size ?: 0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = layoutInflater.inflate(R.layout.layout_gallery_image, container, false)
        val imageView = view.findViewById<TouchImageView>(R.id.imageView)
        val lytBannerAd = view.findViewById<LinearLayout>(R.id.lyt_ad_container)
        loadBannerAd(lytBannerAd)
        // A null or empty image value skips both the tag and the load, so the image view keeps
        // what the layout gave it. Otherwise the tag holds the same value that Glide loads.
        images?.let { images ->
            val imageUrl = images[position].image
            if (!TextUtils.isEmpty(imageUrl)) {
                imageView.tag = imageUrl

                requestManager.load(imageUrl).apply(RequestOptions().error(R.drawable.placeholder_square).placeholder(R.drawable.placeholder_square))
                        .into(imageView)
            }
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as ViewGroup?)
    }
}
