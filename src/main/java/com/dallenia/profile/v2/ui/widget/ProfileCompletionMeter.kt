/*
 * Shows profile completion as a progress bar and a "percent plus label" text. It registers with
 * EditProfileView as ProfileField.Other with an empty key and label, and contributes no post data.
 * Init inflates the layout and paints once, and updateProgress and refreshProgress each recompute
 * the percentage from the current form and repaint.
 */
package com.dallenia.profile.v2.ui.widget

import android.annotation.SuppressLint
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import app.forms.EditProfileBaseFragment
import app.forms.validation.FormResponse
import app.forms.validation.ProfileField
import app.forms.validation.ProfileFormValidator
import resources.R

@SuppressLint("ViewConstructor")
class ProfileCompletionMeter(fragment: EditProfileBaseFragment) :
    EditProfileView(fragment, ProfileField.Other, "", "") {

    private val progressBar: ProgressBar by lazy { findViewById(R.id.progressBar) }
    private val txtProfileCompleteness: AppCompatTextView by lazy { findViewById(R.id.txt_profile_completeness) }

    init {
        inflate(context, R.layout.row_progress, this)

        updateProgress()
    }

    /**
     * An empty map means the meter adds no entries to the form's post data.
     */
    override fun getPostData(): HashMap<String, String> {
        return hashMapOf()
    }

    /**
     * Reports only the validator's verdict for ProfileField.Other and shows no error text.
     */
    override fun isValid(): Boolean {
        val result =
            ProfileFormValidator.validateField(form, field, originalForm, context)

        return result !is FormResponse.Error
    }

    /**
     * A percentage of 40 sets the bar's progress to 40 and the text to "40% " followed by the
     * profile_completed string.
     */
    fun updateProgress() {
        val progress = ProfileFormValidator.getCompletionPercentage(form)
        progressBar.progress = progress
        txtProfileCompleteness.text =
            "$progress% ${context.getString(R.string.profile_completed)}"
    }

    fun refreshProgress() {
        val progress = ProfileFormValidator.getCompletionPercentage(form)
        progressBar.progress = progress
        txtProfileCompleteness.text =
            "$progress% ${context.getString(R.string.profile_completed)}"
    }
}
