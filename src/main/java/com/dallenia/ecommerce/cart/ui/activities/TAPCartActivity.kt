/*
 * The cart screen's activity, which shows CartFragment in its container.
 */
package com.dallenia.ecommerce.cart.ui.activities

import android.os.Bundle
import app.base.HiltBaseActivity
import app.fragment.CartFragment
import com.velvovan.app.R.id as ViewIds
import com.velvovan.app.R.layout as LayoutIds

/** The cart (screen 74): hosts CartFragment. */
class TAPCartActivity : HiltBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_base)
        // After recreation the fragment manager restores CartFragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction().replace(ViewIds.container, CartFragment.newInstance()).commit()
    }
}
