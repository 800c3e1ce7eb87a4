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

    /**
     * Writes nothing if the response, its loginUserResponse or the converted user is null.
     */
    fun updateUserData(response: LoginResponse?, authType: String, fbAccessToken: String?) {
        if (response == null) return

        response.loginUserResponse?.let { loginUserRes ->
            val tu = LoginUserResponse.toParentTownUser(loginUserRes) ?: return

            // All edits stay pending until commit() at the end. If any step before it throws, none
            // are saved.
            val prefs = TickledPrefs.getPrefs(context)
            val editor = prefs.edit()
            editor.putString(
                "tickled_user_id",
                tu.id.toString()
            )
            editor.putString(
                "tickled_user_fullname",
                tu.fullName
            )
            editor.putString(
                "tickled_user_slug",
                tu.slug
            )
            editor.putString(
                "tickled_user_image",
                tu.image
            )
            editor.putString(
                "tickled_user_email",
                tu.email
            )
            editor.putString(
                "tickled_user_gender",
                tu.gender
            )
            editor.putString(
                "tickled_user_birth_date",
                tu.birthdate
            )

            editor.putString(
                "tickled_user_marital_status",
                tu.maritalStatus
            )
            editor.putString(
                "tickled_user_work_status",
                tu.workingStatus
            )
            editor.putString(
                "tickled_user_created_at", tu.createdAt
            )
            // A null flag is stored as 0.
            editor.putInt(
                "tickled_user_try_conceive",
                tu.isTryingConceive ?: 0
            )
            editor.putString(
                "tickled_user_country",
                tu.country
            )
            editor.putString(
                "tagline",
                tu.tagLine
            )
            editor.putString(
                "tickled_auth_type",
                authType
            )
            editor.putString(
                "tickled_user_language", tu.langCode
            )

            editor.putString(
                "tickled_fb_access_token", fbAccessToken
            )

            editor.putString(
                "tickled_auth_session_uid", response.sessionUid
            )

            //auth code save
            val authCode = response.token
            // A null token is reported but still written. putString with null removes the key, so
            // an older token is cleared.
            if (authCode == null) {
                Firebase.crashlytics.recordException(Throwable("Token null from backend"))
            }
            editor.putString(
                "tickled_auth_code", authCode
            )
            // Both keys always hold the same token.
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

            // Logs only when the user token is null or empty.
            if (TextUtils.isEmpty(tu.token)) {
                Logger.d(
                    TAG,
                    "User Token is " + tu.token + ". For userId = " + tu.id + " with country = " + tu.country + " and language = " + tu.langCode + " and authType = " + authType
                )
            }
            editor.putString(
                "tickled_auth_expiry_token",
                response.tokenInfo?.expiresAt
            )

            // Only a value of exactly 1 marks an admin.
            editor.putBoolean(
                "tickled_is_admin_user",
                tu.isAdmin == 1
            )
            editor.putString(
                "tickled_rewards",
                MoshiProvider.moshi.adapter(
                    Rewards::class.java
                ).toJson(tu.rewards)
            )
            // Designation type 3 marks an expert user
            if (tu.rewards?.designationType == 3) {
                // Written only when true; otherwise a value left from before stays unchanged.
                editor.putBoolean(
                    "tickled_is_expert_user", true
                )
            }
            // The kids come with the app config's tracker info (AppViewModel); this reply has none.

            TickledPrefs.setTickledIsNewUser(context, tu.isNew == true)
            TickledPrefs.setForceLogout(context, false)

            // Like the expert flag, this is only ever set to true here.
            if (tu.stepRegister != 0) {
                editor.putBoolean("tickled_onboarding", true)
            }

            // commit() writes synchronously on the calling thread; its boolean result is not
            // checked.
            editor.commit()
        }
    }

}
