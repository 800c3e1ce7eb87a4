/*
 * Extends DynamicFormRenderer and overrides only email and phone-number fields, rendering them
 * through FormFieldViews.createVerificationInput and PhoneFieldFactory.createPhoneVerifiedView;
 * all other field types use inherited rendering.
 */
package ui

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.dallenia.dynamicform.data.models.FormFields

object DefaultFieldFactory : DynamicFormRenderer() {
    override fun createEmailView(
        context: Context,
        field: FormFields,
        fragment: Fragment?
    ): View {
        return FormFieldViews.createVerificationInput(context, field, fragment)
    }

    override fun createPhoneNumberView(context: Context,field: FormFields, fragment: Fragment?): View {
        return PhoneFieldFactory.createPhoneVerifiedView(context, field, fragment)
    }
}
