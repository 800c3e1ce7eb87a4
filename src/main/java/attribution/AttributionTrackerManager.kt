/*
 * Connects to the Play install referrer service. On a successful setup it reads the referrer
 * details and the device's ANDROID_ID, then posts them on an IO coroutine. The caller's onDone
 * runs after the post or after a failed setup. endConnection releases the same lazily built
 * client.
 */
package attribution

import android.content.Context
import android.provider.Settings
import app.network.RetrofitFactory
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.dallenia.utils.attribution.AttributionRegisterDeviceRequestBody
import com.dallenia.utils.attribution.AttributionTrackerEndpoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reads the Play Store install referrer once and registers the device with it on the attribution
 * endpoint; endConnection closes the Play Store connection.
 */
class AttributionTrackerManager(private val context: Context) {

    /**
     * Built lazily, so calling endConnection before trackReferrer creates a client only to close
     * it.
     */
    private val client by lazy { InstallReferrerClient.newBuilder(context).build() }

    fun trackReferrer(onDone: () -> Unit) {
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // A non-OK code skips registration but still calls onDone, so the caller hears
                // back.
                if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) return onDone()
                val details = client.installReferrer
                // orEmpty turns a null ANDROID_ID into an empty string, which is passed as both of
                // the first two fields.
                val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
                CoroutineScope(Dispatchers.IO).launch {
                    // runCatching swallows network and HTTP exceptions, so onDone runs whether or
                    // not the post succeeded.
                    runCatching {
                        RetrofitFactory.retrofit.create(AttributionTrackerEndpoint::class.java).postRegisterDevice(
                            AttributionRegisterDeviceRequestBody(deviceId, deviceId, "android", details.installReferrer,
                                null, details.installBeginTimestampSeconds.toString())
                        )
                    }
                    // Here onDone runs on an IO thread, but on the early return it runs on the
                    // thread that delivered the setup callback.
                    onDone()
                }
            }

            // A disconnect does nothing and does not call onDone.
            override fun onInstallReferrerServiceDisconnected() {}
        })
    }

    fun endConnection() = client.endConnection()
}
