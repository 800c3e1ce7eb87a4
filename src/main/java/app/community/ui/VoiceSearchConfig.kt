/*
 * Reads the remote config key for the voice search button position and maps every value except
 * "extended_floating_button" to "toolbar_voice_search".
 */
package app.community.ui

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object VoiceSearchConfig {
    private var remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    fun getVoiceSearchPosition(): String {
        val config = remoteConfig.getString("voice_search_button_position")
        return if (config == "extended_floating_button") {
            "extended_floating_button"
        } else {
            "toolbar_voice_search"
        }
    }
}
