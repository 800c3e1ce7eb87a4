package com.dallenia.community.ui

import androidx.lifecycle.Observer
import functions.TerminalFunction0

/**
 * Observer that wraps a function. Equality and hash follow the wrapped function, so a new wrapper
 * around the same function matches one already registered.
 */
class FunctionObserver<T>(private val function: Function1<T?, Unit>) : Observer<T>,
    TerminalFunction0 {
    override val functionMarker: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a TerminalFunction0 with the same marker counts as equal, not
        // only a FunctionObserver.
        return other is Observer<*> && other is TerminalFunction0
                && functionMarker == other.functionMarker
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Kept in step with equals, which compares only functionMarker.
     */
    override fun hashCode(): Int {
        return functionMarker.hashCode()
    }
}
