/*
 * Checks that a pregnancy week deep link opens the tracker profile screen with its week pager on
 * the linked week. The tracker type and due date are written to prefs before the link is
 * processed. The intent the processor starts is taken from the bare host's shadow and launched,
 * and the pager's adapter is inspected before the week's content is awaited.
 */
package app.aldaren

import android.app.Activity
import android.net.Uri
import androidx.viewpager.widget.ViewPager
import app.deeplink.tracker.TrackerDeeplinkProcessor
import app.prefs.TickledPrefs
import com.dallenia.tracker.ui.activities.TrackerProfileDeepLinkActivity
import com.velvovan.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.answerOnTheMainThread
import testing.texts
import testing.waitFor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TrackerProfileDeepLinkFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @Before
    fun setUp() = answerOnTheMainThread()

    @After
    fun stop() = server.stop()

    @Test
    fun aPregnancyDeepLinkOpensTheWeekPagerOnTheCurrentWeek() {
        // 200 days before the due date is the pregnancy's 12th week.
        val dueDate = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 200) }
        TickledPrefs.setTrackerType(app, "pregnant")
        // The due date is stored as yyyy-MM-dd text in the default locale.
        TickledPrefs.setDueDate(app, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(dueDate.time))
        val link = "https://example.com/pregnancy/baby-development/week-12"
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        TrackerDeeplinkProcessor(home).process(link, Uri.parse(link))

        val intent = shadowOf(home).nextStartedActivity
        val activity = Robolectric.buildActivity(TrackerProfileDeepLinkActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        // The pager holds 42 pages, and its current item is the linked week rather than the first
        // page.
        assertEquals(42, pager.adapter!!.count)
        assertEquals("12 weeks", pager.adapter!!.getPageTitle(pager.currentItem))
        // This content comes from the stub server, so it is polled after the pager checks.
        waitFor { "Your baby this week" in texts(activity.window.decorView) }
    }
}
