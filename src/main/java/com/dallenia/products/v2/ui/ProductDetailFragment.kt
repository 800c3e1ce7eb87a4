/*
 * Shows one product's details as a list of items and lets the user pick a variation, set a
 * quantity, like or dislike reviews, share the product and add it to the cart. onCreate reads the
 * product key and source from the arguments. onViewCreated registers observers for the details,
 * variation and add-to-cart responses and then calls loadIfNeeded, which leads to loadData
 * fetching the details. The details observer stores the response in productDetails and builds the
 * list items and the bottom action bar. Most helpers read productDetails, so actions taken before
 * a successful response fall through null checks and do nothing.
 */
package com.dallenia.products.v2.ui

import app.product.ui.ProductAnalyticsTracker
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.base3.BaseFragment
import binding.LayoutAddBuyBinding
import binding.LayoutShopFromBinding
import cart.CartListener
import app.cart.CartMenuHandler
import app.cart.CartPrefs
import cart.R as CartR
import com.dallenia.ecommerce.cart.viewmodel.CartViewModel
import com.dallenia.products.ui.ProductsHelpBottomSheet
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2.ProductBuyingInfo
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2.ProductDetail
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2.Specification
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2.WriteReview
import com.dallenia.products.v2.viewmodels.ProductDetailViewModel
import app.common2.ColorResources
import app.common2.NetworkUtils
import app.common2.ShareUtils
import app.common2.ToastHelper
import app.common2.WindowStyler
import core.CoreApp
import app.log.Logger
import products.R
import app.fragment.BaseHiltFragment
import app.navigation.OrderRouter
import result.ApiError
import result.ApiFailure
import result.ApiSuccess
import app.reviews.HeaderItem
import app.reviews.NoReviewsModel
import app.reviews.OurPromisesListViewHolder
import app.reviews.ProductAffiliateViewHolder
import app.reviews.ProductImagePagerItem
import app.reviews.ProductInfoItem
import app.reviews.ProductShortInfoItem
import app.reviews.ReviewItemModel
import app.reviews.ReviewsListModel
import app.reviews.VariationListHolder
import deeplink.ProductDetailCallback

/**
 * Acts as the listener for its own list items: each item built in the details observer receives
 * this fragment as `this` and calls back here for variation, quantity, review and write-review
 * events.
 */
