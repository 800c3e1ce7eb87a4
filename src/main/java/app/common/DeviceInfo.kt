package app.common

import android.content.Context
import android.os.Build
import android.os.IBinder
import android.view.inputmethod.InputMethodManager
import android.telephony.TelephonyManager

object DeviceInfo {
    /**
     * The SIM's country as a lower-case ISO code, or null when there is no SIM country.
     */
    @JvmStatic
    fun getDeviceCountry(context: Context): String? {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return telephony?.simCountryIso?.takeIf { it.isNotEmpty() }
    }

    /**
     * Hides the soft keyboard shown for the window of token.
     */
    @JvmStatic
    fun hideKeyboard(context: Context, token: IBinder?) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, 0)
    }

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE

    // community: the app's version code and the user's country, as the community requests send them
    @JvmStatic
    fun getAppVersion(context: Context): Long = AppUtils.getVersionCode(context)

    @JvmStatic
    fun getCountryCode(context: Context): String = app.prefs.CountryCodeHelper.getCountryCode(context)

    // The device and the user's language, as the post-details requests send them
    @JvmStatic
    fun getDeviceId(context: Context): String = TapDeviceUtils(context).getAndroidId()

    @JvmStatic
    fun getLanguage(context: Context): String = app.prefs.TickledPrefs.getUserLanguage(context)
}
