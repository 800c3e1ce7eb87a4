/*
 * Serves article lists, bookmark status and follow actions, with each call launching a coroutine
 * in viewModelScope on Dispatchers.IO and posting its outcome, wrapped in ConsumableValue, to a
 * matching LiveData. Network pages reach articlesLiveData as item view models paired with the
 * Resource, while cached rows reach articlesFromDbLiveData. Every method installs a
 * CoroutineExceptionHandler that posts a Failure or an empty list and logs, so observers get a
 * value even when the repository throws. Only fetchArticles keeps its Job, which lets a page-1
 * request cancel an earlier one.
 */
package app.articles.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.list.ArticleItemViewModel
import app.article.listeners.ArticleSelectListener
import app.articles.repository.ArticleRepository
import resource.Failure
import resource.Resource
import resource.Success
import app.common2.ConsumableValue
import app.engine.database.article.ArticleEntity
import app.log.Logger
import com.dallenia.articles.data.models.ArticleFollowResponse
import com.dallenia.articles.data.models.ArticleListResponse
import com.dallenia.articles.data.models.ArticleTab
import com.dallenia.articles.data.models.BookmarkResponse
import com.dallenia.utils.network.Response
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ArticleViewModel : ViewModel() {
    private val tag = "ArticleViewModel"

    val repository: ArticleRepository = ArticleRepository()
    val articlesLiveData =
        MutableLiveData<ConsumableValue<Pair<ArrayList<ArticleItemViewModel>, Resource<Response<ArticleListResponse>>>>>()

    val articlesFromDbLiveData = MutableLiveData<ConsumableValue<ArrayList<ArticleItemViewModel>>>()
    /**
     * Holds the most recent network fetch so a later page-1 request can cancel it.
     */
    private var fetchJob: Job? = null
    val bookmarkLiveData =
        MutableLiveData<ConsumableValue<Resource<Response<BookmarkResponse>>>>()
    val followLiveData =
        MutableLiveData<ConsumableValue<Resource<Response<ArticleFollowResponse>>>>()


    /**
     * Calls followArticle, and both its result and any failure are delivered on followLiveData.
     */
    fun bookMarkArticle(webURL: String, status: String) {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, error ->
            followLiveData.postValue(ConsumableValue(Failure(error)))
            Logger.d(tag, "Article BookMark Exception: $error")
        }

        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            val response = repository.followArticle(webURL, status)
            followLiveData.postValue(ConsumableValue(response))
        }
    }

    fun fetchArticles(
        page: Int,
        filter: String,
        tab: ArticleTab?,
        listener: ArticleSelectListener
    ) {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, error ->
            articlesLiveData.postValue(
                ConsumableValue(
                    Pair(
                        ArrayList<ArticleItemViewModel>(),
                        Failure(error)
                    )
                )
            )
            Logger.d(tag, "Fetch Article API Exception: $error")
        }

        // Requesting page 1 cancels any still-running fetch so its late result is not posted; for
        // later pages the earlier job keeps running and only the stored reference is replaced.
        if (page == 1) {
            fetchJob?.cancel()
        }
        fetchJob = viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            // A null tab makes the !! throw inside the coroutine, so the handler posts an empty
            // list with a Failure.
            val pair = repository.fetchArticles(
                page,
                tab?.api!!,
                tab?.key!!, countryCode = filter
            )
            val articles = pair.first
            val response = pair.second
            val articleViewModels = arrayListOf<ArticleItemViewModel>()
            // Items are built only on Success; any other Resource is posted with an empty list so
            // observers can still read the error state.
            if (response is Success<Response<ArticleListResponse>>) {
                for (article in articles) {
                    val articleItem = ArticleItemViewModel(article, listener)
                    articleViewModels.add(articleItem)
                }
            }
            articlesLiveData.postValue(ConsumableValue(Pair(articleViewModels, response)))
        }

    }

    fun fetchArticlesFromDb(tab: ArticleTab?, listener: ArticleSelectListener) {
        // A failure posts an empty list, which observers cannot tell apart from an empty cache.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, error ->
            articlesFromDbLiveData.postValue(ConsumableValue(ArrayList()))
            Logger.d(tag, "Fetch Articles From DB Exception: $error")
        }

        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            // A null tab passes a null key to the repository.
            val list =
                repository.getCachedArticles(tab?.key)
            val articles = arrayListOf<ArticleItemViewModel>()
            for (article in list) {
                val articleItem = ArticleItemViewModel(article, listener)
                articles.add(articleItem)
            }
            articlesFromDbLiveData.postValue(ConsumableValue(articles))
        }
    }

    fun fetchArticlesFromDbAfterPage(tab: ArticleTab?, listener: ArticleSelectListener, page: Int) {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, error ->
            articlesFromDbLiveData.postValue(ConsumableValue(ArrayList()))
            Logger.d(tag, "Fetch Articles From DB Exception: $error")
        }

        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            // Same as fetchArticlesFromDb but limited to the given page, and it posts to the same
            // LiveData.
            val list =
                repository.getCachedArticlesPage(tab?.key, page)
            val articles = arrayListOf<ArticleItemViewModel>()
            for (article in list) {
                val articleItem = ArticleItemViewModel(article, listener)
                articles.add(articleItem)
            }
            articlesFromDbLiveData.postValue(ConsumableValue(articles))
        }
    }

    /**
     * Posts the repository's status result, or a Failure when the call throws, to
     * bookmarkLiveData.
     */
    fun getArticleBookMarkStatus(webURL: String) {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, error ->
            bookmarkLiveData.postValue(ConsumableValue(Failure(error)))
            Logger.d(tag, "Article BookMark Status Exception: $error")
        }

        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            val response = repository.getBookmarkStatus(webURL)
            bookmarkLiveData.postValue(ConsumableValue(response))
        }
    }


}
