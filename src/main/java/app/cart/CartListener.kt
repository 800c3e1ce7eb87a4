/*
 * Callback contract for reporting a cart update with its currency and inventory flag, and for a
 * changed item quantity.
 */
package app.cart

import com.dallenia.ecommerce.cart.data.models.CartItems
import com.dallenia.ecommerce.cart.data.models.Currency

interface CartListener {
    fun onCartUpdated(
        bmGuId: String,
        cartItems: CartItems,
        isMyInventory: Boolean,
        appCurrency: Currency?
    )

    fun onItemQuantityChanged(
        cartItem: CartItems,
        quantity: Int
    )
}
