/*
 * Runs a periodic background job that, while the tracker type is a pregnancy type with a due date,
 * reads the stored pregnancy snippets and posts one notification when the selected snippet's day
 * count matches one of seven values. scheduleAt enqueues the job under one unique name, and cancel
 * uses that same name. On each run, doWork decides whether to proceed or to cancel that schedule.
 * scheduleNotification passes the snippet list to SnippetNotificationHandler, which calls back
 * into buildNotificationData and showNotification on this worker. The worker thread blocks until
 * that path, or SnippetErrorLogger, has finished.
 */
package com.dallenia.tracker.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.common2.PendingIntents
import app.common2.TrackerHelper
import tracker.R
import app.deeplink.tracker.ScreenTracker
import app.engine.database.tracker.SnippetEntity
import app.log.Logger
import app.prefs.TickledPrefs as AppPrefs
import app.util.storage.DatabaseProvider
import com.dallenia.tracker.data.models.TrackerBabyMigrationNotificationData
import core.CoreApp
import java.util.Calendar
import java.util.concurrent.TimeUnit
import java.util.concurrent.CountDownLatch
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Single

/**
 * WorkManager builds an instance for each run of the periodic request enqueued by scheduleAt. That
 * instance is passed to SnippetNotificationHandler as the target of its callbacks.
 */