class ProductDetailFragment : BaseHiltFragment(),
    ReviewItemModel.ReviewItemListener,
    ProductDetailCallback,
    VariationListHolder.VariationChangeListener,
    ReviewsListModel.ReviewsListListener,
    ProductShortInfoItem.ActionListener,
    ProductShortInfoItem.QuantityListener {
    /**
     * Scoped to this fragment. It supplies the details and variation response streams observed in
     * onViewCreated, and like or dislike calls that each return their own LiveData.
     */
    private val productViewModel: ProductDetailViewModel by viewModels()

    // variables
    private var quantity: Int = 1
    /**
     * Created once by showProgress and reused. showProgress opens it before a cart add or
     * variation fetch, and dismissProgress closes it when that response arrives.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Empty when the argument is missing. It is passed unchanged to fetchProductDetails, to
     * analytics and to the review items.
     */
    private var masterProductKey: String = ""
    /**
     * Bundle.getString with a default returns "" when the key is absent or holds null, so this is
     * null only when the fragment has no arguments at all.
     */
    private var source: String? = null
    /**
     * Filled from the details response. The share menu item does nothing while it is null.
     */
    private var shareMessage: String? = null
    /**
     * Null until a details response arrives with non-null data. Every helper below reads product
     * type, ids and prices from it.
     */
    private var productDetails: ProductDetailsEntityV2? = null
    /**
     * Copied from the response so that onStubInflated can repeat the choice of bottom bar after
     * the stub inflates.
     */
    private var buyingInfoList: List<ProductBuyingInfo>? = null
    /**
     * Set by onVariationChanged, or filled by getVariationId from the product's default variation
     * when still empty.
     */
    private var selectedVariationId: String? = null
    /**
     * Set only when the add/buy bar is the one that gets inflated.
     */
    private var addBuyBinding: LayoutAddBuyBinding? = null
    /**
     * Set only when the shop-from bar is the one that gets inflated.
     */
    private var shopFromBinding: LayoutShopFromBinding? = null
    /**
     * Becomes true on the first variation pick and never returns to false. After a pick, an empty
     * variation id blocks adding to the cart instead of falling back to the default.
     */
    private var variationChosen = false
    /**
     * Set again on every handleAddToCart call. The add-to-cart observer reads it to decide whether
     * to open the cart after a successful add.
     */
    private var buyNow = false
    /**
     * Kept so that a variation response can update the existing item in place rather than
     * rebuilding the list.
     */
    private var detailsAdapter: ProductShortInfoItem? = null
    /**
     * Null when the product has no images, so variation responses then skip the image update.
     */
    private var imagesAdapter: ProductImagePagerItem? = null
    /**
     * Scoped to this fragment. It carries the add-to-cart request and response and the commerce
     * token and user calls.
     */
    private val cartViewModel: CartViewModel by viewModels()

    /**
     * Arguments are read here, before any view exists, so masterProductKey is already set when
     * loadData runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    /**
     * Does nothing once detached. When offline it shows the empty state without sending a request.
     * The isLoading guard keeps a retry tap during a fetch from starting a second one.
     */
    override fun loadData() {
        if (isFragmentDetached()) return
        if (!NetworkUtils.isConnected(requireContext())) {
            showEmptyState()
            return
        }
        if (!isLoading()) {
            showLoading()
            productViewModel.fetchProductDetails(masterProductKey)
        }
    }

    /**
     * Only the retry button is handled. It runs the same path as the first load.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.btn_retry) {
            loadData()
        }
    }

    private fun readArguments() {
        // orEmpty turns a missing key into "", so fetchProductDetails always receives a non-null
        // key.
        masterProductKey = arguments?.getString("master_product_key").orEmpty()
        source = arguments?.getString("source", "")
    }

    /**
     * Android calls this again after invalidateOptionsMenu, which the add-to-cart observer calls
     * after a successful add, so CartMenuHandler runs again for the new menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.products_sub_category_details_v2, menu)
        super.onCreateOptionsMenu(menu, inflater)
        CartMenuHandler.onMenuPrepared(menu,requireContext())
    }

    /**
     * Each branch only starts its own action. Every item, handled or not, still goes on to the
     * superclass and returns its result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.mHelp -> {
                ProductAnalyticsTracker.trackInfoItem()
                ProductsHelpBottomSheet.newInstance().show(childFragmentManager, "bottom_sheet")
            }
            R.id.mSearch -> {
                startActivity((requireContext().applicationContext as CoreApp).getLaunchIntent(48))
                ProductAnalyticsTracker.trackSearchClick()

            }
            R.id.mShareMessage -> {
                // The share is tracked only when a product id can be derived, which requires
                // details to have loaded.
                getProductId()?.let {
                    ProductAnalyticsTracker.trackShareItem(it)
                }
                // Copied to a local so that the null check smart-casts, since the property is
                // mutable.
                val shareMessage = shareMessage

                if (shareMessage != null) {
                    val shareContent = ShareUtils.buildTextShareIntent(shareMessage)
                    startActivity(
                        Intent.createChooser(
                            shareContent, resources?.getText(
                                R.string.community_send_to
                            )
                        )
                    )
                }
            }
        }
        // Handled items are not consumed here: the superclass result is returned for them too.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen counts as another visit.
        ProductAnalyticsTracker.trackProductDetailVisit(masterProductKey,source.orEmpty(),ProductDetailFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.setBackgroundColor(
            ColorResources.getColor(
                R.color.feed_list_bg
            )
        )
        WindowStyler.setStatusBarColor(activity?.window, ColorResources.getColor(R.color.feed_list_bg))
        // setPadding takes pixels, so this is 8 px at the top and bottom, not density-scaled.
        binding.recyclerView.setPadding(0,8,0,8)
        binding.recyclerView.removeItemSpacing()
        binding.recyclerView.addItemDecoration(CardSpacingDecoration())
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)

        // Registered before any details arrive, because the stub is inflated from the details
        // observer and this listener then binds the buttons of whichever layout was chosen.
        binding.secondaryStub.viewStub?.setOnInflateListener { viewStub, view ->
            onStubInflated(viewStub, view)
        }

        // A null event or already-handled content gives null and is skipped. Every handled outcome
        // ends at dismissProgress below.
        cartViewModel.getAddCartItemsResponse().observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                when (it) {
                    is ApiSuccess -> {
                        ToastHelper.showToast(
                            requireContext(),
                            getString(R.string.item_added_to_cart),
                            3
                        )
                        // The count from the server response replaces the stored cart count.
                        val cartDataResponse = it.data.data
                        CartPrefs.setCartItemCount(
                            requireContext(),
                            cartDataResponse?.itemCount!!
                        )
                        // The abandonment time is stamped only when the cart holds exactly one
                        // item, which marks a newly started cart.
                        val isFirstItem = it.data.data?.itemCount == 1
                        if (isFirstItem) {
                            CartPrefs.setAbandonmentTime(
                                requireContext(),
                                System.currentTimeMillis()
                            )
                        }
                        // getVariationId is read at response time, so it reports the variation
                        // selected when the response arrives.
                        ProductAnalyticsTracker.saveLastCartAdd(getVariationId())
                        ProductAnalyticsTracker.trackAddToCartPrice(
                            productDetails?.productDetail?.title,
                            productDetails?.product?.mappings?.categoryKey,
                            productDetails?.dynamicAttributes?.data?.response?.salePrice,
                            getVariationId(),
                            productDetails?.dynamicAttributes?.data?.response?.currencyCode,
                            productDetails?.productDetail?.thumbImage,
                            quantity
                        )
                        // Makes Android rebuild the options menu so that the cart menu is prepared
                        // again after the add.
                        requireActivity().invalidateOptionsMenu()
                        // buyNow was set by handleAddToCart. It is true only when the add started
                        // from the Buy now button.
                        if (buyNow) OrderRouter.openCart(requireContext())
                    }

                    is ApiError -> {
                        ToastHelper.showToast(
                            requireContext(),
                            it.data?.message,
                            2
                        )
                    }

                    is ApiFailure -> {
                        ToastHelper.showToast(
                            requireContext(),
                            getString(R.string.recycler_something_went_wrong),
                            2
                        )
                        Logger.debug("ProductDetFragment", "Exception in getAddCartItemsResponse: ${it.throwable}")
                    }
                    else -> {}
                }
                // Runs after success, error, failure and unmatched results alike, closing the
                // dialog opened by addToCart.
                dismissProgress()
            }
        }

        // Builds the whole screen from one response. Items are added in a fixed sequence: images,
        // short info, variations, affiliate stores, promises, product information, the review
        // header and then reviews. Each item is skipped when its data is missing.
        productViewModel.getProductDetailsResponse().observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                when (it) {
                    is ApiSuccess -> {
                        val productResponse = it.data.data
                        productResponse?.let { productDetail ->
                            productDetails = productDetail
                            // Stored in the field as well, because onStubInflated runs later and
                            // needs the same list to repeat this choice.
                            buyingInfoList = productDetail.listProductBuyingInfo
                            shareMessage = productDetail.productDetail?.shareMessage

                            // The cast assumes the hosting activity is an AppCompatActivity.
                            val actionBar = (activity as AppCompatActivity).supportActionBar
                            actionBar?.title = getString(R.string.product_details)

                            // A null image list counts as 0, so no image pager is added and
                            // imagesAdapter stays null.
                            val imgCount = productDetail.productDetail?.listImages?.size ?: 0

                            // The pager receives this fragment as its third argument.
                            if (imgCount > 0) {
                                // add product images list
                                imagesAdapter = ProductImagePagerItem(
                                    productDetail.productDetail?.listImages as ArrayList<String>?,
                                    productDetail.productDetail?.imageAspectRatio,
                                    this
                                )
                                // The pager is kept in imagesAdapter so that a variation response
                                // can swap its image URLs.
                                addItem(
                                    imagesAdapter!!
                                )
                            }

                            // Without a product detail block there is no short-info item, and
                            // detailsAdapter stays null for variation updates.
                            if (productDetail.productDetail != null) {
                                detailsAdapter = ProductShortInfoItem(
                                    productDetail.checkoutType,
                                    productDetail.productDetail,
                                    productDetail.tapProductReviews,
                                    productDetail.dynamicAttributes?.data?.response,
                                    this,
                                    this
                                )
                                addItem(
                                    detailsAdapter!!
                                )
                            }

                            // Only "variable" products get a variation picker. filterVariations
                            // keeps specifications whose variation flag is true, so three
                            // specifications with two flagged give a picker of two rows. The
                            // picker is skipped when none are flagged.
                            if (productDetail.dynamicAttributes?.data?.response?.type == "variable") {
                                val variations: List<Specification>? =
                                    productDetail.dynamicAttributes.data.response?.specifications?.let { specifications ->
                                        filterVariations(specifications)
                                    }
                                //variant items
                                if (variations != null && variations.isNotEmpty()) {
                                    // toString turns a null id into the text "null" for the
                                    // picker.
                                    val prodId = productDetail.dynamicAttributes.data.response?.id
                                    val defaultVariationId =
                                        productDetail.dynamicAttributes.data.response?.defaultVariationsKey
                                    addItem(
                                        VariationListHolder(
                                            prodId.toString(),
                                            variations,
                                            defaultVariationId,
                                            productDetail.dynamicAttributes.data.response?.productVariationsMap,
                                            this
                                        )
                                    )
                                }
                            }

                            // affliate store info section
                            val buyingInfoList = productDetail.listProductBuyingInfo
                            // The store list appears whenever buying info exists, whatever the
                            // checkout type.
                            if (buyingInfoList != null && buyingInfoList.isNotEmpty()) {
                                val productPrice = productDetail.productDetail?.startingPrice

                                addItem(
                                    ProductAffiliateViewHolder(
                                        productPrice,
                                        buyingInfoList,
                                        masterProductKey,
                                        productDetail.checkoutType,
                                        productDetail.dynamicAttributes?.data?.response?.productStockStatus
                                    )
                                )
                            }

                            val ourPromiseItems =
                                productDetail.dynamicAttributes?.data?.response?.metaData?.ourPromise
                            // The header and the promise list are added together or not at all.
                            if (ourPromiseItems != null && ourPromiseItems.isNotEmpty()) {
                                addItem(
                                    HeaderItem(
                                        getString(R.string.product_details_our_promise)
                                    )
                                )
                                addItem(
                                    OurPromisesListViewHolder(
                                        ourPromiseItems
                                    )
                                )
                            }

                            // add product information item
                            val productInfo = productDetail.productInformation
                            // The product information item also receives the raw dynamic
                            // attributes, which may be null.
                            if (productInfo != null) {
                                addItem(
                                    HeaderItem(getString(R.string.products_lbl_product_information))
                                )
                                addItem(
                                    ProductInfoItem(
                                        productDetail.checkoutType,
                                        productInfo,
                                        productDetail.dynamicAttributes
                                    )
                                )
                            }

                            //Add Review Header
                            addItem(
                                HeaderItem(
                                    getString(R.string.product_details_user_reviews),
                                    true,
                                    productDetail.productDetail?.reviewToolTip
                                )
                            )

                            // Three cases: no review block or a null review list, a non-empty
                            // list, or an empty list. Both the first and the last produce
                            // NoReviewsModel, so only a non-empty list shows reviews.
                            val reviews = productDetail.tapProductReviews
                            //If no user review available then add NoReviewsModel
                            if (reviews == null || reviews.listReviews == null) {
                                addItem(
                                    NoReviewsModel(
                                        masterProductKey,
                                        getProductId(),
                                        productDetail.productDetail,
                                        productDetail.writeReview,
                                        this
                                    )
                                )
                            } //If reviews are available
                            else if (reviews.listReviews.isNotEmpty()) {
                                addItem(
                                    ReviewsListModel(
                                        reviews.reviewCount.toString(),
                                        reviews.listReviews,
                                        this,
                                        masterProductKey,
                                        productDetail.writeReview,
                                        productDetail.productDetail,
                                        getProductId(),
                                        this,
                                        this
                                    )
                                )
                            }
                            //If the review list is empty
                            else {
                                addItem(
                                    NoReviewsModel(
                                        masterProductKey,
                                        getProductId(),
                                        productDetail.productDetail,
                                        productDetail.writeReview,
                                        this
                                    )
                                )
                            }

                            // Picks the bottom bar. Affiliate products with buying info get
                            // shop-from. Other products get shop-from when out of stock and buying
                            // info exists, and add/buy otherwise. Affiliate or out-of-stock
                            // products without buying info get no bar. onStubInflated must make
                            // the same choice when the stub inflates.
                            if (productDetail.checkoutType == "affiliate") {
                                productDetail.listProductBuyingInfo?.let { buyingInfoEntities ->
                                    if (buyingInfoEntities.isNotEmpty()) {
                                        inflateSecondaryView(R.layout.layout_shop_from)
                                    }
                                }
                            } else {
                                val productStockStatus =
                                    productDetails?.dynamicAttributes?.data?.response?.productStockStatus
                                // This check reads productStockStatus. handleAddToCart and
                                // handleBuyNow read stockStatus instead.
                                if (productStockStatus == "outofstock") {
                                    productDetail.listProductBuyingInfo?.let { buyingInfoEntities ->
                                        if (buyingInfoEntities.isNotEmpty()) {
                                            inflateSecondaryView(R.layout.layout_shop_from)
                                        }
                                    }
                                } else {
                                    inflateSecondaryView(R.layout.layout_add_buy)
                                }
                            }

                            // With dynamic attributes, the sale price and currency are tracked.
                            // Otherwise the fallback below sends an empty currency and a starting
                            // price reduced to digits: "1,299 - 1,999" becomes "1299".
                            productDetails?.dynamicAttributes?.data?.response?.let { response ->
                                ProductAnalyticsTracker.trackViewItem(
                                    response.currencyCode,
                                    buildItemBundles(response.id, response.name, response.salePrice),
                                    response.salePrice
                                )
                                ProductAnalyticsTracker.trackProductView(
                                    productDetails?.productDetail?.title,
                                    productDetails?.product?.mappings?.categoryKey,
                                    productDetails?.dynamicAttributes?.data?.response?.salePrice,
                                    productDetails?.dynamicAttributes?.data?.response?.currencyCode,
                                    productDetails?.productDetail?.thumbImage,
                                    productDetails?.product?.id
                                )
                            } ?: run {
                                // Without dynamic attributes the starting price is tracked instead
                                val productId = getProductId()?.toInt()
                                ProductAnalyticsTracker.trackViewItem(
                                    "",
                                    buildItemBundles(
                                        productId,
                                        productDetails?.productDetail?.title,
                                        extractDigits(productDetails?.productDetail?.startingPrice)
                                    ),
                                    extractDigits(productDetails?.productDetail?.startingPrice)
                                )
                                ProductAnalyticsTracker.trackProductView(
                                    productDetails?.productDetail?.title,
                                    productDetails?.product?.mappings?.categoryKey,
                                    extractDigits(productDetails?.productDetail?.startingPrice),
                                    "",
                                    productDetails?.productDetail?.thumbImage,
                                    productDetails?.product?.id
                                )
                            }
                        }
                        // Runs even when the response carried no data, leaving an empty list on
                        // screen.
                        showContent()
                    }

                    is ApiError -> {
                        // The server message becomes the exception message passed to showError.
                        showError(Exception(it.data?.message))
                    }

                    is ApiFailure -> {
                        // The throwable is wrapped in a new Exception before being passed to
                        // showError.
                        showError(Exception(it.throwable))
                        Logger.debug("ProductDetFragment", "Exception in getProductDetailsResponse: $it.throwable")
                    }
                    else -> {}
                }
            }
        }

        // A variation response updates the kept items in place instead of rebuilding the list.
        // Every handled outcome ends at dismissProgress, closing the dialog opened by
        // onVariationChanged.
        productViewModel.getProductVariationsResponse().observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                when (it) {
                    is ApiSuccess -> {
                        val response = it.data.data
                        response?.let { variationResponse ->
                            detailsAdapter?.updateFromVariation(variationResponse)
                            // The new variation's images replace the pager's URLs. The cast
                            // expects an ArrayList.
                            imagesAdapter?.imageUrls = variationResponse.imgUrl as ArrayList<String>
                            // Quantity goes back to 1 for the new variation, so a count chosen
                            // earlier is not carried over.
                            quantity = 1
                            // A full refresh redraws the updated short-info and image items.
                            viewModel.getAdapter().notifyDataSetChanged()
                            // Returns the user to the first item, where the changes start.
                            binding.recyclerView.smoothScrollToPosition(0)
                        }
                    }

                    is ApiError -> {
                        ToastHelper.showToast(
                            requireContext(),
                            it.data?.message,
                            2
                        )
                    }

                    is ApiFailure -> {
                        ToastHelper.showToast(
                            requireContext(),
                            getString(R.string.recycler_something_went_wrong),
                            2
                        )
                        Logger.debug(
                            "ProductDetFragment",
                            "Exception in getProductVariationsResponse: $it.throwable"
                        )
                    }
                    else -> {}
                }
                // Closes the dialog opened by onVariationChanged after every outcome.
                dismissProgress()
            }
        }
        // Runs only after all three observers are registered, so the first load can start from
        // here.
        loadIfNeeded()
    }

    /**
     * The picker passes an empty or null id for an unavailable combination. That shows the
     * out-of-stock toast without a request, and since variationChosen is already true,
     * handleAddToCart will also refuse until a valid variation is picked.
     */
    override fun onVariationChanged(sku: String, variationId: String?) {
        variationChosen = true
        selectedVariationId = variationId

        if (TextUtils.isEmpty(selectedVariationId)) {
            ToastHelper.showToast(
                requireContext(),
                getString(R.string.cart_out_of_stock),
                1
            )
        } else {
            // When offline the screen switches to the empty state instead of fetching.
            if (!NetworkUtils.isConnected(requireContext())) {
                showEmptyState()
            } else {
                // The dialog stays open until the variation observer receives a result.
                showProgress()
                productViewModel.fetchProductVariations(sku, variationId)


            }
        }
    }

    /**
     * The item has already flipped its disliked state when this runs. The request asks the server
     * to match it, and offline, error or failure cases call resetDislike on the item.
     */
    override fun onDislikeToggled(viewModel: ReviewItemModel) {
        if (isFragmentDetached()) return
        if (!NetworkUtils.isConnected(requireContext())) {
            ToastHelper.showToast(
                requireContext(),
                getString(R.string.recycler_internet_msg),
                1
            )
            viewModel.resetDislike()
        } else {
            val requestMap = HashMap<String, String>()
            // The new state decides the action: true sends "dislike" and anything else sends
            // "remove_dislike".
            val isDisliked = viewModel.disliked.get() as Boolean?
            if (isDisliked == true) {
                requestMap["action"] = "dislike"
            } else {
                requestMap["action"] = "remove_dislike"
            }
            // toString turns a missing review or id into the text "null".
            requestMap["product_review_id"] =
                viewModel.review?.productReviewId.toString()
            // Each toggle observes a new LiveData tied to the view lifecycle, so it stops when the
            // view is destroyed.
            productViewModel.dislikeReview(requestMap)
                .observe(viewLifecycleOwner) { responseModel ->
                    when (responseModel) {
                        is ApiSuccess -> {
                            // Each branch checks for detachment itself, because the response can
                            // arrive after the fragment has left.
                            if (isFragmentDetached()) return@observe
                            val likeDisLikeEntity = responseModel.data
                            viewModel.updateLikes(
                                likeDisLikeEntity
                            )

                            // Only adding a dislike is tracked. Removing one is not.
                            if (isDisliked == true) {
                                ProductAnalyticsTracker.trackDislikeReview(viewModel.masterProductKey)
                            }
                        }

                        is ApiError -> {
                            if (isFragmentDetached()) return@observe
                            viewModel.resetDislike()
                        }

                        is ApiFailure -> {
                            if (isFragmentDetached()) return@observe
                            viewModel.resetDislike()
                            Logger.error(
                                "ProductDetFragment",
                                "Failure",
                                responseModel.throwable
                            )
                        }

                        else -> {

                        }
                    }
                }
        }
    }

    /**
     * Mirrors onDislikeToggled for likes: the item's new liked state picks "like" or
     * "remove_like", and offline, error or failure cases call resetLike.
     */
    override fun onLikeToggled(viewModel: ReviewItemModel) {
        if (isFragmentDetached()) return
        if (!NetworkUtils.isConnected(requireContext())) {
            ToastHelper.showToast(
                requireContext(),
                getString(R.string.recycler_internet_msg),
                1
            )
            viewModel.resetLike()
        } else {
            val requestMap = HashMap<String, String>()
            // The new state decides the action: true sends "like" and anything else sends
            // "remove_like".
            val isLiked = viewModel.liked.get() as Boolean?
            if (isLiked == true) {
                requestMap["action"] = "like"
            } else {
                requestMap["action"] = "remove_like"
            }
            // toString turns a missing review or id into the text "null".
            requestMap["product_review_id"] =
                viewModel.review?.productReviewId.toString()
            productViewModel.likeReview(requestMap)
                .observe(viewLifecycleOwner) { responseModel ->
                    when (responseModel) {
                        is ApiSuccess -> {
                            // Each branch checks for detachment itself, because the response can
                            // arrive after the fragment has left.
                            if (isFragmentDetached()) return@observe
                            val likeDisLikeEntity = responseModel.data
                            viewModel.updateLikes(
                                likeDisLikeEntity
                            )

                            // Only adding a like is tracked. Removing one is not.
                            if (isLiked == true) {
                                ProductAnalyticsTracker.trackLikeReview(viewModel.masterProductKey)
                            }
                        }

                        is ApiError -> {
                            if (isFragmentDetached()) return@observe
                            viewModel.resetLike()
                        }

                        is ApiFailure -> {
                            if (isFragmentDetached()) return@observe
                            viewModel.resetLike()
                            Logger.error(
                                "ProductDetFragment",
                                "Failure",
                                responseModel.throwable
                            )
                        }

                        else -> {

                        }
                    }
                }
        }
    }

    /**
     * Always opens the review screen for this fragment's masterProductKey.
     */
    override fun onWriteReviewRequested(review: WriteReview?, detail: ProductDetail?) {
        ProductReviewsActivityV2.start(requireContext(), masterProductKey, review, detail)
    }

    /**
     * The masterProductKey argument is not used. The write-review data comes from the loaded
     * productDetails, and the call is forwarded to onWriteReviewRequested.
     */
    override fun onWriteReviewClicked(productDetail: ProductDetail?, masterProductKey: String?) =
        onWriteReviewRequested(productDetails?.writeReview, productDetail)

    /**
     * Repeats the choice made in the details observer, using the stored productDetails and
     * buyingInfoList, to bind the inflated layout. When no branch matches, no buttons are bound.
     */
    private fun onStubInflated(viewStub: ViewStub, view: View?) {
        val isAffiliate = productDetails?.checkoutType == "affiliate"

        if (isAffiliate) {
            val affiliateBuyingInfoEntities: List<ProductBuyingInfo>? = buyingInfoList
            if (affiliateBuyingInfoEntities != null && affiliateBuyingInfoEntities.isNotEmpty()) {
                bindShopFromButtons(view!!)
                return
            }
        } else {

            val productStockStatus =
                productDetails?.dynamicAttributes?.data?.response?.productStockStatus
            // Uses productStockStatus, the same field the details observer checked when it chose
            // which layout to inflate.
            if (productStockStatus == "outofstock") {
                val affiliateBuyingInfoEntities: List<ProductBuyingInfo>? = buyingInfoList
                if (affiliateBuyingInfoEntities != null && affiliateBuyingInfoEntities.isNotEmpty()) {
                    bindShopFromButtons(view!!)
                    return
                }

            } else {
                bindAddBuyButtons(view!!)
                return
            }
        }
    }

    /**
     * Both buttons are enabled and activated on binding. Add to cart passes buyNow as false
     * through the default argument, and Buy now passes true.
     */
    private fun bindAddBuyButtons(view: View) {
        // bind returns the view's binding (made here when the stub's own listener was replaced); the safe calls below
        // do nothing without one.
        addBuyBinding = DataBindingUtil.bind(view)
        addBuyBinding?.addToCartButton?.isEnabled = true
        addBuyBinding?.addToCartButton?.isActivated = true
        addBuyBinding?.buyNowButton?.isEnabled = true
        addBuyBinding?.buyNowButton?.isActivated = true
        addBuyBinding?.addToCartButton?.setOnClickListener { view: View? ->
            handleAddToCart(view)
        }
        addBuyBinding?.buyNowButton?.setOnClickListener { view: View? ->
            handleBuyNow(view)
        }
    }

    /**
     * The shop-from bar has only one button, and it scrolls the list rather than starting a
     * purchase.
     */
    private fun bindShopFromButtons(view: View) {
        shopFromBinding = DataBindingUtil.bind(view)
        shopFromBinding?.cartButton?.isEnabled = true
        shopFromBinding?.cartButton?.isActivated = true
        shopFromBinding?.cartButton?.setOnClickListener { openCartPage(it) }
    }

    /**
     * A plain add passes buyNow false, so it clears any flag left by an earlier Buy now. For any
     * type other than "simple", including a null type, the default variation fills the id when
     * none was picked. A picked variation with an empty id shows the out-of-stock toast and stops.
     */
    private fun handleAddToCart(v: View?, buyNow: Boolean = false) {
        this.buyNow = buyNow
        val productStockStatus =
           productDetails?.dynamicAttributes?.data?.response?.stockStatus
        // Compares stockStatus, not the productStockStatus field used to choose the bottom bar.
        if (productStockStatus != "outofstock") {
            // The add is tracked before the variation check, so it is recorded even if that check
            // stops the add.
            productDetails?.dynamicAttributes?.data?.response?.apply {
                ProductAnalyticsTracker.trackAddToCart(
                    currencyCode,
                    buildItemBundles(id,name,salePrice),
                    salePrice
                )
            }
            val productTypes: String? =
                productDetails?.dynamicAttributes?.data?.response?.type
            if (productTypes != "simple") {
                // getVariationId fills selectedVariationId from the default variation as a side
                // effect. Assigning it here keeps the same value.
                if (!variationChosen) {
                    selectedVariationId = getVariationId()
                }
                if (TextUtils.isEmpty(selectedVariationId) && variationChosen) {
                    ToastHelper.showToast(requireContext(), getString(R.string.cart_out_of_stock), 1)
                    return
                }
            }

            // Reached for simple products and for products that passed the variation check.
            addToCart();

        } else {
            ToastHelper.showToast(
                requireContext(),
                getString(R.string.cart_out_of_stock),
                2
            )
        }
    }

    /**
     * Same stock check as handleAddToCart, using stockStatus. It tracks the buy-now event and then
     * delegates, so an out-of-stock product is refused before either tracking call.
     */
    private fun handleBuyNow(v: View?) {
        val productStockStatus: String? =
            productDetails?.dynamicAttributes?.data?.response?.stockStatus
        if (productStockStatus != "outofstock") {
            productDetails?.dynamicAttributes?.data?.response?.apply {
                ProductAnalyticsTracker.trackBuyNowItems(
                    currencyCode,
                    buildItemBundles(id,name,salePrice),
                    salePrice
                )
            }
            // Buy now adds the product as Add to cart does, then opens the cart and its checkout.
            handleAddToCart(v, buyNow = true)
        } else {
            ToastHelper.showToast(
                requireContext(),
                getString(R.string.cart_out_of_stock),
                2
            )
        }
    }

    /**
     * Scrolls to adapter position 2 and logs the shop-now click. The view argument is not used.
     */
    private fun openCartPage(v: View?) {
        binding.recyclerView.smoothScrollToPosition(2)
        ProductAnalyticsTracker.trackShopNow("PDP")
    }

    /**
     * Offline shows the empty state. With no stored commerce user id, a token is fetched first and
     * the listener's onSuccess calls this method again. With an id, the variation id and current
     * quantity are posted, and the add-to-cart observer handles the result.
     */
    private fun addToCart() {
        if (!NetworkUtils.isConnected(requireContext())) {
            showEmptyState()
        } else {
            // The dialog stays open until the add-to-cart observer or the listener's failure path
            // dismisses it.
            showProgress()
            if (TextUtils.isEmpty(
                    CartPrefs.getCommerceUserId(
                        requireContext()
                    )
                )
            ) {
                cartViewModel.fetchCommerceToken(
                    getCartListener()
                )
            } else {
                val jsonObject = HashMap<String, String?>()
                // For simple products this is the product id. Otherwise it is the picked or
                // default variation id.
                jsonObject["id"] = getVariationId()
                // Sent as text, for example "3" after the quantity item reports 3.
                jsonObject["quantity"] = quantity.toString()
                cartViewModel.addCartItems(jsonObject)
            }
        }
    }

    /**
     * Safe to call when no dialog was ever created or when it is already hidden.
     */
    private fun dismissProgress() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * The dialog cannot be cancelled, so it stays until dismissProgress. Calling this while it is
     * showing does not stack a second dialog.
     */
    private fun showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(requireContext())
                .apply {
                    setCancelable(false)
                    setMessage(getString(CartR.string.activities_please_wait))
                }
        }
        if (progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    /**
     * A null list gives an empty list. Specifications whose variation flag is false or null are
     * dropped, and the original order is kept.
     */
    private fun filterVariations(list: List<Specification>?): List<Specification> {
        val variations = mutableListOf<Specification>()
        if (list != null) {
            list.forEach {
                if (it.variation == true) {
                    variations.add(it)
                }
            }
        }
        return variations
    }


    /**
     * Both branches write the same keys, differing only in price. A price such as "499" becomes
     * 499.0, and a null or empty price gives 0.0. A null id is stored as the text "null", and
     * quantity is the current field value at call time.
     */
    private fun buildItemBundles(
        id:Int?,
        name:String?,
        price:String?): Array<Bundle> {
        val bundle = Bundle()
        if (!TextUtils.isEmpty(price)) {
            bundle.putString("item_id", id.toString())
            bundle.putString("item_name", name)
            bundle.putInt("quantity", quantity)

            bundle.putDouble("price", price?.toDouble()!!)
        } else {
            bundle.putString("item_id", id.toString())
            bundle.putString("item_name", name)
            bundle.putInt("quantity", quantity)
            bundle.putDouble("price", 0.0)
        }
        return arrayOf(bundle)
    }

    /**
     * Keeps only the digits of the part before the first hyphen. "1,299 - 1,999" gives "1299",
     * null gives null, and a price with no digits gives "".
     */
    private fun extractDigits(price: String?): String? {
        var salePrice = price ?: return null
        if (salePrice.contains("-")) {
            salePrice = salePrice.split("-")[0]
        }
        val stringBuffer = StringBuffer()
        for (c in salePrice) {
            if (Character.isDigit(c)) {
                stringBuffer.append(c)
            }
        }
        return stringBuffer.toString()
    }

    /**
     * Null before details load. With dynamic attributes it is the response id as text, which is
     * "null" when that id is missing. Without them it is the product's own id.
     */
    private fun getProductId(): String? {
        return productDetails?.let {
            if (it.dynamicAttributes != null) it.dynamicAttributes.data?.response?.id.toString()
            else it.product?.id
        }
    }

    /**
     * For "simple" products it returns the product id as text. Otherwise an empty selection is
     * filled from productVariationsMap using defaultVariationsKey and stored in
     * selectedVariationId. With map {"red-m": "101"} and default key "red-m", it returns "101" and
     * keeps that value.
     */
    private fun getVariationId(): String? {
        val productType =
            productDetails?.dynamicAttributes?.data?.response?.type
        if (productType == "simple") {
            return productDetails?.dynamicAttributes?.data?.response?.id.toString()
        }
        if (TextUtils.isEmpty(selectedVariationId)) {
            // fall back to the product's default variation
            selectedVariationId =
                productDetails?.dynamicAttributes?.data?.response?.productVariationsMap?.let { productVariationsMap ->
                    val defaultVariationsKey =
                        productDetails?.dynamicAttributes?.data?.response?.defaultVariationsKey
                    productVariationsMap[defaultVariationsKey]
                }
        }
        return selectedVariationId
    }

    /**
     * onStart creates the commerce user with a fresh listener, so the success path ends in another
     * addToCart call. Failure closes the progress dialog and shows an error.
     */
    private fun getCartListener(): CartListener {
        return object : CartListener {
            override fun onStart() {
                cartViewModel.createCommerceUser(requireContext(), getCartListener())
            }

            override fun onSuccess() {
                addToCart()
            }

            override fun onFailure() {
                dismissProgress()
                // The dialog is closed before the detachment check, so it never stays open, even
                // when no toast can be shown.
                if (isFragmentDetached()) return
                ToastHelper.showToast(
                    requireContext(),
                    getString(R.string.recycler_something_went_wrong),
                    2
                )
            }
        }
    }

    companion object {
        /**
         * The keys written here must match the ones readArguments reads: "master_product_key" and
         * "source".
         */
        fun newInstance(productId: String?, source: String?): ProductDetailFragment {
            val bundle = Bundle()
            bundle.putString("master_product_key", productId)
            bundle.putString("source", source)
            val fragment = ProductDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reported by the short-info item. It is reset to 1 by a variation response, and read when
     * adding to the cart and when building analytics bundles.
     */
    override fun onQuantityChanged(quantity: Int) {
        this.quantity = quantity
    }

    /**
     * Scrolls to the item two places before the end: with 8 items, to position 6.
     */
    override fun onActionRequested() {
        binding.recyclerView.smoothScrollToPosition(
            viewModel.getItemCount() - 2
        )
    }
}
