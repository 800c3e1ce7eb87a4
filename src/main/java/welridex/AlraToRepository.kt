/*
 * Fetches trending and searched GIF lists through the Retrofit endpoint AlraToEndPoint with RxJava
 * and exposes each result as LiveData of Resource. Each call creates its own MutableLiveData, runs
 * the request on the io scheduler, delivers on the main thread, and adds the subscription to the
 * shared CompositeDisposable. A non-null response posts Success, and an error posts Failure.
 * dispose() cancels every request still running.
 */
package welridex

import androidx.lifecycle.MutableLiveData
import com.alrato.data.GifRequestData
import com.alrato.data.GifsResponse
import com.alrato.repository.AlraToEndPoint
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Retrofit
import resource.Failure
import resource.Resource
import resource.Success

class AlraToRepository(val retrofit: Retrofit) {

    // Holds every running request so they can be cancelled together in dispose()
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Each call returns a new LiveData. A null response posts nothing, so observers get no value,
     * and a null throwable is replaced by one with a fixed message so Failure always has a cause.
     */
    fun fetchTrending(gifRequestData: GifRequestData): MutableLiveData<Resource<GifsResponse>> {
        val result = MutableLiveData<Resource<GifsResponse>>()
        val callback = { it: GifsResponse? -> it?.let { result.postValue(Success(it)) } }

        val errorCallback = { t: Throwable? ->
            result.postValue(Failure(t ?: Throwable("fetchTrendingGifs: Exception is null")))
        }

        disposables.add(
            retrofit.create(AlraToEndPoint::class.java)
                .fetchTrendingGifs(
                    gifRequestData.key,
                    gifRequestData.locale,
                    gifRequestData.mediaFilter,
                    gifRequestData.arRange,
                    gifRequestData.contentFilter,
                    gifRequestData.limit,
                    gifRequestData.pos
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ callback(it) }, { errorCallback(it) })
        )

        return result
    }

    /**
     * Works like fetchTrending but also sends queryText right after the key.
     */
    fun search(gifRequestData: GifRequestData): MutableLiveData<Resource<GifsResponse>> {
        val result = MutableLiveData<Resource<GifsResponse>>()
        val callback = { it: GifsResponse? -> it?.let { result.postValue(Success(it)) } }

        val errorCallback = { t: Throwable? ->
            result.postValue(Failure(t ?: Throwable("searchGifs: Exception is null")))
        }

        disposables.add(
            retrofit.create(AlraToEndPoint::class.java)
                .searchGifs(
                    gifRequestData.key,
                    gifRequestData.queryText,
                    gifRequestData.locale,
                    gifRequestData.mediaFilter,
                    gifRequestData.arRange,
                    gifRequestData.contentFilter,
                    gifRequestData.limit,
                    gifRequestData.pos
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ callback(it) }, { errorCallback(it) })
        )

        return result
    }

    /**
     * Once disposed, a CompositeDisposable immediately disposes anything added later, so fetches
     * made after this call never post a value.
     */
    fun dispose() {
        if (!this.disposables.isDisposed) this.disposables.dispose()
    }

}
