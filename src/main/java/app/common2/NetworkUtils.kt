package app.common2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/**
 * Reads the active network from ConnectivityManager. The is*Connected / is*Available names are the
 * callers' names for one check: a network is up and connected.
 */
object NetworkUtils {

    private fun activeNetwork(context: Context): NetworkInfo? =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = activeNetwork(context)?.isConnected == true

    @JvmStatic fun isConnected(context: Context) = isNetworkAvailable(context)
    @JvmStatic fun isOnline(context: Context) = isNetworkAvailable(context)
    @JvmStatic fun isNetworkConnected(context: Context) = isNetworkAvailable(context)
    @JvmStatic fun isNetWorkConnected(context: Context) = isNetworkAvailable(context)
    @JvmStatic fun isInternetConnected(context: Context) = isNetworkAvailable(context)

    @JvmStatic
    fun isWifiConnected(context: Context): Boolean =
        activeNetwork(context)?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } == true

    @JvmStatic fun isOnWifi(context: Context) = isWifiConnected(context)

    /** "wifi", "mobile", the type name of any other connected network, or "none" when offline. */
    @JvmStatic
    fun getNetworkType(context: Context): String {
        val info = activeNetwork(context)
        return when {
            info == null || !info.isConnected -> "none"
            info.type == ConnectivityManager.TYPE_WIFI -> "wifi"
            info.type == ConnectivityManager.TYPE_MOBILE -> "mobile"
            else -> info.typeName.lowercase()
        }
    }
}
