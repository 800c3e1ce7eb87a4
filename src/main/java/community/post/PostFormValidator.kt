/*
 * Checks the title and description validity flags held by a LinkPreviewModel and shows a toast
 * naming the minimum length of the first field that fails; isFormValid gives the same check as a
 * boolean without any message.
 */
package community.post

import android.content.Context
import app.common2.ToastHelper
import com.velvovan.app.R.string as StringIds
import app.landing.LinkPreviewModel

/**
 * Handles form field validation for the ask-the-question post flow.
 */
class PostFormValidator(private var context: Context, private var formViewModel: LinkPreviewModel?) {

    /**
     * The title is checked first, so when both fields fail only the title message appears;
     * formViewModel must be non-null or the !! throws.
     */
    fun validateForm() {
        if (!formViewModel?.titleValid()?.get()!!) {
            showMinLengthError(true)
        } else if (!formViewModel?.descriptionValid()?.get()!!) {
            showMinLengthError(false)
        }
    }

    fun isFormValid(): Boolean {
        return formViewModel?.titleValid()?.get()!! && formViewModel?.descriptionValid()?.get()!!
    }

    fun showMinLengthError(isTitle: Boolean) {
        val message: String
        if (isTitle) {
            val minAllow = formViewModel?.titleMinLength()!!
            val identifierCommunity = context.resources.getString(StringIds.community_chars_in_title)
            // The message joins three parts, so a title minimum of 10 gives "<please enter min> 10
            // <chars in title>".
            message = "${context.resources.getString(StringIds.community_please_enter_min)} $minAllow $identifierCommunity"
        } else {
            val minAllow = formViewModel?.descriptionMinLength()!!
            val identifierCommunity = context.resources.getString(StringIds.community_chars_in_description)
            message = "${context.resources.getString(StringIds.community_please_enter_min)} $minAllow $identifierCommunity"
        }
        ToastHelper.showToast(context, message, 2)
    }
}
