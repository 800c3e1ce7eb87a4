/*
 * Checks how a VIP campaign row's card reacts to taps, to its blur and read-only flags, and to an
 * apply status saved in TickledPrefs for a campaign id. card() binds one row into a fresh adapter
 * and returns its root, and taps records each listener call with the job id. The last test loads a
 * real VipCampaignListFragment against the stub server and reloads it. It then saves a status for
 * an old row's job to show that a row no longer in the list ignores it.
 */
package app.interactions

import adapter.ObservableListAdapter
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableArrayList
import app.prefs.TickledPrefs
import com.bumptech.glide.Glide
import com.dallenia.vip.members.data.models.ApplicationStatusData
import com.dallenia.vip.members.data.models.VIPJob
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StubServer
import testing.texts
import testing.waitFor
import vip.fragments.VipCampaignListFragment

@RunWith(RobolectricTestRunner::class)
class VipCampaignRowTest {
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * A new instance per test method, so the empty-list check in the second test sees only its own
     * taps.
     */
    private val taps = ArrayList<String>()
    private val listener = object : VipCampaignRow.CampaignActionListener {
        override fun onItemClicked(vipCampaignRow: VipCampaignRow) { taps.add("open ${vipCampaignRow.job.id}") }
        override fun onApplyClicked(vipCampaignRow: VipCampaignRow) { taps.add("apply ${vipCampaignRow.job.id}") }
    }

    /**
     * status becomes applicationStatus; every job carries the same "applied" status data, which
     * gives the card its "Applied" label.
     */
    private fun job(id: String, status: Int, blur: Boolean = false) = VIPJob(
        isBlur = blur, id = id, jobType = "vip_campaign", jobName = "Baby wipes review", applicationStatus = status,
        application_status_data = ApplicationStatusData("applied", "Applied", "#1565C0", "#1565C0", "#90CAF9"))

    private fun card(row: VipCampaignRow): View {
        val adapter = ObservableListAdapter(ObservableArrayList<VipCampaignRow>().apply { add(row) })
        val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(host, R.style.AppTheme)), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        return holder.binding.root
    }

    @Test
    fun aCampaignsButtonFollowsItsApplicationStatusAndAStatusSavedForItsId() {
        val row = VipCampaignRow(host, job("7", 1), listener, false, Glide.with(host))
        val view = card(row)
        val button = view.findViewById<Button>(R.id.btn_apply)
        // "Applied" comes from application_status_data; "View and submit" is the button text
        // expected for status 1.
        assertTrue(texts(view).containsAll(listOf("Applied", "Baby wipes review", "View and submit")))
        button.performClick()
        view.performClick()
        // The button is tapped first and then the card, so the order shows each tap reached its
        // own callback.
        assertEquals(listOf("apply 7", "open 7"), taps)

        // The saved status 0 is stored with id "7", this row's job, so after pending bindings run
        // the button turns into a disabled "Submit".
        TickledPrefs.setVipCampaignApply(host, 0)
        TickledPrefs.setVipCampaignId(host, "7")
        holderPending(view)
        assertEquals("Submit", button.text.toString())
        assertFalse(button.isEnabled)
        // The saved status reads -1 afterwards, so it was consumed when it was applied to the row.
        assertEquals(-1, TickledPrefs.getVipCampaignApply(host))
    }

    @Test
    fun aBlurredOrReadOnlyCampaignTakesNoTaps() {
        // Job 8 is blurred; neither the card tap nor the apply button tap may be recorded.
        val blurred = card(VipCampaignRow(host, job("8", 2, blur = true), listener, false, Glide.with(host)))
        blurred.performClick()
        blurred.findViewById<View>(R.id.btn_apply).performClick()
        assertEquals(View.VISIBLE, blurred.findViewById<View>(R.id.blur_view).visibility)
        // With the read-only flag true the apply button is hidden altogether.
        val readOnly = card(VipCampaignRow(host, job("9", 2), listener, true, Glide.with(host)))
        assertEquals(View.GONE, readOnly.findViewById<View>(R.id.btn_apply).visibility)
        assertEquals(emptyList<String>(), taps)
    }

    @Test
    fun aRowTheListReloadsAwayNoLongerTakesAStatusSavedForItsJob() {
        // Started only in this test, so the other tests run without a server; the finally block
        // stops it even when an assertion fails.
        val server = StubServer.start(8080).load(StubServer.DATA_DIR)
        try {
            (host.application as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 5)))
            val list = VipCampaignListFragment.newInstance("vip_campaign")
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
            // The list loads asynchronously, so the test waits until at least one VipCampaignRow
            // is among the view model's items.
            waitFor { list.viewModel.getItems().any { it is VipCampaignRow } }
            val old = list.viewModel.getItems().first { it is VipCampaignRow } as VipCampaignRow
            val title = old.title.get()
            // reloadData replaces the list's rows, so old is no longer one of them.
            list.reloadData()
            TickledPrefs.setVipCampaignApply(host, 0)
            TickledPrefs.setVipCampaignId(host, old.job.id!!)
            // An unchanged title shows that the old row ignored the status saved for its job id
            // after it left the list.
            assertEquals(title, old.title.get())
        } finally {
            server.stop()
        }
    }

    /**
     * Looks up the binding attached to the root view and runs its pending bindings; nothing
     * happens if the view has no binding.
     */
    private fun holderPending(view: View) = androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(view)?.executePendingBindings()
}
