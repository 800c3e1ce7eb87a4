/*
 * Loads one Google Mobile Ads native ad per loader instance and binds it into a NativeAdView. The
 * first loadAd call builds and starts the AdLoader, showing the progress bar and hiding the
 * content until onNativeAdLoaded caches the ad and swaps them back. Later calls make no new
 * request and rebind the cached ad, or do nothing if no ad has arrived. populateAdView fills the
 * headline, body, call-to-action, advertiser block and media view, then registers the ad with the
 * view. Load failures are passed back through the NativeAdObject's listener.
 */
package nativeads

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji.widget.EmojiAppCompatTextView
import animation.setGone as gone
import animation.setInvisible as invisible
import animation.setVisible as visible
import app.log.Logger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import base.BaseRowItem
import com.velvovan.app.R.id as Ids

class NativeAdLoader {
    /**
     * Set on the first loadAd that has a view; once set, no further request is ever made by this
     * instance.
     */
    private var adLoader: AdLoader? = null
    private var nativeAd: NativeAd? = null

    class AdLoadListener(
        private val nativeAdObject: NativeAdObject,
        private val adViewModel: BaseRowItem
    ) : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            Logger.d(nativeAdObject.tag, "Ad failed to load: $adError")
            // On failure the row item goes back through the callback; nothing here retries.
            nativeAdObject.listener.accept(adViewModel)
        }
    }

    private fun bindTextAndCta(adView: NativeAdView, nativeAd: NativeAd) {
        val ctaButton = adView.findViewById<MaterialButton>(Ids.ad_call_to_action)
        val adHeadline = adView.findViewById<AppCompatTextView>(Ids.ad_headline)
        val adBody = adView.findViewById<AppCompatTextView>(Ids.ad_body)

        // Handling headline
        adHeadline?.let {
            // Empty headlines are hidden and not registered with the ad view; the body below
            // follows the same rule.
            if (!TextUtils.isEmpty(nativeAd.headline)) {
                it.text = nativeAd.headline
                adView.headlineView = it
            } else {
                it.visibility = View.GONE
            }
        }

        // Handling body
        adBody?.let {
            if (!TextUtils.isEmpty(nativeAd.body)) {
                it.text = nativeAd.body
                adView.bodyView = it
            } else {
                it.visibility = View.GONE
            }
        }

        // Handling call-to-action button
        ctaButton?.apply {
            visibility = View.VISIBLE
            // The button is made visible and registered even if callToAction is null.
            text = nativeAd.callToAction
            adView.callToActionView = this
            isActivated = true
            isEnabled = true
        }
    }

    private fun bindAdvertiserInfo(adView: NativeAdView, nativeAd: NativeAd) {
        // Layouts without the lyt_bottom_ad block skip advertiser binding entirely.
        val adLowerView = adView.findViewById<ConstraintLayout>(Ids.lyt_bottom_ad) ?: return
        val appIcon = adLowerView.findViewById<AppCompatImageView>(Ids.ad_app_icon)
        val appName = adLowerView.findViewById<EmojiAppCompatTextView>(Ids.ad_app_name)
        val appRating = adLowerView.findViewById<EmojiAppCompatTextView>(Ids.ad_app_rating)
        val appPrice = adLowerView.findViewById<EmojiAppCompatTextView>(Ids.ad_price)

        // The advertiser block appears only when both advertiser and icon exist; price and rating
        // are then shown or hidden one by one.
        if (nativeAd.advertiser == null || nativeAd.icon == null) {
            adLowerView.visibility = View.GONE
            appName.visibility = View.GONE
            appIcon.visibility = View.GONE
            appRating.visibility = View.GONE
            appPrice.visibility = View.GONE
        } else {
            adLowerView.visibility = View.VISIBLE
            appName.visibility = View.VISIBLE
            appIcon.visibility = View.VISIBLE

            // Advertiser name
            appName.text = nativeAd.advertiser

            // Icon
            nativeAd.icon?.drawable?.let { appIcon.setImageDrawable(it) }

            // Price
            if (!TextUtils.isEmpty(nativeAd.price)) {
                appPrice.text = nativeAd.price
                appPrice.visibility = View.VISIBLE
            } else {
                appPrice.visibility = View.GONE
            }

            // Rating
            if (nativeAd.starRating != null) {
                // starRating is a Double, so 4.5 is shown as "4.5".
                appRating.text = nativeAd.starRating.toString()
                appRating.visibility = View.VISIBLE
            } else {
                appRating.visibility = View.GONE
            }
        }
    }

    fun loadAd(tapNativeAdObject: NativeAdObject) {
        // A null adView means no request and no binding.
        val adView = tapNativeAdObject.adView ?: return
        val adViewModel = tapNativeAdObject.adViewModel
        if (adLoader == null) {
            // Both views must exist in the layout, since a null result assigned to these non-null
            // types throws.
            val progressBar: ProgressBar = adView.findViewById(Ids.progress)
            val clAdView: ConstraintLayout = adView.findViewById(Ids.cl_ad_view)
            progressBar.visible()
            clAdView.invisible()

            adLoader = AdLoader.Builder(adView.context, tapNativeAdObject.nativeAdUnit)
                .forNativeAd { nativeAd -> onNativeAdLoaded(adView, progressBar, clAdView, nativeAd) }
                .withAdListener(AdLoadListener(tapNativeAdObject, adViewModel))
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()

            // The request is asynchronous: success arrives through the forNativeAd lambda, and
            // failure through AdLoadListener.
            adLoader?.loadAd(AdManagerAdRequest.Builder().build())
        } else {
            // While the first request is pending or after it failed, nativeAd is null and this
            // branch does nothing.
            nativeAd?.let {
                populateAdView(adView, it)
            }
        }
    }

    private fun onNativeAdLoaded(
        adView: NativeAdView,
        progressBar: ProgressBar,
        clAdView: ConstraintLayout,
        unifiedNativeAd: NativeAd
    ) {
        // Cached so that later loadAd calls can rebind without a new request.
        nativeAd = unifiedNativeAd
        populateAdView(adView, unifiedNativeAd)
        progressBar.gone()
        clAdView.visible()
    }

    fun populateAdView(adView: NativeAdView, nativeAd: NativeAd?) {
        // These lookups run before the null check, so lyt_card_view must exist even when nativeAd
        // is null.
        val clAdView = adView.findViewById<ConstraintLayout>(Ids.lyt_card_view)
        val adImage = clAdView.findViewById<MediaView>(Ids.ad_media)
        if (nativeAd == null) return

        bindTextAndCta(adView, nativeAd)
        bindAdvertiserInfo(adView, nativeAd)

        adImage.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        adView.mediaView = adImage
        // The ad is attached last, after every asset view has been assigned.
        adView.setNativeAd(nativeAd)
    }
}
