/*
 * Forwards leaderboard requests to the repository and disposes its subscriptions when the
 * ViewModel is cleared.
 */
package app.leaderboard

import androidx.lifecycle.ViewModel

class LeaderboardViewModel(private val repo: LeaderboardRepository) : ViewModel() {

    fun fetchLeaderboard(page: String, type: String) = repo.getLeaderboard(page, type)

    override fun onCleared() {
        repo.clearDisposables()
        super.onCleared()
    }
}
