/*
 * Listens for shared-preference changes and refreshes the cart icon on a toolbar when the cart
 * count or cart availability key changes, passing every other key on to an optional wrapped
 * listener. With useNewMenuUpdate set, a count change only sets the badge from the stored count;
 * otherwise the whole menu is prepared again.
 */
package cart

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.widget.Toolbar
import app.cart.CartMenuHandler
import app.cart.CartPrefs
import app.prefs.ToolbarHelper

class CartMenuPreferenceListener(
    val context: Context,
    val toolbar: Toolbar?,
    val callback: SharedPreferences.OnSharedPreferenceChangeListener?,
    private val useNewMenuUpdate: Boolean
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?
    ) {
        // Keys match ignoring case. A null key matches neither name, so it falls to the last
        // branch and goes to callback.
        if ("cart_item_count".equals(key, true)) {
            if (useNewMenuUpdate) {
                val cartCount = CartPrefs.getCartItemCount(context)
                ToolbarHelper.setCartBadgeCount(toolbar, cartCount)
            } else {
                CartMenuHandler.onMenuPrepared(toolbar?.menu, context)
            }
        } else if ("cart_availability".equals(key, true)) {
            CartMenuHandler.onMenuPrepared(toolbar?.menu, context)
        } else {
            callback?.onSharedPreferenceChanged(sharedPreferences, key)
        }
    }
}
