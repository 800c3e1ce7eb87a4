/*
 * Shows one subcategory's detail screen: start() puts the master product key and a source label
 * into the launching intent, and onCreate reads the key back and places a
 * ProductSubCategoryDetailFragment for it in the container.
 */
package com.dallenia.products.v2.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velvovan.app.R.id as ViewIds
import com.velvovan.app.R.layout as LayoutIds

/**
 * A subcategory's details (screen 66): hosts ProductSubCategoryDetailFragment for the
 * "master_product_key" extra; "source" names where it was opened from.
 */
class ProductSubCategoryDetailsActivityV2 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_base)
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // a new one here would stack a second copy.
        if (savedInstanceState != null) return
        // A missing key gives null, which is handed to the fragment unchanged.
        val fragment = ProductSubCategoryDetailFragment.newInstance(intent.getStringExtra("master_product_key"))
        supportFragmentManager.beginTransaction().replace(ViewIds.container, fragment).commit()
    }

    companion object {
        fun start(context: Context, masterProductKey: String?, source: String) {
            context.startActivity(
                Intent(context, ProductSubCategoryDetailsActivityV2::class.java)
                    .putExtra("master_product_key", masterProductKey).putExtra("source", source)
            )
        }
    }
}
