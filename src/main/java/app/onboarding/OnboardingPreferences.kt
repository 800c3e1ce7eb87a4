/*
 * Reads a boolean preference to tell whether onboarding finished, returning false when it is
 * unset.
 */
package app.onboarding

import android.content.Context
import app.prefs.TickledPrefs

object OnboardingPreferences {
    fun isOnboardingCompleted(context: Context): Boolean {
        return TickledPrefs.getPrefs(context).getBoolean("tickled_onboarding", false)
    }
}
