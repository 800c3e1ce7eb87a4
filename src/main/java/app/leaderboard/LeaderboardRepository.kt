package app.leaderboard

import androidx.lifecycle.w_2
import animation.observeOnMainSingle
import resource.Failure
import resource.Resource
import resource.Success
import com.dallenia.leaderboard.LeaderboardEndPoint
import com.dallenia.leaderboard.models.LeaderBoardResponse
import cu.a_2
import retrofit2.Retrofit

class LeaderboardRepository(val retrofit: Retrofit) {
    private val disposables = a_2()

    fun clearDisposables() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }
    fun getLeaderboard(page: String, type: String) : w_2<Resource<LeaderBoardResponse>> {
        val result = w_2<Resource<LeaderBoardResponse>>()
        val observable = retrofit.create(LeaderboardEndPoint::class.java).returnLeaderboard(page, type).observeOnMainSingle()
        disposables.c(observable.e({ response ->
            response.data()?.let { data ->
                result.m(Success(data))
            }
        }, { exception ->
            result.m(Failure(IllegalArgumentException(exception.message)))
        }))
        return result
    }
}
