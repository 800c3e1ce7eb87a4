/*
 * Dialog that lists reward rules as numbered paragraphs. newInstance stores the list under
 * "extra_rules", onAttach reads it, and onCreateView builds the numbered text into txt_rules.
 * onDismiss sets the flag in the activity-scoped FlagViewModel to true, so other users of that
 * ViewModel in the same activity can react to the dialog closing. The ViewModel is only fetched in
 * onCreateView, so a dismissal before the view exists leaves it null and the flag unset.
 */
package com.velvovan.rewards.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.res.R
import app.viewmodel.FlagViewModel

class RewardRulesDialogFragment : DialogFragment() {

    private var rulesText: AppCompatTextView ?= null
    private var context: Context ?= null
    private var rules: ArrayList<String> ?= null
    private var viewModel: FlagViewModel ?= null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        this.rules = arguments?.getStringArrayList("extra_rules")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val root: View = inflater.inflate(R.layout.dialog_rewards_rules_fragment, container, false)
        rulesText = root.findViewById(R.id.txt_rules)
        // Scoped to the activity, so every fragment of that activity gets the same FlagViewModel
        // instance.
        viewModel = ViewModelProvider(requireActivity()).get(FlagViewModel::class.java)
        // Numbered rules; every rule after the first starts with a space
        val numberedRules = StringBuilder().apply {
            // For ["A", "B"] this builds "1. A \n\n 2. B \n\n"; a null list gives an empty string
            // and an empty text view.
            this@RewardRulesDialogFragment.rules?.forEachIndexed { index, s ->
                if (index == 0) {
                    this.append("${index + 1}. $s ${'\n'}${'\n'}")
                } else {
                    this.append(" ${index + 1}. $s ${'\n'}${'\n'}")
                }
            }
        }.toString()
        rulesText?.text = numberedRules
        return root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // no op: the state is not saved.
    }

    override fun onStart() {
        super.onStart()
        // Sizes the window to full width and wrapped height once the dialog has a window; a null
        // window is skipped.
        val window = dialog?.window
        window?.let {dialogWindow ->
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, so the flag is set to true each time the dialog closes.
        viewModel?.flag?.value = true
    }

    /**
     * Creates the dialog with the rules passed as arguments.
     */
    companion object {
        /**
         * Calling with no list stores null, which onAttach reads back as null rules.
         */
        fun newInstance(rules: ArrayList<String> ?= null): RewardRulesDialogFragment {
            val args = Bundle()
            args.putStringArrayList("extra_rules", rules)
            val fragment = RewardRulesDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
