/*
 * Builds the parameter map for every sign-up and login flow, posts it through the remote source's
 * login call, and hands a returned user to the local source for storage. Each public flow method
 * fixes an auth type, fills the arguments it has and leaves the rest null, then calls signUp,
 * which turns them into keys. Null or empty optional values are mostly left out, while a set of
 * profile and device keys is always sent, with "" in place of null. The referrer is read from
 * local storage, and the invite code and device token from app preferences.
 */
package login

import android.app.Application
import android.net.Uri
import app.common.DeviceIdProvider
import app.common.DeviceInfo
import app.prefs.AesEncryptor
import app.prefs.TickledPrefs as AppPrefs
import resource.Resource
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.utils.network.Response
import java.util.HashMap

class LoginSignupRepository(
    private val context: Application,
    private val remoteSource: LoginSignupRemoteSource,
    private val localSource: UserLocalSource
) {
    companion object {
        /**
         * Appended to the auth id to build an e-mail address for non-phone accounts that have
         * none.
         */
        private const val MSISDN_EMAIL_SUFFIX = "@phone-signup.example"
    }

    suspend fun signUp(
        authToken: String?,
        authType: String?,
        authId: String?,
        email: String?,
        phone: String?,
        countryIsoCode: String?,
        password: String?,
        name: String?,
        firstName: String?,
        lastName: String?,
        gender: String?,
        maritalStatus: String?,
        image: String?,
        address: String?
    ): Resource<Response<ParentTownUser>> {
        // auth_type and name are passed on as given, even when null
        val map = HashMap<String, String?>()
        val inviteCode = AppPrefs.getReferrerSlug(context)
        val location = DeviceInfo.getLocation(context)
        val referrer = localSource.getReferrer()

        map["auth_type"] = authType
        // The comparison is case-sensitive, so only exactly "phone" skips the email key. As an
        // example of the fallback, auth id 123 with no email gives "123@phone-signup.example".
        if (!"phone".equals(authType)) {
            // Accounts without an e-mail get one built from their auth id
            map["email"] =
                if (email.isNullOrEmpty()) (authId + MSISDN_EMAIL_SUFFIX) else email
        }
        // Each of these keys is added only when its value is non-empty, so the server sees the key
        // missing rather than blank.
        if (!phone.isNullOrEmpty()) {
            map["phone"] = phone
        }
        if (!countryIsoCode.isNullOrEmpty()) {
            map["country_iso_code"] = countryIsoCode
        }
        if (!authId.isNullOrEmpty()) {
            map["id"] = authId
        }
        if (!firstName.isNullOrEmpty()) {
            map["firstName"] = firstName
        }
        if (!lastName.isNullOrEmpty()) {
            map["lastName"] = lastName
        }
        if (!authToken.isNullOrEmpty()) {
            map["access_token"] = authToken
        }
        if (!referrer.isNullOrEmpty()) {
            map["referrer"] = referrer
        }
        if (!inviteCode.isNullOrEmpty()) {
            map["inviteCode"] = inviteCode
        }
        // The password is only ever sent in the form AesEncryptor returns; a null or empty
        // password adds no key.
        if (!password.isNullOrEmpty()) {
            val encPassword = AesEncryptor.encrypt(
                "AES_KEY_16_BYTES", password
            )
            map["password"] = encPassword
        }
        map["name"] = name
        // source is always "sign-up", including for the login methods below.
        map["source"] = "sign-up"
        // These keys are always present, with "" standing in for a missing value.
        map["location"] = location ?: ""
        map["gender"] = gender ?: ""
        map["marital_status"] = maritalStatus ?: ""
        map["image"] = image ?: ""
        map["address"] = address ?: ""
        map["deviceToken"] =
            AppPrefs.getFcmRegistrationId(context) ?: ""
        // deviceId comes from a new DeviceIdProvider on each call.
        map["deviceId"] = DeviceIdProvider(context).getAndroidId()
        return remoteSource.login(map as HashMap<String, String>)
    }

    suspend fun signUpWithGoogle(
        authToken: String?,
        authId: String?,
        email: String?,
        name: String?,
        firstName: String?,
        lastName: String?,
        image: Uri?
    ): Resource<Response<ParentTownUser>> {
        // A null image Uri becomes "", which signUp then sends as the image value.
        val imageUrl: String = image?.toString() ?: ""
        return signUp(
            authToken, "google", authId, email, null, null,
            null, name, firstName, lastName, null, null, imageUrl, null
        )
    }

    suspend fun signUpWithEmail(email: String?, password: String?): Resource<Response<ParentTownUser>> {
        // Email sign-up passes "" as name, so the name key is sent blank rather than null.
        return signUp(
            null, "email", null, email, null, null,
            password, "", null, null, null, null, null, null
        )
    }

    suspend fun signUpWithFacebook(
        authToken: String?,
        authId: String?,
        email: String?,
        name: String?,
        firstName: String?,
        lastName: String?,
        gender: String?,
        maritalStatus: String?,
        image: String?,
        address: String?
    ): Resource<Response<ParentTownUser>> {
        return signUp(
            authToken, "facebook", authId, email, null, null,
            null, name, firstName, lastName, gender, maritalStatus, image, address
        )
    }

    suspend fun signUpWithPhone(
        phone: String?, countryIsoCode: String?, password: String?
    ): Resource<Response<ParentTownUser>> {
        // Phone flows send no email key at all, since signUp skips it for the "phone" type.
        return signUp(
            null, "phone", null, null, phone,
            countryIsoCode, password, "", null, null, null, null, null, null
        )
    }

    suspend fun loginWithEmail(
        email: String?, name: String?, password: String?
    ): Resource<Response<ParentTownUser>> {
        // Login reuses signUp with the same "email" auth type and differs from signUpWithEmail
        // only by passing a name; the request still carries source "sign-up".
        return signUp(
            null, "email", null, email, null, null,
            password, name, null, null, null, null, null, null
        )
    }

    suspend fun loginWithPhone(
        phone: String?, countryIsoCode: String?, name: String?, password: String?
    ): Resource<Response<ParentTownUser>> {
        return signUp(
            null, "phone", null, null, phone, countryIsoCode,
            password, name, null, null, null, null, null, null
        )
    }

    /**
     * Storage of the returned user is left entirely to UserLocalSource.
     */
    fun saveUser(newUser: ParentTownUser?, authType: String, fbAuthToken: String?) {
        localSource.saveUser(newUser, authType, fbAuthToken)
    }
}
