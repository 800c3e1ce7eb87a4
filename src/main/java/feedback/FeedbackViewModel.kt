/*
 * Holds one FeedbackRepository for its lifetime, passes submissions to it, and cancels pending
 * requests when the view model is cleared.
 */
package feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.network.RetrofitFactory
import resource.Resource

class FeedbackViewModel : ViewModel() {

    private var repository = FeedbackRepository(RetrofitFactory.getRetrofit())

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes in-flight observers, so no result is posted after the owning screen is
        // gone.
        repository.cancelPending()
    }

    fun submitFeedback(params: HashMap<String, String?>): LiveData<Resource<Boolean>> {
        return repository.sendFeedback2(params)
    }
}
