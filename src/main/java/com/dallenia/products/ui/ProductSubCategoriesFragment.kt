/*
 * Shows a paged list of sub-categories for one product category, fetched through a
 * ProductsViewModel that onCreate builds over the local database and the Retrofit endpoints.
 * newInstance packs the category, stage key, tracker type and stage number into the arguments, and
 * onCreate reads them back, so loadData depends on onCreate having run first. loadData requests
 * the current page and passes each result to onSubCategoriesLoaded, which either appends items or
 * ends paging when a page comes back empty. Tapping an item opens a web view when it has a direct
 * buy URL, and the details screen otherwise.
 */
package com.dallenia.products.ui

import android.os.Bundle
import android.view.View
import app.animation.setBackgroundColorRes
import app.base2.BaseRecyclerFragment
import app.common2.NetworkUtils
import app.log.Logger
import app.network.RetrofitFactory
import app.products.SubCategoryItem
import app.products.repository.ProductRepository
import app.products.repository.ProductsViewModel
import app.util.storage.DatabaseProvider
import com.velvovan.app.R.id as ViewIds
import com.bumptech.glide.Glide
import com.dallenia.products.data.ProductsEndPoints
import com.dallenia.products.data.dtos.ProductCategoriesEntity
import com.dallenia.products.data.dtos.ProductSubCategoriesEntity
import com.dallenia.products.v2.ProductWebViewActivity
import com.dallenia.products.v2.ui.ProductSubCategoryDetailsActivityV2
import com.velvovan.app.R.color as ColorIds
import com.velvovan.app.R.string as StringRes
import resource.Failure
import resource.Resource
import resource.Success

/**
 * Registers itself as the listener of every SubCategoryItem it creates, so item taps return to
 * onSubCategoryClicked.
 */
class ProductSubCategoriesFragment : BaseRecyclerFragment(),
    SubCategoryItem.SubCategoryListener {

    private lateinit var mInteractor: ProductsViewModel
    /**
     * Sent as the first fetch parameter; it is stored under the "type" argument key and is empty
     * when that key is absent.
     */
    private var currentlySelectedProductStageKey = ""

    private var category: ProductCategoriesEntity.Category? = null
    private var trackerType: String = ""
    /**
     * A null stageNumber passed to newInstance is stored as 0, and 0 is also the fallback when the
     * argument is read back.
     */
    private var stageNumber = 0

    companion object {
        fun newInstance(
            category: ProductCategoriesEntity.Category?,
            currentlySelectedProductStageKey: String,
            trackerType: String,
            stageNumber: Int?
        ): ProductSubCategoriesFragment {
            val fragment = ProductSubCategoriesFragment()

            val bundle = Bundle()
            bundle.putParcelable("category", category)
            bundle.putString("type", currentlySelectedProductStageKey)
            bundle.putString("tracker_type", trackerType)
            bundle.putInt("stage_number", stageNumber ?: 0)

            fragment.arguments = bundle
            return fragment

        }
    }

    override fun loadData() {
        // Returns while a load is running, so a second request for the same page is not started.
        if (isLoading()) return


        when {
            // When offline, no request is made: the loading state is cleared and the empty state
            // is shown instead.
            !NetworkUtils.isNetworkAvailable(requireContext()) -> {
                showContent()
                showEmptyState()
            }
            // Fetches only while the base paging state expects more pages; once an empty page sets
            // this to false, later calls do nothing.
            viewModel.hasMoreData() -> {
                showLoading()

                // A missing category is still requested, with an empty key.
                val categoryKey = category?.key ?: ""
                mInteractor.fetchSubCategories(
                    currentlySelectedProductStageKey,
                    categoryKey,
                    pageCount,
                    stageNumber,
                    trackerType
                )
                    .observe(viewLifecycleOwner) {
                        // The observer is bound to the view lifecycle, so results stop arriving
                        // once the view is destroyed.
                        onSubCategoriesLoaded(it)
                    }

                binding.recyclerView.setPadding(0, 0, 0, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These are built here rather than in onViewCreated, so mInteractor already exists by the
        // time any load runs.
        val db = DatabaseProvider.buildDatabase(requireContext())
        val endPoints = RetrofitFactory.retrofit.create(ProductsEndPoints::class.java)
        mInteractor = ProductsViewModel(ProductRepository(db, endPoints))

        // Arguments are read with defaults, so a fragment created without newInstance gets empty
        // strings, a null category and stage 0.
        currentlySelectedProductStageKey = arguments?.getString("type") ?: ""
        category = arguments?.getParcelable<ProductCategoriesEntity.Category>("category")
        trackerType = arguments?.getString("tracker_type", "") ?: ""
        stageNumber = arguments?.getInt("stage_number", 0) ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.removeItemSpacing()
        setBackgroundColorRes(binding.coordinatorLayout, ColorIds.product_card_bg)
    }


    private fun onSubCategoriesLoaded(data: Resource<ProductSubCategoriesEntity>?) {

        when (data) {
            is Success -> {
                val subCategories = data.data.subCategories
                // A null or empty page counts as the end of the list: paging stops, nothing is
                // added, and showContent still runs below.
                if (subCategories.isNullOrEmpty()) {
                    viewModel.setHasMoreData(false)
                } else {
                    subCategories.map {
                        // Null entries inside a page are skipped rather than added as rows.
                        it?.let {
                            // The Glide request manager is tied to this fragment, so image loads
                            // follow its lifecycle.
                            val glide = Glide.with(this)
                            addItem(
                                SubCategoryItem(
                                    it,
                                    glide,
                                    this@ProductSubCategoriesFragment,
                                )
                            )
                        }
                    }
                }
                showContent()
            }

            is Failure -> {
                // The user sees only a generic message; the real error is sent to the log.
                showError(Throwable(getString(StringRes.recycler_something_went_wrong_msg)))
                Logger.error(
                    "ProductsFragment",
                    "Failed to fetch product sub category",
                    data.error
                )
            }

            else -> {}
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.btn_retry -> {
                // Retry reloads only when the list already holds content.
                if (!isContentEmpty()) {
                    loadData()
                }
            }
        }
    }

    override fun onSubCategoryClicked(subCategory: ProductSubCategoriesEntity.SubCategory) {

        // If it is a direct buy URl open the url on webview activity otherwise open details page
        if (subCategory.directBuyUrl.isNullOrEmpty()) {
            // A missing masterProductKey is passed as an empty string, together with the fixed
            // "product landing" string.
            ProductSubCategoryDetailsActivityV2.start(
                requireContext(),
                subCategory.masterProductKey ?: "",
                "product landing"
            )
        } else {
            // Launch URL in webview
            startActivity(
                ProductWebViewActivity.createIntent(
                    requireContext(),
                    subCategory.directBuyUrl,
                    subCategory.masterProductKey ?: ""
                )
            )
        }
    }
}
