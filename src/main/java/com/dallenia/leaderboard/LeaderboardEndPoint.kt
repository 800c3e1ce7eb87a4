package com.dallenia.leaderboard

import com.dallenia.leaderboard.models.LeaderBoardResponse
import com.dallenia.utils.network.Response
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface LeaderboardEndPoint {
    /** One page of the ranking over the period [type], with the signed-in user's own place. */
    @GET("leaderboard")
    fun returnLeaderboard(@Query("page") page: String, @Query("type") type: String): Single<Response<LeaderBoardResponse>>
}
