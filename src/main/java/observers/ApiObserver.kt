package observers

import io.reactivex.observers.DisposableObserver

/** Observes one API call; the screen disposes it when it stops so a late answer is dropped. */
abstract class ApiObserver<T : Any> : DisposableObserver<T>()
