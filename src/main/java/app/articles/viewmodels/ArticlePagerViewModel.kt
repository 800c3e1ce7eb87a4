/*
 * Loads the article tabs on an IO coroutine and publishes the repository's result through
 * tabsLiveData, wrapped in ConsumableValue so each value is handled once. If the repository
 * throws, the handler posts a Failure paired with an empty article list and logs the error, so
 * observers still get a value. The other mutable fields are not read or written here and hold tab
 * and paging state for callers.
 */
package app.articles.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.articles.repository.ArticleRepository
import resource.Failure
import resource.Resource
import app.common2.ConsumableValue
import app.engine.database.article.ArticleEntity
import app.log.Logger
import com.dallenia.articles.data.models.ArticleTab
import com.dallenia.articles.data.models.ArticlesTabResponse
import com.dallenia.utils.network.Response
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ArticlePagerViewModel : ViewModel() {
    private val tag = "ArticlePagerViewModel"

    val repository: ArticleRepository = ArticleRepository()
    val tabsLiveData =
        MutableLiveData<ConsumableValue<Pair<Resource<Response<ArticlesTabResponse>>,ArrayList<ArticleEntity>>>>()
    var tabs: ArrayList<ArticleTab> = ArrayList()
    /**
     * Starts at -1, which is not a valid list index.
     */
    var position = -1
    var articles: ArrayList<ArticleEntity>? = null
    var tabTitles: ArrayList<String>? = null
    var canLoadMore: Boolean = true


    fun fetchArticleTabs(context: Context) {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, error ->
            tabsLiveData.postValue(ConsumableValue(Pair (Failure(error), ArrayList<ArticleEntity>())))
            Logger.d(tag, "Fetch Articles Tabs Exception: $error")
        }

        // postValue is used because this block runs on an IO thread rather than the main thread.
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            val response = repository.fetchArticleTabs(context)
            // Inside launch, this is the CoroutineScope, so the label names the view model to
            // reach its LiveData.
            @Suppress("LABEL_NAME_CLASH")
            this@ArticlePagerViewModel.tabsLiveData.postValue(ConsumableValue((response)))

        }
    }

}
