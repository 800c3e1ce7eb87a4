/*
 * Tracks paging state for a list: the items gathered so far, a loading flag and a count of
 * outstanding requests. Callers pair startLoading with onLoadFinished around each page request.
 * addItems appends a page and notifies the observer.
 */
package app.paging

import android.content.Context
import androidx.databinding.ObservableArrayList
import app.article.listeners.CompletionListener
import base.BaseRowItem

class PagingController<T : BaseRowItem>(private var context: Context?, val listener: PageListener?) {

    private var items = ObservableArrayList<T>()
    private var observer: CompletionListener? = null
    var loading = false
        private set
    var requestCount = 0
    var enabled: Boolean = true

    /**
     * Returns the live list itself, so callers see later additions.
     */
    fun getItems(): List<T> = items

    fun setObserver(observer: CompletionListener) {
        this.observer = observer
    }

    fun addItems(models: List<T>) {
        items.addAll(models)
        // The observer is notified even when models is empty.
        observer?.onComplete()
    }

    fun decrementRequestCount() {
        // Stays at zero, so an extra onLoadFinished leaves the count at 0.
        if (requestCount > 0) {
            requestCount--
        }
    }

    fun incrementRequestCount() {
        requestCount++
    }

    fun onLoadFinished() {
        decrementRequestCount()
        // Clears loading even when other requests are still counted. For example, two startLoading
        // calls followed by one onLoadFinished leave requestCount at 1 with loading false.
        loading = false
    }

    fun startLoading() {
        loading = true
        incrementRequestCount()
    }

    interface PageListener {

        fun onLoadMore()

        fun onPageSelected(position: Int)

    }

}
