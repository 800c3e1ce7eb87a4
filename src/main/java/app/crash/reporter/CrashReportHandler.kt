/*
 * Installs a process-wide uncaught-exception handler. For throwables that pass a check, it runs
 * further handling, then hands the throwable on to whichever default handler existed before it. It
 * also sends pending crash reports: the valid ones are sorted, at most five go out as one JSON
 * array, and after a successful response each sent report is acted on.
 */
package app.crash.reporter

import d7.c1_2
import f7.b_2
import f7.k_2
import m6.w_2
import org.json.JSONArray
import org.json.JSONException

class CrashReportHandler private constructor(private val previousHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        if (k_2.i(throwable)) {
            b_2.c(throwable)
            f7.c_2.a_2.b(throwable, f7.c_2.c_3.CrashReport).g()
        }
        previousHandler?.uncaughtException(thread, throwable)
    }

    companion object {
        private val tag: String = CrashReportHandler::class.java.canonicalName
        private var installedHandler: CrashReportHandler? = null

        /**
         * Synchronized so that concurrent calls cannot both pass the null check and install two
         * handlers. Reports are still sent on every call when the first condition holds.
         */
        @Synchronized
        fun install() {
            if (w_2.p()) {
                sendCrashReports()
            }
            if (installedHandler != null) {
                return
            }
            // Captured before replacing it, so the new handler can chain to it.
            val currentHandler = Thread.getDefaultUncaughtExceptionHandler()
            installedHandler = CrashReportHandler(currentHandler)
            Thread.setDefaultUncaughtExceptionHandler(installedHandler)
        }

        fun sendCrashReports() {
            if (c1_2.V()) return

            val pendingReports = k_2.o()

            val validReports = pendingReports.map { f7.c_2.a_2.d(it) }
                .filter { it.f() }
                .sortedWith { o1, o2 -> o1.b(o2) }

            val reportArray = JSONArray()

            // at most five reports are sent at once
            for (cReports in validReports.take(5)) {
                reportArray.put(cReports)
            }

            k_2.r("crash_reports", reportArray) { response ->
                try {
                    if (response.b() == null) {
                        val result = response.d()
                        if (result?.getBoolean("success") == true) {
                            // Takes the same first five of the sorted list that were sent. With
                            // three valid reports, all three are processed.
                            for (report in validReports.take(5)) {
                                report.a()
                            }
                        }
                    }
                } catch (e: JSONException) {
                }
            }

        }
    }
}
