/*
 * Every public name funnels through d, i, w or e into write, and write alone talks to Timber.
 * Every alias therefore behaves exactly like its level function. The tag is applied just before
 * the single log call it belongs to.
 */
package app.log

import android.util.Log
import timber.log.Timber

/**
 * Static logging through Timber, so every planted tree (CrashlyticsTree) sees each line. Every call
 * takes a tag, a message and optional format arguments; a Throwable given as the last argument is
 * logged with its stack trace instead of being formatted. The many names are the callers' names for
 * the four levels.
 */
class Logger {
    companion object LoggerCompanion {
        private fun write(priority: Int, tag: String?, msg: String?, args: Array<out Any?>) {
            // Only the last argument is checked. A Throwable in any other position is treated as
            // an ordinary format argument.
            val t = args.lastOrNull() as? Throwable
            // For example, e("Net", "failed %s", url, ex) logs "failed <url>" with ex's stack
            // trace. Calling e("Net", "boom", ex) leaves no format arguments at all.
            val formatArgs = if (t != null) args.copyOf(args.size - 1) else args
            // A null tag becomes "Logger". Timber's tag applies only to the log call that follows
            // it, so each call sets its own tag.
            Timber.tag(tag ?: "Logger").log(priority, t, msg, *formatArgs)
        }

        /**
         * The debug-level aliases below all forward here unchanged.
         */
        @JvmStatic fun d(tag: String?, msg: String?, vararg args: Any?) = write(Log.DEBUG, tag, msg, args)
        @JvmStatic fun debug(tag: String?, msg: String?, vararg args: Any?) = d(tag, msg, *args)
        @JvmStatic fun log(tag: String?, msg: String?, vararg args: Any?) = d(tag, msg, *args)
        @JvmStatic fun logDebug(tag: String?, msg: String?, vararg args: Any?) = d(tag, msg, *args)
        @JvmStatic fun logMessage(tag: String?, msg: String?, vararg args: Any?) = d(tag, msg, *args)
        @JvmStatic fun logFormat(tag: String?, msg: String?, vararg args: Any?) = d(tag, msg, *args)
        @JvmStatic fun logFormatted(tag: String?, msg: String?, vararg args: Any?) = d(tag, msg, *args)
        @JvmStatic fun debugFormat(tag: String?, msg: String?, vararg args: Any?) = d(tag, msg, *args)
        @JvmStatic fun stageS(tag: String?, msg: String?, vararg args: Any?) = d(tag, msg, *args)

        @JvmStatic fun i(tag: String?, msg: String?, vararg args: Any?) = write(Log.INFO, tag, msg, args)
        @JvmStatic fun info(tag: String?, msg: String?, vararg args: Any?) = i(tag, msg, *args)
        @JvmStatic fun logInfo(tag: String?, msg: String?, vararg args: Any?) = i(tag, msg, *args)

        @JvmStatic fun w(tag: String?, msg: String?, vararg args: Any?) = write(Log.WARN, tag, msg, args)
        @JvmStatic fun warn(tag: String?, msg: String?, vararg args: Any?) = w(tag, msg, *args)
        @JvmStatic fun logWarning(tag: String?, msg: String?, vararg args: Any?) = w(tag, msg, *args)

        @JvmStatic fun e(tag: String?, msg: String?, vararg args: Any?) = write(Log.ERROR, tag, msg, args)
        @JvmStatic fun error(tag: String?, msg: String?, vararg args: Any?) = e(tag, msg, *args)
        @JvmStatic fun logError(tag: String?, msg: String?, vararg args: Any?) = e(tag, msg, *args)
        @JvmStatic fun logException(tag: String?, msg: String?, vararg args: Any?) = e(tag, msg, *args)
        @JvmStatic fun logThrowable(tag: String?, msg: String?, vararg args: Any?) = e(tag, msg, *args)
        @JvmStatic fun exception(tag: String?, msg: String?, vararg args: Any?) = e(tag, msg, *args)
        @JvmStatic fun failure(tag: String?, msg: String?, vararg args: Any?) = e(tag, msg, *args)
        /**
         * c logs at error level, like the other aliases in this group.
         */
        @JvmStatic fun c(tag: String?, msg: String?, vararg args: Any?) = e(tag, msg, *args)
    }
}
