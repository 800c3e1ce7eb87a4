package forms

import com.dallenia.dynamicform.data.models.FormFields
import com.dallenia.dynamicform.data.models.FormSteps
import com.dallenia.dynamicform.data.models.ImageValidations
import com.dallenia.dynamicform.data.models.OnBoardingSteps

object FormHelper {
    // onBoardingSteps wins; formFields is used only when it is null.
    fun getOnBoardingSteps(steps: FormSteps?): List<OnBoardingSteps>? = steps?.onBoardingSteps ?: steps?.formFields

    // imageValidation wins; typeValidation (a tag group's counts) is used only when it is null.
    fun getImageValidations(field: FormFields?): ImageValidations? = field?.imageValidation ?: field?.typeValidation
}
