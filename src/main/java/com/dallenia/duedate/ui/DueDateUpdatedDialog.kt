/*
 * Shows the saved message with one OK button. Once the dialog really closes, it passes its own
 * arguments bundle to the listener set through setListener.
 */
package com.dallenia.duedate.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.velvovan.app.R

/** Tells the user the due date was saved; closing it hands over to the listener (the pregnancy tracker). */
class DueDateUpdatedDialog : DialogFragment() {

    interface Listener {
        fun onFinished(data: Bundle?)
    }

    /**
     * Not kept in the arguments, so a dialog that the system recreates has no listener until the
     * host sets it again.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString("message"))
            .setPositiveButton(R.string.community_btn_ok, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Skipped during a rotation, when the dialog is only being rebuilt. A null activity still
        // lets the call through, because null is not equal to true.
        if (activity?.isChangingConfigurations != true) {
            listener?.onFinished(arguments)
        }
    }

    companion object {
        fun newInstance(message: String?): DueDateUpdatedDialog =
            DueDateUpdatedDialog().apply { arguments = Bundle().apply { putString("message", message) } }
    }
}
