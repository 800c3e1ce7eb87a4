/*
 * Decides which header set a request gets and writes it onto the Request.Builder passed in by
 * RetrofitFactory.AuthInterceptor. addHeaders picks a path by HeaderType. Both paths start with
 * addCommonHeaders, and DEFAULT also adds an AES-encrypted user id. Values are read from prefs,
 * locale, network and device helpers on each request, so changes there show up on the next call.
 */
package app.network

import android.content.Context
import app.common.LocaleManager
import app.common.TapDeviceUtils
import app.common2.NetworkUtils
import app.log.Logger
import app.prefs.AesEncryptor
import app.prefs.CountryCodeHelper
import app.prefs.TickledPrefs
import okhttp3.Request
import java.security.GeneralSecurityException

/**
 * Adds the app's standard headers to outgoing API requests.
 */
object TapHeaders {

    enum class HeaderType {
        COMMERCE,
        DEFAULT
    }

    /**
     * COMMERCE gets the common set only. Any other type, which here means DEFAULT, also gets euid.
     */
    fun addHeaders(headerType: HeaderType, context: Context, configuration: ApiConfig,
                   newRequestBuild: Request.Builder) {
        if(headerType == HeaderType.COMMERCE) {
            addCommerceHeaders(context, configuration, newRequestBuild)
        } else {
            addEncryptedHeaders(context, configuration, newRequestBuild)
        }
    }

    private fun addCommonHeaders(
        context: Context, config: ApiConfig,
        newRequestBuild: Request.Builder
    ) {
        val authorisationHeader: String = config.authorisationHeader
        // The token is read for each request. A null or empty token leaves the request's
        // Authorization header untouched.
        val authToken = TickledPrefs.getAuthCode(context)
        if (!authToken.isNullOrEmpty()) {
            newRequestBuild.header(
                "Authorization",
                "Bearer $authToken"
            )
        }

        // The configured authorisation header is never sent. Only whether it is empty gets logged.
        Logger.logDebug("TAG", "authorisationHeader set: ${authorisationHeader.isNotEmpty()}")

        val countryCode = CountryCodeHelper.getCountryCode(context)
        // header() replaces any existing value of the same name, so these override headers the
        // caller already set.
        newRequestBuild.header("Content-Type", "application/json")
            .header("sourceApp", "tap")
            .header("Accept", "application/json")
            .header("appVersion", config.appVersionString)
            .header(
                "lang",
                LocaleManager.getServerLocale(context)
            )
            .header(
                "deviceType",
                "android"
            )
            .header(
                "country",
                countryCode
            )
            .header(
                "networkType",
                NetworkUtils.getNetworkType(context)
            )
            .header("packageName", context.packageName)
            .header(
                "appLaunchCount",
                TickledPrefs.getAppLaunchCount(context).toString()
            )
            .header(
                "isEmulator",
                RetrofitFactory.isEmulator.toString()
            )
            .header(
                "deviceId",
                TapDeviceUtils(context).getAndroidId()
            )
    }

    private fun addEncryptedHeaders(
        context: Context,
        config: ApiConfig, newRequestBuild: Request.Builder
    ) {
        addCommonHeaders(context, config, newRequestBuild)
        val userId = TickledPrefs.getUserId(context)
        // With no user id there is no euid header, but the common headers are still set.
        if (null != userId) {
            try {
                newRequestBuild.header(
                    "euid", AesEncryptor.encrypt(
                        "YOUR_AES_KEY_16B", userId
                    )
                )
            } catch (e: GeneralSecurityException) {
                // An encryption failure is logged, and the request proceeds without euid.
                Logger.logError(
                    "TAPHeaders",
                    "Security Exception: " + e.message, e
                )
                e.printStackTrace()
            }
        }
    }

    private fun addCommerceHeaders(
        context: Context,
        config: ApiConfig, newRequestBuild: Request.Builder
    ) {
        addCommonHeaders(context, config, newRequestBuild)
    }

}
