/*
 * Pages tracker tabs: one TrackerHost fragment per tab model, each given the same deepLinkUrl,
 * with the tab name as the page title.
 */
package app.tracker2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.aldaren.TrackerHost
import com.dallenia.checklist.viewholders.TrackerDeepLinkTabModel

class TrackerTabAdapter(
    fragmentManager: FragmentManager,
    tabModelList: List<TrackerDeepLinkTabModel>,
    deepLinkUrl: String
// behavior 1: only the current fragment is resumed
) : FragmentPagerAdapter(fragmentManager, 1) {
    /**
     * FragmentPagerAdapter calls getItem only for positions that have no fragment yet. Reassigning
     * these values therefore does not rebuild pages already created.
     */
    var tabModels: List<TrackerDeepLinkTabModel> = tabModelList
    var deepLinkUrl: String = deepLinkUrl

    override fun getItem(position: Int): Fragment {
        return TrackerHost.newInstance(tabModels[position], deepLinkUrl)
    }

    override fun getCount(): Int {
        return tabModels.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabModels[position].tabName

    }
}
