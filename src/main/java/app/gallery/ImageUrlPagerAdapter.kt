/*
 * Pages through a list of strings in a ViewPager, where each string is either a web URL or a local
 * file path. Each page is a zoomable TouchImageView with a banner ad container. The inflated view
 * is both added to the container and returned as the page key, and isViewFromObject and
 * destroyItem rely on that identity. A null list gives zero pages.
 */
package app.gallery

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ads.BannerAdHelper
import app.ads.remoteconfig.AdsFlags
import app.utils.ImageSizeUtils
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.RequestManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ortiz.touchview.TouchImageView
import androidx.viewpager.widget.PagerAdapter
import java.io.File

internal class ImageUrlPagerAdapter(mContext: Context, private val urls: List<String>?, private var requestManager: RequestManager) : PagerAdapter() {
    private val layoutInflater: LayoutInflater
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        this.layoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    private fun loadBannerAd(lytBannerAd: LinearLayout) {
        if (AdsFlags.isAdEnabled("switch_ad_gallery_screen_banner")) {
            BannerAdHelper.loadBannerAd(lytBannerAd, "gallery_screen_banner_ad_unit_id")
        }
    }

    override fun getCount(): Int {
        return urls?.size ?: 0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = layoutInflater.inflate(R.layout.layout_gallery_image, container, false)
        val imageView = view.findViewById<TouchImageView>(R.id.imageView)
        val lytBannerAd = view.findViewById<LinearLayout>(R.id.lyt_ad_container)
        loadBannerAd(lytBannerAd)
        urls?.let { url ->
            val imageUri = if (url.get(position).startsWith("http"))
                Uri.parse(url.get(position))
            else
                Uri.fromFile(File(url.get(position)))


            imageView.tag = url.get(position)

            // Local files are loaded at the size from ImageSizeUtils.getImageSize. Element 0 goes
            // to override as the width and element 1 as the height, and the rectangular
            // placeholder is used. Remote images load at their natural size with the square
            // placeholder.
            if (!url.get(position).startsWith("http")) {
                val imageSize = ImageSizeUtils.getImageSize(url.get(position))
                requestManager.load(imageUri)
                        .apply(RequestOptions().override(imageSize[0], imageSize[1]).error(R.drawable.placeholder_rect).placeholder(R.drawable.placeholder_rect))
                        .into(imageView)

            } else {
                requestManager.load(imageUri)
                        .apply(RequestOptions().error(R.drawable.placeholder_square).placeholder(R.drawable.placeholder_square))
                        .into(imageView)
            }
        }
        // The view was inflated without attaching it, so it has no parent and rootView is the
        // inflated view itself. That is the same object that is returned and later removed.
        container.addView(view.rootView)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as ViewGroup?)
    }
}
