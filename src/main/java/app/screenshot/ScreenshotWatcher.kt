/*
 * Watches MediaStore images for new screenshots while an activity lives. Construction starts a
 * background thread whose handler receives ScreenshotContentObserver callbacks, which throttle and
 * filter each change and query it before calling the listener on the main thread. start and stop
 * register and unregister that observer, and the thread is quit when the activity is destroyed.
 */
package app.screenshot

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ScreenshotWatcher(
    activity: ComponentActivity,
    private val contentResolver: ContentResolver,
    private val listener: ScreenshotListener
) {
    interface ScreenshotListener {
        fun onScreenshot(uri: Uri)
    }

    private val thread = HandlerThread("ShotWatch").apply {
        start()
    }
    private val handler: Handler = Handler(thread.looper)

    private val observer: ContentObserver = ScreenshotContentObserver(
        activity,
        handler,
        contentResolver,
        listener
    )

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                thread.quitSafely()
            }
        })
    }

    fun start() {
        // Passing true also delivers changes for descendant URIs, such as a single image's id URI,
        // which the observer needs to match.
        contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            observer
        )
    }

    fun stop() {
        contentResolver.unregisterContentObserver(observer)
    }
}
