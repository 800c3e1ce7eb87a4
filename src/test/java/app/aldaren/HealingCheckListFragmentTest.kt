/*
 * Runs HealingChecklistActivity against a local stub server and checks the healing checklist
 * fragment end to end. The first stage's cards must load, and checking one card must update the
 * checklist count and set an OK result carrying the passed index. Skipping another card must
 * remove it. A second launch of the same intent then confirms that the server kept both actions.
 */
package app.aldaren

import android.app.Activity
import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.databinding.ExpandedFoodBinding
import app.tracker.cards.ChecklistCard
import app.tracker.cards.HealingRecoveryItem
import com.dallenia.tracker.ui.HealingChecklistActivity
import core.CoreApp
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StubServer
import testing.answerOnTheMainThread
import testing.waitFor
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class HealingCheckListFragmentTest {
    /**
     * Listens on port 8080 and serves the files in the stub data directory for each test instance;
     * stop shuts it down afterwards.
     */
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @Before
    fun setUp() = answerOnTheMainThread()

    @After
    fun stop() = server.stop()

    /** Screen 51 shows stage 1's checklist card and its recovery cards; a check and a skip reach the server. */
    @Test
    fun theStageCardsAreListedAndACheckAndASkipAreSent() {
        // createIntent(51) opens screen 51, with the API path, stage, title and index added as
        // extras.
        val intent = (RuntimeEnvironment.getApplication() as CoreApp).createIntent(51)
            .putExtra("target_api_url", "healing/checklist?stage=1").putExtra("target_stage", "1")
            .putExtra("title", "Recovery").putExtra("index", 2)
        val activity = Robolectric.buildActivity(HealingChecklistActivity::class.java, intent).setup().get()
        lateinit var fragment: HealingCheckListFragment
        // Waits until the fragment is attached and its view model holds four items: the checklist
        // card and three recovery cards.
        waitFor {
            fragment = activity.supportFragmentManager.fragments.firstOrNull() as? HealingCheckListFragment ?: return@waitFor false
            fragment.getViewModel().getItems().size == 4
        }
        val list = fragment.getBinding().recyclerView
        waitFor { list.childCount == 4 }
        assertTrue(texts(list).containsAll(listOf("0 of 3 done", "Rest as much as you can", "Talk to someone you trust")))
        // Finds a recovery row by card id among list children 1 to 3, since child 0 is the
        // checklist card.
        fun row(id: Int) = (1 until 4).map { DataBindingUtil.getBinding<ExpandedFoodBinding>(list.getChildAt(it))!! }
            .first { it.mViewModel!!.data.data!!.id == id }

        row(101).imageTwo.performClick()
        val checklist = fragment.getViewModel().getItems()[0] as ChecklistCard
        waitFor { checklist.markedCount.get() == 1 }
        assertEquals("1 of 3 done", checklist.label.get())
        waitFor { "1 of 3 done" in texts(list) }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The index 2 put into the intent must come back in the result intent.
        assertEquals(2, shadowOf(activity).resultIntent.getIntExtra("index", -1))

        row(102).actionButton.performClick()
        waitFor { fragment.getViewModel().getItems().none { (it as? HealingRecoveryItem)?.data?.data?.id == 102 } }
        // The skipped card is gone for good and the checked one comes back done.
        val again = Robolectric.buildActivity(HealingChecklistActivity::class.java, intent).setup().get()
        // The relaunch must list three items: the checklist and the two cards that were not
        // skipped.
        waitFor { (again.supportFragmentManager.fragments.firstOrNull() as? HealingCheckListFragment)?.getViewModel()?.getItems()?.size == 3 }
        val items = (again.supportFragmentManager.fragments[0] as HealingCheckListFragment).getViewModel().getItems()
        assertEquals("1 of 3 done", (items[0] as ChecklistCard).label.get())
        assertEquals("checked", (items[1] as HealingRecoveryItem).data.data!!.cardInfo!!.cardUserStatus)
    }
}
