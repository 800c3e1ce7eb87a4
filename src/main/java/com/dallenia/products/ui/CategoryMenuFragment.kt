/*
 * Shows product categories as a paged list and drives the selection that opens subcategories in
 * the parent pager. onCreate builds the data stack and finds the parent listener. Each loadData
 * call then reads the arguments, checks attachment and connectivity, and fetches the next page
 * through interactor, while getViewModel() tracks paging and row counts. Each successful page is
 * appended both to the adapter and to the categories list. On the first page a starting category
 * is selected, which calls back into ProductsPagerFragment.openSubcategories.
 */
package com.dallenia.products.ui

import android.os.Bundle
import android.view.View
import app.base2.BaseRecyclerFragment
import app.common2.NetworkUtils
import app.log.Logger
import app.network.RetrofitFactory
import app.products.CategoryItem
import app.products.repository.ProductRepository
import app.products.repository.ProductsViewModel
import resource.Error
import resource.Failure
import resource.Success
import app.util.storage.DatabaseProvider
import com.bumptech.glide.Glide
import com.dallenia.products.data.ProductsEndPoints
import com.dallenia.products.data.dtos.ProductCategoriesEntity
import com.velvovan.app.R.id as IdRes
import com.velvovan.app.R.string as StringRes

class CategoryMenuFragment : BaseRecyclerFragment(), CategoryItem.CategoryListener {

    /**
     * Position within the first page to select automatically; 0 or an out-of-range value falls
     * back to the first category.
     */
    private var selectedCategory = 0
    private var stageNumber = 0
    private var trackerType = ""
    private var type: String = ""
    private lateinit var interactor: ProductsViewModel
    /**
     * Every category received across all pages, in arrival order and including nulls;
     * onCategorySelected indexes it by position, so it must stay aligned with the positions given
     * to CategoryItem.
     */
    private val categories = arrayListOf<ProductCategoriesEntity.Category?>()
    /**
     * Set in onCreate only when the parent fragment is a ProductsPagerFragment.
     */
    private lateinit var categoryListener: ProductsPagerFragment

    companion object {
        fun newInstance(
            type: String?,
            trackerType: String,
            stageNumber: Int?,
            selectedCategory: Int?
        ): CategoryMenuFragment {
            val fragment = CategoryMenuFragment()
            val args = Bundle()
            args.putString("type", type)
            args.putString("tracker_type", trackerType)
            // Null values are stored as 0, and a selection of 0 means the first category is
            // picked.
            args.putInt("stage_number", stageNumber ?: 0)
            args.putInt("selected_category", selectedCategory ?: 0)
            fragment.arguments = args
            return fragment
        }
    }

    override fun loadData() {
        // Arguments are reread on every call, including retries from onClick.
        readArguments()
        if (isNotAttached()) {
            return
        }
        // When offline, the host activity shows its empty state and no request is made; the cast
        // requires the host to be a ProductsLandingActivity.
        if (!NetworkUtils.isConnected(requireContext())) {
            val activity = activity as ProductsLandingActivity
            activity.showEmptyState()
            activity.updateContentState(0)
            return
        }
        // Once an empty page has turned canLoadMore off, further calls do nothing.
        if (getViewModel().canLoadMore()) {
            if (getPageCount() == 0) {
                resetPaging()
            }
            showLoading()
            // The page number comes from the view model's paging state, so repeated calls fetch
            // successive pages.
            val data = interactor.fetchCategories(type, getPageCount(), stageNumber, trackerType)
            data.observe(viewLifecycleOwner) {
                when (it) {
                    is Success -> {
                        val categoryList = arrayListOf<ProductCategoriesEntity.Category?>()
                        val list = it.data.categories

                        if (list != null) {
                            list.forEach { category ->
                                categoryList.add(category)
                                categories.add(category)
                            }
                        }

                        // An empty page ends paging, and the empty state is shown only if no rows
                        // at all are listed.
                        if (categoryList.isEmpty()) {
                            getViewModel().setCanLoadMore(false)
                            if (activity is ProductsLandingActivity) {
                                val activity = activity as ProductsLandingActivity
                                if (getViewModel().getItemCount() == 0) {
                                    activity.showEmptyState()
                                }
                            }
                        } else {
                            if (activity is ProductsLandingActivity) {
                                (activity as ProductsLandingActivity).hideEmptyState()
                            }
                            // Taken before this page's items are added, while the loading row is
                            // still listed, so one less counts only earlier pages' items.
                            val earlierItemCount = getViewModel().getItemCount() - 1
                            categoryList.forEachIndexed { index, category ->
                                if (getPageCount() < 2) {
                                    val requestManager = Glide.with(this)
                                    addItem(CategoryItem(index, category, requestManager, this, type))
                                } else {
                                    val requestManager = Glide.with(this)
                                    addItem(
                                        CategoryItem(
                                            index + earlierItemCount,
                                            category,
                                            requestManager,
                                            this,
                                            type
                                        )
                                    )
                                }
                            }
                            // Only the first page triggers an automatic selection: either the
                            // requested position, or the first category when none was requested or
                            // it is out of range; a null first entry selects nothing.
                            if (getPageCount() == 1) {
                                if (selectedCategory != 0 && selectedCategory < categoryList.size) {
                                    onCategorySelected(selectedCategory, categoryList[selectedCategory])
                                } else {
                                    categoryList[0]?.let { category ->
                                        onCategorySelected(0, category)
                                    }
                                }

                            }
                        }
                        showContent()
                    }
                    is Failure -> {
                        // A failed fetch shows a generic message through showError and logs the
                        // cause; Error results are ignored.
                        val activity = activity as ProductsLandingActivity
                        val error = Throwable(activity.getString(StringRes.recycler_something_went_wrong_msg))
                        showError(error)
                        Logger.logError("Product Menu", "Failed to fetch product categories", it.error)
                    }
                    is Error -> {
                    }
                }
            }
        }
    }

    /**
     * Forwards the choice to the parent pager. Then it marks only the category at position as
     * selected in the cumulative list and asks the view model to notify that data changed.
     */
    override fun onCategorySelected(position: Int, category: ProductCategoriesEntity.Category?) {
        categoryListener.openSubcategories(position, category)
        categories.forEach {
            it?.isSelected = false
        }
        categories[position]?.isSelected = true
        getViewModel().notifyDataChanged()
    }

    fun readArguments() {
        trackerType = arguments?.getString("tracker_type", "") ?: ""
        stageNumber = arguments?.getInt("stage_number", 0) ?: 0
        selectedCategory = arguments?.getInt("selected_category", 0) ?: 0
    }

    override fun onClick(view: View?) {
        if (view?.id == IdRes.btn_retry) {
            loadData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each fragment builds its own database handle, Retrofit endpoint, repository and
        // ProductsViewModel; interactor serves the fetches, while getViewModel() from the base
        // class holds paging and row state.
        val database = DatabaseProvider.buildDatabase(requireContext())
        val remoteSource = RetrofitFactory.getRetrofit().create(ProductsEndPoints::class.java)
        val repository = ProductRepository(database, remoteSource)
        interactor = ProductsViewModel(repository)
        // type is read once here, unlike the other arguments, which loadData rereads.
        type = arguments?.getString("type", "") ?: ""

        parentFragment?.apply {
            if (this is ProductsPagerFragment) {
                categoryListener = this
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().recyclerView.setPadding(0, 0, 0, 0)
        disableRefresh()
    }
}
