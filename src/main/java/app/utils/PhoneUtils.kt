package app.utils

import android.content.Context

object PhoneUtils {
    /**
     * A number can be verified by OTP when its country is known: the phone countries the server
     * lists each carry their ISO code, and a number without one cannot be sent a code.
     */
    fun isVerificationSupported(context: Context, isoCode: String?): Boolean = !isoCode.isNullOrEmpty()
}
