/*
 * Formats leaderboard names and points, hiding them when isBlocked finds isUserBlocked equal to 1
 * on a non-null entry.
 */
package app.leaderboard2

import com.dallenia.leaderboard.models.Leaderboard

fun Leaderboard.formatPoints(points: String): String{
    val isUserBlocked = isBlocked(this)
    return if(isUserBlocked){
        "${totalPoints?.replace("[A-Z0-9]".toRegex(), "x") ?: ""} $points"
    }else{
        "$totalPoints $points"
    }
}

fun Leaderboard.displayName(blockedUsername: String): String{
    return if(isBlocked(this)) blockedUsername else fullname ?: ""
}

fun isBlocked(leaderboard: Leaderboard?): Boolean{
    return leaderboard != null && leaderboard.isUserBlocked == 1
}