class TrackerBabyMigrationNotificationWorkManager(
    var context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    /**
     * Holds the subscription made by each scheduleNotification call on this worker.
     */
    val disposables = CompositeDisposable()

    /**
     * An empty tracker type or a pregnancy tracker without a due date cancels the schedule. Any
     * other tracker type does nothing. Success is returned after the snippet query has been
     * handled.
     */
    override fun doWork(): Result {
        // Prefs are read on every run, so a change to the tracker type or due date takes effect at
        // the next run without re-enqueueing.
        val trackerType = AppPrefs.getTrackerType(context)
        if (TextUtils.isEmpty(trackerType)) {
            cancel(context)
        } else if (TrackerHelper.isPregnantType(trackerType)) {
            val dueDate = AppPrefs.getDueDate(context)
            if (dueDate == null) {
                Logger.log(
                    "SnippetWorkManager",
                    "Tracker notification, due date is null",
                    Exception("Tracker notification, due date is null")
                )
                cancel(context)
            } else {
                // Blocks this worker thread until the query and the notification step are over, so
                // the run is not reported finished before the notification is posted or the error
                // is logged.
                scheduleNotification(context, dueDate)
            }
        }

        // Every branch here returns success, including cancel and errors logged by
        // SnippetErrorLogger, so WorkManager does not retry the run; the input data is passed
        // through as output.
        return Result.success(inputData)
    }

    /**
     * Snippets are read and handed to SnippetNotificationHandler on the io scheduler, which the
     * calling thread waits for, so a call from the main thread does not wait on itself.
     */
    fun scheduleNotification(context: Context, dueDate: String) {
        // Counted down in doFinally, which runs after the success or error consumer. So await
        // returns only once SnippetNotificationHandler or SnippetErrorLogger has run.
        val done = CountDownLatch(1)
        Single
            .fromCallable {
                // Runs on an io thread because of subscribeOn; an exception thrown by the query
                // goes to SnippetErrorLogger, not to the handler.
                DatabaseProvider.buildDatabase(context)
                    .trackerDao()
                    .getAllPregnancySnippets()
            }
            .subscribeOn(Schedulers.io())
            .doFinally { done.countDown() }
            .subscribe(
                SnippetNotificationHandler(context, dueDate, this)::invoke,
                SnippetErrorLogger::invoke
            )
            .let { disposables.add(it) }
        // Waits without a timeout, so the worker thread stays blocked for as long as the chain
        // takes to end.
        done.await()
    }

    /**
     * Maps the snippet's day count to a pair of string resources. Only the seven listed counts
     * give data; any other count returns null, and the handler then shows nothing. For example,
     * days 284 yields the week40_day4 title and description, while 285 yields null. days is
     * converted through its text form, so that text must parse as an Int.
     */
    fun buildNotificationData(
        snippet: SnippetEntity,
        context: Context
    ): TrackerBabyMigrationNotificationData? =
        when (snippet.days.toString().toInt()) {
            281 -> {
                val title = context.resources.getString(R.string.tracker_week40_day1_notification_title)
                val description = context.resources.getString(R.string.tracker_week40_day1_notification_description)
                TrackerBabyMigrationNotificationData(title, description)
            }
            284 -> {
                val title = context.resources.getString(R.string.tracker_week40_day4_notification_title)
                val description = context.resources.getString(R.string.tracker_week40_day4_notification_description)
                TrackerBabyMigrationNotificationData(title, description)
            }
            287 -> {
                val title = context.resources.getString(R.string.tracker_week41_day0_notification_title)
                val description = context.resources.getString(R.string.tracker_week41_day0_notification_description)
                TrackerBabyMigrationNotificationData(title, description)
            }
            290 -> {
                val title = context.resources.getString(R.string.tracker_week41_day3_notification_title)
                val description = context.resources.getString(R.string.tracker_week41_day3_notification_description)
                TrackerBabyMigrationNotificationData(title, description)
            }
            293 -> {
                val title = context.resources.getString(R.string.tracker_week41_day6_notification_title)
                val description = context.resources.getString(R.string.tracker_week41_day6_notification_description)
                TrackerBabyMigrationNotificationData(title, description)
            }
            296 -> {
                val title = context.resources.getString(R.string.tracker_week42_day2_notification_title)
                val description = context.resources.getString(R.string.tracker_week42_day2_notification_description)
                TrackerBabyMigrationNotificationData(title, description)
            }
            299 -> {
                val title = context.resources.getString(R.string.tracker_week42_day5_notification_title)
                val description = context.resources.getString(R.string.tracker_week42_day5_notification_description)
                TrackerBabyMigrationNotificationData(title, description)
            }
            else -> null
        }


    /**
     * An empty title returns before any channel, notification or tracking call. week is passed
     * unchanged into both the launch intent and the tracking call.
     */
    fun showNotification(
        context: Context,
        title: String,
        description: String,
        week: Int
    ) {
        if (TextUtils.isEmpty(title)) {
            return
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = context.getString(R.string.tracker_baby_migration_channel_id)
        val channelTitle = context.getString(R.string.tracker_baby_migration_channel_title)

        // Channels exist only from Android O on. The null check creates the channel once, and
        // later runs reuse it, so the name and high importance given here apply only at creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(channelId) == null) {
            val mChannel = NotificationChannel(channelId, channelTitle, NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(mChannel)
        }

        val largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.tracker_baby_migration_notification_icon)
        val bigPicture = BitmapFactory.decodeResource(context.resources, R.drawable.tracker_baby_migration_notification_banner)
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_stat_onesignal_default)
            .setLargeIcon(largeIcon)
            .setStyle(NotificationCompat.BigPictureStyle().bigPicture(bigPicture))
            .setContentTitle(title)
            .setContentText(description)

        notificationBuilder.color = ContextCompat.getColor(context, R.color.tracker_action_txt)

        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The default notification sound is attached only while no call is in progress. On Android
        // O and later the system uses the channel's sound setting instead of this one.
        if (am.mode != AudioManager.MODE_IN_CALL) {
            val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            notificationBuilder.setSound(sound)
        }

        val app = context.applicationContext as CoreApp
        val notifyIntent = app.createLaunchIntent(1)
        // CLEAR_TOP with SINGLE_TOP brings an already running instance of the launched activity to
        // the front and delivers this intent to it, instead of stacking a new copy.
        notifyIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        notifyIntent.putExtra("baby_migration_notification", true)
        // The due date is read from prefs again here, so a null due date is sent as the text
        // "null". The same text goes to ScreenTracker below.
        notifyIntent.putExtra("due_date", AppPrefs.getDueDate(context).toString())
        notifyIntent.putExtra("week", week)

        val contentIntent = PendingIntents.getActivityPendingIntent(context, 21, notifyIntent)
        notificationBuilder.setContentIntent(contentIntent)

        // if set, the notification is automatically canceled when the user clicks it in the panel
        notificationBuilder.setAutoCancel(true)

        val notification = notificationBuilder.build()
        // The fixed id 17 means a new notification replaces any earlier one from this worker that
        // is still in the panel.
        notificationManager.notify(17, notification)
        // Tracking runs only after notify, so it is skipped whenever the title was empty.
        ScreenTracker.trackBabyMigrationNotification(AppPrefs.getDueDate(context).toString(), week)
    }

    companion object {

        fun getWorkManager(context: Context): WorkManager {
            return WorkManager.getInstance(context)
        }

        /**
         * Enqueues the unique periodic job with REPLACE, so calling this again drops the earlier
         * schedule and times the first run from this call. Example with the defaults: called at
         * 22:30, 21:00 today has passed, so the first run is about 22.5 hours away; called at
         * 20:00, it is one hour away. Calendar is lenient by default, so out-of-range values roll
         * into the next unit.
         */
        fun scheduleAt(context: Context, hour: Int = 21, minute: Int = 0, second: Int = 0) {

            val scheduledTime = Calendar.getInstance()
            scheduledTime.set(Calendar.HOUR_OF_DAY, hour)
            scheduledTime.set(Calendar.MINUTE, minute)
            scheduledTime.set(Calendar.SECOND, second)

            /*
        * get the current time
        */
            val now = Calendar.getInstance()

            /*
        * if the time has already passed today, add one day
        */
            if (now.after(scheduledTime)) {
                // After this step, scheduledTime is never earlier than now, so delay is never
                // negative.
                scheduledTime.add(Calendar.DATE, 1)
            }
            /*
        * find the delta between now and the scheduled time
        */
            val delay = scheduledTime.timeInMillis - now.timeInMillis


            // delay is zero only when now equals scheduledTime exactly. That branch enqueues the
            // same request with no initial delay, so the first run may start at once.
            if (delay > 0) {

                // The period is 24 hours from the first run. WorkManager may run each period's
                // work at any point within that period, so later runs need not stay at the chosen
                // hour.
                val periodicWorkRequest =
                    PeriodicWorkRequest.Builder(TrackerBabyMigrationNotificationWorkManager::class.java, 24L, TimeUnit.HOURS)
                        .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                        .build()
                getWorkManager(context)
                    .enqueueUniquePeriodicWork("tag_baby_migration_notification", ExistingPeriodicWorkPolicy.REPLACE, periodicWorkRequest)

            } else {
                val periodicWorkRequest =
                    PeriodicWorkRequest.Builder(TrackerBabyMigrationNotificationWorkManager::class.java, 24L, TimeUnit.HOURS)
                        .build()
                getWorkManager(context)
                    .enqueueUniquePeriodicWork("tag_baby_migration_notification", ExistingPeriodicWorkPolicy.REPLACE, periodicWorkRequest)
            }
        }

    /**
     * Uses the same unique name as scheduleAt. It is called from doWork and from
     * SnippetNotificationHandler, so a run can end its own schedule; scheduleAt must be called
     * again to restart it.
     */
    fun cancel(context: Context) {
        getWorkManager(context).cancelUniqueWork("tag_baby_migration_notification")
    }
    }

}
