package com.dallenia.products.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds

/**
 * A product's full ingredients, opened from its information row with the product id ("product_id").
 * The tree has no request for them, so the page is the titled host.
 */
class FullIngredientsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_base)
        title = getString(StringIds.full_ingredients)
    }

    companion object {
        fun createIntent(context: Context, productId: String): Intent =
            Intent(context, FullIngredientsActivity::class.java).putExtra("product_id", productId)
    }
}
