/*
 * Row item for a bought product that opens the product details screen, or the direct buy URL in a
 * Custom Tab when one is present. Its companion binding loads the sub-category image through
 * Glide, tied to the owning fragment.
 */
package app.products

import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import animation.loadImageWithTransitionNameDefault
import com.velvovan.app.R.drawable as Placeholders
import base.BaseRowItem
import com.bumptech.glide.Glide
import com.dallenia.products.data.dtos.ProductsBoughtEntity
import com.dallenia.products.v2.ui.ProductSubCategoryDetailsActivityV2
import com.velvovan.app.R.layout as LayoutRes

class BoughtProductItem(val subCategory: ProductsBoughtEntity.SubCategory?, val fragment: Fragment, val position: Int) : BaseRowItem() {

    fun onClick(v: View) {
        val context = v.context
        // Nothing happens once the fragment is detached, because activity is then null.
        fragment.activity?.let {
            if (subCategory?.directBuyUrl.isNullOrEmpty()) ProductSubCategoryDetailsActivityV2.start(it, subCategory?.masterProductKey, "product bought")
            else CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(subCategory?.directBuyUrl?.trim()))
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes.layout_product_bought
    }

    companion object BoughtProductBindings {
        @JvmStatic
        fun loadImage(view: AppCompatImageView, model: BoughtProductItem) {
            loadImageWithTransitionNameDefault(view, Glide.with(model.fragment), model.subCategory?.image, Placeholders.placeholder_square)
        }
    }
}
