/*
 * Wraps the rating endpoints in Rx calls that report through LiveData. Each method creates a new
 * MutableLiveData, starts the request and returns the LiveData at once; the result arrives later
 * as Success for a successful response, Error carrying the response otherwise, or Failure with the
 * throwable. Every subscription is added to one shared CompositeDisposable owned by this
 * repository. Callers must observe the returned LiveData, because nothing is stored or replayed
 * across calls.
 */
package app.fenleno

import android.content.Context
import androidx.lifecycle.MutableLiveData
import animation.observeOnMainObservable
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import com.dallenia.app_share_rating.AppFenleNoEndPoint
import com.dallenia.app_share_rating.data.FeatureRatingTags
import com.dallenia.app_share_rating.data.FeatureSubmitRatingResponse
import com.dallenia.utils.network.Response
import retrofit2.Retrofit

internal class FenleNoRepository(private val context: Context, private val retrofit: Retrofit) {
    /**
     * Holds every request subscription made by this repository instance.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    fun fetchFeatureTags(featureName: String): MutableLiveData<Resource<Response<FeatureRatingTags>>> {
        val data = MutableLiveData<Resource<Response<FeatureRatingTags>>>()
        // This method sets the io and main-thread schedulers explicitly, while the other two use
        // observeOnMainObservable.
        disposables.add(
            retrofit.create(AppFenleNoEndPoint::class.java).returnFeatureTags(featureName)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    (if (it.isSuccess) data.postValue(Success(it))
                    else data.postValue(Error(it))) ?: data.postValue(Error(null))
                }, {
                    // Turns a stream error into Failure; the fallback message covers a null
                    // throwable.
                    data.postValue(
                        Failure(
                            it ?: Throwable("returnSearchRecipeList: Exception is null")
                        )
                    )
                })
        )
        return data
    }

    /**
     * Posts Success or Error to a new LiveData based on isSuccess, and posts Failure on a stream
     * error.
     */
    fun submitRating(featureName: String, rating: Int): MutableLiveData<Resource<Response<FeatureSubmitRatingResponse>>> {
        val data = MutableLiveData<Resource<Response<FeatureSubmitRatingResponse>>>()
        disposables.add(
            retrofit.create(AppFenleNoEndPoint::class.java).submitRating(featureName, rating).observeOnMainObservable()
                .subscribe({
                    // Posts Success for a successful response and Error otherwise, like the other
                    // two methods.
                    if (it.isSuccess) data.postValue(Success(it))
                    else data.postValue(Error(it))
                }, {
                    data.postValue(
                        Failure(
                            it ?: Throwable("returnDefaultSearchLandingData: Exception is null")
                        )
                    )
                })
        )
        return data
    }

    /**
     * Sends the rating, the feature, the reason code, the list of reason ids and the free-text
     * reason in one request. Its result is typed as Any.
     */
    fun submitReason(rating: Int, featureName: String, reasonCode: Int, reasonId: ArrayList<Int>, reason: String): MutableLiveData<Resource<Response<Any>>> {
        val data = MutableLiveData<Resource<Response<Any>>>()
        disposables.add(
            retrofit.create(AppFenleNoEndPoint::class.java).submitReason(rating, featureName, reasonCode, reasonId, reason).observeOnMainObservable()
                .subscribe({
                    if (it.isSuccess) data.postValue(Success(it))
                    else data.postValue(Error(it))
                }, {
                    data.postValue(
                        Failure(
                            it ?: Throwable("returnDefaultSearchLandingData: Exception is null")
                        )
                    )
                })
        )
        return data
    }

}
