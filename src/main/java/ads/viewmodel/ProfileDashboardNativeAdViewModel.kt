/*
 * Native ad row for the profile dashboard layout: getLayoutId picks the row's layout, and bind
 * prepares and loads the ad for a view holding this item.
 */
package ads.viewmodel

import app.callbacks.ReminderCallback
import com.google.android.gms.ads.nativead.NativeAdView
import base.BaseRowItem
import nativeads.NativeAdLoader
import nativeads.NativeAdObject
import com.velvovan.app.R.layout as Layouts

class ProfileDashboardNativeAdViewModel(
    private val adId: String,
    private val listener: ReminderCallback
) : BaseRowItem() {

    /**
     * Both helpers are public vars created per item, so a caller may replace them before bind;
     * bind always uses whichever instances are current.
     */
    var adRegistry: NativeAdLoader = NativeAdLoader()
    var adBinding: NativeAdObject = NativeAdObject()

    override fun getLayoutId(): Int {
        return Layouts.row_profile_dashboard_unified_navtive_ad_view
    }

    companion object {

        @JvmStatic
        fun bind(view: NativeAdView, vm: ProfileDashboardNativeAdViewModel?) {
            vm?.run {
                adBinding.adView = view
                adBinding.adViewModel = vm
                adBinding.nativeAdUnit = adId
                adBinding.listener = vm.listener
                adBinding.tag = "ProfileDashBoardVM"
                adRegistry.loadAd(adBinding)
            }
        }
    }
}
