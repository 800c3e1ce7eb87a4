/*
 * Shows a paged list of the items returned by fetchBoughtProducts, using a ProductsViewModel that
 * onCreate creates over the local database and the Retrofit endpoints. loadData resets the base
 * paging state on the first page, asks for the current page, and turns each non-null entry into a
 * BoughtProductItem that carries the stage number read from the arguments. An empty page ends
 * paging, and a failure shows a generic error and logs the cause. onResume records an analytics
 * event each time the screen returns to the foreground.
 */
package com.dallenia.products.ui

import android.os.Bundle
import android.view.View
import app.animation.setBackgroundColorRes
import app.base2.BaseRecyclerFragment
import app.common2.NetworkUtils
import app.log.Logger
import app.network.RetrofitFactory
import app.prefs.DividerItemDecoration
import app.product.ui.ProductAnalyticsTracker
import app.products.BoughtProductItem
import app.products.repository.ProductRepository
import app.products.repository.ProductsViewModel
import app.util.storage.DatabaseProvider
import com.dallenia.products.data.ProductsEndPoints
import com.velvovan.app.R.color as ColorIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.id as IdRes
import com.velvovan.app.R.string as StringRes
import resource.Failure
import resource.Success

class ProductsBoughtFragment : BaseRecyclerFragment() {

    private lateinit var mInteractor: ProductsViewModel

    /**
     * Read from the arguments in onCreate and handed to every item row; it is 0 when absent.
     */
    private var stageNumber = 0

    companion object {

        fun newInstance(stageNumber: Int): ProductsBoughtFragment {
            val fragment = ProductsBoughtFragment()
            val bundle = Bundle()
            bundle.putInt("stage_number", stageNumber)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun loadData() {
        // Skips the call while a load is running, so the same page is not requested twice.
        if (isLoading()) return

        when {
            // When offline, no request is made; the empty state is shown instead.
            !NetworkUtils.isNetworkAvailable(requireContext()) -> {
                showContent()
                showEmptyState()
            }
            viewModel.hasMoreData() -> {
                // Only when pageCount is 0, meaning the first page, is the base paging state reset
                // through resetPaging before the fetch.
                if (pageCount == 0) {
                    resetPaging()
                }
                showLoading()

                mInteractor.fetchBoughtProducts(pageCount)
                    .observe(viewLifecycleOwner) {
                        when (it) {
                            is Success -> {
                                // Bought items arrive in the subCategories field; a null or empty
                                // list marks the end and stops further paging.
                                val subCategories = it.data.subCategories

                                if (subCategories.isNullOrEmpty()) {
                                    viewModel.setHasMoreData(false)
                                } else {
                                    subCategories.map {
                                        // Null entries are skipped, and `this` below is the
                                        // fragment, because neither enclosing lambda has a
                                        // receiver.
                                        it?.let {
                                            addItem(
                                                BoughtProductItem(
                                                    it,
                                                    this,
                                                    stageNumber
                                                )
                                            )
                                        }
                                    }
                                }
                                showContent()
                            }
                            is Failure -> {
                                // The user gets a generic message, while the actual error goes
                                // only to the log.
                                showError(Throwable(getString(StringRes.recycler_something_went_wrong_msg)))
                                Logger.error(
                                    "ProductsBought",
                                    "Failed to fetch product bought",
                                    it.error
                                )
                            }
                            else -> {}
                        }
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val db = DatabaseProvider.buildDatabase(requireContext())
        val endPoints = RetrofitFactory.retrofit.create(ProductsEndPoints::class.java)
        mInteractor = ProductsViewModel(ProductRepository(db, endPoints))
        readArguments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.removeItemSpacing()

        // Adds the inset divider between rows each time the view is created.
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DrawableIds.inset_for_divider
            )
        )
        setBackgroundColorRes(binding.coordinatorLayout, ColorIds.product_card_bg)
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            IdRes.btn_retry -> {
                // Retry always calls loadData, but that call still does nothing while a load is
                // running or once paging has ended.
                loadData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume with the class's simple name, not just the first time the screen
        // is shown.
        ProductAnalyticsTracker.trackBoughtList(ProductsBoughtFragment::class.java.simpleName)
    }

    private fun readArguments() {
        stageNumber = arguments?.getInt("stage_number", 0) ?: 0
    }
}
