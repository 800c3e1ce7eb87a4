/*
 * Records crashes caught by guarded code. Once enable() has been called, reportCrash adds the
 * target to a weakly held set. When the Facebook SDK's automatic app-event logging is on, it also
 * runs the exception analyzer and saves the throwable as CrashShield instrument data. It then
 * passes the throwable to postCrashToMainThread, which returns at once because isEnabled is fixed
 * to false. isGuarded lets callers check whether an object already has a crash reported against
 * it.
 */
package app.crash.guard

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
    private var enabled = false
    /**
     * Backed by a WeakHashMap, so a guarded target leaves the set once nothing else references it;
     * membership follows the objects' equals and hashCode.
     */
    private val guardedObjects: MutableSet<Any?> = Collections.newSetFromMap(WeakHashMap())

    // Rethrowing caught crashes on the main thread is switched off.
    @JvmStatic
    val isEnabled: Boolean
        get() = false

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun reportCrash(t: Throwable?, target: Any) {
        // Before enable() runs, a report is dropped entirely: the target is not guarded and
        // nothing is logged.
        if (!enabled) {
            return
        }

        guardedObjects.add(target)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(t)
            InstrumentData.Builder.build(
                t,
                InstrumentData.Type.CrashShield
            ).save()
        }

        postCrashToMainThread(t)
    }

    @JvmStatic
    fun postCrashToMainThread(t: Throwable?) {
        if (!isEnabled) {
            return
        }
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                if (isGuarded(this)) {
                    return
                }
                try {
                    throw RuntimeException(t)
                } catch (wrapped: Throwable) {
                    reportCrash(wrapped, this)
                }
            }
        })
    }

    @JvmStatic
    fun isGuarded(o: Any): Boolean {
        return guardedObjects.contains(o)
    }
}
