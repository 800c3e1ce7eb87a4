/*
 * Wraps a stored Context to answer device questions: whether Google Play services are usable, the
 * ANDROID_ID setting, dark mode and whether the maker is Huawei, and it can also fire a short
 * vibration. Each method reads system state again on every call, and nothing is cached between
 * calls. The Huawei-without-Play check combines the manufacturer test with the Play services
 * check.
 */
package app.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import app.log.Logger
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class TapDeviceUtils(applicationContext: Context) {

    private val context: Context = applicationContext

    fun isGooglePlayAvailable(): Boolean {
        // Only ConnectionResult.SUCCESS counts, so any other status, such as missing or outdated
        // services, gives false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    /**
     * Retrieve device id / android id
     * @return android id / device id as String
     */
   @SuppressLint("HardwareIds")
    fun getAndroidId(): String {
        val androidId =  Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        Logger.log("TAPDeviceUtils", "Device/Android id %s", androidId)
        // A null from Settings becomes an empty string, so callers never receive null.
        return androidId ?: ""
    }

    fun vibrate() {
        // VibrationEffect needs API 26 (O). Older devices use vibrate(long) with the same 150 ms,
        // and amplitude 50 sits on the 1 to 255 scale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            val vibrationEffect = VibrationEffect.createOneShot(150, 50)
            vibrator.vibrate(vibrationEffect)
        } else {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(150)
        }
    }

    fun isDarkMode(): Boolean {
        // The mask keeps only the night bits, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both
        // yield false.
        val nightModeFlags =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        Logger.log("TAPDeviceUtils", "System dark Mode status : %s", nightModeFlags == Configuration.UI_MODE_NIGHT_YES)
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
    }

    fun isHuawei(): Boolean {
        return Build.MANUFACTURER.equals("huawei", ignoreCase = true)
    }

    fun isHuaweiWithoutPlayServices(): Boolean {
        return Build.MANUFACTURER.equals("huawei", ignoreCase = true) && !isGooglePlayAvailable()
    }

    /**
     * sdkInt reads Build.VERSION.SDK_INT on every access, and getSdkVersion returns that same
     * value.
     */
    companion object SdkVersion {
        val sdkInt: Int
            get() = Build.VERSION.SDK_INT

        fun getSdkVersion() = sdkInt
    }
}
