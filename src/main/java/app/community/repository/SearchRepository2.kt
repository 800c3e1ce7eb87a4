/*
 * Runs search requests through Retrofit and RxJava and hands each result to the caller in a new
 * MutableLiveData, wrapped as Success or Failure. Each call builds the endpoint from the shared
 * Retrofit instance, switches delivery with observeOnMainObservable, and posts the outcome. Search
 * responses are parsed by SearchResponseParser into a list and feedback content before they are
 * posted. Every subscription goes into one CompositeDisposable, so the owner must call dispose to
 * cancel them all.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import com.dallenia.community.data.dtos.search.SearchModifiedResponse
import com.dallenia.community.data.dtos.search.SearchResultFeedbackResponse
import com.dallenia.community.data.dtos.search.SearchTypeResponse
import com.dallenia.community.endpoints.SearchEndPointNew
import com.dallenia.utils.network.Response
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.log.Logger
import app.search.SearchResponseParser
import resource.Failure
import resource.Resource
import resource.Success
import retrofit2.Retrofit
import entity.SearchTerm
import animation.observeOnMainObservable

class SearchRepository2(private val retrofit: Retrofit) : SearchViewModel.SearchRepository {

    /**
     * Holds only the latest search subscription, so that the next searchContent call can cancel
     * it.
     */
    private var searchDisposable: Disposable? = null
    /**
     * Collects every subscription made here, including earlier searches, so that dispose cancels
     * them together.
     */
    private val disposables = CompositeDisposable()

    override fun searchContent(
        type: String,
        query: String,
        page: String
    ): MutableLiveData<Resource<SearchModifiedResponse>> {
        // Each call gets its own LiveData, so observers of an earlier search never see a later
        // search's results.
        val liveData = MutableLiveData<Resource<SearchModifiedResponse>>()
        // Cancel a search that is still running before starting a new one
        if (searchDisposable != null && !searchDisposable!!.isDisposed) {
            searchDisposable!!.dispose()
        }

        searchDisposable = retrofit.create(SearchEndPointNew::class.java)
            .fetchSearchData(type, query, page)
            .observeOnMainObservable()
            .map { responseBody ->
                val responseParser = SearchResponseParser()
                // One parser instance is needed here because getFeedbackContent reads what
                // parseResponse left behind. Kotlin evaluates arguments left to right, so parsing
                // always runs first.
                SearchModifiedResponse(
                    responseParser.parseResponse(responseBody.string()),
                    responseParser.getFeedbackContent()
                )
            }
            .subscribe({ searchModified ->
                searchModified?.let {
                    // postValue hands the value to the main thread. If several values are posted
                    // before it runs, observers may see only the last one.
                    liveData.postValue(Success(it))
                }
            }, {
                Logger.error("SearchV2Response", "SearchV2Response", it)
                // The fallback Throwable covers a null error arriving from Java code, so Failure
                // always carries an exception.
                liveData.postValue(Failure(it ?: Throwable("returnDefaultSearchLandingData: Exception is null")))
            })
        // The search is added to the composite as well as kept in searchDisposable, so dispose
        // also stops a search that is still running.
        searchDisposable?.let { disposables.add(it) }
        return liveData
    }

    override fun getSearchTypes(): MutableLiveData<Resource<List<SearchTypeResponse>>> {
        val liveData = MutableLiveData<Resource<List<SearchTypeResponse>>>()
        disposables.add(
            retrofit.create(SearchEndPointNew::class.java)
                .fetchDefaultSearchLandingData()
                .observeOnMainObservable()
                .map { responseBody ->
                    SearchResponseParser().parseResponse(responseBody.string())
                }
                .subscribe({ responseList ->
                    liveData.postValue(Success(responseList))
                }, { ex ->
                    liveData.postValue(Failure(ex ?: Throwable("returnDefaultSearchLandingData: Exception is null")))
                })
        )
        return liveData
    }

    override fun feedBackSave(param: HashMap<String, String>): MutableLiveData<Resource<SearchResultFeedbackResponse>> {
        val liveData = MutableLiveData<Resource<SearchResultFeedbackResponse>>()
        disposables.add(
            retrofit.create(SearchEndPointNew::class.java)
                .feedBackSave(param)
                .observeOnMainObservable()
                .subscribe({ response ->
                    response.data?.let {
                        // A successful call with null data is reported as Failure instead of
                        // Success(null).
                        liveData.postValue(Success(it))
                    } ?: liveData.postValue(Failure(Throwable("response is null")))
                }, { ex ->
                    liveData.postValue(Failure(ex ?: Throwable("returnDefaultSearchLandingData: Exception is null")))
                })
        )
        return liveData
    }

    /**
     * The whole Response is passed through, and its data is not checked.
     */
    override fun feedBackUpdate(param: HashMap<String, String>): MutableLiveData<Resource<Response<Any>>> {
        val liveData = MutableLiveData<Resource<Response<Any>>>()
        disposables.add(
            retrofit.create(SearchEndPointNew::class.java)
                .feedBackUpdate(param)
                .observeOnMainObservable()
                .subscribe({ response ->
                    liveData.postValue(Success(response))
                }, { ex ->
                    liveData.postValue(Failure(ex ?: Throwable("returnDefaultSearchLandingData: Exception is null")))
                })
        )
        return liveData
    }

    override fun saveSearchTerm(searchTerm: SearchTerm): MutableLiveData<Resource<List<SearchTerm>>> {
        return MutableLiveData()
    }

    override fun getSearchCount(): MutableLiveData<Resource<Int>> {
        return MutableLiveData()
    }

    override fun getRecentSearchTerms(): MutableLiveData<Resource<List<SearchTerm>>> {
        return MutableLiveData()
    }

    /**
     * The guard makes repeated dispose calls harmless. Once disposed, the composite disposes
     * anything added to it later right away.
     */
    override fun dispose() {
        if (!disposables.isDisposed)
            disposables.dispose()
    }
}
