/*
 * Shows a paged, searchable list of products for tagging and returns the chosen product to the
 * calling activity. onViewCreated sets the recycler spacing and inflates a search header through a
 * view stub, and the header's binding then gets the text and keyboard listeners. loadData runs
 * from the base recycler fragment and from the keyboard search action. It queries the search view
 * model with the kept keyword and the current page, then appends one product row per feature card.
 * Tapping a row puts the product in the result intent and finishes the activity.
 */
package com.dallenia.community.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import animation.hideKeyboard
import animation.setGone
import app.base2.BaseRecyclerFragment
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.community.rows.ProductClickListener
import app.community.rows.ProductRow
import app.community.rows.ProductTagSearchRow
import com.velvovan.app.R.color as ColorIds
import app.ids.CommunityAnalytics
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.id as ViewIds
import app.landing.ProductSearchViewModel
import app.prefs.Insets
import androidx.core.content.ContextCompat
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import com.velvovan.app.R.dimen as SharedDimenIds
import app.ui.binding4.HeaderItemBinding
import com.bumptech.glide.Glide
import com.dallenia.community.data.dtos.search.SearchModifiedResponse
import com.dallenia.community.data.dtos.search.SearchTypeResponse
import com.dallenia.products.v2.data.dtos.ProductSubCategoryDetailEntityV2

class ProductSearchFragment: BaseRecyclerFragment(), ProductClickListener {

    private var headerBinding: HeaderItemBinding? = null
    /**
     * Trimmed text of the search box, updated on every edit; it is read only when loadData runs,
     * so typing alone starts no search.
     */
    private var searchKeyword: String = ""
    private lateinit var mSearchViewModel: ProductSearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSearchViewModel = ViewModelProvider(this)[ProductSearchViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        CommunityAnalytics.trackFeatureTagScreen("product")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This one card padding value sets the recycler's side and top padding, the gap between
        // rows, and the header padding applied in onStubInflated.
        val padding = (resources.getDimension(SharedDimenIds.card_padding)).toInt()
        binding.recyclerView.setPadding(padding, padding, padding, 0)
        binding.recyclerView.addItemDecoration(Insets(0, padding, 0, 0))
        binding.recyclerView.setBackgroundColor(ContextCompat.getColor(requireContext(),ColorIds.white))

        // add margin to recycler from top
        val frameLayoutParams =
            binding.swipeRefreshLayout.layoutParams as ViewGroup.MarginLayoutParams
        frameLayoutParams.topMargin =
            resources.getDimension(DimenIds.product_recycler_top_margin_from_spinner).toInt()

        // setup stub
        val stub = binding.secondaryStub.viewStub
        // Registered before inflateSecondaryView is called, so the header binding is created when
        // the stub inflates; the shared padding is passed along to onStubInflated.
        stub?.setOnInflateListener { stub, v -> onStubInflated(padding, stub, v) }

        // inflate secondary view
        inflateSecondaryView(LayoutIds.row_product_tag_search)

        // Every listener is attached through headerBinding, so if the stub has not inflated by
        // this point, no listeners are added.
        setupListeners()
    }

    private fun onStubInflated(padding: Int, stub: ViewStub, inflated: View) {
        headerBinding = DataBindingUtil.bind(inflated)
        headerBinding?.let {
            it.root.setPadding(padding, padding, padding, 0)
            headerBinding?.header?.imgSearch?.setGone()
            headerBinding?.header?.etSearch?.hint =
                "${getString(StringIds.community_search_here)}..."

            it.item = ProductTagSearchRow()
            it.executePendingBindings()
        }
    }

