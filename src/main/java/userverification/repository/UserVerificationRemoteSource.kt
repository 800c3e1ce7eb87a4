/*
 * Wraps each email and mobile verification endpoint call in a suspend method that passes the
 * call's result through handleResponse, inherited from BaseRepository, and returns the resulting
 * Resource. Email operations go to the email endpoint and mobile ones to the mobile endpoint. The
 * request map is handed over unchanged, so the caller chooses every field name and value sent.
 */
package userverification.repository

import base.BaseRepository
import resource.Resource
import app.network.RetrofitFactory
import com.dallenia.userverification.dtos.CheckEmailResponse
import com.dallenia.userverification.dtos.CheckMobileResponse
import com.dallenia.userverification.endpoints.EmailEndPoint
import com.dallenia.userverification.endpoints.MobileEndPoint
import com.dallenia.utils.network.Response

/**
 * Remote source for user verification:
 * check email & phone
 * request and verify OTP for email & phone
 * forgot password for email & phone
 */
class UserVerificationRemoteSource(private val emailEndPoint: EmailEndPoint, private val mobileEndPoint: MobileEndPoint):
    BaseRepository() {
    /**
     * The endpoint call runs and finishes before handleResponse receives its result, so any
     * wrapping into a Resource happens only after the network call returns; every method below
     * follows the same pattern.
     */
    suspend fun checkEmail(map: HashMap<String, String>):
            Resource<Response<CheckEmailResponse>>{
        return handleResponse(emailEndPoint.checkEmail(map))
    }

    suspend fun checkMobile(map: HashMap<String, String>):
            Resource<Response<CheckMobileResponse>>{
        return handleResponse(mobileEndPoint.checkMobile(map))
    }

    suspend fun forgotEmailPassword(map: HashMap<String, String>):
            Resource<Response<Any>>{
        return handleResponse(emailEndPoint.forgotEmailPassword(map))
    }


    suspend fun forgotMobilePassword(map: HashMap<String, String>):
            Resource<Response<Any>>{
        return handleResponse(mobileEndPoint.forgotMobilePassword(map))
    }

    suspend fun requestEmailOtp(map: HashMap<String, String>): Resource<Response<Any>>{
        return handleResponse(emailEndPoint.requestEmailOtp(map))
    }

    suspend fun requestMobileOTP(map: HashMap<String, String>): Resource<Response<Any>>{
        return handleResponse(mobileEndPoint.requestMobileOtp(map))
    }

    suspend fun verifyEmailOtp(map: HashMap<String, String>): Resource<Response<Any>>{
        return handleResponse(emailEndPoint.verifyEmailOtp(map))
    }

    suspend fun verifyMobileOTP(map: HashMap<String, String>): Resource<Response<Any>>{
        return handleResponse(mobileEndPoint.verifyMobileOtp(map))
    }

    /**
     * Acts on the cookie jar held by RetrofitFactory rather than on either endpoint given to this
     * instance, so its effect is not limited to the verification calls made here.
     */
    fun clearCache(){
        RetrofitFactory.cookieJar.clearCache()
    }
}
