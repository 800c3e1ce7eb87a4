/*
 * Reads the create-post limits from Firebase Remote Config as strings on every call and converts
 * each one with toInt, so "5" gives 5, while any non-numeric value makes the call throw
 * NumberFormatException.
 */
package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object PostCreateConfig {
    fun getCreatePostImageMaxCount(): Int {
        return FirebaseRemoteConfig.getInstance()
            .getString("create_post_image_max_count")
            .toInt()
    }

    fun getCreatePostDescMinCharCount(): Int {
        return FirebaseRemoteConfig.getInstance()
            .getString("create_post_desc_min_char_count")
            .toInt()
    }

    fun getCreatePostTitleMinCharCount(): Int {
        return FirebaseRemoteConfig.getInstance()
            .getString("create_post_title_min_char_count")
            .toInt()
    }

    fun getCreatePostTitleLength(): Int {
        return FirebaseRemoteConfig.getInstance()
            .getString("create_post_title_length")
            .toInt()
    }
}
