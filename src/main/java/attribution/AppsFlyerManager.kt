/*
 * Sets up AppsFlyer attribution and forwards any deep link it yields to DeepLinkHelper as an
 * Intent's data URI. init registers a deep-link subscriber, then initializes and starts the SDK
 * with a developer id from resources and a ConversionListener, and finally passes the device's
 * Android id. Links arrive by two paths: the subscriber when the result status is FOUND, and the
 * conversion callback on a non-organic first launch that carries deep_link_value. The remaining
 * methods pass a customer user id or an uninstall token to the same SDK instance.
 */
package attribution

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.common.TapDeviceUtils as DeviceUtils
import app.deeplink2.DeepLinkHelper
import app.log.Logger
import com.velvovan.app.R.string as ResString
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult

object AppsFlyerManager {

    /**
     * Read from AppsFlyerLib.getInstance() on every access. Each public method does nothing when
     * it is null.
     */
    private val appsFlyerLib: AppsFlyerLib?
        get() = AppsFlyerLib.getInstance()

    private fun createConversionListener(context: Context): AppsFlyerConversionListener {
        return ConversionListener(context)
    }

    fun init(context: Context) {
        val lib = appsFlyerLib
        val listener = createConversionListener(context)
        if (lib != null) {
            // The subscriber is registered before init and start run. A null result would throw at
            // it!!.
            lib.subscribeForDeepLink {
                handleDeepLink(context, it!!)
            }
            lib.init(context.getString(ResString.appsflyer_developer_id), listener, context)
            lib.start(context)

            val deviceUtils = DeviceUtils(context)
            val androidId = deviceUtils.getAndroidId()
            lib.setAndroidIdData(androidId)
        }
    }

    private fun handleDeepLink(context: Context, deepLinkResult: DeepLinkResult) {
        // A null status throws here rather than falling into the else branch.
        val status = deepLinkResult.status!!
        when (status) {
            DeepLinkResult.Status.FOUND -> {
                val intent = Intent()
                // Only deepLinkValue is forwarded, as the data of an otherwise empty Intent.
                intent.data = Uri.parse(deepLinkResult.deepLink.deepLinkValue)
                DeepLinkHelper.handleIntent(context, intent)
            }
            DeepLinkResult.Status.NOT_FOUND -> Logger.debug("AppsFlyerManager", "deeplink not found")
            DeepLinkResult.Status.ERROR -> Logger.debug("AppsFlyerManager", deepLinkResult.error.toString())
            else -> Logger.debug("AppsFlyerManager", "deepLinkResult else part)")
        }
    }

    class ConversionListener(private val context: Context) : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
            // All three conditions must hold: af_status is "Non-organic", is_first_launch has the
            // string form "true", and the map has a deep_link_value key. A null map makes each
            // toString() give "null", so nothing is forwarded.
            if (conversionData?.get("af_status").toString() == "Non-organic" &&
                    conversionData?.get("is_first_launch").toString() == "true" &&
                    conversionData?.containsKey("deep_link_value") == true) {
                val intent = Intent()
                intent.data = Uri.parse(conversionData?.get("deep_link_value").toString())
                DeepLinkHelper.handleIntent(context, intent)
            }
        }

        /**
         * Only logged, so app-open attribution never reaches DeepLinkHelper.
         */
        override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
            Logger.debug("AppsFlyerManager", "AppsFlyer: onAppOpenAttribution")
        }

        override fun onAttributionFailure(errorMessage: String?) {
            Logger.debug("AppsFlyerManager", "AppsFlyer: onAttributionFailure")
        }

        override fun onConversionDataFail(errorMessage: String?) {
            Logger.debug("AppsFlyerManager", "AppsFlyer: onConversionDataFail(): $errorMessage")
        }
    }

    fun setCustomerUserId(customerUserId: String?) {
        // A null id is passed through to the SDK as is.
        appsFlyerLib?.setCustomerUserId(customerUserId)
    }

    fun updateUninstallToken(context: Context, token: String) {
        // Forwarded only when the SDK instance exists, otherwise silently skipped.
        appsFlyerLib?.updateServerUninstallToken(context, token)
    }
}
