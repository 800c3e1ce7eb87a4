/*
 * Claims deep links whose text contains the cm_leader_board_path_prefix string resource and opens
 * the leaderboard screen for them. canHandle only does the match. process runs the base processing
 * first, then navigates with targetMetaData and returns true, or returns false when the prefix is
 * absent.
 */
package app.leaderboard

import android.content.Context
import android.net.Uri
import app.deeplink2.BaseDeepLinkProcessor
import app.log.Logger
import app.navigation.LeaderboardNavigator
import com.velvovan.app.R.string as ResString

class LeaderboardDeeplinkHandler(val context: Context) : BaseDeepLinkProcessor() {

    companion object {}

    override fun process(deeplink: String, uriFromIntent: Uri): Boolean {
        Logger.debug("LeaderBoardDeeplink", "Executing LeaderBoard deeplink :: $deeplink")
        super.process(deeplink, uriFromIntent)

        with(deeplink) {
            // This is a substring match, so the prefix may appear anywhere in the link.
            if (contains(context.getString(ResString.cm_leader_board_path_prefix))) {
                LeaderboardNavigator.openTargetScreen(context, targetMetaData)

                return true
            }
        }

        return false
    }

    override fun canHandle(deeplink: String): Boolean {
        Logger.debug("LeaderBoardDeeplink", "Matching LeaderBoard deeplink :: $deeplink")

        with(deeplink) {
            if (contains(context.getString(ResString.cm_leader_board_path_prefix))) {
                return true
            }
        }

        return false
    }
}
