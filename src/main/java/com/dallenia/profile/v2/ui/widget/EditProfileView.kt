package com.dallenia.profile.v2.ui.widget

import android.annotation.SuppressLint
import android.widget.LinearLayout
import app.forms.EditProfileBaseFragment
import app.forms.validation.ProfileField
import com.dallenia.profile.v2.dtos.ProfileDataResponse

/**
 * One row of the edit-profile form. It edits the fragment's working copy of the profile (form)
 * and validates it against the profile as loaded (originalForm).
 */
@SuppressLint("ViewConstructor")
abstract class EditProfileView(
    val fragment: EditProfileBaseFragment,
    val field: ProfileField,
    val fieldKey: String,
    val fieldLabel: String
) : LinearLayout(fragment.requireContext()) {

    val form: ProfileDataResponse
        get() = fragment.viewModel.profileDataCopy!!

    val originalForm: ProfileDataResponse
        get() = fragment.viewModel.profileData!!

    /** True when the field's value passes its rules. */
    open fun isValid(): Boolean = true

    /** Checks the field and shows its error; true when it is valid. */
    open fun validate(): Boolean = isValid()

    /** The post params this row adds to the save request. */
    open fun getPostData(): HashMap<String, String> = hashMapOf()
}
