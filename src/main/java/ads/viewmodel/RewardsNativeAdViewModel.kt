/*
 * Native ad row for the rewards layout; bind fills the item's reused NativeAdObject from the view
 * and the item, then requests the ad through the item's NativeAdLoader.
 */
package ads.viewmodel

import app.callbacks.ReminderCallback
import com.google.android.gms.ads.nativead.NativeAdView
import base.BaseRowItem
import nativeads.NativeAdLoader
import nativeads.NativeAdObject
import com.velvovan.app.R.layout as Layouts

class RewardsNativeAdViewModel(
    private val adId: String,
    private val listener: ReminderCallback,
) : BaseRowItem() {

    var adRegistry: NativeAdLoader = NativeAdLoader()
    var adBinding: NativeAdObject = NativeAdObject()

    override fun getLayoutId(): Int {
        return Layouts.row_rewards_unified_navtive_ad_view
    }

    companion object {

        @JvmStatic
        fun bind(view: NativeAdView, vm: RewardsNativeAdViewModel?) {
            vm?.run {
                adBinding.adView = view
                adBinding.adViewModel = vm
                adBinding.nativeAdUnit = adId
                // Inside run the receiver is vm, so the bare listener is the item's private
                // constructor listener.
                adBinding.listener = listener
                adBinding.tag = "RewardsAdViewModel"
                adRegistry.loadAd(adBinding)
            }
        }
    }
}
