/*
 * Exercises the contest screens end to end against a stub HTTP server on port 8080. The tests
 * cover loading a contest, validating and sending its entry form, the rate-us dialog after
 * joining, the data-sharing gate, a missing contest, an error page and the contest list. Each
 * detail test logs a session into the app, opens ContestActivity through its intent factory and
 * takes its single ContestDetailFragment. fill types answers into the form rows in order, and
 * fetched asks the server again to see whether a join was stored. Server state lasts one test,
 * since stop runs after each.
 */
package contest.detail

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.contest.ui.ContestItem
import app.datasharing.ui.FeatureGateDataSharingPopup
import app.prefs.TickledPrefs
import com.dallenia.contest.data.ContestDetailResponse
import com.dallenia.contest.endpoint.ContestEndPoint
import com.dallenia.contest.ui.activities.ContestActivity
import com.dallenia.utils.network.Response
import app.network.RetrofitFactory
import com.google.android.material.textfield.TextInputEditText
import com.sun.net.httpserver.HttpServer
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress
import server.StubServer
import testing.texts
import testing.views
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class ContestDetailFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /**
     * Sets a session for user 8 before the activity is built, so its first requests already carry
     * that token; the activity comes back fully set up.
     */
    private fun open(contestId: Int): ContestActivity {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 8)))
        val intent = ContestActivity.createIntent(app, contestId, null, false, "test", true)
        return Robolectric.buildActivity(ContestActivity::class.java, intent).setup().get()
    }

    /**
     * single() fails the test if the activity holds no detail fragment or more than one.
     */
    private fun detail(activity: ContestActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<ContestDetailFragment>().single()

    /**
     * Answers go to rows by position: the first fills child 0 of lyt_contest_fields, the second
     * child 1. Giving fewer answers than rows leaves the later rows empty.
     */
    private fun fill(fragment: Fragment, vararg answers: String) {
        val rows = fragment.requireView().findViewById<android.view.ViewGroup>(R.id.lyt_contest_fields)
        answers.forEachIndexed { i, text -> rows.getChildAt(i).findViewById<TextInputEditText>(R.id.et_input).setText(text) }
    }

    /**
     * Fetches the contest straight from the server with a blocking call that bypasses the UI, so
     * isParticipated shows what the server stored. The result is null when the response carries no
     * data.
     */
    private fun fetched(contestId: Int): ContestDetailResponse? =
        RetrofitFactory.getRetrofit().create(ContestEndPoint::class.java)
            .fetchContestDetails("https://contest.example/api/v3/contest/dynamic", hashMapOf("contestId" to "$contestId"))
            .blockingFirst().getData()

    @Test
    fun theContestFromTheServerIsShownAndItsSentFormJoinsIt() {
        // Data sharing is switched on so that joining does not stop at the consent popup covered
        // in a later test.
        TickledPrefs.setDataSharingEnabled(app, 1)
        val activity = open(5)
        val fragment = detail(activity)
        val title = fragment.requireView().findViewById<android.widget.TextView>(R.id.lbl_title)
        // The title appears only once the server reply has arrived, so the test polls for it.
        waitFor { title.text.toString() == "My little chef" }
        // The stub contest defines two answer fields, each shown as one row.
        assertEquals(2, fragment.requireView().findViewById<android.view.ViewGroup>(R.id.lyt_contest_fields).childCount)

        fill(fragment, "Lea", "She stirs the soup")
        fragment.requireView().findViewById<View>(R.id.btn_join).performClick()
        // The rate-us dialog appearing is the sign that the join went through.
        waitFor { fragment.childFragmentManager.findFragmentByTag("contestRateUsFragment") != null }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // A value of 1 means the server now records the user as joined to contest 5.
        assertEquals(1, fetched(5)?.contestModel?.isParticipated)
    }

    @Test
    fun theRateUsDialogAfterJoiningOpensTheStoreAndNextTimeInvitesFriends() {
        TickledPrefs.setDataSharingEnabled(app, 1)
        val activity = open(5)
        val fragment = detail(activity)
        val join = fragment.requireView().findViewById<View>(R.id.btn_join)
        // The join button becomes visible only once the contest has loaded.
        waitFor { join.visibility == View.VISIBLE }
        fill(fragment, "Lea", "She stirs the soup")
        join.performClick()
        // Waits for the dialog's view and not just the fragment, because the button is looked up
        // inside that view.
        waitFor { (fragment.childFragmentManager.findFragmentByTag("contestRateUsFragment") as ContestRateUsDialog?)?.view != null }

        val dialog = fragment.childFragmentManager.findFragmentByTag("contestRateUsFragment") as ContestRateUsDialog
        val button = dialog.requireView().findViewById<android.widget.TextView>(R.id.btn_positive)
        assertEquals(app.getString(R.string.feedback_popup_rate_us), button.text.toString())
        button.performClick()
        // The first tap on the positive button starts a view intent for the app's store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", shadowOf(activity).nextStartedActivity.dataString)
        shadowOf(Looper.getMainLooper()).idle()
        // Idling lets the queued work run, after which the rate-us preference holds 1.
        assertEquals(1, TickledPrefs.getRateUsCtaSkipped(app))

        // With that preference set, a fresh dialog offers an invite instead. Its positive button
        // starts a chooser whose wrapped intent carries the share text passed here.
        val again = ContestRateUsDialog.newInstance(null, "my-little-chef", "Join me", 5)
        fragment.childFragmentManager.beginTransaction().add(again, "again").commitNow()
        again.requireView().findViewById<View>(R.id.btn_positive).performClick()
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Join me", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aFormWithoutARequiredAnswerShowsItsMessageAndTheContestStaysUnjoined() {
        TickledPrefs.setDataSharingEnabled(app, 1)
        val fragment = detail(open(5))
        val join = fragment.requireView().findViewById<View>(R.id.btn_join)
        waitFor { join.visibility == View.VISIBLE }

        // Only the first of the two answers is given, so the story field is left blank.
        fill(fragment, "Lea")
        join.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The blank field's message is shown somewhere in the fragment's view tree.
        assertTrue(texts(fragment.requireView()).contains("Please tell us your story"))
        assertEquals(null, fragment.childFragmentManager.findFragmentByTag("contestRateUsFragment"))
        // 0 confirms that the server recorded no join.
        assertEquals(0, fetched(5)?.contestModel?.isParticipated)
    }

    @Test
    fun joiningWithoutDataSharingAsksForItFirst() {
        // With sharing off, joining is gated behind the consent popup. The popup's content is read
        // from the stub data file and stored in prefs first.
        TickledPrefs.setDataSharingEnabled(app, 0)
        TickledPrefs.setDataSharingData(app, StubServer.DATA_DIR.resolve("data_sharing.json").readText())
        val fragment = detail(open(5))
        val join = fragment.requireView().findViewById<View>(R.id.btn_join)
        waitFor { join.visibility == View.VISIBLE }

        join.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(fragment.childFragmentManager.fragments.any { it is FeatureGateDataSharingPopup })
        assertEquals(0, fetched(5)?.contestModel?.isParticipated)
    }

    @Test
    fun aContestTheServerNoLongerHasClosesTheScreen() {
        // 42 is an id the stub has no contest for, and the activity finishes itself.
        val activity = open(42)
        waitFor { activity.isFinishing }
    }

    @Test
    fun aServerErrorPageInsteadOfJsonOffersARetry() {
        // The stub is stopped to free port 8080 for a bare server that answers every path with a
        // 502 and an HTML body in place of JSON.
        server.stop()
        val page = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0)
        page.createContext("/") { it.sendResponseHeaders(502, 0); it.responseBody.use { out -> out.write("<html>Bad gateway</html>".toByteArray()) } }
        page.start()
        // The finally block stops the page server even if waitFor fails, so the port is free for
        // the next test.
        try {
            val activity = open(5)
            val retry = app.getString(R.string.recycler_something_went_wrong)
            waitFor { views(activity.window.decorView).any { it is android.widget.TextView && it.text.toString() == retry } }
        } finally {
            page.stop(0)
        }
    }

    /**
     * Opens ContestActivity with the given intent and waits until its list holds at least one
     * ContestItem. Each row is then named by its contest title, or by its class name for other
     * kinds of item, so a banner shows up as WinnerBannerItem. The recycler is returned so that
     * rows can be clicked.
     */
    private fun listed(intent: Intent): Pair<List<String?>, RecyclerView> {
        val activity = Robolectric.buildActivity(ContestActivity::class.java, intent).setup().get()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<ContestListFragment>().single()
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { (0 until (recycler.adapter?.itemCount ?: 0)).any { list.getItem(it) is ContestItem } }
        val rows = (0 until recycler.adapter!!.itemCount).map {
            (list.getItem(it) as? ContestItem)?.contest?.title ?: list.getItem(it)::class.simpleName
        }
        return rows to recycler
    }

    @Test
    fun theListShowsLiveContestsAndTheWinnersBannerOpensTheEndedOnes() {
        // A plain intent with no extras opens the list of live contests.
        val (live, recycler) = listed(Intent(app, ContestActivity::class.java))
        assertEquals(listOf("WinnerBannerItem", "My little chef"), live)

        // Measuring and laying out the recycler creates the view holders, so the row at position 0
        // can be clicked.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 2000)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val ended = shadowOf(recycler.context as android.app.Activity).nextStartedActivity
        // The intent the banner started is fed into a new activity to list the ended contests.
        assertEquals(listOf("First steps"), listed(ended).first)
    }
}
