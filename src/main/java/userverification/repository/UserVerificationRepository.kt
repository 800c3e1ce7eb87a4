/*
 * Builds the string field maps for the verification calls from typed arguments and hands each map
 * to the matching UserVerificationRemoteSource method, returning its Resource unchanged. Every
 * method creates a new map, so no fields carry over between calls, and the only state held is the
 * remote source. Email and mobile variants use the same field names, and the mobile ones add
 * country_iso_code.
 */
package userverification.repository

import resource.Resource
import com.dallenia.userverification.dtos.CheckEmailResponse
import com.dallenia.userverification.dtos.CheckMobileResponse
import com.dallenia.utils.network.Response

class UserVerificationRepository(private val remoteSource: UserVerificationRemoteSource) {

    companion object {}

    suspend fun checkEmail(email: String, source: String):
            Resource<Response<CheckEmailResponse>> {
        val map = HashMap<String, String>()
        map["email"] = email
        map["source"] = source
        return remoteSource.checkEmail(map)
    }

    /**
     * The ISO code is sent as given under country_iso_code, with no check that it is non-empty or
     * that it matches the phone number.
     */
    suspend fun checkMobile(phone: String, countryIsoCode: String, source: String):
            Resource<Response<CheckMobileResponse>> {
        val map = HashMap<String, String>()
        map["phone"] = phone
        map["country_iso_code"] = countryIsoCode
        map["source"] = source
        return remoteSource.checkMobile(map)
    }

    suspend fun forgotEmailPassword(email: String):
            Resource<Response<Any>> {
        val map = HashMap<String, String>()
        map["email"] = email
        return remoteSource.forgotEmailPassword(map)
    }

    suspend fun forgotMobilePassword(phone: String, countryIsoCode: String):
            Resource<Response<Any>> {
        val map = HashMap<String, String>()
        map["phone"] = phone
        map["country_iso_code"] = countryIsoCode
        return remoteSource.forgotMobilePassword(map)
    }

    /**
     * The account is sent under identifier rather than email, and resend is turned into text, so a
     * resend of 1 goes out as "1".
     */
    suspend fun requestEmailOtp(identifier: String, resend: Int, source: String): Resource<Response<Any>>{
        val map = HashMap<String, String>()
        map["identifier"] = identifier
        map["source"] = source
        map["resend"] = resend.toString()
        return remoteSource.requestEmailOtp(map)
    }

    suspend fun requestMobileOtp(identifier: String, countryIsoCode: String,
                                 resend: Int, source: String): Resource<Response<Any>>{
        val map = HashMap<String, String>()
        map["identifier"] = identifier
        map["country_iso_code"] = countryIsoCode
        map["source"] = source
        map["resend"] = resend.toString()
        return remoteSource.requestMobileOTP(map)
    }

    /**
     * The code is kept as a String, so an OTP such as "0123" is sent with its leading zero intact.
     */
    suspend fun verifyEmailOtp(identifier: String, otp: String, source: String): Resource<Response<Any>>{
        val map = HashMap<String, String>()
        map["identifier"] = identifier
        map["source"] = source
        map["otp"] = otp
        return remoteSource.verifyEmailOtp(map)
    }

    suspend fun verifyMobileOtp(identifier: String, countryIsoCode: String,
                                otp: String, source: String): Resource<Response<Any>>{
        val map = HashMap<String, String>()
        map["identifier"] = identifier
        map["country_iso_code"] = countryIsoCode
        map["source"] = source
        map["otp"] = otp
        return remoteSource.verifyMobileOTP(map)
    }

    /**
     * Delegates to the remote source, which clears the cookie jar held by RetrofitFactory.
     */
    fun clearCache(){
        remoteSource.clearCache()
    }

}
