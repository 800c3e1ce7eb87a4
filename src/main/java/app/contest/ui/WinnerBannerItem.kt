/*
 * A banner row that opens ContestActivity when tapped. Before it starts the activity, it
 * initializes analytics with the application context and sets the user's country from prefs. The
 * extras ask for the completed-contest screen and pass -1 as the contest id.
 */
package app.contest.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics2.AnalyticsManager
import contest.Analytics
import com.velvovan.app.R.layout as ContestLayoutRes
import app.prefs.TickledPrefs as AppPrefs
import base.BaseRowItem
import com.dallenia.contest.ui.activities.ContestActivity

class WinnerBannerItem: BaseRowItem() {

    fun onBannerClick(view: View?) {
        val context = view?.context

        // A null view gives no context, so the click does nothing.
        if (context != null) {

            Analytics.apply {
                // Analytics is initialized first, and only then is the user country from prefs
                // applied.
                AnalyticsManager.init(context.applicationContext)
                setUserCountry(AppPrefs.getUserCountry(context))
            }

            val intent = Intent(context, ContestActivity::class.java)
            intent.putExtras(Bundle().also {
                it.putBoolean("show_contest_completed_screen", true)
                it.putInt("extra_contest_id", -1)
            })
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = ContestLayoutRes.row_contest_winner_banner
}
