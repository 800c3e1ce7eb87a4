/*
 * Checks NetworkUtils against Robolectric's shadow ConnectivityManager, whose active network info
 * is set directly before each call. With no active network every check is false and the type reads
 * "none". A connected Wi-Fi network makes the connectivity and Wi-Fi checks true and the type
 * "wifi". A connected mobile network gives "mobile" with the Wi-Fi check false.
 */
package app.common2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class NetworkUtilsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The shadow is taken once per test instance; setActiveNetworkInfo on it changes what the real
     * manager returns to NetworkUtils.
     */
    private val connectivity = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    @Test
    fun reportsOfflineWithoutAnActiveNetwork() {
        connectivity.setActiveNetworkInfo(null)
        assertFalse(NetworkUtils.isNetworkAvailable(context))
        assertFalse(NetworkUtils.isWifiConnected(context))
        assertEquals("none", NetworkUtils.getNetworkType(context))
    }

    @Test
    fun tellsWifiFromMobile() {
        // Arguments are detailed state, network type, subtype 0, available true and state
        // CONNECTED.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        assertTrue(NetworkUtils.isConnected(context))
        assertTrue(NetworkUtils.isOnWifi(context))
        assertEquals("wifi", NetworkUtils.getNetworkType(context))

        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        assertFalse(NetworkUtils.isWifiConnected(context))
        assertEquals("mobile", NetworkUtils.getNetworkType(context))
    }
}
