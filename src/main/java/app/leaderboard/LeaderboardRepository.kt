/*
 * Fetches a leaderboard page through Retrofit and exposes the outcome as LiveData holding Success
 * or Failure. Each request's subscription is added to one CompositeDisposable, which
 * clearDisposables ends for good.
 */
package app.leaderboard

import androidx.lifecycle.MutableLiveData
import animation.observeOnMainSingle
import resource.Failure
import resource.Resource
import resource.Success
import com.dallenia.leaderboard.LeaderboardEndPoint
import com.dallenia.leaderboard.models.LeaderBoardResponse
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Retrofit

class LeaderboardRepository(val retrofit: Retrofit) {
    private val disposables = CompositeDisposable()

    fun clearDisposables() {
        // A disposed CompositeDisposable also disposes anything added to it later, so requests
        // made after this call never deliver a result.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }
    fun getLeaderboard(page: String, type: String) : MutableLiveData<Resource<LeaderBoardResponse>> {
        val result = MutableLiveData<Resource<LeaderBoardResponse>>()
        val observable = retrofit.create(LeaderboardEndPoint::class.java).returnLeaderboard(page, type).observeOnMainSingle()
        // A response without data becomes a Failure, and stream errors are rewrapped keeping only
        // their message.
        disposables.add(observable.subscribe({ response ->
            response.data?.let { data ->
                result.postValue(Success(data))
            } ?: result.postValue(Failure(IllegalStateException("Leaderboard response has no data")))
        }, { exception ->
            result.postValue(Failure(IllegalArgumentException(exception.message)))
        }))
        return result
    }
}
