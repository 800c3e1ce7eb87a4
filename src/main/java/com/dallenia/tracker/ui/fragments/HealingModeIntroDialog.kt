/*
 * Shows a single-button introductory dialog for healing mode using the custom dialog style set in
 * `onCreate`. The only action closes it, and no result or callback leaves the dialog.
 */
package com.dallenia.tracker.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.dallenia.tracker.R
import app.binding2.PromptBinding

class HealingModeIntroDialog : DialogFragment() {


    companion object {

        /**
         * Create new Instance
         */
        fun create(): HealingModeIntroDialog {
            return HealingModeIntroDialog()
        }
    }

    private lateinit var binding : PromptBinding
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
            DataBindingUtil.inflate(inflater, R.layout.fragment_healing_mode_intro_dialog, container, false)
        // Its only effect is `dismiss`, so the caller learns of closing only through the fragment
        // lifecycle.
        binding.actionButton.isActivated = true
        binding.actionButton.setOnClickListener {
            dismiss()
        }
        return binding.root
    }
}
