package com.dallenia.products.v2.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import deeplink.ProductDetailCallback
import com.velvovan.app.R.id as ViewIds
import com.velvovan.app.R.layout as LayoutIds

/** Writing a review of a product: hosts ProductAddReviewFragment (still out) for the product's details. */
class ProductAddReviewsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_base)
        if (savedInstanceState != null) return
        val detail = intent.getParcelableExtra<ProductDetailsEntityV2.ProductDetail>("product_details")
        // Named as the screen table names its screens: the page comes in once its gallery picker does.
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, "com.dallenia.products.v2.ui.ProductAddReviewFragment")
        fragment.arguments = Bundle().apply {
            putParcelable("product_details", detail)
            putString("product_id", detail?.masterProductKey)
        }
        supportFragmentManager.beginTransaction().replace(ViewIds.container, fragment).commit()
    }

    companion object {
        fun launch(context: Context, productDetail: ProductDetailsEntityV2.ProductDetail?, campaignKey: String?, callback: ProductDetailCallback) {
            context.startActivity(
                Intent(context, ProductAddReviewsActivity::class.java)
                    .putExtra("product_details", productDetail).putExtra("campaign_key", campaignKey)
            )
        }
    }
}
