/*
 * Wraps a lambda as a LiveData Observer, with equality and hashing taken from that lambda.
 */
package com.dallenia.community.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CommentObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {

    final override fun onChanged(value: T) {
        return function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate matches, a
     * PrivaRioObserver wrapping the same function included.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