    private fun setupListeners() {
        // handle search input listener
        headerBinding?.header?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                searchKeyword = editable.toString().trim()
            }

        })

        // handle listener to search keyboard search action
        headerBinding?.header?.etSearch?.setOnEditorActionListener { view, actionId, event ->
            handleEditorAction(view, actionId, event)
        }

        // handle clear button listener
        headerBinding?.header?.imgClear?.setOnClickListener { clearSearchText(it) }
    }

    override fun loadData() {
        if(isLoading()) return
        if(!NetworkUtils.isNetworkAvailable(requireContext())){
            showEmptyState()
            return
        }
        // The first page is still fetched even when hasMoreData is false, because this stops only
        // once content already exists.
        if (!isContentEmpty() && !viewModel.hasMoreData()) return
        showLoading()
        // pageCount is sent as a string page number, and each call observes a new LiveData with
        // the view lifecycle as owner.
        mSearchViewModel.search("product", searchKeyword, pageCount.toString(), "tagging").observe(viewLifecycleOwner,Observer<Resource<SearchModifiedResponse>>{ r ->
            hideKeyboard()
            when (r) {
                is Success -> {
                    val searchTypeResponse = r.data
                    val searchTypeList: List<SearchTypeResponse> = searchTypeResponse.data
                    // An empty page ends paging; its count of 0 reaches analytics only for a first
                    // page with a non-empty keyword.
                    if (searchTypeList.isEmpty()) {
                        viewModel.setHasMorePages(false)
                        saveSearchCount(0)
                        showContent()
                    } else{
                        searchTypeList.forEach { addFeatureCards(it) }
                        // Only the first search type's feature cards are counted, even when
                        // several types were added above; a null list is sent to analytics as the
                        // string "null".
                        saveSearchCount(searchTypeResponse.data[0].featureCard?.size)
                        showContent()
                    }
                }
                is Failure -> {
                    ToastHelper.showToast(requireContext(), getString(StringIds.recycler_something_went_wrong), 2)
                    // Failure passes its throwable to the error state, while Error below only
                    // shows a toast and keeps the current content.
                    showError(r.throwable)
                }
                is Error -> {
                    ToastHelper.showToast(requireContext(), getString(StringIds.recycler_something_went_wrong), 2)
                    showContent()
                }
            }
        })
    }

    private fun handleEditorAction(
        textView: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                reloadData()
                loadData()
            }
        }
        // Returning false lets the default editor-action handling still run after the search
        // starts.
        return false
    }

    private fun addFeatureCards(searchTypeResponse: SearchTypeResponse) {
        searchTypeResponse.featureCard?.let { blogList ->
            for (blog in blogList){
                // Every feature card is cast to ProductList, so an element of any other type
                // throws ClassCastException here.
                addItem(ProductRow(blog as ProductSubCategoryDetailEntityV2.ProductList, Glide.with(this), "replyOrComment", this))
            }
        }
    }

    override fun onClick(view: View?) {
        if (view != null) {
            // Only the retry button is handled; it repeats loadData with the current keyword and
            // page.
            if (view.id == ViewIds.btn_retry) {
                loadData()
            }
        }
    }

    private fun saveSearchCount(count: Int?) {
        // Analytics is recorded only for the first page of a non-empty keyword, so later pages of
        // the same search are not counted again.
        if (searchKeyword.isNotEmpty() && pageCount == 1) {
            CommunityAnalytics.trackFeatureTagSearch(searchKeyword, count.toString())
        }
    }

    private fun clearSearchText(view: View){
        // Setting the text fires afterTextChanged, which resets searchKeyword to empty; the listed
        // results stay until the next load.
        headerBinding?.header?.etSearch?.setText("")
    }

    override fun onProductSelected(product: ProductSubCategoryDetailEntityV2.ProductList) {
        CommunityAnalytics.trackFeatureTagClick(product.masterProductKey?:"")
        val intent = Intent()
        intent.putExtra("product_detail",product)
        // The product travels in the result intent under "product_detail" with RESULT_OK, and the
        // host activity closes right after.
        activity?.setResult(Activity.RESULT_OK,intent)
        activity?.finish()
    }

    companion object{
        fun newInstance() = ProductSearchFragment()
    }
}
