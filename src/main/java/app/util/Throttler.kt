package app.util

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Lets one call of each burst through: a call is allowed when intervalMs has passed since the
 * last allowed one (with leading, the first call of the burst; without, the others). Nothing is
 * allowed once the owner is destroyed.
 */
class Throttler(private val owner: LifecycleOwner, private val leading: Boolean, private val intervalMs: Long = 1000L) {
    private var last = 0L

    fun invoke(block: (allowed: Boolean) -> Unit) {
        val now = SystemClock.uptimeMillis()
        val first = last == 0L || now - last >= intervalMs
        if (first) last = now
        block(first == leading && owner.lifecycle.currentState != Lifecycle.State.DESTROYED)
    }
}
