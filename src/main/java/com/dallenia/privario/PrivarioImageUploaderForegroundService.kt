/*
 * Uploads one picked image in a foreground service and then posts it with its caption to the
 * server. onStartCommand copies the intent extras into fields, and showForegroundNotification pins
 * notification 1001 and calls uploadImage, which stores the file under a generated key. When that
 * succeeds, uploadPhoto posts the key and metadata; when it fails, retryConditionally schedules
 * retryRunnable through handler. A successful post broadcasts the new id locally and swaps
 * notification 1001 for a success notice with the image. Rejections and exhausted retries stop the
 * service and show an error under the same id, and the fields hold the state of the current
 * upload.
 */
package com.dallenia.privario

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.text.TextUtils
import booth.BoothAnalytics
import com.velvovan.app.R.drawable as DrawableRes
import com.velvovan.app.R.string as StringRes
import callback.LoadCallback
import com.bumptech.glide.Glide
import com.dallenia.privario.endpoints.PrivaRioEndPoint
import com.dallenia.utils.network.RewardUpdate
import app.common.TapDeviceUtils as DeviceUtils
import app.common.LocaleManager
import core.CoreApp
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.HashMap
import java.util.Random
import app.log.Logger
import app.network.RetrofitFactory
import app.prefs.TickledPrefs as AppPreferences
import app.common2.ImageUploader
import app.common2.NetworkUtils
import utils.NotificationUtils
import app.common2.PendingIntents
import app.common2.ToastHelper

class PrivarioImageUploaderForegroundService : Service() {

