/*
 * Backs one affiliate row of a product list through data binding. The companion's binding adapters
 * load the affiliate logo, enable the buy button only when a target URL exists, and paint a
 * rounded coupon box. copyCouponCode and openAffiliateLink handle taps, and both read buyingInfo.
 * openAffiliateLink also needs sourcePage assigned first, and bindLogo reads requestManager. The
 * layout's text and visibility values live in observable fields set from outside.
 */
package app.product.ui2

import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.bumptech.glide.RequestManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import animation.ClipboardUtils
import animation.loadImageWithTransitionName
import base.BaseRowItem
import app.common2.ColorResources
import app.common2.ToastHelper
import com.velvovan.app.R.drawable as Placeholders
import app.log.Logger
import com.velvovan.app.R.color as ColorIds
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes
import app.product.ui.ProductAnalyticsTracker

class AffiliatesViewModel  : BaseRowItem() {
    companion object BindingAdapters {

        @BindingAdapter("logo", requireAll = true)
        @JvmStatic
        fun bindLogo(view: AppCompatImageView, viewModel: AffiliatesViewModel?) {
            // A null view model leaves the image untouched.
            viewModel?.let { model ->
                view.loadImageWithTransitionName(
                    requestManager = model.requestManager ?: return,
                    url = model.buyingInfo?.logoImage,
                    placeholderId = Placeholders.placeholder_square,
                )
            }
        }

        @BindingAdapter("availEnable", requireAll = true)
        @JvmStatic
        fun bindAffiliateButton(view: MaterialButton?, item: AffiliatesViewModel?) {
            // isNullOrEmpty treats a null item, null buyingInfo, null URL and "" alike, so any of
            // them leaves the button disabled and not activated.
            val hasUrl = !item?.buyingInfo?.targetUrl.isNullOrEmpty()
            view?.isActivated = hasUrl
            view?.isEnabled = hasUrl
        }

        @BindingAdapter("boxBackground", requireAll = true)
        @JvmStatic
        fun bindCouponBackground(view: ConstraintLayout, item: AffiliatesViewModel?) {
            // The item is not read, so every bound box gets the same 12-pixel rounded corners and
            // the same coupon background colour.
            val shapeAppearanceModel: ShapeAppearanceModel = ShapeAppearanceModel()
                .toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, 12f)
                .build()
            val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
            shapeDrawable.fillColor = ColorStateList.valueOf(ColorResources.getColor(ColorIds.product_coupon_background))
            ViewCompat.setBackground(view, shapeDrawable)
        }
    }

    val couponCode = ObservableField<String>()
    val affiliateTitle = ObservableField<String>()
    val affiliateSubtitle = ObservableField<String>()

    val affiliateVisibility = ObservableInt()
    val couponVisibility = ObservableInt()

    /**
     * Source for the logo, the button state, the coupon code and the link; while it is null, the
     * tap handlers copy and open nothing.
     */
    var buyingInfo: ProductDetailsEntityV2.ProductBuyingInfo? = null

    lateinit var requestManager: RequestManager
    /**
     * Must be assigned before openAffiliateLink reaches tracking, or reading the lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sourcePage:String

    override fun getLayoutId(): Int {
        return LayoutRes.layout_product_affiliates_list_v2
    }

    fun copyCouponCode(view: View) {
        // Clicks are blocked for 5000 ms even when no coupon code was copied, because the
        // re-enable is posted outside the buyingInfo check.
        view.isClickable = false
        val context = view.context
        buyingInfo?.let {
            val code = it.couponCode
            code?.let {
                ClipboardUtils.copyText(context, code)
                ToastHelper.showToast(context, context.getString(StringRes.products_lbl_promo_code_copied), 3)
            }
        }
        // re-enable the view after a short delay to avoid repeated copies
        view.postDelayed({ view.isClickable = true }, 5000)
    }

    fun openAffiliateLink(view: View) {
        val context = view.context
        buyingInfo?.let {
            val targetUrl = it.targetUrl
            if (!targetUrl.isNullOrEmpty()) {
                val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder().build()
                // The URL is trimmed so surrounding whitespace does not end up in the parsed Uri,
                // and Custom Tabs opens it in a browser tab.
                customTabsIntent.launchUrl(context, Uri.parse(targetUrl.trim()))
                // tracking data for buy now click
                Logger.d("ProductAffiliatesVMV2","target id is: ${it.targetID}")
                Logger.d("ProductAffiliatesVMV2","target Key is: ${it.targetKey}")
                // A null target id or key is sent as an empty string.
                ProductAnalyticsTracker.trackBuyNow(it.targetID.orEmpty(),it.targetKey.orEmpty(),sourcePage)
            }
        }
    }
}
