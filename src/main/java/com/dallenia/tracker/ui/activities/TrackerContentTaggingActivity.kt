/*
 * Hosts the content tagging fragment in the base layout and passes it the URL that createIntent
 * puts under the "tagging_url" extra. The fragment is added only on a fresh start.
 */
package com.dallenia.tracker.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import animation.replaceFragment
import app.aldaren.TrackerContentTaggingFragment
import app.core.tracker.R
import app.forms.BaseActivity

/** Screen 71: the plain host of the content tagging screen, the tracker cards of a tag's URL. */
class TrackerContentTaggingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // On recreation the fragment manager restores the fragment itself, so it is not built
        // again here.
        if (savedInstanceState == null)
            replaceFragment(R.id.container, TrackerContentTaggingFragment.newInstance(intent.getStringExtra("tagging_url"))).commit()
    }

    companion object {
        /**
         * A null url is stored as such, and the fragment then receives null.
         */
        fun createIntent(context: Context, url: String?): Intent =
            Intent(context, TrackerContentTaggingActivity::class.java).putExtra("tagging_url", url)
    }
}
