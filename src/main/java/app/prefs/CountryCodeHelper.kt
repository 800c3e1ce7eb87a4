/*
 * Resolves a country code from the user's stored country, then the device country when that is
 * empty or "n/a", then "sg".
 */
package app.prefs


import app.prefs.TickledPrefs as UserPrefs
import android.content.Context
import app.common.DeviceInfo

object CountryCodeHelper {
    @JvmStatic
    fun getCountryCode(context: Context): String {
        var cc = UserPrefs.getUserCountry(context)
        if (cc.isNullOrEmpty() || cc == "n/a") {
            cc = DeviceInfo.getDeviceCountry(context)
            if (cc.isNullOrEmpty()) cc = "sg"
        }
        return cc
    }
}
