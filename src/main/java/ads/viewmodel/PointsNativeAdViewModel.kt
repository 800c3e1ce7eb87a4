/*
 * Native ad row using the points layout: each item owns one NativeAdLoader and one NativeAdObject,
 * and bind fills that object from the view and item before requesting an ad.
 */
package ads.viewmodel

import app.callbacks.ReminderCallback
import com.google.android.gms.ads.nativead.NativeAdView
import base.BaseRowItem
import nativeads.NativeAdLoader
import nativeads.NativeAdObject
import com.velvovan.app.R.layout as Layouts

class PointsNativeAdViewModel(
    private val adId: String,
    private val listener: ReminderCallback
) : BaseRowItem() {

    var adRegistry: NativeAdLoader = NativeAdLoader()
    var adBinding: NativeAdObject = NativeAdObject()

    override fun getLayoutId(): Int {
        return Layouts.row_points_native_ad_view_model
    }

    companion object {

        @JvmStatic
        fun bind(view: NativeAdView, vm: PointsNativeAdViewModel?) {
            vm?.run {
                adBinding.adView = view
                adBinding.adViewModel = vm
                adBinding.nativeAdUnit = adId
                adBinding.listener = vm.listener
                adBinding.tag = "PointsNativeAdViewModel"
                adRegistry.loadAd(adBinding)
            }
        }
    }
}
