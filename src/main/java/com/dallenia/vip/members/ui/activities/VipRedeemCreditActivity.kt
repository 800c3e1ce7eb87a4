/*
 * Hosts RedeemCreditFragment in the base container. onCreate sets the layout and places a new
 * fragment. The system back press finishes the activity after the superclass handles it, and the
 * toolbar home item finishes it directly and reports the item as handled.
 */
package com.dallenia.vip.members.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import app.forms.BaseActivity
import animation.replaceFragment
import com.velvovan.app.R
import vip.fragments.RedeemCreditFragment

class VipRedeemCreditActivity : BaseActivity() {

    private fun loadFragment() {
        RedeemCreditFragment.newInstance().let {
            replaceFragment(
                R.id.container,
                it,
                true
            ).commit()
        }
    }

    /**
     * The superclass handles the press first, and finish then closes the activity whatever the
     * superclass did.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        loadFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, VipRedeemCreditActivity::class.java)
        }

        fun newIntent(context: Context, source: String): Intent = createIntent(context).putExtra("source", source)
    }
}
