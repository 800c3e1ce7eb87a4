/*
 * Backs a ViewPager of checklist tabs: the list given at construction sets the page count, each
 * page title and the arguments of the ChecklistFragment created for each position.
 */
package checklist.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import checklist3.ChecklistFragment

import com.dallenia.checklist.data.models.CheckListTabModel

/**
 * Behavior flag 1 lets only the visible page's fragment reach the resumed state.
 */
class CheckListPagerAdapter(fragmentManager: FragmentManager, private var checkListTabModels: List<CheckListTabModel>) : FragmentPagerAdapter(fragmentManager, 1) {
    override fun getCount(): Int {
        return checkListTabModels.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return checkListTabModels[position].tabName
    }

    override fun getItem(position: Int): Fragment {
        val tabModel = checkListTabModels[position]
        // Passes the tab model's second to sixth properties in declaration order; only the third
        // is converted to a string.
        return ChecklistFragment.newInstance(
            tabModel.component2(),
            tabModel.component3().toString(),
            tabModel.component4(),
            tabModel.component5(),
            tabModel.component6()
        )
    }
}
