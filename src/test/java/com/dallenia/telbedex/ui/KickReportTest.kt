/*
 * Tests the kick counter charts under Robolectric, with a stub server on port 8080 stopped after
 * each test. Sessions are saved through an interactor built on the app database and the shared
 * Retrofit instance. Each test uses its own user id, saves sessions that start today at 09:30:00,
 * opens the pager on a tab and waits for the chart or summary fields to fill. Tab 1 is checked for
 * a day's bar total, an update after an empty week and a tap that opens the day's sessions; tab 2
 * is checked for its average and max.
 */
package com.dallenia.telbedex.ui

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.network.RetrofitFactory
import app.util.storage.DatabaseProvider
import com.dallenia.telbedex.data.TelbeDexRepository
import com.github.mikephil.charting.charts.BarChart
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
import resource.Success
import server.StubServer
import testing.await
import testing.waitFor
import uk.TelbeDexInteractor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class KickReportTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val app = RuntimeEnvironment.getApplication()
    private val interactor = TelbeDexInteractor(TelbeDexRepository.create(DatabaseProvider.buildDatabase(app), RetrofitFactory.getRetrofit()))
    /**
     * Today's date as yyyy-MM-dd; the saved start times and the expected bar data and day title
     * are all built from it.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    @After
    fun stop() = server.stop()

    private fun saveSession(kicks: String) =
        await(interactor.saveKick(hashMapOf("startTime" to "$today 09:30:00", "countedKicks" to kicks)))

    private fun openTab(tab: Int): TelbeDexPagerActivity {
        val activity = Robolectric.buildActivity(TelbeDexPagerActivity::class.java).setup().get()
        // The page is switched before the main looper is idled, so the pager has created that
        // tab's fragment by the time a test looks for it.
        activity.findViewById<ViewPager>(R.id.pager).currentItem = tab
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theWeekChartShowsADayBarOfTheSessionsSaved() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 21)))
        assertTrue(saveSession("4") is Success)
        assertTrue(saveSession("8") is Success)
        // A count that is not a number is expected to fail, so it adds nothing to the totals
        // checked below.
        assertTrue(saveSession("many") !is Success)

        val page = openTab(1).supportFragmentManager.fragments.filterIsInstance<WeekChartFragment>().single().requireView()
        val chart = page.findViewById<BarChart>(R.id.chart)
        waitFor { chart.data != null }
        val bars = chart.data.dataSets.single().entries
        // Both saved sessions fall on the same day, so they form one bar of 4 + 8 = 12, tagged
        // with today's date, and the total field reads the same 12.
        assertEquals(listOf(12f), bars.map { it.y })
        assertEquals(today, bars.single().data)
        assertEquals("12", page.findViewById<TextView>(R.id.total_movement_tv).text.toString())
    }

    @Test
    fun theWeekChartShowsASessionSavedAfterAnEmptyWeek() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 24)))
        val week = openTab(1).supportFragmentManager.fragments.filterIsInstance<WeekChartFragment>().single()
        // Waiting for the empty view shows that the week was loaded before any session existed.
        waitFor { week.requireView().findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }

        assertTrue(saveSession("5") is Success)
        // The week is reloaded by hand after the save, so the new session can reach the chart.
        week.loadWeekData()
        val chart = week.requireView().findViewById<BarChart>(R.id.chart)
        waitFor { chart.data != null }
        assertEquals(View.VISIBLE, week.requireView().findViewById<View>(R.id.chart_ly).visibility)
    }

    @Test
    fun aWeekBarTappedOpensThatDaysSessions() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 23)))
        assertTrue(saveSession("6") is Success)
        val activity = openTab(1)
        val week = activity.supportFragmentManager.fragments.filterIsInstance<WeekChartFragment>().single()
        val chart = week.requireView().findViewById<BarChart>(R.id.chart)
        waitFor { chart.data != null }

        // Calls the selection callback directly with the single bar and no highlight, as a tap on
        // that bar would.
        week.onValueSelected(chart.data.dataSets.single().entries.single(), null)
        // The intent that the week page started is used to build the day history activity, so
        // whatever it carries reaches that screen.
        val day = Robolectric.buildActivity(LineChartHistoryActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val kicks = day.findViewById<TextView>(R.id.txt_no_of_kick_count)
        waitFor { kicks.text.isNotEmpty() }
        assertEquals(today, day.findViewById<TextView>(R.id.txt_title).text.toString())
        // The row joins the session's start time with the count of 6 saved above.
        assertEquals("09:30:00  Kicks counted: 6", kicks.text.toString())
    }

    @Test
    fun theMonthPageSummarisesTheMonthsSessions() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 22)))
        assertTrue(saveSession("11") is Success)

        val page = openTab(2).supportFragmentManager.fragments.filterIsInstance<MonthChartFragment>().single().requireView()
        val average = page.findViewById<TextView>(R.id.average_tv)
        waitFor { average.text.isNotEmpty() }
        // With one session of 11 in the month, the average and the maximum are both 11.
        assertEquals("11", average.text.toString())
        assertEquals("11", page.findViewById<TextView>(R.id.max_tv).text.toString())
    }
}
