package rx

import io.reactivex.observers.DisposableObserver

/** Observes one request's answer; disposable with the screen that made it. */
abstract class RequestObserver<T : Any> : DisposableObserver<T>()
