/*
 * Logs any error from the snippet query chain in scheduleNotification, passing along the exception
 * itself.
 */
package com.dallenia.tracker.services

import app.log.Logger

object SnippetErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Logger.log("SnippetWorkManager", "Exception in fetchCurrentPregnancySnippet", e)
    }
}
