/*
 * Exposes search features to the UI by passing each call to the SearchRepository given in the
 * constructor. It returns whatever LiveData that repository hands back, without changing it. The
 * nested interface defines that repository contract, and onCleared disposes the repository when
 * the ViewModel is torn down.
 */
package app.community.repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import resource.Resource
import entity.SearchTerm
import com.dallenia.community.data.dtos.search.SearchModifiedResponse
import com.dallenia.community.data.dtos.search.SearchResultFeedbackResponse
import com.dallenia.community.data.dtos.search.SearchTypeResponse
import com.dallenia.utils.network.Response
import java.util.HashMap

class SearchViewModel(val repo: SearchRepository) : ViewModel() {

    /**
     * Contract for the search data source: each query returns a MutableLiveData that the caller
     * observes for the Resource result, and dispose releases what the implementation holds.
     */
    interface SearchRepository {
        fun dispose()

        fun getSearchCount(): MutableLiveData<Resource<Int>>

        fun feedBackUpdate(api: HashMap<String, String>): MutableLiveData<Resource<Response<Any>>>

        fun feedBackSave(api: HashMap<String, String>): MutableLiveData<Resource<SearchResultFeedbackResponse>>

        fun getSearchTypes(): MutableLiveData<Resource<List<SearchTypeResponse>>>

        fun searchContent(
            type: String,
            query: String,
            qParam: String
        ): MutableLiveData<Resource<SearchModifiedResponse>>

        fun getRecentSearchTerms(): MutableLiveData<Resource<List<SearchTerm>>>

        fun saveSearchTerm(item: SearchTerm): MutableLiveData<Resource<List<SearchTerm>>>

    }

    override fun onCleared() {
        // The repository is disposed first, and then the base ViewModel cleanup runs.
        repo.dispose()
        super.onCleared()
    }

    fun saveFeedback(
        param: HashMap<String, String>
    ): MutableLiveData<Resource<SearchResultFeedbackResponse>> {
        return repo.feedBackSave(param)
    }

    fun updateFeedback(
        param: HashMap<String, String>
    ): MutableLiveData<Resource<Response<Any>>> {
        return repo.feedBackUpdate(param)
    }

    fun getSearchCount(): MutableLiveData<Resource<Int>> {
        return repo.getSearchCount()
    }

    fun getSearchTypes(): MutableLiveData<Resource<List<SearchTypeResponse>>> {
        return repo.getSearchTypes()
    }

    fun searchContent(
        type: String,
        query: String,
        page: String
    ): MutableLiveData<Resource<SearchModifiedResponse>> {
        // The page argument is passed into the repository's qParam parameter.
        return repo.searchContent(type, query, page)
    }

    fun getRecentSearchTerms(): MutableLiveData<Resource<List<SearchTerm>>> {
        return repo.getRecentSearchTerms()
    }

    fun saveSearchTerm(searchTerm: SearchTerm): MutableLiveData<Resource<List<SearchTerm>>> {
        return repo.saveSearchTerm(searchTerm)
    }

}
