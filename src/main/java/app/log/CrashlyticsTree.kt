/*
 * A Timber tree that forwards log calls to Firebase Crashlytics. isLoggable drops VERBOSE and
 * DEBUG. INFO messages become Crashlytics log lines. ERROR calls record their throwable as an
 * exception, or log the message if there is none. WARN and other levels pass the filter but are
 * not sent.
 */
package app.log

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsTree : timber.log.Timber.Tree() {
    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority != Log.VERBOSE && priority != Log.DEBUG
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (!isLoggable(tag, priority)) return
        val firebaseCrash = FirebaseCrashlytics.getInstance()
        when (priority) {
            Log.INFO -> firebaseCrash.log(message)
            // When a throwable is present, only the exception is recorded and the message text is
            // not logged.
            Log.ERROR -> t?.let { firebaseCrash.recordException(it) } ?: firebaseCrash.log(message)
        }
    }
}
