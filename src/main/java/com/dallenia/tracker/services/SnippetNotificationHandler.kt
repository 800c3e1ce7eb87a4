/*
 * Receives the pregnancy snippet list from the query in scheduleNotification. An empty list
 * cancels the periodic schedule; otherwise one snippet is picked and handed back to the worker to
 * build and show a notification.
 */
package com.dallenia.tracker.services

import android.content.Context
import app.engine.database.tracker.SnippetEntity
import app.common2.TrackerHelper
import app.log.Logger

class SnippetNotificationHandler(
private val context: Context,
private val dueDateStr: String,
private val workManager: TrackerBabyMigrationNotificationWorkManager
) : Function1<List<SnippetEntity>, Unit> {

override fun invoke(snippet: List<SnippetEntity>) {
    if (snippet.isEmpty()) {
        Logger.log(
            "SnippetWorkManager",
            "Empty pregnancy snippets. Cancelling notification!",
            Exception("Empty pregnancy snippets. Cancelling notification!")
        )
        TrackerBabyMigrationNotificationWorkManager.cancel(context)
        return
    }

    // The index comes from the due date and the list size. A null from buildNotificationData means
    // this snippet's day count has no notification, so nothing is shown.
    val currentPregnancySnippet = snippet[TrackerHelper.getPregnancyWeekIndex(dueDateStr, snippet.size)]
    workManager.buildNotificationData(currentPregnancySnippet, context)?.let { notificationData ->
        workManager.showNotification(
            context,
            notificationData.notificationTitle,
            notificationData.notificationDescription,
            currentPregnancySnippet.weekOrMonth
        )
    }
}
}
