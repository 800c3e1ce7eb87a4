/*
 * Offers two choices: enter a known due date or calculate one. Each button first notifies the
 * optional ActionListener. It then logs a tracking action labelled Add or Edit, depending on
 * whether a due date is already stored in preferences, and finally dismisses the sheet. Both
 * handlers follow that same order, and the listener runs before the preference lookup.
 */
package app.duedate

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.DueDateActionBinding
import app.prefs.TickledPrefs as AppPrefs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvovan.app.R.layout as LayoutResources
import pregnancy.PregnancyProfileTracker
import com.velvovan.app.R.style as StyleResources

class DueDateActionFragment : BottomSheetDialogFragment() {

    interface ActionListener {
        fun onKnowDateClicked()
        fun onCalculateClicked()
    }

    private var listener: ActionListener? = null
    private lateinit var mBinding: DueDateActionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater,
                                          LayoutResources.fragment_due_date_action,
                                          container,
                                          false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both lambdas pass the fragment's root view, whose context is used for the preference
        // lookup; the clicked view is unused.
        mBinding.btnKnowDueDate.setOnClickListener { v -> onKnowDateClick(view, v) }
        mBinding.btnCalculateDueDate.setOnClickListener { v -> onCalculateClick(view, v) }
    }

    private fun onKnowDateClick(view: View, clicked: View) {
        listener?.onKnowDateClicked()
        val context: Context = view.getContext()
        // An empty or missing stored due date counts as adding; any stored value counts as
        // editing.
        if (TextUtils.isEmpty(AppPrefs.getDueDate(context))) {
            PregnancyProfileTracker.trackAction("Add Due Date || Know Your Due Date")
        } else {
            PregnancyProfileTracker.trackAction("Edit Due Date || Know Your Due Date")
        }
        dismiss()
    }

    private fun onCalculateClick(view: View, v: View) {
        listener?.onCalculateClicked()
        val context: Context = view.getContext()
        if (TextUtils.isEmpty(AppPrefs.getDueDate(context))) {
            PregnancyProfileTracker.trackAction("Add Due Date || Calculate Your Due Date")
        } else {
            PregnancyProfileTracker.trackAction("Edit Due Date || Calculate Your Due Date")
        }
        dismiss()
    }

    /**
     * With no listener set, a click still tracks and dismisses.
     */
    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    companion object {
        fun newInstance(): DueDateActionFragment {
            return DueDateActionFragment()
        }
    }

    /**
     * Uses the rounded bottom-sheet overlay, unlike the calculation sheet's plain one.
     */
    override fun getTheme(): Int {
        return StyleResources.ThemeOverlay_BottomSheetDialog_Rounded
    }
}
