package com.dallenia.vip.members.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.network.RetrofitFactory
import app.prefs.TickledPrefs
import com.dallenia.vip.members.endpoint.VIPEndPoint
import com.dallenia.vip.members.ui.VipProfileLandingActivity
import com.velvovan.app.R
import core.CoreApp
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import testing.tapText
import testing.texts
import testing.waitFor
import testing.webRequest
import webview.CoreWebViewHelper

/** The VIP job board's screens, each opened with the intent its caller builds. */
@RunWith(RobolectricTestRunner::class)
class VipJobScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @Before
    fun signIn() = (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 12)))

    @After
    fun stop() = server.stop()

    private fun show(intent: Intent, vararg shown: String): Activity {
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        waitFor { texts(activity.window.decorView).containsAll(shown.toList()) }
        return activity
    }

    /** The job board, scrolled to its last cards, once its rows are laid out. */
    private fun board(): Activity {
        val board = show((app as CoreApp).openScreen(11), "Surveys")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the board's coach mark post
        board.findViewById<RecyclerView>(R.id.recycler_view).scrollBy(0, 2000)
        return board
    }

    /** Takes the device offline; the returned call brings it back online, as the screens hear it. */
    private fun offline(): () -> Unit {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(null)
        return { shadowOf(manager).setActiveNetworkInfo(online); app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)) }
    }

    /** The page that the screen's web view loaded, as the stand-in serves it to the headers the screen sent. */
    private fun served(screen: Activity): String = shadowOf(screen.findViewById<WebView>(R.id.web_view)).let { web ->
        URL(web.lastLoadedUrl).openConnection().apply { web.lastAdditionalHttpHeaders?.forEach { (name, value) -> setRequestProperty(name, value) } }
            .getInputStream().reader().readText()
    }

    /**
     * The board's content creator card opens the creator's jobs; a job's details and terms are the
     * server's pages, and the submission page's form, once sent, leads to the job's success address,
     * which the screen takes as the work submitted; back on its details the job is published, and it
     * is listed as submitted.
     */
    @Test
    fun theContentCreatorCardLeadsToAJobsPagesAndItsSubmission() {
        val board = board()
        tapText(board.window.decorView, "Content creators")
        val jobs = show(shadowOf(board).nextStartedActivity, "Bath time routine video")
        tapText(jobs.window.decorView, "Apply now")
        val detail = show(shadowOf(jobs).nextStartedActivity, "Earn 80 VIP credits") as FragmentActivity
        assertTrue(served(detail).contains("Film your baby's bath time routine"))

        tapText(detail.window.decorView, "Apply now")
        val termsOpened = shadowOf(detail).nextStartedActivityForResult.intent
        val terms = show(termsOpened, "Agree and continue")
        assertTrue(served(terms).contains("Show the Soft Suds bottle once"))
        tapText(terms.window.decorView, "Agree and continue")
        waitFor { terms.isFinishing }

        val submission = show(shadowOf(terms).nextStartedActivity) as FragmentActivity
        val web = submission.findViewById<WebView>(R.id.web_view)
        val page = served(submission)
        assertTrue(page.contains("Send my work"))
        val sent = URL(shadowOf(web).lastLoadedUrl).openConnection() as HttpURLConnection
        sent.instanceFollowRedirects = false
        sent.requestMethod = "POST"
        sent.doOutput = true // the form's fields, as the page sends them
        sent.outputStream.write(Regex("<input type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\">").findAll(page)
            .joinToString("&") { "${it.groupValues[1]}=${it.groupValues[2]}" }.toByteArray())
        assertEquals(303, sent.responseCode)
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, webRequest(sent.getHeaderField("Location"), redirect = true)))
        waitFor { submission.supportFragmentManager.findFragmentByTag("VipCampaignSubActivity") != null }
        val message = (submission.supportFragmentManager.findFragmentByTag("VipCampaignSubActivity") as DialogFragment).requireView()
        assertTrue(texts(message).contains(submission.getString(R.string.vip_job_success_title)))
        tapText(message, submission.getString(R.string.vip_ok_got_it))
        assertTrue(submission.isFinishing)

        shadowOf(detail).receiveResult(termsOpened, Activity.RESULT_OK, null) // the details come back to the front
        waitFor { texts(detail.window.decorView).contains("View post") }
        val listed = show(VipContentCreatorActivity.newIntent(app, "vip_home", "Content creator"))
        listed.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(1, false)
        waitFor { texts(listed.window.decorView).let { "Bath time routine video" in it && "Apply now" !in it } }
    }

    /** The board's reseller card opens the reseller page from the server. */
    @Test
    fun theResellerCardOpensItsPage() {
        val board = board()
        tapText(board.window.decorView, "Resell")
        assertTrue(served(show(shadowOf(board).nextStartedActivity)).contains("Resell and earn"))
    }

    /** A job type's card on the job board opens that type's job list from the server. */
    @Test
    fun aJobTypeListsItsJobs() {
        val list = show(VIPJobListActivity.newIntent(app, false, "vip_panel", null), "Baby food habits survey")
        assertTrue(texts(list.window.decorView).none { it == "Baby wipes review" })
    }

    /** A job type's list opened offline shows its empty state; back online, it lists its jobs. */
    @Test
    fun aJobListOpenedOfflineListsItsJobsBackOnline() {
        val backOnline = offline()
        val list = show(VIPJobListActivity.newIntent(app, false, "vip_panel", null))
        backOnline()
        waitFor { texts(list.window.decorView).contains("Baby food habits survey") }
    }

    /** The board's polls card opens the panel jobs' list, whose polls show the member's progress; their "view all" lists the polls. */
    @Test
    fun thePollsCardOpensThePollsAndTheirViewAll() {
        val board = show((app as CoreApp).openScreen(11), "Polls")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the board's coach mark post
        tapText(board.window.decorView, "Polls")
        val list = show(shadowOf(board).nextStartedActivity, "Baby food habits survey")
        waitFor { // the polls' cards are laid out at the next frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            texts(list.window.decorView).containsAll(listOf("Which diaper size do you buy most?", "0 of 2 polls done"))
        }
        tapText(list.window.decorView, list.getString(R.string.vip_polls_view_all))
        show(shadowOf(list).nextStartedActivity, "Which diaper size do you buy most?", "0 of 2 polls done")
    }

    /** The board's campaigns card lists the campaigns; a campaign's row opens its page, where the member applies to it. */
    @Test
    fun theCampaignsCardListsTheCampaignsAndARowOpensItsPage() {
        val board = show((app as CoreApp).openScreen(11), "Campaigns")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the board's coach mark post
        tapText(board.window.decorView, "Campaigns")
        val list = show(shadowOf(board).nextStartedActivity, "Baby wipes review", "120 VIP credits")
        tapText(list.window.decorView, "Baby wipes review")
        val campaign = show(shadowOf(list).nextStartedActivity, "Campaign details")
        val apply = campaign.findViewById<TextView>(R.id.btn_apply)
        waitFor { apply.isShown && apply.text.toString() == campaign.getString(R.string.vip_agree_and_apply) }
    }

    /** A campaign's row shows the member's application as the campaign's page does: "View" before applying, "View and submit" after. */
    @Test
    fun aCampaignRowShowsTheMembersApplication() {
        val before = show(VIPJobListActivity.newIntent(app, false, "vip_campaign", null), "Baby wipes review", "Open for applications")
        val button = before.findViewById<TextView>(R.id.btn_apply)
        assertEquals(before.getString(R.string.vip_view), button.text.toString())
        assertTrue(button.isEnabled)

        runBlocking { RetrofitFactory.getRetrofit().create(VIPEndPoint::class.java).campaignApply("7") }
        val after = show(VIPJobListActivity.newIntent(app, false, "vip_campaign", null), "Baby wipes review", "Applied")
        assertEquals(after.getString(R.string.vip_cta_view_and_submit), after.findViewById<TextView>(R.id.btn_apply).text.toString())
    }

    /** The polls' "view all" lists the VIP polls. */
    @Test
    fun thePollListShowsThePolls() {
        show(VipPollListActivity.newIntent(app, "vip_polls"), "Which diaper size do you buy most?", "0 of 2 polls done")
    }

    /**
     * The VIP profile shows the member's credit balance and profile sections; its credit history
     * row opens the history with that balance, and "how it works" the page the VIP status named.
     */
    @Test
    fun theProfileShowsTheBalanceAndOpensTheHistoryAndHowItWorks() {
        TickledPrefs.setVipHowItWorksUrl(app, "https://vip.brand.example/web-view/how-it-works")
        val profile = show(VipProfileLandingActivity.newIntent(app, "vip_panel"), "110", "Sign-up details", "VIP credit history")

        tapText(profile.window.decorView, "VIP credit history")
        val history = shadowOf(profile).nextStartedActivity
        assertEquals(110, history.getIntExtra("credit_balance", 0))
        assertNotNull(app.packageManager.resolveActivity(history, 0))
        show(history, "110", "Campaign: Baby wipes review")

        profile.findViewById<View>(R.id.menu_get_help).performClick()
        val page = show(shadowOf(profile).nextStartedActivity)
        assertEquals("https://vip.brand.example/web-view/how-it-works", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    /** The credit history opened offline asks for no page and shows its empty state; back online, it lists the credits. */
    @Test
    fun theCreditHistoryOpenedOfflineWaitsUntilBackOnline() {
        val backOnline = offline()
        val history = show(VipCreditHistoryActivity.getIntent(app, true, "vip_panel", 110))
        Thread.sleep(500) // time for a page asked for anyway to come
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(texts(history.window.decorView).contains("Campaign: Baby wipes review"))
        backOnline()
        waitFor { texts(history.window.decorView).contains("Campaign: Baby wipes review") }
    }

    /** A VIP page's web view loads a page again with the member's token only on the app's own hosts. */
    @Test
    fun theTokenGoesOnlyToTheAppsOwnPages() {
        val web = WebView(app)
        web.loadUrl("https://outside.example/page")
        CoreWebViewHelper(web).attach(app)
        assertNull(shadowOf(web).lastAdditionalHttpHeaders?.get("Authorization"))
        web.loadUrl("http://localhost:8080/cc/301")
        CoreWebViewHelper(web).attach(app)
        assertNotNull(shadowOf(web).lastAdditionalHttpHeaders?.get("Authorization"))
    }
}
