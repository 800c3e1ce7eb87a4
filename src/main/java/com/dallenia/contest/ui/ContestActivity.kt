/*
 * Hosts the contest screens and picks, from the launch extras, whether to show the contest list,
 * the completed-contest list or a single contest. Picking a contest from the list starts another
 * instance of this activity for that contest. When that child returns RESULT_OK, the stored view
 * model is told to refresh. Back presses first record notification tracking and run the shared
 * navigator, then fall through to the default handling.
 */
package com.dallenia.contest.ui

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import com.dallenia.contest.data.ContestModel
import app.modules.contest.R
import app.modules.contest.viewmodel.ContestViewModel
import app.modules.contest.ui.ContestFragment
import app.modules.contest.ui.ContestListFragment
import app.modules.contest.ui.ContestViewModelListener
import app.modules.utils.AppUtils
import app.modules.utils.StatusBar
import app.forms.BaseActivity
import app.modules.utils.navigation.FragmentNavigator
import app.modules.notifications.tracking.NotificationTracker
import timber.log.Timber
import java.util.HashMap

class ContestActivity : BaseActivity(), ContestViewModelListener {

    companion object {
        /**
         * Packs the extras that onCreate reads back, so the keys here must match the ones read
         * there; showPopup and the completed-screen flag are never set by this builder.
         */
        fun createIntent(
            context: Context,
            contestId: Int,
            contestModel: ContestModel?,
            fromNotifications: Boolean
        ): Intent {
            return Intent(context, ContestActivity::class.java)
                .putExtra("extra_contest_id", contestId)
                .putExtra("KEY_IS_FROM_NOTIFICATIONS", fromNotifications)
                .putExtra("extra_contest_model", contestModel)
        }
    }

    /**
     * Kept from the last selection so the result of the child activity can refresh it.
     */
    private var contestViewModel: ContestViewModel? = null

    private fun showContestFragment(
        isWinnerPopUp: Boolean,
        contestId: Int,
        extraContestModel: ContestModel?,
        fromNotifications: Boolean
    ) {

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val bundle = intent.extras
        // Optional extra map for the contest fragment; null when the launch intent has no such
        // extra.
        var m = bundle?.getSerializable("popup_parameter") as HashMap<String, String>?
        val fragment =
            ContestFragment.newInstance(contestId, extraContestModel, fromNotifications, isWinnerPopUp, m)
        fragmentTransaction.add(
            R.id.container,
            fragment, ""
        )
        fragmentTransaction.commit()
    }

    private fun showDefaultFragment() {

        val fragmentTransaction = supportFragmentManager.beginTransaction()

        val fragment =
            ContestListFragment.newInstance()

        fragmentTransaction.add(
            R.id.container,
            fragment, ""
        )
        fragmentTransaction.commit()
    }

    private fun showContestCompletedList() {
        val ft = supportFragmentManager.beginTransaction()
        val fragment = ContestListFragment.newCompletedListInstance()
        val tag = "contestCompletedListFragment"
        ft.add(R.id.container, fragment, tag)
        ft.commit()
    }

    private fun handleNotificationExtra(): Boolean {
        val isFromNotifications = intent.getBooleanExtra("KEY_IS_FROM_NOTIFICATIONS", false)
        // Tracking is sent only for notification launches with a network; the returned flag is
        // ignored by onBackPressed.
        if (isFromNotifications && AppUtils.isNetworkAvailable(this)) {
            // submit tracking
            NotificationTracker(this, "contest").track("contest")
            return true
        }
        return false
    }

    override fun onContestSelected(contestViewModel: ContestViewModel?) {
        this.contestViewModel = contestViewModel
        // A selection without a model or id throws instead of launching a screen with no contest.
        val contestId = contestViewModel?.getContestModel()?.id ?: throw NullPointerException()

        // The fromNotifications flag is false so the child's back press does not send notification
        // tracking again; request code 200 is matched in onActivityResult.
        startActivityForResult(
            createIntent(
                this,
                contestId,
                contestViewModel.getContestModel(),
                fromNotifications = false
            ),
            200
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                val viewModel = contestViewModel
                if (viewModel != null) {
                    // Setting the trigger to 1 asks whatever observes it to reload, so the list
                    // reflects changes made in the child screen.
                    viewModel.refreshTrigger.value = 1
                } else {
                    Timber
                        .tag("ContestActivity")
                        .d(Exception("ContestActivity onActivityResult was RESULT_OK BUT contestViewModel was null"))
                }
            }
        }
    }

    override fun onBackPressed() {
        // Tracking and navigator handling run before super, because super may finish the activity.
        handleNotificationExtra()
        FragmentNavigator.onBackPressed(this)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar color is set before super.onCreate and the layout are applied.
        StatusBar.setColor(window, Color.WHITE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)

        // Fragments are added only on a fresh start, because after recreation the fragment manager
        // restores them and adding again would stack duplicates.
        if (null == savedInstanceState) {
            var bundle = intent.extras
            // Checking if extras are null, if yes then we are loading default list
            if (bundle == null) {
                showDefaultFragment()
            } else {
                //Extracting contest id, if zero then we are loading the default list
                var contestId = bundle.getInt("extra_contest_id", 0)
               var extraContestModel = bundle.getParcelable<ContestModel?>("extra_contest_model")
                //Extracting showPopup, passed on as the winner popup flag
                var showPopup = bundle.getBoolean("showPopup", false)
                // Example: createIntent with id 5 and fromNotifications true gives a nonzero id
                // and no completed flag, so a ContestFragment is shown with the popup flag false.
                if (contestId == 0) {
                    //Load List
                    showDefaultFragment()
                } else if (bundle.getBoolean("show_contest_completed_screen")) {
                    showContestCompletedList()
                } else {
                    showContestFragment(showPopup, contestId, extraContestModel, bundle.getBoolean("KEY_IS_FROM_NOTIFICATIONS"))
                }
            }
        }

        // Screen tracking runs on every creation, including recreation after a configuration
        // change.
        trackScreen(intent.extras, "ContestActivity")
    }

    /**
     * Every menu item, not only Up, is treated as a back press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return false
    }
}
