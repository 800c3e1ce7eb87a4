package ads.viewmodel

import app.callbacks.ReminderCallback
import com.google.android.gms.ads.nativead.NativeAdView
import base.BaseRowItem
import nativeads.NativeAdLoader
import nativeads.NativeAdObject
import com.velvovan.app.R.layout as Layouts

/**
 * A full native ad row: its ad unit is loaded into the bound ad view, and a failed load hands the
 * row back to the listener.
 */
class AdViewModel(private val adId: String, private val listener: ReminderCallback) : BaseRowItem() {

    var adRegistry: NativeAdLoader = NativeAdLoader()
    var adBinding: NativeAdObject = NativeAdObject()

    override fun getLayoutId(): Int = Layouts.abstract_native_ad_full

    companion object {
        @JvmStatic
        fun bind(view: NativeAdView, vm: AdViewModel?) {
            vm?.run {
                adBinding.adView = view
                adBinding.adViewModel = vm
                adBinding.nativeAdUnit = adId
                adBinding.listener = listener
                adBinding.tag = "AdViewModel"
                adRegistry.loadAd(adBinding)
            }
        }
    }
}
