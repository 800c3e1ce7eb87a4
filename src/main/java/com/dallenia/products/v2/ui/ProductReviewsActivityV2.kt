/*
 * Opens a product's reviews. start packs the product key, the write-review data and the product
 * details into the intent, and onCreate hands those same three extras to ProductReviewsFragment in
 * the container.
 */
package com.dallenia.products.v2.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.HiltBaseActivity
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import com.velvovan.app.R.id as ViewIds
import com.velvovan.app.R.layout as LayoutIds

/** A product's reviews: hosts ProductReviewsFragment for the product, its write-review prompt and details. */
class ProductReviewsActivityV2 : HiltBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_base)
        // After recreation the fragment manager restores the fragment, so a new one is made only
        // on a fresh start.
        if (savedInstanceState != null) return
        val fragment = ProductReviewsFragment.newInstance(
            intent.getStringExtra("master_product_key"),
            intent.getParcelableExtra("write_review"),
            intent.getParcelableExtra("product_details")
        )
        supportFragmentManager.beginTransaction().replace(ViewIds.container, fragment).commit()
    }

    companion object {
        /**
         * Any of the arguments may be null, and a null extra reaches the fragment as null.
         */
        fun start(
            context: Context,
            masterProductKey: String?,
            writeReview: ProductDetailsEntityV2.WriteReview?,
            productDetail: ProductDetailsEntityV2.ProductDetail?
        ) {
            context.startActivity(
                Intent(context, ProductReviewsActivityV2::class.java)
                    .putExtra("master_product_key", masterProductKey)
                    .putExtra("write_review", writeReview)
                    .putExtra("product_details", productDetail)
            )
        }
    }
}
