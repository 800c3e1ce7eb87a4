/*
 * Shows a rounded bottom sheet whose ViewPager pages through four layouts, each hosted by a
 * WalkThroughWelcomeFragment child. Once the dialog is shown, the sheet's peek height is set to
 * its measured height so it opens fully, and the page indicator follows the selected page. Pages
 * reach back into this sheet through parentFragment and its public binding to advance the pager or
 * dismiss it, and any dismissal records the first visit in preferences.
 */
package app.telbedex.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.prefs.TickledPrefs as AppPrefs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import telbedex.TelbeDexTracker
import telbedex.R
import order.databinding.FragmentWalkThroughBottomSheetBinding

/**
 * Bottom sheet that pages through the four walkthrough layouts. Every dismissal marks the first
 * visit as done. (The timer screen that also heard of it is another version's, in no file; the
 * kick counter host shows the sheet here.)
 */
class TelbeDexWalkThroughFragment : BottomSheetDialogFragment() {

    /**
     * Null until onCreateView runs; public so child pages can move the pager.
     */
    var binding: FragmentWalkThroughBottomSheetBinding? = null

    /**
     * Runs from the show listener, once the sheet has a measured height. Peek height equal to the
     * full height means the collapsed state already shows the whole sheet, and the relayout of the
     * coordinator's parent applies it.
     */
    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        val parent = bottomSheet?.parent as CoordinatorLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = bottomSheet.height
        parent.parent.requestLayout()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_walk_through_bottom_sheet, container, false)
        // The dialog exists at this point, but its sheet has no height until shown, so sizing
        // waits for this listener.
        dialog?.setOnShowListener {
            setupBottomSheet(it)
        }
        return binding?.root
    }

    /**
     * Runs on any dismissal: swipe, back press or a page's start button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppPrefs.markFirstTelbeDexVisit(requireContext())
    }

    override fun onResume() {
        super.onResume()
        TelbeDexTracker.logWalkthroughScreen(javaClass.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // childFragmentManager makes each page a child of this sheet, which is how a page finds it
        // through parentFragment.
        binding?.viewPager?.adapter = WalkThroughPagerAdapter(childFragmentManager)
        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                binding?.pageIndicator?.setSelection(position)
            }
        })
        // Four dots for four pages; 0 only when no adapter is set.
        binding?.pageIndicator?.setCount(binding?.viewPager?.adapter?.count ?: 0)
    }

    override fun getTheme(): Int {
        return R.style.ThemeOverlay_BottomSheetDialog_Rounded
    }

    /**
     * Only the visible page is resumed; the others stay started.
     */
    class WalkThroughPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Built once per adapter, so getItem hands back the same instances, at positions 0 to 3 in
         * this order.
         */
        private val fragments = listOf(
                WalkThroughWelcomeFragment.newInstance(R.layout.layout_walkthrough_welcome),
                WalkThroughWelcomeFragment.newInstance(R.layout.layout_walkthroug_why_count_kicks),
                WalkThroughWelcomeFragment.newInstance(R.layout.layout_walkthrough_best_time),
                WalkThroughWelcomeFragment.newInstance(R.layout.layout_walkthrough_how_to)
        )

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

    }

}
