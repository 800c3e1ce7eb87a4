/*
 * Represents a list row holding a native ad; bind copies the row's view, this item, its ad unit id
 * and listener into one reused NativeAdObject, then passes it to the row's own NativeAdLoader.
 */
package ads.viewmodel

import app.callbacks.ReminderCallback
import com.google.android.gms.ads.nativead.NativeAdView
import base.BaseRowItem
import nativeads.NativeAdLoader
import nativeads.NativeAdObject
import com.velvovan.app.R.layout as Layouts

class NotificationNativeAdViewModel(
    private val adId: String,
    var listener: ReminderCallback
) : BaseRowItem() {

    var adRegistry: NativeAdLoader = NativeAdLoader()
    var adBinding: NativeAdObject = NativeAdObject()

    override fun getLayoutId(): Int {
        return Layouts.row_notification_unified_navtive_ad_view
    }

    companion object {

        @JvmStatic
        fun bind(view: NativeAdView, vm: NotificationNativeAdViewModel?) {
            // A null item skips everything and loads nothing; repeat binds overwrite the same
            // object before loading again.
            vm?.run {
                adBinding.adView = view
                adBinding.adViewModel = vm
                adBinding.nativeAdUnit = adId
                adBinding.listener = vm.listener
                adBinding.tag = "NotificationAdViewModel"
                adRegistry.loadAd(adBinding)
            }
        }
    }
}
