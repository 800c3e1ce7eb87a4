/*
 * Submits feedback through a Retrofit RxJava endpoint and reports the outcome as LiveData. The
 * request runs on the io scheduler, and results are delivered on the main thread to a
 * FeedbackSubmitObserver that posts Success or Failure. Every observer is kept in one
 * CompositeDisposable, so cancelPending can drop all requests still in flight.
 */
package feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dallenia.utils.network.FeedbackEndPoint
import com.dallenia.utils.network.Response
import resource.Failure
import resource.Resource
import resource.Success
import retrofit2.Retrofit

class FeedbackRepository(private val retrofit: Retrofit) {

    private var disposables = io.reactivex.disposables.CompositeDisposable()

    class FeedbackSubmitObserver(private val result: MutableLiveData<Resource<Boolean>>) :
        io.reactivex.observers.DisposableObserver<Response<Any>>() {
        override fun onComplete() {
        }

        override fun onNext(response: Response<Any>) {
            // A null isSuccess counts as false, so the caller receives Success(false) rather than
            // a Failure.
            result.postValue(Success(response.isSuccess() == true))
        }

        override fun onError(error: Throwable) {
            result.postValue(Failure(error))
        }
    }

    fun sendFeedback2(params: HashMap<String, String?>): LiveData<Resource<Boolean>> {
        // Each call returns its own LiveData, so concurrent submissions do not overwrite each
        // other's results.
        val result = MutableLiveData<Resource<Boolean>>()
        val service: io.reactivex.Observable<Response<Any>> =
            retrofit.create(FeedbackEndPoint::class.java).sendFeedback(params)
        val observer = FeedbackSubmitObserver(result)
        service.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer)
        // The observer stays tracked until cancelPending clears the container.
        disposables.add(observer)
        return result
    }

    /**
     * clear, unlike dispose, leaves the container usable for later sendFeedback2 calls.
     */
    fun cancelPending() {
        // Skips clearing when the container is already disposed.
        if (!disposables.isDisposed) disposables.clear()
    }
}
