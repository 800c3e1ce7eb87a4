/*
 * Builds one request for each sign-in or sign-up variant and sends it through the remote source.
 * The local source receives replies for storage. Each login or register method calls a private
 * helper with a fixed type such as "phone", "email", "facebook" or "google". Both helpers encrypt
 * the password with AesEncryptor and the class's single key before the request is built.
 */
package com.dallenia.loginsignupv2.repository

import com.dallenia.loginsignupv2.data.request.EmailLoginRequest
import com.dallenia.loginsignupv2.data.request.SignupRequest
import com.dallenia.loginsignupv2.data.response.LoginResponse
import app.prefs.AesEncryptor

class LoginSignupRepository(
    private val remoteSource: LoginSignupRemoteSource,
    private val localSource: LoginSignupLocalSource
) {

    companion object {
        /**
         * The same key is passed to AesEncryptor.encrypt for every login and signup password.
         */
        private const val PASSWORD_ENCRYPTION_KEY = "YOUR_16_CHAR_KEY"
    }

    /**
     * A null password, as in the social logins, goes through AesEncryptor.encrypt as an empty string.
     */
    private suspend fun login(
        type: String,
        email: String? = null,
        phone: String? = null,
        password: String? = null,
        token: String? = null,
        id: String? = null
    ) = remoteSource.login(
        EmailLoginRequest(
            type,
            email,
            phone,
            password = AesEncryptor.encrypt(
                PASSWORD_ENCRYPTION_KEY,
                password ?: ""
            ),
            token,
            id
        )
    )


    /**
     * Here password is non-null and encrypted as given. Both register methods pass their OTP
     * through extra.
     */
    private suspend fun signup(
        type: String,
        email: String? = null,
        phone: String? = null,
        name: String,
        password: String,
        extra: String,
    ) = remoteSource.signup(
        SignupRequest(
            type,
            email,
            phone,
            name,
            password = AesEncryptor.encrypt(
                PASSWORD_ENCRYPTION_KEY,
                password
            ),
            extra
        )
    )

    /**
     * The phone value is the plain concatenation of the two parts: "+62" and "8123" give
     * "+628123". With Kotlin's nullable plus, a null countryCode adds the text "null" to the
     * front.
     */
    suspend fun loginWithMobile(
        countryCode: String?,
        mobile: String?,
        password: String?
    ) = login("phone", phone = countryCode + mobile, password = password)


    suspend fun registerWithMobile(
        countryCode: String?,
        mobile: String?,
        name: String,
        password: String,
        otp: String
    ) = signup(
        "phone",
        phone = countryCode + mobile,
        name = name,
        password = password,
        extra = otp
    )


    suspend fun loginWithEmail(
        email: String?,
        password: String?
    ) = login("email", email = email, password = password)

    /**
     * The code argument fills the request's token slot and the token argument fills id.
     * loginWithGoogle maps them the same way.
     */
    suspend fun loginWithFacebook(
        code: String? = null, token: String? = null
    ) = login("facebook", token = code, id = token)

    suspend fun loginWithGoogle(
        code: String? = null, token: String? = null
    ) = login("google", token = code, id = token)


    suspend fun registerWithEmail(
        userEmail: String,
        name: String,
        password: String,
        otp: String
    ) = signup(
        "email",
        email = userEmail,
        name = name,
        password = password,
        extra = otp
    )

    /**
     * Only delegates, so the rules for what gets stored are those of
     * LoginSignupLocalSource.updateUserData.
     */
    fun updateUserData(response: LoginResponse?, authType: String, fbAccessToken: String?) {
        localSource.updateUserData(response, authType, fbAccessToken)
    }

}
