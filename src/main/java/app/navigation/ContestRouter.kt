/*
 * Opens the contest screen, createIntent(4), either for one contest or for the winners view.
 * openContest needs a contest id from the metadata. openContestWinners launches even without
 * metadata.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import core.CoreApp
import com.dallenia.data.TargetMetaData

object ContestRouter {
    @JvmStatic
    fun openContest(context: Context?, data: TargetMetaData?, isFromNotification: Boolean) {
        if (context == null || data == null) return
        // A null targetId aborts. The id goes out as extra_contest_id together with a null
        // extra_contest_model entry.
        val contestId = data.targetId?.toInt() ?: return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        args.putInt("extra_contest_id", contestId)
        args.putBoolean("KEY_IS_FROM_NOTIFICATIONS", isFromNotification)
        args.putParcelable("extra_contest_model", null)
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(
            coreApp.createIntent(4).putExtras(args)
        )
    }

    @JvmStatic
    fun openContestWinners(context: Context?, data: TargetMetaData?) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        NavigationHelper.putPopupParameters(data, args)
        // Popup parameters are written first and the winners keys after them. Only when target is
        // winners_announced does the screen get contest id -1 and show_contest_completed_screen
        // true; null data skips both.
        if (data?.target == "winners_announced") {
            args.putInt("extra_contest_id", -1)
            args.putBoolean("show_contest_completed_screen", true)
        }
        context.startActivity(
            coreApp.createIntent(4).putExtras(args)
        )
    }
}
