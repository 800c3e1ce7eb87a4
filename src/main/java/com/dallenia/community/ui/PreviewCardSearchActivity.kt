package com.dallenia.community.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.forms.BaseActivity
import com.velvovan.app.R

/**
 * Picks a product to attach to a reply as its preview card: hosts the product search
 * (ProductSearchFragment), which returns the chosen product as "product_detail".
 */
class PreviewCardSearchActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context) = Intent(context, PreviewCardSearchActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, ProductSearchFragment()).commit()
        }
    }
}
