package com.dallenia.community.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that wraps a function. Equality and hash follow the wrapped function, so a new wrapper
 * around the same function matches one already registered.
 */
class FunctionObserver<T>(private val function: Function1<T?, Unit>) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter with the same delegate counts as equal, not
        // only a FunctionObserver.
        return other is Observer<*> && other is FunctionAdapter
                && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Kept in step with equals, which compares only the delegate.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
