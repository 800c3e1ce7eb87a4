/*
 * Mirrors TabLayout selection onto each tab's custom CheckedTextView: checked on select and
 * reselect, unchecked on unselect. Tabs without a custom view are skipped.
 */
package app.prefs

import android.widget.CheckedTextView
import com.google.android.material.tabs.TabLayout

class CheckedTabListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.customView?.let { (it as CheckedTextView).isChecked = true }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.let { (it as CheckedTextView).isChecked = false }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        tab.customView?.let { (it as CheckedTextView).isChecked = true }
    }
}
