package binding

import android.view.View
import androidx.databinding.DataBindingComponent
import app.ui.binding.HandBinding
import com.velvovan.app.R

/** A product's add-to-cart and buy-now footer (layout_add_buy). */
class LayoutAddBuyBinding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null) {
    val addToCartButton: View = root.findViewById(R.id.add_to_cart_button)
    val buyNowButton: View = root.findViewById(R.id.buy_now_button)
}

/** The footer of a product bought from other shops (layout_shop_from). */
class LayoutShopFromBinding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null) {
    val cartButton: View = root.findViewById(R.id.cart_button)
}
