/*
 * Mutable input for NativeAdLoader; each lateinit field throws if it is read before being set.
 */
package nativeads

import app.callbacks.ReminderCallback
import com.google.android.gms.ads.nativead.NativeAdView
import base.BaseRowItem

class NativeAdObject {
    lateinit var listener: ReminderCallback
    var adView: NativeAdView? = null
    lateinit var adViewModel: BaseRowItem
    lateinit var tag: String
    lateinit var nativeAdUnit: String
}
