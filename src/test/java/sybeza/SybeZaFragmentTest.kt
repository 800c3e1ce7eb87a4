/*
 * Drives the GIF strip SybeZaFragment against a StubServer on port 8080, fed from its data
 * directory, and reads the rows its view model's adapter holds. Each test attaches a Host
 * fragment, which takes the strip's callbacks, to a set-up activity. It then builds the strip for
 * that host and binds a horizontal recycler to the view model before anything loads. Searches are
 * typed through the view model's searchInput and run at once with runPendingSearch.
 */
package sybeza

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.base3.BaseFragment
import app.community.callback.SybeZaListener
import app.community.rows.AlraToRow
import app.community.rows.NoGifRow
import app.community.rows.SybeZaViewModel
import com.alrato.data.Result
import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StubServer
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class SybeZaFragmentTest {
    /**
     * JUnit builds a new test instance for each test and stop runs after each one, so every test
     * starts its own server on the same port.
     */
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** The screen the GIF strip sits on: it takes the picked GIF. */
    class Host : BaseFragment(), SybeZaListener {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = View(requireContext())
        override fun onGifResult(result: Result?) {}
        override fun onGifSelected(url: String) {}
        override fun onGifDismissed() {}
    }

    /**
     * Waits until the adapter holds expected models and is no longer loading, then names each row:
     * a result row by its title, any other row by its class's simple name. For example, a search
     * with no hits gives ["NoGifRow"].
     */
    private fun rows(sybeZa: SybeZaFragment, expected: Int): List<String> {
        val adapter = sybeZa.viewModel!!.itemAdapter!!
        waitFor { adapter.getModels().size == expected && !adapter.isLoading() }
        return adapter.getModels().map { (it as? AlraToRow)?.result?.title ?: it.javaClass.simpleName }
    }

    @Test
    fun theStripShowsTrendingGifsAndANoGifRowWhenASearchFindsNothing() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val sybeZa = SybeZaFragment(host, null)
        SybeZaViewModel.bindRecycler(HorizontalCustomRecyclerView(activity), sybeZa.viewModel)

        sybeZa.loadTrending()
        // Trending fills four rows, in the order the server's data lists them.
        assertEquals(listOf("Happy dance", "Sleepy baby", "Thank you", "Baby laughing"), rows(sybeZa, 4))

        // A query with no matches replaces the four trending rows with a single NoGifRow.
        sybeZa.viewModel!!.searchInput.set("giraffe")
        SybeZaFragment.runPendingSearch(sybeZa)
        assertEquals(listOf(NoGifRow::class.java.simpleName), rows(sybeZa, 1))
    }

    @Test
    fun aSearchFallingDueAfterTheScreenIsLeftDoesNotRun() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val sybeZa = SybeZaFragment(host, null)
        SybeZaViewModel.bindRecycler(HorizontalCustomRecyclerView(activity), sybeZa.viewModel)
        // The host is removed before the search falls due, so the strip's screen is already gone
        // when runPendingSearch runs.
        activity.supportFragmentManager.beginTransaction().remove(host).commitNow()

        sybeZa.viewModel!!.searchInput.set("dance")
        SybeZaFragment.runPendingSearch(sybeZa)
        // The adapter is expected not to be loading, meaning no search was begun after the host
        // left.
        assertFalse(sybeZa.viewModel!!.itemAdapter!!.isLoading())
    }
}
