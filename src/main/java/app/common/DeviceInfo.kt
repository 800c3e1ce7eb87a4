package app.common

import android.content.Context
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
}