    companion object {
        private const val TAG = "PrivarioImageUploader"

        /**
         * Removes notification 1001, the id shared by the progress, success and error notices in
         * this service.
         */
        class CancelNotification : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val notificationManager =
                    context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(1001)
            }
        }
    }

    private var caption: String = ""
    private var count: Int = 0
    private var disposable: Disposable? = null

    /**
     * Set by uploadImage to the generated storage key and sent as imageKey by uploadPhoto; null
     * until the first upload attempt.
     */
    private var imageKey: String? = null
    private var imagePath = ""
    private var frameId = ""
    private var stickerIds = arrayListOf<String>()
    private lateinit var retryRunnable: Runnable
    /**
     * Counts scheduled retries; retryConditionally gives up once this exceeds 2.
     */
    private var retryCount = 0
    private lateinit var handler: Handler
    /**
     * Sent to the server as a string; 0 when the extra is absent.
     */
    private var isSonogram = 0

    /**
     * Only an intent with action action_upload_image starts work, and its extras replace the
     * fields of any earlier upload. START_STICKY lets the system restart a killed service, but a
     * restart delivers a null intent, which lands in the else branch and stops it. Any other
     * intent also stops the service and returns START_NOT_STICKY.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.debug(TAG, "onStartCommand %s", intent?.toString() ?: "null intent")
        val action = intent?.action
        if (intent != null && action != null && "action_upload_image".contentEquals(action)) {
            caption = intent.getStringExtra("caption") ?: ""
            count = intent.getIntExtra("count", 0)
            imagePath = intent.getStringExtra("saved_sticker_image") ?: ""
            imagePath =
                intent.getStringExtra("bitmap") ?: ""
            frameId = intent.getStringExtra("frameId") ?: ""
            stickerIds =
                intent.getStringArrayListExtra("stickerIds") ?: arrayListOf()
            isSonogram =
                intent.getIntExtra("is_sonogram", 0)
            Logger.debug(TAG, "%s %s %s", caption, count, frameId)
            showForegroundNotification(getString(StringRes.pb_uploading_moment))
            return START_STICKY
        } else {
            stopForeground(true)
            stopSelf()
        }
        return START_NOT_STICKY
    }


    /**
     * Runs before onStartCommand, so handler, retryRunnable and broadcastManager exist before any
     * upload starts; Handler() binds to the main thread's looper here.
     */
    override fun onCreate() {
        broadcastManager = LocalBroadcastManager.getInstance(this)
        handler = Handler()
        retryRunnable = Runnable {
            retryUploading()
        }
    }

    /**
     * Runs 30 seconds after a failed file upload; re-entering showForegroundNotification restarts
     * the whole upload from the file step with the same fields.
     */
    private fun retryUploading() {
        retryCount++

        showForegroundNotification(getString(StringRes.pb_uploading_moment))
    }

    /**
     * Builds the progress notice and calls startForeground before uploading, so the service is
     * foreground while the work runs. The data-sync type is passed only when the reported SDK is
     * above TIRAMISU.
     */
    private fun showForegroundNotification(title: String) {
        Logger.debug(TAG, "attempting")

        val cancelUploadIntent = Intent(this, PrivarioImageUploaderForegroundService::class.java)
        cancelUploadIntent.putExtra("caption", caption)
        cancelUploadIntent.putExtra("count", count)
        cancelUploadIntent.putExtra("frameId", frameId)
        cancelUploadIntent.putExtra("stickerIds", stickerIds)
        val intent: PendingIntent = PendingIntents.getBroadcastPendingIntent(this, 0, cancelUploadIntent)
        // The logo is scaled to 128x128 for the large icon; a missing drawable gives null and no
        // large icon.
        val bitmap = androidx.core.content.ContextCompat.getDrawable(applicationContext, DrawableRes.ic_logo_48dp)
            ?.toBitmap(128, 128)
        val notificationBuilder = NotificationCompat.Builder(this, "123")
            .setContentTitle(title).setContentText(getString(StringRes.pb_uploading_moment_description))
            .setSmallIcon(DrawableRes.ic_notification_logo)
            .setLargeIcon(bitmap)
            .setOngoing(false)
            .setContentIntent(intent)
        if (DeviceUtils.getSdkVersion() > Build.VERSION_CODES.TIRAMISU) {
            startForeground(
                1001,
                notificationBuilder.build(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            startForeground(1001, notificationBuilder.build())
        }
        // Every call, retries included, starts a new upload with a fresh key.
        uploadImage(imagePath)
    }

    /**
     * path is the booth id from the server and is parsed to Int for the launch intent, e.g. "57"
     * becomes 57. The request code is random in 0..20, and FLAG_ONE_SHOT lets the intent fire
     * once.
     */
    private fun showSuccessNotification(bitmap: Bitmap?, path: String) {
        val intent = (application as CoreApp).getLaunchIntent(17)
        intent.putExtra("id", path.toInt())
        intent.putExtra("is_from_privario", true)
        intent.putExtra("position", -1)
        val pendingIntent = PendingIntents.getActivityPendingIntentWithFlags(
            this,
            Random().nextInt(21), intent,
            PendingIntent.FLAG_ONE_SHOT
        )


        val notificationBuilder =
            NotificationCompat.Builder(this, "123")
                .setContentTitle(getString(StringRes.pb_image_upload_success)).setContentText(getString(StringRes.pb_view_your_moment)).setSmallIcon(
                    DrawableRes.ic_notification_logo
                )
                .setOngoing(false).setAutoCancel(true).setContentIntent(
                    pendingIntent
                )

        // When the image failed to load, the notice has no large icon and no big picture.
        if (bitmap != null)
            notificationBuilder.setLargeIcon(bitmap).setStyle(
                NotificationCompat.BigPictureStyle().bigPicture(bitmap)
            )

        val notification = notificationBuilder.build()

        val notificationManager = NotificationUtils.getManager(this)
        // Cancelling first clears the foreground progress notice before the success notice is
        // posted under the same id.
        notificationManager.cancel(1001)
        NotificationUtils.showNotification(notificationManager, 1001, notification)
    }

    /**
     * Title-only notice that is dismissed when tapped; it replaces whatever holds id 1001.
     */
    private fun showErrorNotification(title: String) {
        val notificationBuilder =
            NotificationCompat.Builder(this, "123")
                .setContentTitle(title).setSmallIcon(DrawableRes.ic_notification_logo)
                .setOngoing(false).setAutoCancel(true)

        val notification = notificationBuilder.build()

        val notificationManager = NotificationUtils.getManager(this)
        notificationManager.cancel(1001)
        NotificationUtils.showNotification(notificationManager, 1001, notification)
    }

    /**
     * Posts the uploaded image's key and metadata on the io scheduler and handles the reply on the
     * main thread. The subscription is kept in disposable so that retryConditionally and
     * uploadImage can dispose it. photoNumber only reaches analytics.
     */
    @SuppressLint("CheckResult")
    fun uploadPhoto(caption: String, photoNumber: Int) {
        val map = HashMap<String, String?>()
        //Uploading the image with the caption.
        map["message"] = caption
        map["imageKey"] = imageKey
        map["frameId"] = frameId
        // Example: ["3","9"] becomes "3,9", and an empty list becomes an empty string.
        map["stickerIds"] = stickerIds.joinToString(",") { it }
        map["is_sonogram"] = isSonogram.toString()
        val single = RetrofitFactory.retrofit.create(PrivaRioEndPoint::class.java)
            .postPhoto(map)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        disposable = single.subscribe(
            { response ->
                if (response.isSuccess) {
                    //Update the data in the app
                    handler.removeCallbacks(retryRunnable)
                    // Takes the booth id of the first feed entry; a null anywhere along the chain
                    // yields "", which skips the broadcast and analytics.
                    val id =
                        response.data?.feed?.firstOrNull()?.booth?.id ?: ""
                    if (id.isNotEmpty()) {
                        broadcastResult(id, response.rewardUpdate)
                        BoothAnalytics.trackPhotoUpload(
                            photoNumber,
                            isSonogram,
                            id
                        )
                    }
                    // Leaves the foreground state but keeps notification 1001 until
                    // showSuccessNotification replaces it.
                    stopForeground(false)
                } else {
                    // A null or empty message shows no toast or notice, but the service still
                    // stops.
                    response.message?.let {
                        if (!TextUtils.isEmpty(it)) {
                            ToastHelper.showToast(this, it, 2)
                            showErrorNotification(it)
                        }
                    }

                    stopForeground(true)
                    stopSelf()
                    handler.removeCallbacks(retryRunnable)
                }
            },
            {
                // A network or parsing error stops the service and shows no retry or error notice.
                Logger.error(TAG, "Error occurred while posting photo", it)
                stopForeground(true)
                stopSelf()
            }
        )
    }

    /**
     * Called after a failed file upload. Trace: failures seen with retryCount 0, 1 and 2 schedule
     * another try in 30 s. The failure seen with retryCount 3 disposes any pending post, stops the
     * service and shows an error, so there are at most four attempts.
     */
    private fun retryConditionally() {
        Logger.debug(TAG, "retryConditionally")
        if (retryCount > 2) {
            ToastHelper.showToast(
                this, getString(StringRes.tapcore_err_something_went_wrong),
                2
            )
            if (disposable?.isDisposed == false) {
                disposable?.dispose()
            }
            stopForeground(true)
            stopSelf()
            handler.removeCallbacks(retryRunnable)

            showErrorNotification(getString(StringRes.recycler_something_went_wrong))
        } else {
            // Removing first keeps at most one retry pending.
            handler.removeCallbacks(retryRunnable)
            handler.postDelayed(
                retryRunnable,
                30000L
            )
        }
    }

    /**
     * Set in onCreate; its broadcasts reach only receivers in this process.
     */
    private lateinit var broadcastManager: LocalBroadcastManager

    /**
     * Sends the booth id, and the reward update when present, on action com.service.result to
     * local receivers. It also loads imagePath from disk with Glide to decorate the success
     * notice, which is shown whether or not the load succeeds.
     */
    private fun broadcastResult(path: String, rewardUpdate: RewardUpdate?) {
        Glide.with(this)
            .asBitmap()
            .load(File(imagePath))
            .into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                    showSuccessNotification(resource, path)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    showSuccessNotification(null, path)
                }
            })

        val intent = Intent("com.service.result")
        intent.putExtra("com.service.message", path)

        if (rewardUpdate != null) {
            intent.putExtra("com.service.message.1", rewardUpdate)
        }
        intent.setPackage(packageName)
        broadcastManager.sendBroadcast(intent)
    }

    /**
     * Without a connection, it stops the service, cancels any pending retry and pending post, and
     * returns with no notice.
     */
    private fun uploadImage(sFileName: String) {
        val connected = NetworkUtils.isConnected(this)
        if (!connected) {
            stopForeground(true)
            stopSelf()
            handler.removeCallbacks(retryRunnable)
            if (disposable != null && disposable?.isDisposed == false) {
                disposable?.dispose()
            }
            return
        }
        // Splits at the last dot only, so the second part is the file extension
        val temp = sFileName.split("\\.(?=[^\\.]+$)".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Example: "a.b.png" splits into ["a.b", "png"], giving extension png.
        val extension = temp[1]
        // The key joins user id, current millis and extension, e.g. user 42 gives
        // "42_<millis>.png", so each attempt uses a new name.
        val key = AppPreferences.getUserId(applicationContext) +
                "_" + System.currentTimeMillis() + "." + extension
        imageKey = key
        Logger.debug(TAG, "uploadWithTransferUtility: uploading %s", key)
        ImageUploader.upload(
            applicationContext,
            listOf(sFileName),
            listOf(key),
            object : LoadCallback {
                override fun onSuccess() {
                    Logger.debug(TAG, "onTaskCompleted")
                    // Uses the caption and count fields as they are when the file upload finishes.
                    uploadPhoto(caption, count)
                }

                override fun onError(exception: Exception) {
                    Logger.error(
                        TAG, "Error occurred while uploading photo",
                        exception
                    )
                    retryConditionally()
                }
            }
        )
    }

    /**
     * Wraps the base context with the device locale, so every getString in this service returns
     * localized text.
     */
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(
            LocaleManager.applyDeviceLocale(context)
        )
    }


    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
