package com.dallenia.products.v2

import android.content.Context
import android.content.Intent
import com.dallenia.utils.activity.WebViewActivity

/** A product's direct-buy page: the in-app web page for the URL, keeping the product's key. */
class ProductWebViewActivity : WebViewActivity() {

    companion object {
        fun createIntent(context: Context, url: String?, masterProductKey: String): Intent =
            Intent(context, ProductWebViewActivity::class.java).putExtra("url", url)
                .putExtra("master_product_key", masterProductKey)
    }
}
