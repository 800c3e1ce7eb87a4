/*
 * Row item shown for an empty cart: a binding adapter forces its button enabled and activated, and
 * the shop-now tap logs a continue-shopping event before starting the screen CoreApp returns for
 * id 56.
 */
package app.cart3

import android.view.View
import androidx.databinding.BindingAdapter
import app.cart.EcommerceAnalytics
import com.velvovan.app.R.layout as LayoutIds
import com.google.android.material.button.MaterialButton
import core.CoreApp
import base.BaseRowItem

class EmptyCartViewHolder : BaseRowItem(){
    companion object EmptyCartBinder {

        @JvmStatic
        @BindingAdapter("enableButton")
        fun enableButton(button: MaterialButton,viewHolder: EmptyCartViewHolder){
            button.isEnabled = true
            button.isActivated = true
        }
    }
    override fun getLayoutId(): Int = LayoutIds.layout_empty_cart

    fun onShopNowClick(view: View) {
        EcommerceAnalytics.trackContinueShopping()
        val context = view.context
        // The application context must be a CoreApp, or this cast throws.
        val core = context.applicationContext as CoreApp
        context.startActivity(core.getIntentForScreen(56))
    }
}
