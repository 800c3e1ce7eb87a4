/*
 * Stores a signed-in user's profile, auth details and rewards in the app's preferences, and reads
 * the referrer kept in a separate preferences file. saveUser queues every field on one editor and
 * applies it once at the end; the new-user and force-logout flags are set through AppPrefs, and
 * kids are saved through KidStorage, before that apply. A null user leaves everything untouched.
 */
package login

import android.app.Application
import android.content.Context
import android.text.TextUtils
import app.kids.KidStorage
import app.log.Logger
import app.network.MoshiProvider
import app.prefs.TickledPrefs as AppPrefs
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.utils.network.Rewards

private const val MIXPANEL_REFERRER_PREFS = "com.mixpanel.android.mpmetrics.ReferralInfo"

class UserLocalSource(private val context: Application) {
    private val tag = "UserVerificationLocalSource"

    fun saveUser(
        newUser: ParentTownUser?,
        authType: String,
        fbAuthToken: String?,
    ) {
        newUser?.let {
            val editor = AppPrefs.getPrefs(context).edit().apply {
                // On a SharedPreferences editor, putString with a null value removes the key, so
                // null fields clear what was stored before.
                putString("tickled_user_id", it.id.toString())
                putString("tickled_user_fullname", it.fullName)
                putString("tickled_user_slug", it.slug)
                putString("tickled_user_image", it.image)
                putString("tickled_user_email", it.email)
                putString("tickled_user_gender", it.gender)
                putString("tickled_user_birth_date", it.birthdate)
                putString("tickled_user_marital_status", it.maritalStatus)
                putString("tickled_user_work_status", it.workingStatus)
                putString("tickled_user_created_at", it.createdAt)
                // A null isTryingConceive is stored as 0.
                putInt(
                    "tickled_user_try_conceive",
                    if (it.isTryingConceive == null) 0 else it.isTryingConceive!!
                )
                putString("tickled_user_country", it.country)
                putString("tagline", it.tagLine)
                putString("tickled_auth_type", authType)
                putString("tickled_user_language", it.langCode)
                putString("tickled_fb_access_token", fbAuthToken)
                putString("tickled_auth_code", it.token)
                // A null or empty token is logged with the user's id, country, language and auth
                // type, and is still written above.
                if (TextUtils.isEmpty(it.token)) {
                    Logger.d(
                        tag,
                        "User Token is " + it.token + ". For userId = " + it.id + " with country = " + it.country + " and language = " + it.langCode + " and authType = " + authType
                    )
                }
                // Only an isAdmin of exactly 1 counts as admin; null or any other number stores
                // false.
                putBoolean("tickled_is_admin_user", it.isAdmin != null && it.isAdmin == 1)
                // Rewards are stored as JSON, produced by the Moshi adapter from MoshiProvider.
                putString(
                    "tickled_rewards",
                    MoshiProvider.getMoshi().adapter<Rewards>(Rewards::class.java).toJson(it.rewards)
                )
                // The expert flag is written only when rewards exist and the designation matches;
                // otherwise that key is not touched here.
                it.rewards?.let { reward ->
                    // Designation type 3 marks an expert user
                    if (reward.designationType == 3) {
                        putBoolean("tickled_is_expert_user", true)
                    }
                }

                val kidStorage = KidStorage(context)
                kidStorage.saveKids(it.trackerInfo?.kids)
            }
            // These two flags are written through AppPrefs directly, not through the editor above.
            AppPrefs.setTickledIsNewUser(context, it.isNew == true)
            AppPrefs.setForceLogout(context, false)
            // Onboarding is flagged true when stepRegister is null or any value other than 0; for
            // 0 the key is left as it was. Both branches apply the same editor, so every field
            // above is saved either way.
            if (it.stepRegister == null || it.stepRegister != 0) {
                editor.putBoolean("tickled_onboarding", true)
                editor.apply()
            } else {
                editor.apply()
            }
        }
    }

    /**
     * Reads the "referrer" key from the preferences file named by MIXPANEL_REFERRER_PREFS and
     * returns null when it is absent.
     */
    fun getReferrer(): String? {
        val preferences = context.getSharedPreferences(
            MIXPANEL_REFERRER_PREFS,
            Context.MODE_PRIVATE
        )
        return preferences.getString("referrer", null)
    }
}
