/*
 * Feeds a product image pager through data binding. The owner sets fragment, an optional
 * aspectRatio and imageUrls. The pagerAdapter binding then sizes the ViewPager and gives it an
 * ImagePagerAdapter built on the fragment's child fragment manager, and it keeps that adapter on
 * the view model.
 */
package app.product.ui2

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import base.BaseRowItem
import com.velvovan.app.R.layout as LayoutRes
import app.product.ui.ImagePagerAdapter

class ProductImageSliderViewModel : BaseRowItem() {
    companion object BindingAdapters {
        @BindingAdapter("pagerAdapter")
        @JvmStatic
        fun bindPager(viewPager: ViewPager, viewModel: ProductImageSliderViewModel?) {
            if (viewModel != null) {
                val fragment = viewModel.fragment
                val imgAspectRatio: String? = viewModel.aspectRatio
                // Binding stops here when the fragment is detached or has no context, so no
                // adapter is created on its fragment manager.
                if (fragment.isDetached || fragment.context == null) {
                    return
                }
                if (!imgAspectRatio.isNullOrEmpty()) {
                    val layoutParams = viewPager.layoutParams as ConstraintLayout.LayoutParams
                    // The "H," prefix makes ConstraintLayout compute the height from the width;
                    // for example, aspectRatio "4:3" becomes "H,4:3". The cast requires the
                    // pager's parent to be a ConstraintLayout.
                    layoutParams.dimensionRatio = "H,$imgAspectRatio"
                    viewPager.layoutParams = layoutParams
                }
                val imageUrls = viewModel.imageUrls
                if (imageUrls != null) {
                    val arguments = Bundle()
                    arguments.putStringArrayList("image_array", imageUrls)
                    arguments.putString("imgAspectRatio", viewModel.aspectRatio)

                    // Each bind builds a new adapter and replaces the one stored earlier.
                    viewModel.pagerAdapter = ImagePagerAdapter(fragment.childFragmentManager, arguments)
                    viewPager.adapter = viewModel.pagerAdapter
                }
            }
        }
    }

    lateinit var fragment: Fragment

    var aspectRatio: String? = null
    var imageUrls: ArrayList<String>? = null
    var pagerAdapter: ImagePagerAdapter? = null

    override fun getLayoutId(): Int {
        return LayoutRes.layout_product_image_slider
    }


}
