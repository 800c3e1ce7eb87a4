package animation

import io.reactivex.Single
import io.reactivex.Observable
import io.reactivex.Flowable

/**
 * Moves the upstream to the scheduler from io.reactivex.schedulers.Schedulers.io() and observes the result on the one from io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
 */
fun <T> Single<T>.observeOnMainSingle(): Single<T> {
    return subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
}

fun <T> Observable<T>.observeOnMainFlowable(): Observable<T> {
    // Same two schedulers as observeOnMainSingle, applied to a Observable stream.
    return subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
}

fun <T> Flowable<T>.observeOnMainObservable(): Flowable<T> {
    return subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
}
