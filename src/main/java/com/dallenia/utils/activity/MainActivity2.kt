/*
 * A base activity that opens a screenshot screen when the user takes a screenshot, and shows
 * rate-us popup fragments when a bundle asks for them. It also broadcasts widget updates and, as a
 * Callback2, reports the stored tracker type when the callback completes. The screenshot watcher
 * is built in onCreate, started in onResume and stopped in onPause, so it only reports while the
 * activity is in the foreground.
 */
package com.dallenia.utils.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.util.HashMap

import app.common.LocaleManager
import app.popup.RateUsPopupFragment
import app.common2.BitmapHelper
import app.common2.MessageCallback
import app.common2.NetworkUtils
import app.common2.ConsumableValue
import app.prefs.AnalyticsTracker
import app.prefs.Callback2
import app.prefs.TickledPrefs as UserPrefs
import app.screenshot.ScreenshotWatcher
import app.tracker3.TrackerSwitchFacade

open class MainActivity2 : AppCompatActivity(), Callback2 {
    /**
     * Assigned in onCreate, which the lifecycle runs before onResume and onPause use it.
     */
    lateinit var shotWatch: ScreenshotWatcher

    var remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    val resultState = MutableLiveData(ConsumableValue(false))

    /**
     * Opens the screenshot screen for the given bytes, or for the uri when it decodes to a bitmap.
     */
    fun openScreenshot(bs: ByteArray?, uri: Uri?) {
        // Bytes win: when bs is non-null the uri is never decoded. The decoded bitmap is only
        // checked for null and then dropped.
        if (bs == null && (uri == null || BitmapHelper.decodeStreamSafely(this@MainActivity2, uri, BitmapFactory.Options()) == null)) {
            return
        }
        startActivity(ScreenShotActivity.createIntent(this, bs, uri))
    }

    open fun sendWidgetUpdate() {
        Intent("android.appwidget.action.APPWIDGET_UPDATE").apply {
            // Setting the package limits the widget update broadcast to this app's own package.
            `package` = packageName
            applicationContext.sendBroadcast(this)
        }

    }

    fun showInAppPopup(data: Bundle?, source: String) {
        // A null bundle or a missing flag compares unequal to true, so no popup is shown.
        if (data?.getBoolean("showPopup") == true) {
            // Whenever showPopup is true, the cast requires popup_parameter to hold a HashMap.
            val params = data.getSerializable("popup_parameter") as HashMap<String, String>
            RateUsPopupFragment.newInstance(params, source).let {
                supportFragmentManager.beginTransaction().apply {
                    add(it, "tap_generic_in_app_popup")
                    // This commit still adds the popup after the state has been saved, though it
                    // may be lost on restore.
                    commitAllowingStateLoss()
                }
            }
        }
    }
    /**
     * Same as showInAppPopup, but the fragment also gets ratingListener.
     */
    fun showRatingPopup(data: Bundle?, source: String, ratingListener: MessageCallback) {
        if (data?.getBoolean("showPopup") == true) {
            val params = data.getSerializable("popup_parameter") as HashMap<String, String>
            RateUsPopupFragment.newInstanceWithListener(params, source, ratingListener).let {
                supportFragmentManager.beginTransaction().apply {
                    add(it, "tap_generic_in_app_popup")
                    commitAllowingStateLoss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        shotWatch = ScreenshotWatcher(this, contentResolver, object : ScreenshotWatcher.ScreenshotListener {
            override fun onScreenshot(uri: Uri) {
                AnalyticsTracker.logScreenshot()
                // Only the uri is passed, so openScreenshot's decode check decides whether the
                // screen opens.
                uri?.let { openScreenshot(null, it) }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        shotWatch.stop()
    }

    override fun onResume() {
        super.onResume()
        shotWatch.start()
    }

    /**
     * Sends the current tracker type and its data when online and signed in.
     */
    override fun onComplete() {
        // When offline, nothing is sent, even if signed in.
        if (!NetworkUtils.isConnected(this)) return

        if (UserPrefs.hasAuthCode(this)) {
            val trackerSwitchParams = HashMap<String, String>()
            // For example, type "baby" with last kid id 42 gives {type=baby, data=42}. A missing
            // due date gives data "null", and an unknown type sets both fields to "null".
            when (UserPrefs.getTrackerType(this)) {
                "pregnant" -> {
                    trackerSwitchParams["type"] = "pregnant"
                    trackerSwitchParams["data"] = UserPrefs.getDueDate(this) ?: "null"
                }
                "healing" -> {
                    trackerSwitchParams["type"] = "healing"
                    trackerSwitchParams["data"] = UserPrefs.getHealingLossDate(this) ?: "null"
                }
                "baby" -> {
                    trackerSwitchParams["type"] = "baby"
                    trackerSwitchParams["data"] = UserPrefs.getLastKidId(this).toString()
                }
                else -> {
                    trackerSwitchParams["type"] = "null"
                    trackerSwitchParams["data"] = "null"
                }
            }
            TrackerSwitchFacade().switchTracker(trackerSwitchParams)
        }
    }

    override fun attachBaseContext(context: Context) {
        // The device locale is applied before the base context is attached, so this activity's
        // resources resolve under that locale.
        super.attachBaseContext(LocaleManager.applyDeviceLocale(context))
    }

    fun isActivityFinishing(): Boolean = isFinishing

    /**
     * The JvmName keeps this getter from clashing on the JVM with the isActivityFinishing()
     * function above.
     */
    val isActivityFinishing: Boolean @JvmName("activityFinishing") get() = isFinishing
}
