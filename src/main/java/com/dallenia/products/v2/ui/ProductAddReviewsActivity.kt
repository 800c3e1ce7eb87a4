/*
 * Hosts the review-writing fragment for the product given in the intent, and acts as that
 * fragment's success listener. launch decides whether the result goes back to a fragment or
 * whether the activity is only started.
 */
package com.dallenia.products.v2.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import com.dallenia.utils.network.RewardUpdate
import deeplink.ProductDetailCallback
import com.velvovan.app.R.id as ViewIds
import com.velvovan.app.R.layout as LayoutIds

/** Writing a review of a product: hosts ProductAddReviewFragment for the product's details; closes with an OK result once it is sent. */
class ProductAddReviewsActivity : AppCompatActivity(), ProductAddReviewFragment.ReviewSuccessListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_base)
        // On recreation, the restored fragment is kept.
        if (savedInstanceState != null) return
        val detail = intent.getParcelableExtra<ProductDetailsEntityV2.ProductDetail>("product_details")
        // The key comes from the parcelled details when they are present; otherwise it comes from
        // the "product_id" extra.
        val fragment = ProductAddReviewFragment.newInstance(detail, detail?.masterProductKey ?: intent.getStringExtra("product_id"))
        supportFragmentManager.beginTransaction().replace(ViewIds.container, fragment).commit()
    }

    override fun onReviewSubmitted(rewardUpdate: RewardUpdate?) {
        // The reward update is not passed back; the caller gets only RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        fun launch(context: Context, productDetail: ProductDetailsEntityV2.ProductDetail?, campaignKey: String?, callback: ProductDetailCallback) {
            // When the callback is a Fragment, the result returns to it under request code 111.
            // Any other callback only starts the activity, and no result comes back.
            val intent = Intent(context, ProductAddReviewsActivity::class.java)
                .putExtra("product_details", productDetail).putExtra("campaign_key", campaignKey)
            // A reviews list (request 111) is refreshed once the review is sent.
            (callback as? Fragment)?.startActivityForResult(intent, 111) ?: context.startActivity(intent)
        }
    }
}
