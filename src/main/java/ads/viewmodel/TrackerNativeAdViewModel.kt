/*
 * Native ad row for the tracker layout, also carrying a public position; bind copies the view,
 * item, ad unit id and listener into the item's NativeAdObject and then loads it.
 */
package ads.viewmodel

import app.callbacks.ReminderCallback
import com.google.android.gms.ads.nativead.NativeAdView
import base.BaseRowItem
import nativeads.NativeAdLoader
import nativeads.NativeAdObject
import com.velvovan.app.R.layout as Layouts

class TrackerNativeAdViewModel(
    private val adId: String,
    private val listener: ReminderCallback,
    val position: Int
) : BaseRowItem() {

    var adRegistry: NativeAdLoader = NativeAdLoader()
    var adBinding: NativeAdObject = NativeAdObject()

    override fun getLayoutId(): Int {
        return Layouts.row_tracker_unified_navtive_ad_view
    }

    companion object {

        @JvmStatic
        fun bind(view: NativeAdView, vm: TrackerNativeAdViewModel?) {
            // When vm is null nothing is assigned and no load starts; position is not passed to
            // the ad object.
            vm?.run {
                adBinding.adView = view
                adBinding.adViewModel = vm
                adBinding.nativeAdUnit = adId
                adBinding.listener = listener
                adBinding.tag = "TrackerAdViewModel"
                adRegistry.loadAd(adBinding)
            }
        }
    }
}
