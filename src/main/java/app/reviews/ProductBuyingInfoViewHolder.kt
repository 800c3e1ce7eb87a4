/*
 * Models a single buying option for a product. The constructor derives observable visibilities and
 * texts from the optional ProductBuyingInfo. Binding adapters draw a rounded coupon background and
 * load the seller logo. Two click handlers either copy the coupon code with a toast, or open the
 * target URL in a Custom Tab and report the tap to analytics.
 */
package app.reviews

import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import animation.ClipboardUtils
import animation.loadImageWithTransitionName
import base.BaseRowItem
import app.common2.ColorResources
import app.common2.ToastHelper
import app.log.Logger
import app.product.ui.ProductAnalyticsTracker
import com.bumptech.glide.Glide
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import com.velvovan.app.R.color as ColorIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.ViewCompat

class ProductBuyingInfoViewHolder(
    val buyingInfo: ProductDetailsEntityV2.ProductBuyingInfo?,
    private val masterProductKey: String
) : BaseRowItem() {

    val couponVisibility = ObservableInt()
    val buttonText = ObservableField<String>()
    val couponDescription = ObservableField<String>()
    val descriptionVisibility = ObservableInt()
    val couponCode = ObservableField<String>()

    init {
        // A null buyingInfo, or a null or empty code, hides the coupon. couponCode is filled only
        // when there is a code to show.
        if (buyingInfo?.couponCode.isNullOrEmpty()) {
            couponVisibility.set(View.GONE)
        } else {
            couponVisibility.set(View.VISIBLE)
            this.couponCode.set(buyingInfo?.couponCode)
        }

        // Only an empty string hides the description. When couponDescription is null,
        // descriptionVisibility keeps ObservableInt's default of 0, which is the value of
        // View.VISIBLE.
        buyingInfo?.couponDescription?.let {
            if (it.isEmpty()) {
                descriptionVisibility.set(View.GONE)
            } else {
                descriptionVisibility.set(View.VISIBLE)
                couponDescription.set(it)
            }
        }

        // buttonText stays null unless a non-empty value is given.
        if (!buyingInfo?.buttonText.isNullOrEmpty()) {
            buttonText.set(buyingInfo?.buttonText)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes.layout_product_affiliates
    }

    companion object {
        @JvmStatic
        @BindingAdapter("background")
        fun setBackground(
            view: ConstraintLayout,
            viewHolder: ProductBuyingInfoViewHolder?
        ) {
            // Each call builds a new drawable with a 12 px corner radius on all corners, filled
            // with the coupon background colour. viewHolder is never read, so a null holder still
            // gets the background.
            val shapeAppearanceModel = ShapeAppearanceModel().toBuilder().setAllCorners(CornerFamily.ROUNDED, 12f).build()
            val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
            shapeDrawable.setFillColor(ColorStateList.valueOf(ColorResources.getColor(ColorIds.product_coupon_background)))
            ViewCompat.setBackground(view, shapeDrawable)
        }

        @JvmStatic
        @BindingAdapter("load_logo")
        fun loadLogo(ivLogo: AppCompatImageView, viewHolder: ProductBuyingInfoViewHolder?) {
            // A null holder or a null logo URL is passed on as null, together with the square
            // placeholder.
            ivLogo.loadImageWithTransitionName(
                Glide.with(ivLogo.context),
                viewHolder?.buyingInfo?.logoImage,
                DrawableIds.placeholder_square
            )
        }
    }

    fun onCopyCouponClicked(view: View) {
        // The view stays unclickable for 5000 ms so repeated taps cannot copy and toast again and
        // again. It is re-enabled even when no code was copied.
        view.isClickable = false
        val context = view.context
        buyingInfo?.let {
            it.couponCode?.let { code ->
                ClipboardUtils.copyText(context, code)
                ToastHelper.showToast(
                    context,
                    context.getString(StringRes.products_lbl_promo_code_copied),
                    3
                )
            }
        }
        view.postDelayed({ view.isClickable = true }, 5000)
    }

    fun onAffiliateClicked(view: View) {
        val context = view.context
        buyingInfo?.let {
            // Nothing happens without a target URL, and the URL is trimmed before parsing. The
            // analytics label joins key and ID with a dash: key "k1" and ID "42" give "k1-42",
            // while a null ID gives "k1-".
            if (!it.targetUrl.isNullOrEmpty()) {
                val urlIntent = CustomTabsIntent.Builder().build()
                urlIntent.launchUrl(
                    context, Uri.parse(it.targetUrl.trim())
                )
                Logger.log("ProductAffiliatesViewHolder", "target id is: ${it.targetID}")
                Logger.log("ProductAffiliatesViewHolder", "target Key is: ${it.targetKey}")
                ProductAnalyticsTracker.trackShopNow("${it.targetKey}-${it.targetID.orEmpty()}")
            }
        }
    }
}
