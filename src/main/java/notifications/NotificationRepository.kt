/*
 * Fetches a page of notifications through Retrofit and RxJava and exposes the outcome as LiveData.
 * Each fetchNotifications call creates its own LiveData, runs the request on the io scheduler and
 * observes the result on the main thread. The subscription is kept in a CompositeDisposable shared
 * by the class and cleared by dispose. The two nested handlers turn the stream's result into
 * Success, Error or Failure values posted to that call's LiveData.
 */
package notifications

import androidx.lifecycle.MutableLiveData
import com.dallenia.notifications.NotificationEndPoint
import com.dallenia.notifications.data.Notification
import com.dallenia.utils.network.ListResponse
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Retrofit
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

class NotificationRepository(private val retrofit: Retrofit) {

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The returned LiveData holds no value until the request completes; lastNotifId goes unchanged
     * to the endpoint.
     */
    fun fetchNotifications(lastNotifId: String): MutableLiveData<Resource<ListResponse<Notification>>> {
        val fetchResult = MutableLiveData<Resource<ListResponse<Notification>>>()
        val disposable = retrofit.create(NotificationEndPoint::class.java)
            .returnNotificationList(lastNotifId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                NotificationSuccessHandler(fetchResult),
                NotificationErrorHandler(fetchResult)
            )
        disposables.add(disposable)

        return fetchResult
    }

    /**
     * Once disposed, a CompositeDisposable disposes anything added later at once, so a
     * fetchNotifications call made after this delivers nothing.
     */
    fun dispose() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }


    class NotificationSuccessHandler(result: MutableLiveData<Resource<ListResponse<Notification>>>) : (ListResponse<Notification>) -> Unit {

        private val fetchResult = result

        override fun invoke(notifList: ListResponse<Notification>) {
            handleResponse(notifList)
        }

        private fun handleResponse(listResponse: ListResponse<Notification>) {
            // A response that arrived but fails isSuccess is posted as Error carrying the
            // response, unlike a thrown exception, which the error handler posts as Failure.
            if (listResponse.isSuccess()) {
                fetchResult.postValue(Success(listResponse))
            } else {
                fetchResult.postValue(Error(listResponse))
            }
        }

    }

    class NotificationErrorHandler(result: MutableLiveData<Resource<ListResponse<Notification>>>) : (Throwable?) -> Unit {

        private val fetchResult = result

        override fun invoke(throwable: Throwable?) {
            // A null throwable is replaced, so Failure always carries a non-null Throwable.
            fetchResult.postValue(Failure(throwable ?: Throwable("returnNotificationList: Exception is null")))
        }

    }

}
