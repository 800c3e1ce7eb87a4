package app.deeplink2

import android.content.Context
import android.net.Uri
import app.log.Logger
import com.velvovan.app.R.string as ResString

/**
 * Every host string is read from resources when the object is built, and callers create a new
 * instance for each check.
 */
class DeepLinkUtils(val appContext: Context) {
    private val communityHost = appContext.getString(ResString.host_tap_community)
    private val vipHost = appContext.getString(ResString.host_tap_vip)
    private val vipParentsHost = appContext.getString(ResString.host_vip_parents)
    private val mainDomain = appContext.getString(ResString.domain_velvovan)
    private val shopHost = appContext.getString(ResString.host_tap_shop)
    private val shopDomainHost =
        appContext.getString(ResString.host_tap_shop_velvovan)
    /**
     * Serves both as the host of in-app links and as one of the known hosts.
     */
    private val appScheme = "app"

    /**
     * Checks if the given URI's host is the OneLink host.
     */
    fun isOneLinkHost(uri: Uri?): Boolean {
        val host = uri?.host ?: return false
        // Exact, case-sensitive comparison, unlike isKnownHost.
        return "onelink.brand.example" == host
    }

    /**
     * Checks if the given URI's host matches the Community host configured in resources.
     */
    fun isCommunityHost(uri: Uri): Boolean {
        val host = uri.host ?: return false
        // Reads the same resource as communityHost again and compares case-sensitively.
        val configuredHost = appContext.getString(ResString.host_tap_community)
        return configuredHost == host
    }

    /**
     * Checks if the given URI is an in-app deep link: the "app" host with a custom scheme.
     */
    fun isAppDeepLink(uri: Uri): Boolean {
        val scheme = uri.scheme ?: return false
        val host = uri.host ?: return false
        return appScheme == host && (scheme == "tap" || scheme == "brand")
    }

    /**
     * Checks whether the deep link host is supported by the application.
     *
     * @param supportedHost the deep link host to validate
     * @return true if the host is supported, false otherwise
     */
    fun isSupportedHost(supportedHost: String?): Boolean {
        Logger.debug(LOG_TAG, "Checking deeplink host :: $supportedHost")
        return when {
            supportedHost.isNullOrEmpty() -> {
                Logger.debug("DeepLinkHelper", "Null or empty Host for the deeplink")
                false
            }

            isKnownHost(supportedHost) || isMainDomainHost(supportedHost) -> {
                true
            }

            else -> {
                Logger.debug(LOG_TAG, "Host not supported for the deeplink")
                false
            }
        }
    }

    /**
     * Checks if the given host matches a known supported host.
     *
     * It performs a case-insensitive comparison with predefined app hosts.
     *
     * @param host The host string to check.
     * @return true if the host is known and supported; false otherwise.
     */
    fun isKnownHost(host: String?): Boolean {
        // equals with a null argument returns false, so a null host is never known.
        return appScheme.equals(host, ignoreCase = true) ||
                communityHost.equals(host, ignoreCase = true) ||
                vipHost.equals(host, ignoreCase = true) ||
                vipParentsHost.equals(host, ignoreCase = true) ||
                shopHost.equals(host, ignoreCase = true) ||
                shopDomainHost.equals(host, ignoreCase = true)
    }

    fun isPageLinkHost(uri: Uri): Boolean {
        val host = uri.host ?: return false
        return "page.brand.example" == host

    }

    fun isWebOrCustomScheme(scheme: String) =
        appContext.getString(ResString.https_scheme).equals(scheme, ignoreCase = true) ||
                appContext.getString(ResString.http_scheme).equals(scheme, ignoreCase = true) ||
                "tap".equals(scheme, ignoreCase = true) ||
                "brand".equals(scheme, ignoreCase = true)

    fun hasMainDomain(host: String?): Boolean {
        return host != null && isMainDomainHost(host)
    }

    private fun isMainDomainHost(host: String): Boolean {
        // A leading dot is stripped, so "example.com" and ".example.com" behave the same. Both
        // match "m.example.com" but not "myexample.com".
        val domain = mainDomain.trimStart('.')
        // An empty configured domain matches no host instead of every host.
        if (domain.isEmpty()) return false
        return host.equals(domain, ignoreCase = true) ||
                host.endsWith(".$domain", ignoreCase = true)
    }

    /**
     * DeepLinkHelper relies on this to remap the root path to the VIP landing path.
     */
    fun isVipHost(host: String?): Boolean {
        return vipHost.equals(host, ignoreCase = true) ||
                vipParentsHost.equals(host, ignoreCase = true)
    }

    companion object {
        private const val LOG_TAG = "DeepLinkUtils"
    }
}
