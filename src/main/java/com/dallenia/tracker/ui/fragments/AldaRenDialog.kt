/*
 * Shows a dialog that offers healing mode, with a second button for deleting the stored due date.
 * The primary button dismisses the dialog and then tells the `HealingModeListener` given to
 * `setListener`. The secondary button asks `DueDateHelper` to show a delete confirmation. When
 * deletion completes, the helper calls back into `onDueDateDeleted`, which forwards the change to
 * the presenter set through `setPresenter`.
 */
package com.dallenia.tracker.ui.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.dallenia.tracker.R
import app.binding2.ActionButtonsBinding
import app.duedate.ui.DueDateHelper
import app.prefs.TickledPrefs as AppPrefs
import pregnancy.PregnancyProfileCallback

class AldaRenDialog : DialogFragment(), DueDateHelper.OnDueDateActionListener {


    companion object {

        /**
         * Create new Instance
         */
        fun create(): AldaRenDialog {
            return AldaRenDialog()
        }
    }

    private lateinit var binding : ActionButtonsBinding

    private var presenter: PregnancyProfileCallback? = null
    private var listener: HealingModeListener? = null
    private var healingController : DueDateHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.customDailog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_healing_from_loss_dialog, container, false)
        // The dialog passes itself as the helper's `OnDueDateActionListener`, which is how
        // `onDueDateDeleted` and `onDueDatePicked` get called.
        healingController =   DueDateHelper(this)
        binding.primaryButton.isActivated = true
        binding.primaryButton.setOnClickListener {
            // Dismisses before notifying, so the listener runs with this dialog already closing.
            dismiss()
            listener?.onHealingModeEnabled()
        }
        binding.secondaryButton.setOnClickListener {
            activity?.run {
                // Skips the confirmation when the host activity is finishing or the fragment is
                // detached.
                if(!isFinishing) {
                    healingController?.showDeleteConfirmation()
                }
            }
        }
        // With no stored due date the whole button row is hidden.
        if(TextUtils.isEmpty(AppPrefs.getDueDate(requireContext()))){
            binding.buttonRow.visibility = View.GONE
        }
        return binding.root
    }

    /**
     * Sets the callback notified when the due date is deleted
     */
    fun setPresenter(presenter: PregnancyProfileCallback?) {
        this.presenter = presenter
    }

    /**
     * Sets the listener notified when healing mode is enabled
     */
    fun setListener(listener: HealingModeListener) {
        this.listener = listener

    }

    interface HealingModeListener {
        fun onHealingModeEnabled()
    }

    override fun onDueDateDeleted() {
        presenter?.onProfileChanged()
    }
    /**
     * Date picks are ignored. Only deletion is forwarded, through `onDueDateDeleted`.
     */
    override fun onDueDatePicked(pickedDate: Long, dueDateText: String?) {

    }

}
