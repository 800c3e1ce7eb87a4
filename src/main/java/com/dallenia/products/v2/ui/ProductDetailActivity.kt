package com.dallenia.products.v2.ui

import android.os.Bundle
import app.base.HiltBaseActivity
import com.velvovan.app.R.id as ViewIds
import com.velvovan.app.R.layout as LayoutIds

/**
 * A product's details (screen 67, opened by ProductDetailsActivityV2): hosts ProductDetailFragment
 * for the "master_product_key" extra; "source" names where it was opened from.
 */
class ProductDetailActivity : HiltBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_base)
        if (savedInstanceState != null) return
        val fragment = ProductDetailFragment.newInstance(intent.getStringExtra("master_product_key"), intent.getStringExtra("source"))
        supportFragmentManager.beginTransaction().replace(ViewIds.container, fragment).commit()
    }
}
