/*
 * Stores a login or signup reply in the app's shared preferences so the user's profile, tokens and
 * flags can be read later. updateUserData converts the nested user with
 * LoginUserResponse.toParentTownUser and stages every value on one editor. Everything is written
 * by a single commit at the end. A null reply, a missing nested user or a failed conversion
 * returns early and stores nothing. A missing token or refresh token is still stored, and is also
 * reported to Crashlytics.
 */
package com.dallenia.loginsignupv2.repository

import android.app.Application
import android.text.TextUtils
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.dallenia.loginsignupv2.data.response.LoginResponse
import com.dallenia.loginsignupv2.data.response.LoginUserResponse
import com.dallenia.utils.network.Rewards
import app.log.Logger
import app.network.MoshiProvider
import app.prefs.TickledPrefs

/**
 * Handles only local DB/Preference data source. Nothing related to remote source should be handled in here
 * */
class LoginSignupLocalSource(private val context: Application) {

    val TAG = "UserVerificationLocalSource"

    fun updateUserData(response: LoginResponse?, authType: String, fbAccessToken: String?) {
        if (response == null) return

        response.loginUserResponse?.let { loginUserRes ->
            val user = LoginUserResponse.toParentTownUser(loginUserRes) ?: return

            // Nothing staged on this editor is visible to readers until the commit at the end of
            // the block.
            val prefs = TickledPrefs.getPrefs(context)
            val editor = prefs.edit()
            editor.putString(
                "tickled_user_id",
                user.id.toString()
            )
            editor.putString(
                "tickled_user_fullname",
                user.fullName
            )
            editor.putString(
                "tickled_user_slug",
                user.slug
            )
            editor.putString(
                "tickled_user_image",
                user.image
            )
            editor.putString(
                "tickled_user_email",
                user.email
            )
            editor.putString(
                "tickled_user_gender",
                user.gender
            )
            editor.putString(
                "tickled_user_birth_date",
                user.birthdate
            )

            editor.putString(
                "tickled_user_marital_status",
                user.maritalStatus
            )
            editor.putString(
                "tickled_user_work_status",
                user.workingStatus
            )
            editor.putString(
                "tickled_user_created_at", user.createdAt
            )
            // A null isTryingConceive is stored as 0.
            editor.putInt(
                "tickled_user_try_conceive",
                user.isTryingConceive ?: 0
            )
            editor.putString(
                "tickled_user_country",
                user.country
            )
            editor.putString(
                "tagline",
                user.tagLine
            )
            editor.putString(
                "tickled_auth_type",
                authType
            )
            editor.putString(
                "tickled_user_language", user.langCode
            )

            // authType and fbAccessToken are stored exactly as passed. For SharedPreferences,
            // putString with null removes the key, so a null token clears any earlier one.
            editor.putString(
                "tickled_fb_access_token", fbAccessToken
            )

            editor.putString(
                "tickled_auth_session_uid", response.sessionUid
            )

            //auth code save
            val authCode = response.token
            // The null is reported but not blocked. The same token value, null or not, is then
            // written under both the auth code key and the access token key.
            if (authCode == null) {
                Firebase.crashlytics.recordException(Throwable("Token null from backend"))
            }
            editor.putString(
                "tickled_auth_code", authCode
            )
            editor.putString(
                "tickled_auth_access_token", authCode
            )
            val refreshToken = response.refreshToken
            if (refreshToken == null) {
                Firebase.crashlytics.recordException(Throwable("Refresh token null from backend"))
            }
            editor.putString(
                "tickled_auth_refresh_token", refreshToken
            )

            // TextUtils.isEmpty is true for both null and "", so this line logs only when the user
            // token is missing.
            if (TextUtils.isEmpty(user.token)) {
                Logger.d(
                    TAG,
                    "User Token is " + user.token + ". For userId = " + user.id + " with country = " + user.country + " and language = " + user.langCode + " and authType = " + authType
                )
            }
            // When tokenInfo is absent, the expiry value stored is null.
            editor.putString(
                "tickled_auth_expiry_token",
                response.tokenInfo?.expiresAt
            )

            // Only an isAdmin of exactly 1 stores true. Any other value, null included, stores
            // false.
            editor.putBoolean(
                "tickled_is_admin_user",
                user.isAdmin == 1
            )
            editor.putString(
                "tickled_rewards",
                MoshiProvider.moshi.adapter(
                    Rewards::class.java
                ).toJson(user.rewards)
            )
            // Designation type 3 marks an expert user
            if (user.rewards?.designationType == 3) {
                // This flag is only ever set to true here. A user who was an expert before keeps
                // true even when designationType is no longer 3.
                editor.putBoolean(
                    "tickled_is_expert_user", true
                )
            }
            // The kids come with the app config's tracker info (AppViewModel); this reply has none.

            TickledPrefs.setTickledIsNewUser(context, user.isNew == true)
            TickledPrefs.setForceLogout(context, false)

            // Any stepRegister other than 0 sets the onboarding flag, and nothing here clears it.
            if (user.stepRegister != 0) {
                editor.putBoolean("tickled_onboarding", true)
            }

            // commit writes synchronously on the calling thread, after the TickledPrefs setters
            // above have run.
            editor.commit()
        }
    }

}
