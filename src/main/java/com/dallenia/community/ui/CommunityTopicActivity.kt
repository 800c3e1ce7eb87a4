/*
 * Opens a topic group's list. createIntent puts the group id, position and source in the extras.
 * onCreate hands those extras to CommunityListFragment together with a fixed page type and url.
 */
package com.dallenia.community.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.forms.BaseActivity
import com.velvovan.app.R

/**
 * Hosts the community list of one topic group (the group feed, "feed/group/1") in the shared base
 * layout; the group id and source come in the extras.
 */
class CommunityTopicActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context, groupId: String, position: Int, source: String?): Intent =
            Intent(context, CommunityTopicActivity::class.java)
                .putExtra("group_id", groupId)
                .putExtra("position", position)
                .putExtra("key_source", source)

        fun open(context: Context, groupId: String, position: Int, source: String?) {
            context.startActivity(createIntent(context, groupId, position, source))
        }

        /**
         * The tab argument is ignored and the position is always -1.
         */
        fun start(context: Context, groupId: String, source: String?, tab: String) = open(context, groupId, -1, source)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        if (savedInstanceState == null) {
            // Copies the extras so the added keys leave the launch intent unchanged; an absent
            // extras bundle gives a list with only the two fixed keys.
            val args = Bundle(intent.extras ?: Bundle())
            // These values overwrite any extras sent under the same keys.
            args.putString("key_community_page_type", "latest")
            args.putString("key_community_page_url", "feed/group/1")
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CommunityListFragment.newInstance(args))
                .commit()
        }
    }
}
