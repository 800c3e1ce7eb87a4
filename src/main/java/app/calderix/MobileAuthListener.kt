/*
 * Callback contract for mobile verification: submit a number, then an OTP, each answering
 * asynchronously through a flag and result.
 */
package app.calderix

import com.dallenia.userverification.dtos.MobileAuthData

interface MobileAuthListener {
    fun verifyMobile(
        number: String,
        countryCode: String,
        isdCode: String,
        resendOtp: Boolean,
        callback: (flag: Int, result: MobileAuthData?) -> Unit
    )

    fun sendOtp(otp: String, resendOtp: Boolean, callback: (flag: Int, result: String?) -> Unit)
}
