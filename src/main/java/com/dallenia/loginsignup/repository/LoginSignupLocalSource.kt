/*
 * Stores the signed-in user's profile and auth values in preferences and reads a saved referrer.
 * updateUserData does nothing for a null user. Otherwise it gathers every field into one editor
 * from vh.m_2.e(context) and calls apply() at the end. Kid tracker data and two vh.m_2 flags are
 * passed on before that apply.
 */
package com.dallenia.loginsignup.repository

import android.app.Application
import android.content.Context
import android.text.TextUtils

import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.utils.network.Rewards

import h7.e_2

import ok.b_2

import vh.m_2

import app.network.MoshiProvider

class LoginSignupLocalSource(private val context: Application) {

    /**
     * The tag passed with the empty-token message below.
     */
    val TAG = "UserVerificationLocalSource"

    /**
     * Every field of the user is written to the editor, but none become visible until apply() at
     * the end. So e_2.g and the vh.m_2.v1/h1 calls run before these values are stored.
     */
    fun updateUserData(
        parentTownUser: ParentTownUser?, authType: String, fbAccessToken: String?
    ) {
        if (parentTownUser != null) {
            val editor = vh.m_2.e(context).edit()
            // The id is stored as a string; a null id becomes "null".
            editor.putString("tickled_user_id", "" + parentTownUser.id)
            editor.putString("tickled_user_fullname", parentTownUser.fullName)
            editor.putString("tickled_user_slug", parentTownUser.slug)
            editor.putString("tickled_user_image", parentTownUser.image)
            editor.putString("tickled_user_email", parentTownUser.email)
            editor.putString("tickled_user_gender", parentTownUser.gender)
            editor.putString("tickled_user_birth_date", parentTownUser.birthdate)
            editor.putString(
                "tickled_user_marital_status",
                parentTownUser.maritalStatus
            )
            editor.putString(
                "tickled_user_work_status",
                parentTownUser.workingStatus
            )
            editor.putString("tickled_user_created_at", parentTownUser.createdAt)
            // A null isTryingConceive is stored as 0.
            editor.putInt(
                "tickled_user_try_conceive",
                parentTownUser.isTryingConceive ?: 0
            )
            editor.putString("tickled_user_country", parentTownUser.country)
            editor.putString("tagline", parentTownUser.tagLine)
            editor.putString("tickled_auth_type", authType)
            editor.putString("tickled_user_language", parentTownUser.langCode)
            editor.putString("tickled_fb_access_token", fbAccessToken)
            editor.putString("tickled_auth_code", parentTownUser.token)
            // TextUtils.isEmpty is true for both null and "", so either case sends a message with
            // the id, country, language and authType to b_2.a.d. The token is still written above.
            if (TextUtils.isEmpty(parentTownUser.token)) {
                b_2.a.d(
                    TAG,
                    "User Token is ${parentTownUser.token}. For userId = ${parentTownUser.id} with country = ${parentTownUser.country} and language = ${parentTownUser.langCode} and authType = $authType"
                )
            }
            // True only when isAdmin is exactly 1; a null or any other value stores false.
            editor.putBoolean(
                "tickled_is_admin_user",
                parentTownUser.isAdmin ==
                    1
            )
            // Rewards are stored as JSON from the Moshi adapter, so readers must parse them back
            // with the same Rewards type.
            editor.putString(
                "tickled_rewards",
                MoshiProvider.moshi.adapter(Rewards::class.java).toJson(parentTownUser.rewards)
            )
            // Designation type 3 marks an expert user
            if (parentTownUser.rewards != null && parentTownUser.rewards?.designationType ==
                3
            ) {
                // Only true is ever written here; when designationType is not 3, the key keeps
                // whatever it held before.
                editor.putBoolean("tickled_is_expert_user", true)
            }
            val tracker = e_2(context)
            tracker.g(parentTownUser.trackerInfo?.kids)
            vh.m_2.v1(context, parentTownUser.isNew == true)
            vh.m_2.h1(context, false)
            // The onboarding flag is written only when stepRegister is null or nonzero; for 0 it
            // is left untouched. apply() runs in both branches, so every edit above is committed
            // either way.
            if (parentTownUser.stepRegister == null || parentTownUser.stepRegister != 0) {
                editor.putBoolean("tickled_onboarding", true)
                editor.apply()
            } else {
                editor.apply()
            }
        }
    }

    /**
     * Reads "referrer" from a private preferences file; it returns null when the key or the file's
     * value is absent.
     */
    fun getMixPanelReferrer(): String? {
        val sharedPreferences = context.getSharedPreferences("com.mixpanel.android.mpmetrics.ReferralInfo", Context.MODE_PRIVATE)
        // return referrer or null, if not exist
        return sharedPreferences.getString("referrer", null)
    }

}
