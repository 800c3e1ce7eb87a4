/*
 * Bottom sheet that shows a contact note with a privacy policy line and a list of tappable
 * options. When its view is created, it loads the note, picks the text by the user's language and
 * the option list by the user's country, and adds one option view per entry. The click listener
 * set beforehand is handed to every option view.
 */
package com.dallenia.ecommerce.order.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.ecommerce.order.data.models.CommerceContactNote
import com.dallenia.ecommerce.order.ui.widgets.ContactNoteView
import com.dallenia.ecommerce.order.ui.widgets.setPrivacyPolicyText
import app.databinding7.ContactNoteBinding
import app.ordernote.OrderHistoryNoteHelper
import app.prefs.TickledPrefs as AppPrefs
import com.velvovan.app.R.style as StyleIds

class ContactNoteSheet : BottomSheetDialogFragment() {

    /**
     * Lazy, so onCreateView and onViewCreated share the same inflated binding.
     */
    private val binding by lazy {
        ContactNoteBinding.inflate(
            layoutInflater
        )
    }
    private var optionClickListener: ((CommerceContactNote.Option) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The note must be loadable before the sheet is shown; a null result throws here.
        val noteContent = OrderHistoryNoteHelper.loadNote()!!
        val language = AppPrefs.getUserLanguage(requireContext())
        // Both the ISO code and the app's own code of each language pick the same text
        val noteText = when (language) {
            "id",
            "in", -> noteContent.noteText.id

            "vi",
            "vn", -> noteContent.noteText.vi

            "ph",
            "fil", -> noteContent.noteText.ph

            "ms",
            "my", -> noteContent.noteText.ms

            "th" -> noteContent.noteText.th
            else -> noteContent.noteText.en
        }
        binding.txtNote.text = noteText
        binding.txtPolicies.setPrivacyPolicyText()

        // Options are chosen by country, separately from the text's language. A user with country
        // "th" and language "en" sees English text with the "th" options.
        val multipleOptionsList =
            when (AppPrefs.getUserCountry(requireContext())) {
                "id" -> noteContent.id
                "th" -> noteContent.th
                else -> noteContent.default
            }.options

        multipleOptionsList.forEach {
            val view = ContactNoteView.OptionView(
                context = requireContext(),
                option = it,
                onOptionClick = optionClickListener ?: {}
            )
            binding.optionContainer.addView(view)
        }
    }

    fun setOptionClickListener(block: (CommerceContactNote.Option) -> Unit) {
        optionClickListener = block
    }

    /**
     * Gives the sheet its rounded bottom sheet dialog style.
     */
    override fun getTheme(): Int {
        return StyleIds.ThemeOverlay_BottomSheetDialog_Rounded
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    companion object {
        fun newInstance() = ContactNoteSheet()
    }

}
