package app.ads

import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import animation.setGone
import animation.setVisible
import app.ads.remoteconfig.AdsFlags
import app.log.Logger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object BannerAdHelper {

    /**
     * Anchored adaptive banner size for the container width, or the display width if the container has no width yet
     * */
    fun getAdSize(adContainerView: ViewGroup): AdSize {
        val windowManager = adContainerView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display?.getMetrics(outMetrics)
        val density = outMetrics.density

        // Width is 0 until the container has been laid out, which is why the display width is the
        // fallback.
        var adWidthPixels = adContainerView.width.toFloat()
        // If the ad container layout width is not set, use the width of the display
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // Converts pixels to dp. For example, 1080 px at density 2.75 gives 392 dp. The fraction
        // is truncated.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adContainerView.context, adWidth)
    }

    @SuppressLint("ResourceType")
    fun loadBannerAd(container: ViewGroup, adUnitKey: String, callback: BannerAdCallback? = null) {
        val context = container.context
        var initialLayoutComplete = false
        val adView = AdManagerAdView(context)
        // The AdManagerAdView is created before this check, so it exists even when ads are off. It
        // is only attached when ads are on.
        val isAdsOn = AdsFlags.isAdsSwitchOn()
        if (isAdsOn) {
            container.setVisible()
            //Remove Old ad view (if any)
            if (container.childCount > 0) container.removeAllViews()
            container.addView(adView)
            // Setup is deferred until layout, so getAdSize sees the real container width. The unit
            // id is read from Remote Config at this point, not when loadBannerAd is called.
            container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // An ad view's unit id can be set only once. This flag keeps later layout passes
                    // from setting it again or reloading, and the listener removes itself after
                    // the first pass.
                    if (!initialLayoutComplete) {
                        // avoid entering multiple times due to onGlobalLayoutListener
                        initialLayoutComplete = true
                        container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val remoteConfig = FirebaseRemoteConfig.getInstance()
                        adView.adUnitId = remoteConfig.getString(adUnitKey)
                        adView.setAdSizes(getAdSize(container))
                        // Create an ad request.
                        val adRequest = AdManagerAdRequest.Builder().build()
                        // Start loading the ad in the background.
                        adView.loadAd(adRequest)
                    }
                }
            })
            //Add adListener
            adView.adListener = BannerAdListener(callback, container)
        } else {
            // Hidden so the slot takes no space when ads are switched off.
            container.setGone()
        }
    }

    /**
     * Optional hooks for the screen. Only one of them fires per load attempt.
     */
    interface BannerAdCallback {
        fun onAdFailed()
        fun onAdLoaded()
    }

    class BannerAdListener(private val callback: BannerAdCallback?, private val mediumBannerContainer: ViewGroup) : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            Logger.d("BannerAdHelper", "Error code onAdFailedToLoad: $adError")
            // Collapses the container on failure so an empty slot is not left on screen.
            mediumBannerContainer.setGone()
            callback?.onAdFailed()
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            callback?.onAdLoaded()
        }
    }
}
