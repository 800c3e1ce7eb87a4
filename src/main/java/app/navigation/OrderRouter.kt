/*
 * Starts the cart, single order and order list screens through CoreApp.createIntent. Only
 * openOrder passes data, the order id under order_id, and none of them adds popup parameters.
 */
package app.navigation

import android.content.Context
import core.CoreApp

object OrderRouter {
    @JvmStatic
    fun openCart(context: Context?) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        context.startActivity(coreApp.createIntent(74))
    }

    @JvmStatic
    fun openOrder(context: Context?, orderId: String) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        context.startActivity(
            coreApp.createIntent(75).putExtra("order_id", orderId)
        )
    }

    @JvmStatic
    fun openOrderList(context: Context?) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        context.startActivity(coreApp.createIntent(76))
    }
}
