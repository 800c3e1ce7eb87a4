package app.community.repository

import androidx.lifecycle.w_2
import app.database.dao.AppDatabase
import app.database.entity.SearchTerm
import resource.Failure
import resource.Resource
import resource.Success
import app.rx.observeOnMainSingle
import com.dallenia.community.data.dtos.search.SearchModifiedResponse
import com.dallenia.community.data.dtos.search.SearchResultFeedbackResponse
import com.dallenia.community.data.dtos.search.SearchTypeResponse
import com.dallenia.utils.network.Response
import cu.a_2

/**
 * Every subscription made here goes into the one disposable container, so a single dispose() call
 * covers them all.
 */
class SearchRepository(private val database: AppDatabase) : SearchInteractor.SearchRepositoryContract {

    private val disposable = a_2()

    /**
     * Each call returns a new holder, and only this call's result is set on it.
     */
    override fun saveSearchTerm(searchTerm: SearchTerm): w_2<Resource<List<SearchTerm>>> {
        val resultLive = w_2<Resource<List<SearchTerm>>>()
        val addSearchTermDisposable = database.saveSearchTerm(searchTerm)
            .observeOnMainSingle()
            .e({
                // On success this sets an empty list rather than the stored terms, so callers
                // learn only that the save finished.
                resultLive.m(Success(ArrayList()))
            }, {
                resultLive.m(Failure(it))
            })

        disposable.c(addSearchTermDisposable)
        return resultLive
    }

    override fun getSearchCount(): w_2<Resource<Int>> {
        val result= w_2<Resource<Int>>()
        val getSearchCountDisposable =  database.getSearchCount()
            .observeOnMainSingle()
            .e({
                // The count from the database is passed on unchanged.
                result.m(Success(it))
            }, {
                result.m(Failure(it))
            })
        disposable.c(getSearchCountDisposable)
        return result
    }

    override fun getRecentSearchTerms(): w_2<Resource<List<SearchTerm>>> {
        val searchTermLive = w_2<Resource<List<SearchTerm>>>()
        val recentSearchTermDisposable = database.getRecentSearchTerms()
            .observeOnMainSingle()
            .e({
                searchTermLive.m(Success(it))
            }, {
                searchTermLive.m(Failure(it))
            })
        disposable.c(recentSearchTermDisposable)
        return searchTermLive
    }

    override fun searchContent(type: String, query: String, page: String): w_2<Resource<SearchModifiedResponse>> {
        return w_2()
    }

    override fun dispose() {
        // The isDisposed check makes repeated dispose() calls act only once.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }

    override fun getSearchTypes(): w_2<Resource<List<SearchTypeResponse>>> {
        return w_2()
    }

    override fun feedBackSave(param: java.util.HashMap<String, String>): w_2<Resource<SearchResultFeedbackResponse>> {
        return w_2()
    }

    override fun feedBackUpdate(param: java.util.HashMap<String, String>): w_2<Resource<Response<Any>>> {
        return w_2()
    }
}
