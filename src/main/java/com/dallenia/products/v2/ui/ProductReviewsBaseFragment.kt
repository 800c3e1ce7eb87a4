/*
 * Handles review voting and the write-review action for review list fragments. onAttach builds
 * mInteractor from the shared Retrofit instance, so it must run before any click handler uses it.
 * A like or dislike click first checks connectivity. It then sends an action map through
 * mInteractor and routes the observed Resource to a companion handler. On success the handler
 * applies the server state and records analytics; otherwise it flips the local flag back. The
 * handlers treat the view model's flag as already flipped by the click.
 */
package com.dallenia.products.v2.ui

import app.product.ui.ProductAnalyticsTracker
import android.content.Context
import android.widget.Toast
import app.base2.BaseRecyclerFragment
import com.dallenia.products.v2.data.ProductsEndPointsV2
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import com.dallenia.products.v2.data.dtos.ReviewLikeDisLikeEntity
import app.common2.NetworkUtils
import app.common2.ToastHelper
import deeplink.ProductDetailCallback
import deeplink.R
import app.log.Logger
import app.network.RetrofitFactory
import product.ProductRepository
import product.ProductReviewViewModel
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import app.product.ui2.UserReviewViewModel
import app.product.ui2.WriteReviewItem

abstract class ProductReviewsBaseFragment : BaseRecyclerFragment(), UserReviewViewModel.ReviewActionListener, WriteReviewItem.WriteReviewListener, ProductDetailCallback {

    companion object {
        private const val TAG = "ProductReviewsActFrag"

        // On error or failure the optimistic like toggle is reverted.
        private fun handleLikeResponse(
            view: ProductReviewsBaseFragment, viewModel: UserReviewViewModel,
            isLiked: Boolean?,
            response: Resource<ReviewLikeDisLikeEntity>,
        ) {
            // The handler is static and receives the fragment as a parameter. Each branch first
            // checks isFragmentGone because the response can arrive after the fragment has left,
            // and in that case nothing is changed.
            when (response) {
                is Success -> {
                    if (view.isFragmentGone()) return
                    viewModel.updateLikeState(response.data)
                    // Analytics fire only for a confirmed like. isLiked is the flag read before
                    // the request, so a removal (false) or an unknown value (null) is not tracked.
                    if (isLiked == true) ProductAnalyticsTracker.trackLikeReview(
                        viewModel.masterProductKey,
                    )
                }
                is Error -> {
                    if (view.isFragmentGone()) return
                    viewModel.toggleLike()
                }
                is Failure -> {
                    if (view.isFragmentGone()) return
                    viewModel.toggleLike()
                    Logger.error(TAG, "Failure", response.data)
                }
            }
        }

        // On error or failure the optimistic dislike toggle is reverted.
        private fun handleDislikeResponse(
            view: ProductReviewsBaseFragment,
            viewModel: UserReviewViewModel,
            isDisliked: Boolean?,
            response: Resource<ReviewLikeDisLikeEntity>,
        ) {
            // Mirrors handleLikeResponse, but it reverts with toggleDislike and tracks dislikes
            // instead of likes.
            when (response) {
                is Success -> {
                    if (view.isFragmentGone()) return
                    viewModel.updateLikeState(response.data)
                    if (isDisliked == true) ProductAnalyticsTracker.trackDislikeReview(
                        viewModel.masterProductKey,
                    )
                }
                is Error -> {
                    if (view.isFragmentGone()) return
                    viewModel.toggleDislike()
                }
                is Failure -> {
                    if (view.isFragmentGone()) return
                    viewModel.toggleDislike()
                    Logger.error(TAG, "Failure", response.data)
                }
            }
        }
    }

    /**
     * Built anew on every onAttach. Because it is lateinit, reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mInteractor: ProductReviewViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val retrofit = RetrofitFactory.retrofit
        val service = retrofit.create(ProductsEndPointsV2::class.java)
        val repository = ProductRepository(service)
        mInteractor = ProductReviewViewModel(repository)
    }

    override fun onWriteReviewClicked(
        productDetail: ProductDetailsEntityV2.ProductDetail?,
        campaignKey: String?,
    ) {
        // Hands this fragment to the launcher together with the product detail and campaign key,
        // either of which may be null.
        ProductAddReviewsActivity.launch(
            requireContext(),
            productDetail,
            campaignKey,
            this,
        )
    }

    override fun onLikeClicked(viewModel: UserReviewViewModel) {
        if (isFragmentGone()) return
        // When offline, no request is made. The user sees a toast, and the like flag, already
        // flipped by the click, is flipped back so the row shows its previous state.
        if (!NetworkUtils.isConnected(requireContext())) {
            ToastHelper.showToast(
                requireContext(),
                getString(R.string.recycler_internet_msg),
                Toast.LENGTH_LONG,
            )
            viewModel.toggleLike()
            return
        }
        val params = HashMap<String, String>()
        Logger.debug(TAG, "isReviewLiked value is: " + viewModel.liked.get())
        // The flag is captured once, so the request action and the later analytics decision use
        // the same value. Example: liked true sends action like, while false or null sends
        // remove_like.
        val isLiked = viewModel.liked.get()
        params["action"] = if (isLiked == true) "like" else "remove_like"
        // With a null review the safe call yields null, and toString turns that into the text null
        // as the id.
        params["product_review_id"] = viewModel.review?.productReviewId.toString()
        // Observing with viewLifecycleOwner ties the observer to the view, so no updates are
        // delivered once the view is destroyed.
        mInteractor.voteReview(params).observe(viewLifecycleOwner) { response ->
            handleLikeResponse(this@ProductReviewsBaseFragment, viewModel, isLiked, response)
        }
    }

    override fun onDislikeClicked(viewModel: UserReviewViewModel) {
        if (isFragmentGone()) return
        if (!NetworkUtils.isConnected(requireContext())) {
            ToastHelper.showToast(
                requireContext(),
                getString(R.string.recycler_internet_msg),
                Toast.LENGTH_LONG,
            )
            viewModel.toggleDislike()
            return
        }
        val params = HashMap<String, String>()
        Logger.debug(TAG, "isReviewDisLiked value is: " + viewModel.disliked.get())
        // Follows the same flow as onLikeClicked, but the request goes through
        // getReviewLikeStatus. A true flag sends dislike; false or null sends remove_dislike.
        val isDisliked = viewModel.disliked.get()
        params["action"] = if (isDisliked == true) "dislike" else "remove_dislike"
        params["product_review_id"] = viewModel.review?.productReviewId.toString()
        mInteractor.getReviewLikeStatus(params).observe(viewLifecycleOwner) { response ->
            handleDislikeResponse(this@ProductReviewsBaseFragment, viewModel, isDisliked, response)
        }
    }
}
