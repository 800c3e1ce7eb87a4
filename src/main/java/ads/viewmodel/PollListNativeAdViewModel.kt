/*
 * Native ad row for the poll list layout; the static bind wires the given NativeAdView, this item,
 * its public adId and its replaceable listener into the item's NativeAdObject, then loads it
 * through the item's loader.
 */
package ads.viewmodel

import app.callbacks.ReminderCallback
import com.google.android.gms.ads.nativead.NativeAdView
import base.BaseRowItem
import nativeads.NativeAdLoader
import nativeads.NativeAdObject
import com.velvovan.app.R.layout as Layouts

class PollListNativeAdViewModel(
    val adId: String,
    var listener: ReminderCallback
) : BaseRowItem() {

    var adRegistry: NativeAdLoader = NativeAdLoader()
    var adBinding: NativeAdObject = NativeAdObject()

    override fun getLayoutId(): Int {
        return Layouts.row_poll_list_unified_native_ad_view
    }

    companion object {

        @JvmStatic
        fun bind(view: NativeAdView, vm: PollListNativeAdViewModel?) {
            vm?.run {
                adBinding.adView = view
                adBinding.adViewModel = vm
                adBinding.nativeAdUnit = adId
                adBinding.listener = vm.listener
                adBinding.tag = "PollListNativeAdVM"
                // loadAd is called last so it receives the object with all five fields already
                // set.
                adRegistry.loadAd(adBinding)
            }
        }
    }
}
