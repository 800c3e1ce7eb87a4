package flags

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Whether sign-in by mobile number and OTP is offered beside email (remote config
 * "mobile_otp_login_enabled"; off unless the config turns it on).
 */
object AuthFlags {
    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("mobile_otp_login_enabled")
}
