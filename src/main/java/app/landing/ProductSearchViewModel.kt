package app.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.community.repository.SearchRepository2
import app.network.RetrofitFactory
import com.dallenia.community.data.dtos.search.SearchModifiedResponse
import resource.Resource

/**
 * The product picker's search: a page of the community search's results of one type (the products
 * a reply can tag) for a keyword. A new search cancels one still running.
 */
class ProductSearchViewModel : ViewModel() {

    private val repository = SearchRepository2(RetrofitFactory.getRetrofit())

    /** [source] names the picker asking ("tagging"); the search reads the type, keyword and page. */
    fun search(type: String, keyword: String, page: String, source: String): LiveData<Resource<SearchModifiedResponse>> =
        repository.searchContent(type, keyword, page)

    override fun onCleared() = repository.dispose()
}
