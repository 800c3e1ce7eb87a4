package common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/** Flow helpers that the login and sign-up view models derive their UI state with. */
fun <T, R> Flow<T>.mapFlow(transform: suspend (T) -> R): Flow<R> = map(transform)

@JvmName("mapFlowOf")
fun <T, R> mapFlow(flow: Flow<T>, transform: suspend (T) -> R): Flow<R> = flow.map(transform)

fun <A, B, R> combineFlows(a: Flow<A>, b: Flow<B>, transform: suspend (A, B) -> R): Flow<R> = combine(a, b, transform)

fun <A, B, C, R> combineFlows(a: Flow<A>, b: Flow<B>, c: Flow<C>, transform: suspend (A, B, C) -> R): Flow<R> =
    combine(a, b, c, transform)
