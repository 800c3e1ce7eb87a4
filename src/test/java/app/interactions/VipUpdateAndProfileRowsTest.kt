/*
 * Checks three row types bound through one generic helper: a notification row, a profile-section
 * row and a credits row. view() accepts any BaseRowItem, binds it alone in a fresh adapter and
 * returns its root view. Each test supplies its own listener that appends to opened, so every test
 * asserts exactly the calls it caused.
 */
package app.interactions

import adapter.ObservableListAdapter
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableArrayList
import base.BaseRowItem
import com.bumptech.glide.Glide
import com.dallenia.vip.members.data.models.ReDeemVipCredits
import com.dallenia.vip.members.data.models.UserNotifications
import com.dallenia.vip.members.data.models.VipEditProfileData
import com.velvovan.app.R
import listeners.EditProfileListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.texts

@RunWith(RobolectricTestRunner::class)
class VipUpdateAndProfileRowsTest {
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * A new instance per test method, so each test's list starts empty.
     */
    private val opened = ArrayList<String>()

    /**
     * The type parameter lets the ObservableArrayList be typed to the row's own class.
     */
    private fun <T : BaseRowItem> view(row: T): View {
        val adapter = ObservableListAdapter(ObservableArrayList<T>().apply { add(row) })
        val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(host, R.style.AppTheme)), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        return holder.binding.root
    }

    @Test
    fun anUnreadUpdateIsMarkedUntilTappedAndOnlyACampaignsUpdateIsReported() {
        val callback = object : NotificationRow.NotificationCallback {
            override fun trackNotification(notificationType: String?, campaignId: String, targetUrl: String?) {
                opened.add("$notificationType $campaignId $targetUrl")
            }
        }
        // ifRead 0 marks the update unread; only campaignId differs between the two updates.
        fun update(campaign: String?) = UserNotifications.Notifications(eventType = "job_approved", campaignId = campaign,
            title = "Your article is live", msg = "Thanks for writing", targetUrl = "https://vip.brand.example/job/31", ifRead = 0)
        val row = view(NotificationRow(callback, update("31"), Glide.with(host)))
        assertTrue(texts(row).containsAll(listOf("Your article is live", "Thanks for writing")))
        // The unread dot is visible before the tap and is expected to be gone after it.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.unread_dot).visibility)
        row.performClick()
        assertEquals(View.GONE, row.findViewById<View>(R.id.unread_dot).visibility)
        // The update without a campaign id is tapped as well, but no tracking call is expected for
        // it.
        view(NotificationRow(callback, update(null), Glide.with(host))).performClick()
        // A single entry: only the update with campaign id 31 reported its type, campaign id and
        // target URL.
        assertEquals(listOf("job_approved 31 https://vip.brand.example/job/31"), opened)
    }

    @Test
    fun aProfileSectionShowsItsHtmlSubtitleAndOpensItsForm() {
        val listener = object : EditProfileListener {
            override fun openDynamicForm(targetUrl: String) { opened.add(targetUrl) }
            override fun openCreditHistory(isHistoryTab: Boolean) {}
            override fun openRedeemCredit(isRedeemTab: Boolean) {}
        }
        // The subtitle holds HTML markup; the text check below expects it rendered as plain "2
        // questions left".
        val row = view(EditProfileJobRow(VipEditProfileData("About your family", "<b>2</b> questions left", "https://vip.brand.example/form/family", ""),
            Glide.with(host), listener))
        assertTrue(texts(row).containsAll(listOf("About your family", "2 questions left")))
        // A tap on the row passes the section's target URL to openDynamicForm.
        row.performClick()
        assertEquals(listOf("https://vip.brand.example/form/family"), opened)
    }

    @Test
    fun theProfilesCreditCardsOpenRedeemingAndTheHistory() {
        val listener = object : EditProfileListener {
            override fun openDynamicForm(targetUrl: String) {}
            override fun openCreditHistory(isHistoryTab: Boolean) { opened.add("history $isHistoryTab") }
            override fun openRedeemCredit(isRedeemTab: Boolean) { opened.add("redeem $isRedeemTab") }
        }
        // The first ReDeemVipCredits feeds the redeem card and the second the history card.
        val row = view(RedeemCreditsViewModel(ReDeemVipCredits("Redeem credits", ""), ReDeemVipCredits("Credit history", ""),
            Glide.with(host), listener))
        assertTrue(texts(row).containsAll(listOf("Redeem credits", "Credit history")))
        row.findViewById<View>(R.id.redeem_card).performClick()
        row.findViewById<View>(R.id.history_card).performClick()
        // Each card passes its flag, false for redeem and true for history, in tap order.
        assertEquals(listOf("redeem false", "history true"), opened)
    }
}
