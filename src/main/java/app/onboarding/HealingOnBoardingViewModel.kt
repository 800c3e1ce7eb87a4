package app.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The healing onboarding's state, shared by its activity and step fragments: the step shown, the
 * answers picked so far (field key to the picked keys or date) and the error of a step's field.
 */
class HealingOnBoardingViewModel : ViewModel() {
    /** The index of the step shown; back steps it down. */
    var step = 0
    /** The same index, observed by the step counter. */
    val stepLiveData = MutableLiveData(0)
    /** Field key to its answer; a step shown again shows what was picked. */
    val selectedAnswers = HashMap<String, List<String>>()
    val answers: Map<String, List<String>> get() = selectedAnswers
    /** The field key and the message of the field whose answer is missing; (null, null) clears it. */
    val errorMessage = MutableLiveData<Pair<String?, String?>>()
    val fieldErrors: LiveData<Pair<String?, String?>> get() = errorMessage

    fun currentStep() = step
    fun setCurrentStep(step: Int) {
        this.step = step
    }

    fun progress() = stepLiveData
    fun progressUpdates(): LiveData<Int> = stepLiveData
    fun pickedAnswers(): Map<String, List<String>> = selectedAnswers
    fun fieldError() = errorMessage
}
