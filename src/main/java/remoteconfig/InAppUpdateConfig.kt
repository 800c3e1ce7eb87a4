/*
 * Reads the in-app update switch as a string and treats only "true", ignoring case, as enabled.
 */
package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object InAppUpdateConfig {
    fun isInAppUpdateEnabled(): Boolean {
        return FirebaseRemoteConfig.getInstance()
            .getString("android_in_app_update_enabled")
            .toBoolean()
    }
}
