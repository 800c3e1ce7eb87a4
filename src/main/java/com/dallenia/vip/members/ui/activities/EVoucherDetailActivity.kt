/*
 * Places VoucherDetailsFragment in the base layout's container for one e-voucher. It passes on the
 * voucher id, its list row and whether it was opened from the history, all read from extras that
 * newIntent writes.
 */
package com.dallenia.vip.members.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import animation.replaceFragment
import app.forms.BaseActivity
import com.velvovan.app.R
import vip.fragments.VoucherDetailsFragment

/** Hosts VoucherDetailsFragment for the e-voucher in "id" ("index": its row on the opening list). */
class EVoucherDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // Missing extras give -1 for the id and the index, and false for the history flag.
        replaceFragment(R.id.container, VoucherDetailsFragment.newInstance(intent.getIntExtra("id", -1),
            intent.getIntExtra("index", -1), intent.getBooleanExtra("is_from_history", false)), false).commit()
    }

    companion object {
        /**
         * These keys must match the ones that onCreate reads.
         */
        fun newIntent(context: Context, id: Int, index: Int, isFromHistory: Boolean): Intent =
            Intent(context, EVoucherDetailActivity::class.java).putExtra("id", id).putExtra("index", index)
                .putExtra("is_from_history", isFromHistory)
    }
}
