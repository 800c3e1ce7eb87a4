/*
 * A list row that holds image URLs, an optional aspect ratio and a host fragment, and whose layout
 * binds it to a ViewPager through the "bindProductImages" attribute. The binding adapter first
 * sizes the pager from the ratio. It then installs an ImagePagerAdapter, built on the fragment's
 * child fragment manager with the URLs and ratio packed in a Bundle. It keeps that adapter on the
 * item.
 */
package app.reviews

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.product.ui.ImagePagerAdapter
import base.BaseRowItem
import products.R

class ProductImagePagerItem(
    var imageUrls: ArrayList<String>?,
    val aspectRatio: String?,
    val fragment: Fragment
): BaseRowItem() {

    @LayoutRes
    override fun getLayoutId() = R.layout.layout_product_image_view_pager

    var adapter: ImagePagerAdapter? = null

    companion object {

        @JvmStatic
        @BindingAdapter("bindProductImages")
        fun bindImages(viewPager: ViewPager, item: ProductImagePagerItem?) {

            val fragment = item?.fragment
            val aspectRatio = item?.aspectRatio

            // Stops before any layout change or fragment manager access when the host fragment is
            // detached or has no context.
            if (fragment == null || fragment.isDetached || fragment.context == null)
                return

            if (aspectRatio.isNullOrEmpty().not()) {
                (viewPager.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The "H," prefix makes ConstraintLayout derive the height from the width, so
                    // an aspectRatio of 1:1 becomes "H,1:1".
                    dimensionRatio = "H,$aspectRatio"
                }.let {
                    // Assigning the params back requests a relayout with the new ratio.
                    viewPager.layoutParams = it
                }
            }

            val imageUrls = item?.imageUrls
            // With no URLs the pager keeps whatever adapter it already had.
            when (imageUrls == null) {
                true ->
                    return

                else -> {
                    val bundle = Bundle()
                    bundle.putStringArrayList("image_array", imageUrls)
                    bundle.putString("imgAspectRatio", item?.aspectRatio)
                    val childFragmentManager = fragment.childFragmentManager
                    item?.apply {
                        this.adapter = ImagePagerAdapter(childFragmentManager, bundle)
                        viewPager.adapter = this.adapter
                    }
                }
            }
        }
    }
}
