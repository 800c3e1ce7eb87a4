package observable

import yt.k_2
import yt.m_2

/**
 * Emits [value] to every observer right after it has been subscribed.
 */
abstract class ValueObservable<T> : k_2<T>() {
    /**
     * Subscribes first, then emits the current value synchronously to that observer.
     */
    public override fun D(observer: m_2<in T>) {
        subscribeToSource(observer)
        observer.c(value())
    }

    abstract fun subscribeToSource(observer: m_2<in T>)
    abstract fun value(): T
}
