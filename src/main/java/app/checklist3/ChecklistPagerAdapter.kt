/*
 * Gives a ViewPager2 one fragment per checklist item, with the page count following the list size.
 * Each fragment is built from its item and index and receives the same page-selection listener, so
 * every page reports to one CheckListCardViewModel listener.
 */
package app.checklist3

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.checklist.CheckListItemFragment
import app.tracker.cards.CheckListCardViewModel
import com.dallenia.checklist.data.models.CheckListItem
import java.util.ArrayList

class ChecklistPagerAdapter(fragment: Fragment,
                            private var mCheckListItems: ArrayList<CheckListItem>,
                            private var mItemChecked: CheckListCardViewModel.PageSelectionListener)
    : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = mCheckListItems.size

    override fun createFragment(position: Int): Fragment {
        val fragment = CheckListItemFragment.newInstance(mCheckListItems[position], position)
        fragment.setPageSelectionListener(mItemChecked)
        return fragment
    }
}
