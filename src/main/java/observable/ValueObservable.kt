package observable

import io.reactivex.Observable
import io.reactivex.Observer

/**
 * Emits [value] to every observer right after it has been subscribed.
 */
abstract class ValueObservable<T : Any> : Observable<T>() {
    /**
     * Subscribes first, then emits the current value synchronously to that observer.
     */
    public override fun subscribeActual(observer: Observer<in T>) {
        subscribeToSource(observer)
        observer.onNext(value())
    }

    abstract fun subscribeToSource(observer: Observer<in T>)
    abstract fun value(): T
}
