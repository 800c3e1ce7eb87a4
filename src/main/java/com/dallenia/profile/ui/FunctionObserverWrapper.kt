package com.dallenia.profile.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as an Observer so that the same lambda can be matched again later.
 */
private class FunctionObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(data: T) {
        function(data)
    }

    /**
     * Two wrappers around the same lambda count as equal, even though they are distinct objects.
     */
    override fun equals(other: Any?): Boolean {
        // Equal if the other is also an adapting observer wrapping an equal function
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Must agree with equals, so it hashes the delegate rather than the wrapper.
     */
    override fun hashCode(): Int {
        // Proxy the hash code of the lambda
        return getFunctionDelegate().hashCode()
    }
}
