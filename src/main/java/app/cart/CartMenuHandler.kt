/*
 * Toolbar callback that shows the cart menu action only when the stored availability flag is set,
 * fills its badge from the stored item count, and opens the cart screen on tap. onMenuPrepared
 * toggles visibility and hands the cart item to onMenuItemPrepared, which finds the badge inside
 * the item's action view.
 */
package app.cart


import com.velvovan.app.R.id as ViewIds
import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.prefs.ToolbarListener
import core.CoreApp

internal object CartMenuHandler : ToolbarListener {
    override fun onMenuPrepared(menu: Menu?, context: Context) {
        val cartItem = menu?.findItem(ViewIds.action_cart)
        cartItem?.apply {
            isVisible = CartPrefs.isCartAvailable(context)
        }

        // If the cart is available and menu is prepared
        if (menu != null && cartItem?.isVisible == true) {
            // Walks every menu item and prepares each one whose id matches the cart action.
            for (i in 0 until menu.size()) {

                val item = menu.getItem(i)
                if (item?.itemId == ViewIds.action_cart) {
                    onMenuItemPrepared(item, context)
                }
            }
        }
    }

    override fun onMenuItemPrepared(item: MenuItem, context: Context) {
        val actionView = item.actionView
        val txtBadge =
            actionView?.findViewById<AppCompatTextView>(ViewIds.txt_badge)

        updateBadgeVisibility(context, txtBadge)
        // Returns true for a count above zero, so a stored count of 3 shows the badge with the
        // text 3, and a count of 0 hides it.
        val hasItems = updateBadgeVisibility(context, txtBadge)
        if (hasItems) {
            val count = CartPrefs.getCartItemCount(context)
            txtBadge?.text = count.toString()
        }

        // The action view gets its own click listener, so each tap is tracked and then routed to
        // the cart.
        actionView?.setOnClickListener {
            EcommerceAnalytics.trackCartIconClick()

            openCart(context)
        }
    }

    fun updateBadgeVisibility(context: Context, txtBadge: AppCompatTextView?): Boolean {
        val count = CartPrefs.getCartItemCount(context)
        if (count > 0) {
            txtBadge?.visibility = View.VISIBLE
            return true
        } else {
            txtBadge?.visibility = View.GONE
            return false
        }
    }

    fun openCart(context: Context) {
        val coreApp = context.applicationContext as CoreApp
        // 74 is the route of the cart screen
        coreApp.getActivityIntent(74).apply{
            // Reuses an existing cart activity from the back stack by moving it to the front
            // instead of stacking another one.
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }.let{
            context.startActivity(it)
        }
    }
}
