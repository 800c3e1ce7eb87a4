/*
 * Checks that a recycler fragment with no data retries when a connectivity broadcast arrives,
 * counting retries through calls to its click handler.
 */
package app.base2

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseRecyclerFragmentTest {

    /**
     * loadData does nothing, so the list stays empty, and the click handler only counts calls, so
     * a retry shows as one call.
     */
    class ListFragment : BaseRecyclerFragment() {
        var retries = 0
        override fun loadData() {}
        override fun onClick(v: View?) {
            retries++
        }
    }

    @Test
    fun anEmptyListRetriesWhenTheNetworkComesBack() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = ListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The broadcast is delivered on the main looper, so it is idled before the count is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, list.retries)
    }
}
