/*
 * Checks the home screen's job-type card and its details sheet: which JobActionListener method a
 * tap reaches for each job type, and what the card and sheet show. row() builds the same job and
 * varies only the type and isShowDetails. card() binds a row into a fresh adapter. opened logs
 * each callback, so the assertions check the order of calls.
 */
package app.interactions

import adapter.ObservableListAdapter
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableArrayList
import com.bumptech.glide.Glide
import com.dallenia.vip.members.data.models.JobGridInfo
import com.dallenia.vip.members.data.models.JobStatusInfo
import com.dallenia.vip.members.data.models.VIPJobHome
import com.dallenia.vip.members.ui.fragments.VipHomeInfoBottomSheetFragment
import com.velvovan.app.R
import jobs.JobActionListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testing.texts

@RunWith(RobolectricTestRunner::class)
class VipJobHomeRowTest {
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val opened = ArrayList<String>()
    private val listener = object : JobActionListener {
        // Records only isCreator, which the sheet test checks.
        override fun openContentCreator(title: String, webUrl: String, isCreator: Boolean) { opened.add("creator $isCreator") }
        override fun openVipPanel() { opened.add("panel") }
        override fun openVipCampaigns() { opened.add("campaigns") }
        override fun openReseller(title: String, webUrl: String) { opened.add("reseller $webUrl") }
        override fun openJobDetails(row: VipJobHomeRow) { opened.add("details ${row.job.title}") }
    }

    /**
     * isShowDetails decides whether a tap on the card opens the details instead of the job type's
     * own list.
     */
    private fun row(type: String, showDetails: Boolean) = VipJobHomeRow(
        VIPJobHome(type = type, title = "Panel jobs", description = "Answer short surveys", newJobs = "3 new",
            btnInfo = JobStatusInfo(text = "Start", color = "#FFFFFF", bgColor = "#7B1FA2"),
            gridInfo = JobGridInfo("Panel jobs", "", 1), isShowDetails = showDetails, isShowInfoIcon = true),
        listener, Glide.with(host))

    private fun card(row: VipJobHomeRow): View {
        val adapter = ObservableListAdapter(ObservableArrayList<VipJobHomeRow>().apply { add(row) })
        val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(host, R.style.AppTheme)), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        return holder.binding.root
    }

    @Test
    fun aJobTypeCardShowsItsJobAndATapOpensItsListOrItsDetails() {
        val panel = row("vip_panel", false)
        val view = card(panel)
        assertTrue(texts(view).containsAll(listOf("3 new", "Panel jobs", "Start")))
        // For vip_panel without details, a tap on the card calls openVipPanel.
        view.performClick()
        assertEquals(listOf("panel"), opened)
        // After the tap, the row's job has newJobs set to "", so the tap consumes the new-jobs
        // count.
        assertEquals("", panel.job.newJobs)

        // With details shown, a tap on the card opens details, while btn_job still goes to the
        // type's list, here campaigns for vip_campaign.
        val detailed = card(row("vip_campaign", true))
        detailed.performClick()
        detailed.findViewById<View>(R.id.btn_job).performClick()
        // "panel" from the first card stays first because opened is shared by both cards.
        assertEquals(listOf("panel", "details Panel jobs", "campaigns"), opened)
    }

    @Test
    fun theDetailsSheetShowsTheJobTypeAndItsButtonOpensTheJobs() {
        // The sheet is created from a vip_content_creator row with details shown.
        val sheet = VipHomeInfoBottomSheetFragment.create(row("vip_content_creator", true))
        sheet.showNow(host.supportFragmentManager, "info")
        // showNow commits the sheet at once; idling the main looper runs any work it posted, so
        // its view is ready to read.
        ShadowLooper.idleMainLooper()
        val root = sheet.requireView()
        assertTrue(texts(root).containsAll(listOf("Panel jobs", "Answer short surveys")))
        root.findViewById<View>(R.id.btn_job).performClick()
        // For this type, btn_job in the sheet calls openContentCreator with isCreator false.
        assertEquals(listOf("creator false"), opened)
    }
}
