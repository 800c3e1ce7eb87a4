package com.dallenia.products.v2.ui

import android.content.Context
import core.CoreApp

/**
 * Opens a product's details: screen 67 of the screen table, with the extras
 * ProductNavigator.openProductDetails sends. Its page (ProductDetailFragment) is not in the app
 * yet, so while the table has no screen 67 nothing opens.
 */
object ProductDetailsActivityV2 {
    fun start(context: Context, masterProductKey: String?, source: String) {
        val intent = (context.applicationContext as CoreApp).getNavigationIntent(67) ?: return
        context.startActivity(intent.putExtra("master_product_key", masterProductKey).putExtra("source", source))
    }
}
