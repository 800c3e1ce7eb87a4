/*
 * Shows one walkthrough page whose layout resource id comes in through arguments. If the inflated
 * layout contains the start button, a click either dismisses the hosting walkthrough sheet, when
 * the button shows the start-session text, or moves that sheet's pager to the next page.
 */
package app.telbedex.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import app.log.Logger
import telbedex.TelbeDexTracker
import telbedex.R

class WalkThroughWelcomeFragment : Fragment() {

    /**
     * Stays null when there are no arguments, and onCreateView then returns no view.
     */
    private var layoutId: Int? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            layoutId = it.getInt("layout_id")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.log("WalkThroughWelcomeFrag", "layout is:- $layoutId")
        return layoutId?.let { inflater.inflate(it, container, false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Not every page layout has this button, so the lookup may be null and the page then gets
        // no click handling.
        val btnStart = view.findViewById<MaterialButton>(R.id.btn_start_kick_counting)
        btnStart?.isActivated = true
        btnStart?.setOnClickListener {
            onStartButtonClicked(btnStart, savedInstanceState, it)
        }
    }

    private fun onStartButtonClicked(btnStart: MaterialButton, savedInstanceState: Bundle?, it: View) {
        // Does nothing unless the page is hosted by TelbeDexWalkThroughFragment.
        val walkthroughBottomSheet = parentFragment as? TelbeDexWalkThroughFragment
        walkthroughBottomSheet?.apply {
            // The label decides the action: the start-session text closes the sheet, any other
            // label advances one page.
            if (btnStart.text == this@WalkThroughWelcomeFragment.getString(R.string.kick_counter_start_session_now)) {
                // Dismissing runs the sheet's onDismiss, which marks the first visit.
                dismiss()
                // Logged only when the page view was not rebuilt from saved state.
                if (savedInstanceState == null)
                    TelbeDexTracker.logStartCountingScreen()
            } else {
                binding?.viewPager?.apply {
                    // ViewPager clamps past the last page, so on page 3 this stays on page 3.
                    currentItem += 1
                }
            }
        }
    }

    companion object {
        fun newInstance(layoutId: Int): Fragment {
            val fragment = WalkThroughWelcomeFragment()
            val bundle = Bundle().also {
                it.putInt("layout_id", layoutId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

}
