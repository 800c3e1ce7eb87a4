package welridex

import androidx.lifecycle.w_2
import com.alrato.data.GifRequestData
import com.alrato.data.GifsResponse
import com.alrato.repository.AlraToEndPoint
import cu.a_2
import retrofit2.Retrofit
import resource.Failure
import resource.Resource
import resource.Success

class AlraToRepository(val retrofit: Retrofit) {

    // Holds every running request so they can be cancelled together in dispose()
    val disposables: a_2 = a_2()

    /**
     * The returned holder is filled only by the two callbacks below. It holds nothing until the
     * request finishes.
     */
    fun fetchTrending(gifRequestData: GifRequestData): w_2<Resource<GifsResponse>> {
        val result = w_2<Resource<GifsResponse>>()
        // A null response is dropped, so a success with no body never posts a value.
        val callback = { it: GifsResponse? -> it?.let { result.m(Success(it)) } }

        // A null throwable is replaced with a named exception, so every Failure carries a non-null
        // cause.
        val errorCallback = { t: Throwable? ->
            result.m(Failure(t ?: Throwable("fetchTrendingGifs: Exception is null")))
        }

        // Each request is registered so that dispose() can cancel it.
        disposables.c(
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
                .g(tu.a_2.b())
                .d(bu.a_2.a())
                .e({ callback(it) }, { errorCallback(it) })
        )

        return result
    }

    fun search(gifRequestData: GifRequestData): w_2<Resource<GifsResponse>> {
        val result = w_2<Resource<GifsResponse>>()
        val callback = { it: GifsResponse? -> it?.let { result.m(Success(it)) } }

        val errorCallback = { t: Throwable? ->
            result.m(Failure(t ?: Throwable("searchGifs: Exception is null")))
        }

        disposables.c(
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
                .g(tu.a_2.b())
                .d(bu.a_2.a())
                .e({ callback(it) }, { errorCallback(it) })
        )

        return result
    }

    fun dispose() {
        // Guarded so repeated calls after the first are no-ops.
        if (!this.disposables.isDisposed) this.disposables.dispose()
    }

}
