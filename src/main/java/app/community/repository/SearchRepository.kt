/*
 * Serves the search screen's repository interface from the local AppDatabase. Each database-backed
 * method subscribes to an Rx Single switched to the main thread by observeOnMainSingle. It posts
 * Success or Failure into a new LiveData that it returns at once, and adds the subscription to one
 * shared CompositeDisposable. Calling dispose() ends every pending subscription together.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.database.dao.AppDatabase
import entity.SearchTerm
import resource.Failure
import resource.Resource
import resource.Success
import animation.observeOnMainSingle
import com.dallenia.community.data.dtos.search.SearchModifiedResponse
import com.dallenia.community.data.dtos.search.SearchResultFeedbackResponse
import com.dallenia.community.data.dtos.search.SearchTypeResponse
import com.dallenia.utils.network.Response
import io.reactivex.disposables.CompositeDisposable

class SearchRepository(private val database: AppDatabase) : SearchViewModel.SearchRepository {

    /**
     * Shared by all calls. Once it is disposed, RxJava disposes anything added later right away,
     * so calls made after dispose() leave their LiveData without a value.
     */
    private val disposable = CompositeDisposable()

    override fun saveSearchTerm(searchTerm: SearchTerm): MutableLiveData<Resource<List<SearchTerm>>> {
        val resultLive = MutableLiveData<Resource<List<SearchTerm>>>()
        val addSearchTermDisposable = database.saveSearchTerm(searchTerm)
            .observeOnMainSingle()
            .subscribe({
                // Success carries an empty list, not the saved terms, so callers only learn that
                // the save finished.
                resultLive.postValue(Success(ArrayList()))
            }, {
                resultLive.postValue(Failure(it))
            })

        // Kept so that dispose() can stop the save if the caller goes away before it completes.
        disposable.add(addSearchTermDisposable)
        return resultLive
    }

    override fun getSearchCount(): MutableLiveData<Resource<Int>> {
        val result= MutableLiveData<Resource<Int>>()
        val getSearchCountDisposable =  database.getSearchCount()
            .observeOnMainSingle()
            .subscribe({
                // The Single emits the stored count once, then completes.
                result.postValue(Success(it))
            }, {
                result.postValue(Failure(it))
            })
        disposable.add(getSearchCountDisposable)
        return result
    }

    override fun getRecentSearchTerms(): MutableLiveData<Resource<List<SearchTerm>>> {
        val searchTermLive = MutableLiveData<Resource<List<SearchTerm>>>()
        val recentSearchTermDisposable = database.getRecentSearchTerms()
            .observeOnMainSingle()
            .subscribe({
                // Whatever list the database query returns is passed on unchanged.
                searchTermLive.postValue(Success(it))
            }, {
                searchTermLive.postValue(Failure(it))
            })
        disposable.add(recentSearchTermDisposable)
        return searchTermLive
    }

    override fun searchContent(type: String, query: String, page: String): MutableLiveData<Resource<SearchModifiedResponse>> {
        return MutableLiveData()
    }

    override fun dispose() {
        // The guard makes a second dispose() call do nothing.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }

    override fun getSearchTypes(): MutableLiveData<Resource<List<SearchTypeResponse>>> {
        return MutableLiveData()
    }

    override fun feedBackSave(param: java.util.HashMap<String, String>): MutableLiveData<Resource<SearchResultFeedbackResponse>> {
        return MutableLiveData()
    }

    override fun feedBackUpdate(param: java.util.HashMap<String, String>): MutableLiveData<Resource<Response<Any>>> {
        return MutableLiveData()
    }
}
