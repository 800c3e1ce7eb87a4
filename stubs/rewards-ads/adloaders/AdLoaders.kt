// Stand-in for the rewards list's ad loaders (the app's AdMob native and medium banner ads, no ads
// here): asked for an ad at a row, they add none.
package adloaders

import app.callbacks.ReminderCallback
import base.BaseRowItem

class NativeAdLoader {
    fun loadNativeAd(items: ArrayList<BaseRowItem>, index: Int, listener: ReminderCallback) {}

    companion object {
        val instance = NativeAdLoader()
    }
}

class BannerAdLoader {
    fun loadBannerAd(items: ArrayList<BaseRowItem>, index: Int, listener: ReminderCallback) {}

    companion object {
        val instance = BannerAdLoader()
    }
}
