package feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dallenia.feedback.FeedbackEndPoint
import com.dallenia.utils.network.Response
import resource.Failure
import resource.Resource
import resource.Success
import retrofit2.Retrofit

class FeedbackRepository(private val retrofit: Retrofit) {

    private var disposables = cu.a_2()

    class FeedbackSubmitObserver(private val result: MutableLiveData<Resource<Boolean>>) :
        ru.a_2<Response<Any>>() {
        override fun b() {
        }

        override fun c(t: Response<Any>) {
            // The == true comparison maps both false and null to Success(false); only transport
            // errors reach onError.
            result.m(Success(t.isSuccess() == true))
        }

        override fun onError(error: Throwable) {
            result.m(Failure(error))
        }
    }

    fun sendFeedback2(params: HashMap<String, String?>): LiveData<Resource<Boolean>> {
        // A fresh LiveData per call, so observers of earlier submissions are not notified again.
        val result = MutableLiveData<Resource<Boolean>>()
        val service: yt.k_2<Response<Any>> =
            retrofit.create(FeedbackEndPoint::class.java).sendFeedback(params)
        val observer = FeedbackSubmitObserver(result)
        service.E(tu.a_2.b()).u(bu.a_2.a()).a(observer)
        return result
    }

    fun cancelPending() {
        // Skips dispose when the container is already disposed.
        if (!disposables.isDisposed) disposables.dispose()
    }
}
