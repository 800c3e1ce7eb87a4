/*
 * Builds the parameter map for every login and sign-up path and sends it through
 * LoginSignupRemoteSource. It also passes returned users to LoginSignupLocalSource. The six public
 * entry points (email, mobile, Facebook and Google, login and register) all funnel into the
 * private login, which adds the invite code, location, referrer and device values to each request.
 */
package com.dallenia.loginsignup.repository

import android.app.Application
import android.net.Uri

import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.utils.network.Response

import pk.b_2
import pk.h_2

import vh.a_2
import vh.m_2

import xs.d_2

class LoginSignupRepository(
    private val context: Application,
    private val remoteSource: LoginSignupRemoteSource,
    private val localSource: LoginSignupLocalSource
) {

    companion object {
        private const val PASSWORD_ENCRYPTION_KEY = "YOUR_16_BYTE_KEY"
    }

    /**
     * Optional fields are added only when non-empty. name, location, gender, marital_status,
     * image, address and deviceToken are always sent, with "" in place of null. source is
     * "sign-up" for logins too.
     */
    private suspend fun login(
        authCode: String? = null,
        authType: String,
        uid: String?,
        email: String?,
        msisdn: String? = null,
        countryCode: String? = null,
        password: String? = null,
        name: String?,
        givenName: String?,
        familyName: String?,
        gender: String? = null,
        maritalStatus: String? = null,
        image: String?,
        address: String?
    ): d_2<Response<ParentTownUser>> {

        val params = HashMap<String, String?>()

        val inviteCode = m_2.W(context)
        val userLocation = b_2.b(context)
        val mixPanelReferrer = localSource.getMixPanelReferrer()

        params["auth_type"] = authType
        if (authType != "phone") {
            val userEmail = if (!email.isNullOrEmpty()) {
                email
            } else {
                "$uid@users.example"
            }
            params["email"] = userEmail
        }

        if (!msisdn.isNullOrEmpty()) params["phone"] = msisdn
        if (!countryCode.isNullOrEmpty()) {
            params["country_iso_code"] = countryCode
        }
        if (!uid.isNullOrEmpty()) params["id"] = uid
        if (!givenName.isNullOrEmpty()) params["firstName"] = givenName
        if (!familyName.isNullOrEmpty()) params["lastName"] = familyName
        if (!authCode.isNullOrEmpty()) params["access_token"] = authCode
        if (!mixPanelReferrer.isNullOrEmpty()) params["referrer"] = mixPanelReferrer
        if (!inviteCode.isNullOrEmpty()) params["inviteCode"] = inviteCode
        // The password is not sent as given but as the value a_2.a returns for
        // PASSWORD_ENCRYPTION_KEY and the password.
        if (!password.isNullOrEmpty()) {
            params["password"] =
                a_2.a(PASSWORD_ENCRYPTION_KEY, password)
        }
        params["name"] = name ?: ""
        params["source"] = "sign-up"
        params["location"] = userLocation ?: ""
        params["gender"] = gender ?: ""
        params["marital_status"] = maritalStatus ?: ""
        params["image"] = image ?: ""
        params["address"] = address ?: ""
        val deviceToken = vh.m_2.Z(context)
        params["deviceToken"] = deviceToken ?: ""
        params["deviceId"] = h_2(context).b()
        return remoteSource.login(queryParam = params)
    }

    suspend fun loginWithEmail(
        email: String?,
        password: String?
    ): d_2<Response<ParentTownUser>> {
        return login(
            authType = "email",
            email = email,
            uid = null,
            msisdn = null,
            countryCode = null,
            password = password,
            name = "",
            image = null,
            givenName = null,
            familyName = null,
            gender = null,
            maritalStatus = null,
            address = null
        )
    }

    /**
     * Differs from loginWithEmail only in passing the user's name instead of "". Both send the
     * same auth_type, so the server sees the same shape.
     */
    suspend fun registerWithEmail(
        email: String?,
        name: String?,
        password: String?
    ): d_2<Response<ParentTownUser>> {
        return login(
            authType = "email",
            email = email,
            uid = null,
            msisdn = null,
            countryCode = null,
            password = password,
            name = name,
            image = null,
            givenName = null,
            familyName = null,
            gender = null,
            maritalStatus = null,
            address = null
        )
    }

    suspend fun loginWithMobile(
        phone: String?,
        countryCode: String?,
        password: String?
    ): d_2<Response<ParentTownUser>> {
        return login(
            authType = "phone",
            email = null,
            uid = null,
            msisdn = phone,
            countryCode = countryCode,
            password = password,
            name = "",
            image = null,
            givenName = null,
            familyName = null,
            gender = null,
            maritalStatus = null,
            address = null
        )
    }

    /**
     * Same as loginWithMobile except for the name.
     */
    suspend fun registerWithMobile(
        phone: String?,
        countryCode: String?,
        name: String?,
        password: String?
    ): d_2<Response<ParentTownUser>> {
        return login(
            authType = "phone",
            email = null,
            uid = null,
            msisdn = phone,
            countryCode = countryCode,
            password = password,
            name = name,
            image = null,
            givenName = null,
            familyName = null,
            gender = null,
            maritalStatus = null,
            address = null
        )
    }

    suspend fun loginWithFacebook(
        authCode: String?,
        uid: String?,
        email: String?,
        name: String?,
        givenName: String?,
        familyName: String?,
        gender: String?,
        maritalStatus: String?,
        image: String?,
        address: String?
    ): d_2<Response<ParentTownUser>> {
        // uid and email are passed by position after the named authType, so they rely on login's
        // parameter order: authCode, authType, uid, email.
        return login(
            authCode,
            authType = "facebook",
            uid,
            email,
            msisdn = null,
            countryCode = null,
            password = null,
            name = name,
            image = image,
            givenName = givenName,
            familyName = familyName,
            gender = gender,
            maritalStatus = maritalStatus,
            address = address
        )
    }

    suspend fun loginWithGoogle(
        authCode: String?,
        uid: String?,
        email: String?,
        name: String?,
        givenName: String?,
        familyName: String?,
        image: Uri?
    ): d_2<Response<ParentTownUser>> {
        return login(
            authCode,
            authType = "google",
            uid,
            email,
            msisdn = null,
            countryCode = null,
            password = null,
            name = name,
            image = (image?.toString() ?: ""),
            givenName = givenName,
            familyName = familyName,
            gender = null,
            maritalStatus = null,
            address = null
        )
    }

    /**
     * Delegates directly; as in the local source, a null user stores nothing.
     */
    fun updateUserData(parentTownUser: ParentTownUser?, authType: String, fbAccessToken: String?) {
        localSource.updateUserData(parentTownUser, authType, fbAccessToken)
    }
}
