/*
 * Wraps a WindowInfoTracker so callers can receive window layout updates through Consumer
 * callbacks instead of collecting a flow. addListener starts a coroutine on the given executor
 * that passes each WindowLayoutInfo from the wrapped tracker to the consumer. removeListener
 * cancels that coroutine. Both go through a lock-guarded map from each consumer to its collection
 * Job.
 */
package app.window.callback

import android.app.Activity
import androidx.core.util.Consumer
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class WindowInfoTrackerCallbackAdapter(val tracker: WindowInfoTracker) : WindowInfoTracker {
    private val lock = ReentrantLock()
    /**
     * Keyed by consumer, so one consumer has at most one running collection. A second registration
     * is ignored even if it names a different activity or executor.
     */
    private val collectionJobs = mutableMapOf<Consumer<*>, Job>()

    // Starts collecting the flow on the executor unless the consumer is already registered.
    fun <T> launchCollection(
        executor: Executor,
        consumer: Consumer<T>,
        flow: Flow<T>
    ) {
        lock.withLock {
            if (collectionJobs[consumer] == null) {
                // Each registration gets its own scope on a dispatcher over the executor, so
                // consumer.accept runs on that executor.
                val scope = CoroutineScope(executor.asCoroutineDispatcher())
                val job = scope.launch {
                    flow.collect { t -> consumer.accept(t) }
                }
                collectionJobs[consumer] = job
            }
        }
    }

    fun cancelCollection(consumer: Consumer<*>) {
        lock.withLock {
            collectionJobs[consumer]?.cancel()
            // Removing an unregistered consumer does nothing. After removal, the same consumer can
            // register again.
            collectionJobs.remove(consumer)
        }
    }

    override fun windowLayoutInfo(activity: Activity) =
        tracker.windowLayoutInfo(activity)

    fun addListener(
        activity: Activity,
        executor: Executor,
        consumer: Consumer<WindowLayoutInfo>
    ) = launchCollection(executor, consumer, windowLayoutInfo(activity))

    fun removeListener(consumer: Consumer<WindowLayoutInfo>) = cancelCollection(consumer)
}
