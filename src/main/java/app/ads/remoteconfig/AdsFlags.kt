/*
 * Reads boolean flags from Firebase Remote Config to decide whether ads and ad-gated features are
 * on. Both ad checks require the global "switch_admob" key first, and shouldShowAd adds a count
 * threshold on top of a flag the caller has already read.
 */
package app.ads.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object AdsFlags {

    fun isAdEnabled(adsSpecificKey: String): Boolean {
        return isAdsSwitchOn() && FirebaseRemoteConfig.getInstance().getBoolean(adsSpecificKey)
    }

    fun isFeatureAdEnabled(featureKey: String, adsSpecificKey: String): Boolean {
        return isAdsSwitchOn() && isRemoteFlagOn(featureKey) && FirebaseRemoteConfig.getInstance().getBoolean(adsSpecificKey)
    }

    fun shouldShowAd(remoteAdEnabled: Boolean, currentCount: Int, showAfter: Int): Boolean {
        // Example: with showAfter 3 the ad shows from count 4 on, since 4 > 3. A negative
        // showAfter makes the result false whatever the other inputs are.
        return showAfter >= 0 && remoteAdEnabled && currentCount > showAfter
    }

    fun isAdsSwitchOn(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("switch_admob")
    }

    fun isRemoteFlagOn(remoteKey: String): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean(remoteKey)
    }

    fun isFeatureActive(featureKey: String, value: Int): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean(featureKey) && value > 0
    }
}
