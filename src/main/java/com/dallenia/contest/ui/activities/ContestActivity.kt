/*
 * Hosts the contest screens in one container and uses the launch intent extras to choose between a
 * contest list, the completed-contests list and one contest's detail. When a contest is picked
 * through SelectionListener, the activity starts another instance of itself for that contest with
 * request code 200 and keeps the picked item. If that child returns RESULT_OK, the kept item's
 * participation state is set to 1. The contest source string goes from the intent into each
 * fragment and into the rating launcher passed to handleExtras. Back presses and toolbar item taps
 * both go through consumeNotificationIntent before the activity closes.
 */
package com.dallenia.contest.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.common2.AppRater
import app.common2.WindowStyler
import app.contest.ui.ContestItem
import app.log.Logger
import app.rating.RatingPopUpLauncher
import app.selection.SelectionListener
import animation.hideKeyboard
import app.forms.BaseActivity
import com.dallenia.contest.data.ContestModel
import contest.detail.ContestDetailFragment
import contest.detail.ContestListFragment
import res.R
import java.util.HashMap

class ContestActivity : BaseActivity(), SelectionListener {

    /**
     * Holds the selected item between onSelectionChanged and onActivityResult, and stays null
     * until a contest is selected.
     */
    var contestViewModel: ContestItem? = null
    /**
     * Starts as "explore TAP", and onCreate overwrites it from the intent.
     */
    var contestSource = "explore TAP"

    companion object {

        /*
        Intent that opens the given contest, carrying its source along.

         */
        fun createIntent(context: Context?, contestId: Int, contestModel: ContestModel?, isFromNotifications: Boolean, contestSource: String?, isContestActive: Boolean)= Intent(context,ContestActivity::class.java).apply {
            putExtra("extra_contest_id",contestId)
            putExtra("KEY_IS_FROM_NOTIFICATIONS",isFromNotifications)
            putExtra("extra_contest_model", contestModel)
            putExtra("contest_source",contestSource)
            putExtra("is_active_contest",isContestActive)
        }
    }

    override fun onSelectionChanged(item: ContestItem?, isContestActive: Boolean) {
        contestViewModel = item
        // onActivityResult checks for request code 200, and the new instance reads the contest id,
        // model and active flag back out of these extras in its onCreate.
        startActivityForResult(createIntent(this, item?.contest?.id!!,item.contest,false,contestSource,isContestActive), 200)
    }


    fun showCompletedContests() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment : Fragment = ContestListFragment.newInstance()
        fragmentTransaction.replace(R.id.container, fragment, "contestCompletedListFragment")
        fragmentTransaction.commit()
    }

    fun showContestPopup(showPopUp: Boolean, contestId: Int, contestModel: ContestModel?, isFromNotifications: Boolean, contestSource: String?, isActiveContest: Boolean) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // This optional map comes from the "popup_parameter" extra and is null when the intent has
        // no extras or no such entry.
        val infoMap = intent.extras?.getSerializable("popup_parameter") as HashMap<String, String>?

        val fragment  = ContestDetailFragment.newInstance(contestId,contestModel,isFromNotifications,showPopUp, infoMap,contestSource,isActiveContest)
        fragmentTransaction.replace(R.id.container, fragment, "")
        fragmentTransaction.commit()
    }

    fun showContestList(contestSource: String?) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment  = ContestListFragment.newInstanceWithSource(contestSource ?: "explore TAP")
        fragmentTransaction.replace(R.id.container, fragment, "")
        fragmentTransaction.commit()

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        WindowStyler.setWindowBackgroundColor(this.window, Color.WHITE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)

        // Bundle.getString with a default returns that default for a missing or null value, so the
        // elvis only covers an intent with no extras at all.
        contestSource = intent.extras?.getString("contest_source", "explore TAP") ?: "explore TAP"
        // This runs only on first creation. On recreation contestSource is still read from the
        // intent above, and that source reaches handleExtras.
        if (savedInstanceState == null) {
            val contestId: Int
            val contestModel: ContestModel?
            val isFromNotifications: Boolean
            val intentExtra = intent.extras
            if (intentExtra == null) {
                showContestList("explore TAP") //no extras, fall back to the default source
                return
            } else {
                contestSource = intentExtra.getString("contest_source", "explore TAP")
                // A missing id reads as 0, which the when below treats as no specific contest.
                contestId = intentExtra.getInt("extra_contest_id", 0)
                contestModel = intentExtra.getParcelable<ContestModel>("extra_contest_model")
                isFromNotifications = intentExtra.getBoolean("KEY_IS_FROM_NOTIFICATIONS")
                val showPopUp = intentExtra.getBoolean("showPopup", false)
                // A missing active flag counts as active.
                val isActiveContest = intentExtra.getBoolean("is_active_contest",true)
                // For example, id 0 with source "x" shows the list for "x". Id 7 shows the
                // completed list if show_contest_completed_screen is set, and otherwise the detail
                // for contest 7.
                when (contestId) {
                    0 -> {
                        showContestList(contestSource)
                    }
                    else ->
                        when {
                            intentExtra.getBoolean("show_contest_completed_screen") -> showCompletedContests()
                            else -> showContestPopup(showPopUp, contestId, contestModel, isFromNotifications,contestSource,isActiveContest)
                        }
                }
            }
        }
        // This runs on every creation that has extras, recreation included, while an intent
        // without extras returned early above and never reaches it.
        handleExtras(intent.extras, "ContestActivity", RatingPopUpLauncher(this, contestSource))
    }

    fun consumeNotificationIntent(): Boolean
    {
        // Nothing removes this extra, so each back press takes this path for as long as the rating
        // check passes.
        val isFromNotification: Boolean = intent.getBooleanExtra("KEY_IS_FROM_NOTIFICATIONS", false)
        if (isFromNotification && AppRater.isEligibleForRating(this)) {
            val rater: RatingPopUpLauncher = RatingPopUpLauncher(this, "contest")
            rater.onError("contest")
            // Returning true makes onBackPressed stop before it hides the keyboard or finishes the
            // activity.
            return true
        }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, not only home, is handled as a back press.
        onBackPressed()
        return false
    }

    override fun onBackPressed() {
        if (consumeNotificationIntent()) return
        hideKeyboard()
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 200 && resultCode == Activity.RESULT_OK) {
            // When the safe-call chain yields null, as with no remembered item, the exception is
            // logged and no state is updated.
            contestViewModel?.participationState?.set(1) ?: Logger.logException("ContestActivity", "ContestActivity onActivityResult was RESULT_OK BUT contestViewModel was null", Exception("ContestActivity onActivityResult was RESULT_OK BUT contestViewModel was null"))
        }
    }
}
