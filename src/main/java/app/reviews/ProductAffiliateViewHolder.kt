/*
 * Builds an expandable block that lists a product's buying options. populateContainer inflates one
 * item per ProductBuyingInfo, with a divider between neighbours. On the first bind it picks the
 * starting state: open for affiliate checkout, left as laid out when out of stock, and otherwise
 * collapsed with the arrow turned back 90 degrees. After that, toggleExpanded flips the container
 * and the arrow on taps, and containerVisibility mirrors the state for layout expressions.
 */
package app.reviews

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableInt
import base.BaseRowItem
import app.ui.binding.AffiliateDividerBinding
import app.ui.binding.AffiliateItemBinding
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import com.velvovan.app.R.id as IdRes
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes

class ProductAffiliateViewHolder(
    val title: String?,
    val buyingInfos: List<ProductDetailsEntityV2.ProductBuyingInfo>?,
    val masterKey: String,
    val checkoutType: String,
    val stockStatus: String?
) : BaseRowItem() {

    /**
     * Observable so layout expressions can react to expanding and collapsing; both toggleExpanded
     * and populateContainer write it.
     */
    var containerVisibility = ObservableInt(View.VISIBLE)
        private set

    /**
     * Marks that the starting open or collapsed state has been applied, so later rebinds keep
     * whatever the user chose.
     */
    var expanded = false

    init {
        containerVisibility = ObservableInt(View.VISIBLE)
    }

    /**
     * Receives the arrow view and finds the list by id through their shared ConstraintLayout
     * parent, so both must be direct children of it. Each tap turns the arrow 90 degrees the other
     * way, for example from 0 to -90 on collapse and back to 0 on expand.
     */
    fun toggleExpanded(view: View) {
        val container = (view.parent as ConstraintLayout).findViewById<LinearLayoutCompat>(IdRes.container)
        if (container.visibility == View.VISIBLE) {
            view.rotation -= 90f
            container.visibility = View.GONE
            containerVisibility.set(View.INVISIBLE)
        } else {
            view.rotation += 90f
            container.visibility = View.VISIBLE
            containerVisibility.set(View.VISIBLE)
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter("product_buying_info")
        fun populateContainer(
            container: LinearLayoutCompat,
            affiliateVH: ProductAffiliateViewHolder
        ) {
            // Options are inflated once per container and row item, so a rebind does not add duplicates.
            if (container.tag !== affiliateVH) {
                container.tag = affiliateVH
                container.removeAllViews()
                affiliateVH.buyingInfos?.forEach {
                    // A divider goes before every option except the first, so three options give
                    // item, divider, item, divider, item.
                    if (container.childCount > 0) {
                        val binding = AffiliateDividerBinding.inflate(
                            LayoutInflater.from(
                                container.context
                            )
                        )
                        container.addView(binding.root)
                    }
                    val binding = AffiliateItemBinding.inflate(
                        LayoutInflater.from(
                            container.context
                        )
                    )
                    // Each option gets its own ProductBuyingInfoViewHolder, which carries the
                    // shared master key.
                    binding.setViewHolder(
                        ProductBuyingInfoViewHolder(
                            it,
                            affiliateVH.masterKey
                        )
                    )
                    container.addView(binding.root)
                }
            }
            if (!affiliateVH.expanded) {
                affiliateVH.expanded = true
                // The strings are compared literally. Affiliate checkout starts open. Any other
                // product starts collapsed unless stockStatus is exactly "outofstock", in which
                // case nothing is changed here.
                if (affiliateVH.checkoutType == "affiliate") {
                    container.visibility = View.VISIBLE
                    affiliateVH.containerVisibility.set(View.VISIBLE)
                } else if (affiliateVH.stockStatus != "outofstock") {
                    container.visibility = View.GONE
                    (container.parent as ConstraintLayout).findViewById<View>(IdRes.img_arrow).rotation -= 90f
                    affiliateVH.containerVisibility.set(View.INVISIBLE)
                }
            }
        }

        @JvmStatic
        @BindingAdapter("affiliate_option_arrow")
        fun setArrowVisibility(view: AppCompatImageView, affiliateVH: ProductAffiliateViewHolder) {
            // Matches the cases populateContainer never collapses: affiliate checkout or out of
            // stock hides the arrow, so only collapsible lists show a toggle.
            if (affiliateVH.checkoutType == "affiliate" || affiliateVH.stockStatus == "outofstock") {
                view.visibility = View.GONE

            } else {
                view.visibility = View.VISIBLE
            }

        }

        @JvmStatic
        @BindingAdapter("app:product_affiliate_option_subtitle")
        fun setSubtitleText(
            text: AppCompatTextView,
            affiliateVH: ProductAffiliateViewHolder
        ) {
            // For a title "X" the text becomes "(<subtitle string> X)". A null title hides the
            // view.
            if (affiliateVH.title != null) {
                val context = text.context
                text.visibility = View.VISIBLE
                text.text = "(" + context.getString(StringRes.product_details_affiliate_option_subtitle) + " " + affiliateVH.title + ")"
            } else {
                text.visibility = View.GONE
            }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes.layout_product_affiliate
    }
}
