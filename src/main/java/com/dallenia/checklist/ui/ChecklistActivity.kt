/*
 * Shows the checklist screen. On first creation it reads four string extras from the launching
 * intent, falling back to "n/a" or empty when one is missing, and places a ChecklistFragment built
 * from them into the container. On recreation the fragment manager restores the earlier fragment,
 * so the extras are not read again and the fields keep their defaults.
 */
package com.dallenia.checklist.ui

import android.os.Bundle
import android.view.Menu
import animation.commitReplaceFragment
import checklist.R
import com.dallenia.utils.activity.MainActivity2

class ChecklistActivity : MainActivity2() {

    private var source = "n/a"
    private var trackerType = ""
    private var categoryId = ""
    private var itemId = ""

    companion object {
        const val TAG = "ChecklistActivity"
    }

    private fun loadIntentExtras() {
        intent.extras?.let { bundle ->
            source = bundle.getString("source", "n/a")
            trackerType = bundle.getString("tracker_type", "")
            categoryId = bundle.getString("category_id", "")
            itemId = bundle.getString("item_id", "")
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.checklist_activity)
        // Skipped on recreation, where the restored fragment already carries its own arguments.
        if (savedInstanceState == null) {
            loadIntentExtras()
            commitReplaceFragment(
                R.id.container,
                ChecklistFragment.newInstance(source, trackerType, categoryId, itemId)
            )
        }
        // Runs on every onCreate, including recreation, and is given the raw extras, which may be
        // null.
        showInAppPopup(intent.extras, TAG)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.checklist_menu, menu)
        // Returning true makes the inflated menu visible.
        return true
    }
}
