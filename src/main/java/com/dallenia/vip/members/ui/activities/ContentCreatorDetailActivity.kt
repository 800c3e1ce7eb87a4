package com.dallenia.vip.members.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import animation.replaceFragment
import app.forms.BaseActivity
import com.velvovan.app.R
import vip.fragments.ContentCreatorDetailFragment

/** Hosts ContentCreatorDetailFragment for the content creator job in "campaign_id" ("is_published": already published). */
class ContentCreatorDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        replaceFragment(R.id.container, ContentCreatorDetailFragment.newInstance(intent.getStringExtra("campaign_id") ?: "-1",
            intent.getBooleanExtra("is_published", false)), false).commit()
    }

    companion object {
        fun createIntent(context: Context, jobId: String, isPublished: Boolean): Intent =
            Intent(context, ContentCreatorDetailActivity::class.java).putExtra("campaign_id", jobId).putExtra("is_published", isPublished)

        /** From an update: expanded for a job already submitted or published. */
        fun newIntent(context: Context, jobId: String, expand: Boolean): Intent = createIntent(context, jobId, expand)
    }
}
