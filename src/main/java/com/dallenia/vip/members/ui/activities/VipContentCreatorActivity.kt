/*
 * Hosts VipContentCreatorPagerFragment in the dynamic form layout's container, under an optional
 * title read from the intent.
 */
package com.dallenia.vip.members.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velvovan.app.R.id as Id
import com.velvovan.app.R.layout as LayoutIds
import vip.fragments.VipContentCreatorPagerFragment

/** The host of the content creator's job pages (VipContentCreatorPagerFragment). */
class VipContentCreatorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_dynamic_form)
        // A missing title leaves the screen's title as it was.
        intent.getStringExtra("title")?.let { title = it }
        if (savedInstanceState == null) {
            // The fragment is added only on first creation, and the fragment manager restores it
            // after recreation. This screen passes the fragment no arguments.
            supportFragmentManager.beginTransaction().replace(Id.container, VipContentCreatorPagerFragment()).commit()
        }
    }

    companion object {
        /**
         * The intent carries the "title" extra that onCreate reads.
         */
        fun newIntent(context: Context, source: String, title: String?): Intent =
            Intent(context, VipContentCreatorActivity::class.java).putExtra("title", title)
    }
}
