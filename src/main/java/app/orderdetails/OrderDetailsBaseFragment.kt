package app.orderdetails

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import adapter.ObservableListAdapter
import app.base3.BaseFragment
import base.BaseRowItem
import com.velvovan.app.R.id as ViewIds
import com.velvovan.app.R.layout as LayoutIds
import com.dallenia.recycler.view.customviews.CustomRecyclerview

/**
 * Base of the order screens: rows under a header, with loading, empty and error states. The load
 * starts once the view is made.
 */
abstract class OrderDetailsBaseFragment : BaseFragment(), View.OnClickListener {

    abstract fun loadOrderDetails()

    /** The header that holds the screen's own views, shown once they are in. */
    class HeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
        fun bind() {
            visibility = VISIBLE
        }
    }

    /** The empty state: the retry layout, inflated when first shown. */
    class EmptyState(stub: ViewStub) {
        var viewStub: View? = stub

        fun show() {
            viewStub = (viewStub as? ViewStub)?.inflate() ?: viewStub
            viewStub?.visibility = View.VISIBLE
        }
    }

    class Views(root: View) {
        val headerView: HeaderView = root.findViewById(ViewIds.header_view)
        val swipeRefreshLayout: SwipeRefreshLayout = root.findViewById(ViewIds.swipe_refresh_layout)
        val recyclerView: CustomRecyclerview = root.findViewById(ViewIds.recycler_view)
        val emptyStub = EmptyState(root.findViewById(ViewIds.empty_stub))
        val progressBar: ProgressBar = root.findViewById(ViewIds.progress_bar)
    }

    /** The rows; one list, paged unless load-more is disabled. */
    class RowAdapter {
        val items = ObservableArrayList<BaseRowItem>()
        var isLoading = false
        private var loadMore = true
        var footerEnabled = true

        /** Not while a load runs, and, once rows are in, only while more pages may come. */
        fun isLoadable() = !isLoading && (loadMore || items.isEmpty())
        fun isEmpty() = items.isEmpty()
        fun disableLoadMore() { loadMore = false }
        fun disableFooter() { footerEnabled = false }
        fun addItem(item: BaseRowItem) { items.add(item) }
        fun dispatchEvent(item: BaseRowItem) = addItem(item)
        fun clearItems() = items.clear()
        fun resetState() { isLoading = false }
    }

    val adapter = RowAdapter()
    lateinit var binding: Views
    var tertiaryView: View? = null
    /** True while the empty state is shown. */
    var isContentEmpty = false
    var isErrorShown = false

    /** The view models come from the host's (Hilt) factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LayoutIds.fragment_order_base, container, false)
        binding = Views(root)
        binding.recyclerView.layoutManager = LinearLayoutManager(root.context)
        binding.recyclerView.adapter = ObservableListAdapter(adapter.items)
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            adapter.clearItems()
            loadOrderDetails()
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadOrderDetails()
    }

    /** Puts the layout into the header. */
    fun inflateTertiaryView(@LayoutRes layoutResId: Int) {
        tertiaryView = layoutInflater.inflate(layoutResId, binding.headerView, false)
        binding.headerView.addView(tertiaryView)
        binding.headerView.bind()
    }

    fun disableRefresh() {
        binding.swipeRefreshLayout.isEnabled = false
    }

    /** The progress: at the list's foot while rows are shown with a footer, else in the middle. */
    fun showLoading() {
        adapter.isLoading = true
        val params = binding.progressBar.layoutParams as FrameLayout.LayoutParams
        params.gravity = if (adapter.footerEnabled && !adapter.isEmpty()) Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL else Gravity.CENTER
        binding.progressBar.layoutParams = params
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideLoading() {
        adapter.resetState()
        binding.progressBar.visibility = View.GONE
    }

    fun showContent() {
        hideLoading()
        isContentEmpty = false
        isErrorShown = false
        binding.emptyStub.viewStub?.takeIf { it !is ViewStub }?.visibility = View.GONE
    }

    /** The retry layout with the error's message; a retry may load again. */
    fun showError(throwable: Throwable) {
        isErrorShown = true
        showRetryLayout()
        binding.emptyStub.viewStub?.findViewById<TextView>(ViewIds.txt_error)?.text = throwable.message
    }

    /** The retry layout for a list found empty (offline, say); the content stays marked empty. */
    fun showEmptyState() {
        isContentEmpty = true
        showRetryLayout()
    }

    private fun showRetryLayout() {
        hideLoading()
        binding.emptyStub.show()
        binding.emptyStub.viewStub?.findViewById<View>(ViewIds.btn_retry)?.setOnClickListener(this)
    }
}
