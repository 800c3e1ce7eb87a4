/*
 * Keeps the row list of a paged list, its page number and its loading and has-more flags, and
 * tells an optional PagedView when rows change. A page load starts with showLoadingMore, which
 * counts the page up and puts a single loading row where the load-more button was. When the page
 * ends without rows, replaceWithLoading takes the loading row out. It then shows the empty view
 * through visibility, or adds the button row in retry or next-load mode. onError picks between
 * these by the error message, and reset clears both the rows and the paging state.
 */
package app.adapter

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableInt
import paging.PagedView
import base.BaseRowItem
import app.items.LoadingItem
import app.items.LoadMoreItem

/**
 * The click listener passed in is used only by the button row; the notification target is the
 * separate listener field below.
 */
class PagedModelController(
    listener: View.OnClickListener
) {
    /**
     * Null until setListener is called; every notify uses a safe call, so with no listener the
     * rows still change but nothing is told.
     */
    private var listener: PagedView? = null

    private var page: Int = 0

    private var loading: Boolean = false

    private var hasMore: Boolean = true

    private var buttonModel = LoadMoreItem(listener)

    private var visibility: ObservableInt = ObservableInt(-1)

    private var loadingModel: LoadingItem = LoadingItem()

    private var models: ObservableArrayList<BaseRowItem> = ObservableArrayList()

    private var allowPaging: Boolean = true

    private var enabled: Boolean = true

    fun reset() {
        page = 0
        hasMore = true
        loading = false
        models.clear()
        listener?.notifyDataChanged()
        listener?.notifyPageChanged()
    }

    fun removeModel(model: BaseRowItem){
        // Removes only the first equal row; the listener is notified even when no row matched.
        models.remove(model)
        listener?.notifyModelsChanged()
    }

    fun clearModels(){
        models.clear()
        listener?.notifyModelsChanged()
    }

    fun removeModelsAfter(index:Int){
        // Clears positions index+1 to the end: with 5 rows and index 1, rows 2 to 4 go and 2
        // remain; index -1 empties the list and an index past the last row throws.
        models.subList(index+1,models.size).clear()
        listener?.notifyModelsChanged()
    }

    /**
     * Runs after a page load ends without adding rows. If the list is empty, the view bound to
     * visibility is shown. Otherwise one button row is appended and its mode is set from mode:
     * retry passes 0 and loadNext passes 1.
     */
    fun replaceWithLoading(mode:Int) {
        removeModel(loadingModel)
        // Checked after the loading row is gone, so a loading row alone does not count as content.
        if (isEmpty()){
            visibility.set(View.VISIBLE)
        }else if (!models.contains(buttonModel)){
            appendModel(buttonModel)
            buttonModel.setMode(mode)
        }
    }

    fun addModels(models: List<BaseRowItem>) {
        this.models.addAll(models)
        visibility.set(View.GONE)
        listener?.notifyModelsChanged()
    }

    fun insertModel(position: Int, model: BaseRowItem) {
        models.add(position, model)
        visibility.set(View.GONE)
        listener?.notifyModelsChanged()
    }

    fun appendModel(model: BaseRowItem) {
        models.add(model)
        visibility.set(View.GONE)
        // After add the new row sits at size-1: with 3 rows before, it lands at 3 and only that
        // position is notified.
        listener?.notifyItemsChanged(models.size-1)
    }

    fun addModelAt(model: BaseRowItem, position:Int) {
        models.add(position, model)
        visibility.set(View.GONE)
        listener?.notifyItemsChanged(position)
    }

    fun updatePayload(model: BaseRowItem,payload:String) {
        val pos = models.indexOf(model)
        // indexOf matches by equality; a row not in the list gives -1 and no payload is sent.
        if (pos!=-1)refreshItem(pos,payload)
    }

    fun decrementPage(){
        // Page never drops below 0.
        if (page>0){
            page--
        }
    }

    fun removeLoading() {
        removeModel(loadingModel)
        loading = false
    }

    fun handleError() {
        decrementPage()
        loading = false
        removeModel(loadingModel)
    }

    fun onError(message:String?) {
        // A message containing "no network" in any case keeps the page and shows the button in
        // retry mode; any other failure, a null message included, steps the page back and shows it
        // in next-load mode.
        if (message!=null && message.contains("no network",ignoreCase = true)){
            loading = false
            retry()
        }else{
            handleError()
            loadNext()
        }
    }

    fun showLoadingMore(position: Int) {
        // The flag and page count change first, then the button row is swapped for the loading
        // row.
        loading = true
        incrementPage()
        removeModel(buttonModel)
        if (!models.contains(loadingModel)){
            // A negative position appends at the end; otherwise the loading row is inserted there,
            // so the position must lie within 0..size.
            if (position<0){
                appendModel(loadingModel)
            }else{
                addModelAt(loadingModel,position)
            }
        }
    }

    fun removeLoadingModel() {
        removeModel(loadingModel)
    }

    fun setListener(listener: PagedView?) {
        this.listener = listener
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    fun setPage(page: Int) {
        this.page = page
    }

    fun setAllowPaging(allowPaging: Boolean) {
        this.allowPaging = allowPaging
    }

    fun disable() {
        this.enabled = false
    }

    fun enable() {
        this.enabled = true
    }

    fun getModels(): ObservableArrayList<BaseRowItem> {
        return models
    }

    fun getPage(): Int = page

    fun getLoadingModel():BaseRowItem = loadingModel

    fun isEmpty(): Boolean = models.size == 0

    fun incrementPage() {
        page++
    }

    fun isLoading(): Boolean = loading

    fun hasMore(): Boolean = hasMore

    fun isAllowPaging(): Boolean = allowPaging

    fun isEnabled(): Boolean = enabled

    fun refreshItem(position:Int,payload:String){
        listener?.notifyItemPayloadChanged(position, payload)
    }

    fun notifyDataChanged() {
        listener?.notifyModelsChanged()
    }

    fun retry() = replaceWithLoading(0)

    fun showEmpty() {
        visibility.set(View.VISIBLE)
    }

    fun loadNext() = replaceWithLoading(1)
}
