/*
 * Builds each page on demand as a center-cropped ImageView and loads it through the given Glide
 * request manager, with the placeholder drawable shown while loading and on error. The ImageView
 * itself is the page key: instantiateItem returns it, isViewFromObject compares against it, and
 * destroyItem removes it from the container.
 */
package app.community.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.velvovan.app.R

/** A banner pager, one page per item: the item's image, cropped to the page; a tap hands the item and its position on. */
open class BannerImagePagerAdapter<T>(
    private val context: Context,
    private val items: List<T>,
    private val requestManager: RequestManager,
    private val image: (T) -> String?,
    private val onTap: (T, Int) -> Unit
) : PagerAdapter() {

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        requestManager.load(image(item))
            .apply(RequestOptions().error(R.drawable.placeholder_rect).placeholder(R.drawable.placeholder_rect))
            .into(imageView)
        // The tap passes on the item and the page index captured when the page was built;
        // PromoBannerPagerAdapter uses that index for click tracking.
        imageView.setOnClickListener { onTap(item, position) }
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
