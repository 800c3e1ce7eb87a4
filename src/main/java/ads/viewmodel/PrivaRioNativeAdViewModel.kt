/*
 * Native ad row using the privario layout; bind stores the view, this item, ad unit id, listener
 * and a tag on the item's NativeAdObject and then calls loadAd on the item's NativeAdLoader.
 */
package ads.viewmodel

import app.callbacks.ReminderCallback
import com.google.android.gms.ads.nativead.NativeAdView
import base.BaseRowItem
import nativeads.NativeAdLoader
import nativeads.NativeAdObject
import com.velvovan.app.R.layout as Layouts

class PrivaRioNativeAdViewModel(
    private val adId: String,
    private val listener: ReminderCallback
) : BaseRowItem() {

    var adRegistry: NativeAdLoader = NativeAdLoader()
    var adBinding: NativeAdObject = NativeAdObject()

    override fun getLayoutId(): Int {
        return Layouts.row_privario_unified_native_ad_view
    }

    companion object {

        @JvmStatic
        fun bind(view: NativeAdView, vm: PrivaRioNativeAdViewModel?) {
            vm?.run {
                // View and view model go in through setter calls here, the other three fields
                // through property assignment.
                adBinding.setAdView(view)
                adBinding.setAdViewModel(vm)
                adBinding.nativeAdUnit = adId
                adBinding.listener = vm.listener
                adBinding.tag = "PrivaRioNativeVM"
                adRegistry.loadAd(adBinding)
            }
        }
    }
}
