package com.dallenia.ecommerce.order.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import app.databinding7.ContactNoteBinding
import app.prefs.TickledPrefs
import com.dallenia.ecommerce.order.data.models.CommerceContactNote
import com.velvovan.app.R.id as ViewIds

/**
 * The shop's contact note in a screen: its text in the user's language, the contact options of the
 * user's country and the policies; a dismissible note has a dismiss link.
 */
@SuppressLint("ViewConstructor")
class ContactNoteView(
    context: Context,
    note: CommerceContactNote,
    listener: OptionListener,
    dismissible: Boolean = true
) : FrameLayout(context) {

    interface OptionListener {
        fun onOptionSelected(option: CommerceContactNote.Option)
        fun onDismissed()
    }

    /** A host that removes the note when it is dismissed. */
    interface Listener : OptionListener {
        fun hideContactNote()
        override fun onDismissed() = hideContactNote()
    }

    /** One contact option; a tap hands it to onOptionClick. */
    @SuppressLint("ViewConstructor")
    class OptionView(context: Context, option: CommerceContactNote.Option, onOptionClick: (CommerceContactNote.Option) -> Unit) :
        AppCompatTextView(context) {
        init {
            text = option.label ?: option.name
            setPadding(0, 16, 0, 16)
            setOnClickListener { onOptionClick(option) }
        }
    }

    init {
        val binding = ContactNoteBinding.inflate(LayoutInflater.from(context), this, true)
        binding.txtNote.text = when (TickledPrefs.getUserLanguage(context)) {
            "id", "in" -> note.noteText.id
            "vi", "vn" -> note.noteText.vi
            "ph", "fil" -> note.noteText.ph
            "ms", "my" -> note.noteText.ms
            "th" -> note.noteText.th
            else -> note.noteText.en
        }
        binding.txtPolicies.setPrivacyPolicyText()
        val options = when (TickledPrefs.getUserCountry(context)) {
            "id" -> note.id
            "th" -> note.th
            else -> note.default
        }.options
        options.forEach { binding.optionContainer.addView(OptionView(context, it, listener::onOptionSelected)) }
        findViewById<View>(ViewIds.txtDismissNote).apply {
            visibility = if (dismissible) View.VISIBLE else View.GONE
            setOnClickListener { listener.onDismissed() }
        }
    }
}
