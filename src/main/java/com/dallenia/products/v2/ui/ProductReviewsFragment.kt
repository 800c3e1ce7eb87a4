/*
 * Shows a product's reviews as a paged list, with an optional write-review row and a sort header
 * above it. newInstance stores the product key, write-review data and product detail in arguments,
 * and onCreate reads them back before any view work. loadData fetches pages keyed by pageCount,
 * masterProductKey and sortType, and wraps each review in a UserReviewViewModel whose actions
 * return to this fragment. It fills the sort header from the first page. Choosing a sort option,
 * or an OK result for request 111, restarts the list through refreshReviews.
 */
package com.dallenia.products.v2.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import com.dallenia.products.v2.data.dtos.SortingOption
import app.common2.ColorResources
import app.common2.NetworkUtils
import app.ui.binding.SpinnerLabelBaseBinding
import app.ui.binding.WriteReviewLayoutBinding
import deeplink.R
import app.log.Logger
import resource.Error
import resource.Failure
import resource.Success
import app.product.ui2.ReviewSortViewModel
import app.product.ui2.UserReviewViewModel
import app.product.ui2.WriteReviewItem

class ProductReviewsFragment : ProductReviewsBaseFragment(), ReviewSortViewModel.ReviewSortClickListener {

    companion object {
        private const val TAG = "ProductReviewsFrag"

        fun newInstance(
            masterProductKey: String?,
            writeReview: ProductDetailsEntityV2.WriteReview?,
            productDetail: ProductDetailsEntityV2.ProductDetail?,
        ): ProductReviewsFragment {
            val fragment = ProductReviewsFragment()
            val args = Bundle()
            // These keys must match the ones readArguments reads back.
            args.putString("master_product_key", masterProductKey)
            args.putParcelable("write_review", writeReview)
            args.putParcelable("product_details", productDetail)
            fragment.arguments = args
            return fragment
        }
    }

    private var writeReview: ProductDetailsEntityV2.WriteReview? = null
    private var productDetail: ProductDetailsEntityV2.ProductDetail? = null
    /**
     * Set only once the sort layout's stub inflates; until then header updates skip the label
     * text.
     */
    private var sortBinding: SpinnerLabelBaseBinding? = null
    /**
     * Guards against inflating the sort layout more than once.
     */
    private var sortInflated: Boolean = false
    private var masterProductKey = ""
    /**
     * Empty until a sort option is chosen, and passed unchanged to getProductReviews on every page
     * request.
     */
    private var sortType = ""

    override fun loadData() {
        if (isFragmentGone()) return
        // When offline, the fragment shows the empty state rather than an error and makes no
        // request.
        if (!NetworkUtils.isConnected(requireContext())) {
            showEmptyState()
            return
        }
        // Only request the next page when not already loading and more pages remain.
        if (isContentEmpty() || !viewModel.canLoadMore()) return
        showLoading()
        mInteractor.getProductReviews(pageCount, masterProductKey, sortType).observe(
            viewLifecycleOwner,
        ) { response ->
            when (response) {
                is Success -> {
                    // The review count and sort options are taken only from the first page's
                    // response.
                    if (pageCount == 1) updateReviewsHeader(
                        response.data.reviewCount,
                        response.data.listReviewSortTypes,
                    )
                    // The elvis branch runs only when listReviews is null. An empty list maps to
                    // an empty list, so paging is switched off only by a null list.
                    response.data.listReviews?.map { review ->
                        addItem(
                            UserReviewViewModel(
                                review,
                                Glide.with(this@ProductReviewsFragment),
                                this@ProductReviewsFragment,
                                masterProductKey,
                            ),
                        )
                    } ?: viewModel.setCanLoadMore(false)
                    showContent()
                }
                is Error -> {
                    showError(Throwable(getString(R.string.recycler_something_went_wrong_msg)))
                    Logger.info(TAG, "API Error is: $response")
                }
                is Failure -> {
                    showError(Throwable(getString(R.string.recycler_something_went_wrong_msg)))
                    Logger.error("AddReviewFragment", "Failure", response.data)
                }
            }
        }
    }

    override fun onSortSelected(sortType: String?) {
        Logger.debug(TAG, "selected sort type: $sortType")
        // A null selection is stored as empty text, and the list then restarts with the new sort
        // value.
        this.sortType = sortType ?: ""
        refreshReviews()
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    fun updateReviewsHeader(reviewCount: Int, sortTypes: List<SortingOption>?) {
        // The inflate listener builds the sort binding from this call's count and options. It has
        // an effect only when the stub actually inflates, which sortInflated limits to one time.
        binding.secondaryStub.viewStub?.apply {
            setOnInflateListener { stub, inflated ->
                sortBinding = DataBindingUtil.bind(inflated)
                sortBinding?.let {
                    it.setViewModel(
                        ReviewSortViewModel(
                            reviewCount,
                            sortTypes,
                            this@ProductReviewsFragment,
                        ),
                    )
                    it.executePendingBindings()
                }
            }
        }
        // On the first call sortBinding is still null, so this is skipped and the view model set
        // in the listener carries the count instead. On a later call with reviewCount 12, the
        // format string receives "12".
        sortBinding?.labelText?.text = String.format(
            getString(R.string.products_lbl_reviews_count),
            reviewCount.toString(),
        )
        if (sortInflated.not()) {
            inflateSecondaryView(R.layout.layout_product_review_sort)
            sortInflated = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    // Only request code 111 with RESULT_OK triggers a reload; every other result
                    // is ignored.
                    111 -> {
                        refreshReviews()
                    }
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Retry repeats loadData, so the same connectivity and paging checks apply again.
            R.id.btn_retry -> loadData()
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here so that writeReview and productDetail are ready before
        // onViewCreated uses them.
        readArguments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.container.setBackgroundColor(
            ColorResources.getColor(R.color.product_card_bg),
        )
        val padding = resources.getDimension(R.dimen.card_padding).toInt()
        // The top padding comes from a dimension resource, while the bottom value of 8 is in raw
        // pixels.
        binding.container.setPadding(0, padding, 0, 8)
        val params = binding.swipeRefreshLayout.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin =
            resources.getDimension(R.dimen.product_recycler_top_margin_from_spinner).toInt()
        binding.primaryStub.viewStub?.apply {
            // The listener is set before inflatePrimaryView is called below, so the write-review
            // binding gets its WriteReviewItem when the row is inflated.
            setOnInflateListener { stub, inflated ->
                val writeReviewBinding = DataBindingUtil.bind<WriteReviewLayoutBinding>(inflated)
                writeReviewBinding?.setViewModel(WriteReviewItem(writeReview, productDetail, this@ProductReviewsFragment))
            }
        }
        // The write-review row is shown only when both argument objects are present.
        if (writeReview != null && productDetail != null) {
            inflatePrimaryView(R.layout.row_write_review)
        }
    }

    fun refreshReviews() {
        // reloadData is called first, and then loadData requests with the current sortType.
        reloadData()
        loadData()
    }

    fun readArguments() {
        // A missing key falls back to empty text, so masterProductKey is never null.
        masterProductKey = arguments?.getString("master_product_key") ?: ""
        writeReview = arguments?.getParcelable("write_review")
        productDetail = arguments?.getParcelable("product_details")
    }
}
