package onboarding

import androidx.lifecycle.ViewModel

/**
 * ViewModel with no state, whose clear step only calls the parent class.
 */
class SessionViewModel : ViewModel() {
    override fun onCleared() {
        super.onCleared()
    }

    companion object
}
