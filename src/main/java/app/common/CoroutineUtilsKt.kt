/*
 * Wraps suspendCoroutine and the kotlinx.coroutines map and combine operators behind inline
 * functions, so callers can pass their lambdas straight through.
 */
package app.common

import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * Suspends until [callback] resumes the continuation it is handed, and returns the value it was resumed with.
 */
suspend inline fun <T> runCallbackAsync(crossinline callback: (Continuation<T>) -> Unit) = suspendCoroutine { continuation ->
    callback(continuation)
}

inline fun <T, R> map(flow: Flow<T>, crossinline transform: suspend (T) -> R): Flow<R> = flow.map {
    transform(it)
}

/**
 * Emits nothing until each of the three flows has emitted once, then recomputes from the latest
 * value of each whenever any one of them emits.
 */
inline fun <T1, T2, T3, R> combineThree(
    flow: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    crossinline transform: suspend (T1, T2, T3) -> R
): Flow<R> {
    return combine(flow, flow2, flow3) { a, b, c -> transform(a, b, c) }
}

/**
 * Same latest-value pairing as combineThree, for two flows.
 */
inline fun <T1, T2, R> combineTwo(
    flow: Flow<T1>,
    flow2: Flow<T2>,
    crossinline transform: suspend (T1, T2) -> R
): Flow<R> {
    return combine(flow, flow2) { a, b -> transform(a, b) }
}
