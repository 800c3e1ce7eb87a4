/*
 * Shows one product's sub-category detail as rows in the base class's recycler list, and lets the
 * user mark a product as bought. newInstance stores the master product key in the arguments, and
 * onCreate reads it back and builds ProductReviewViewModel over a ProductRepository that uses
 * Retrofit endpoints. loadData observes the detail LiveData, and its handler adds the list rows.
 * The same handler also fills productStage, category, subCategory and shareMessage, which the
 * bought toggle and the share menu read later. The bought callback therefore needs a successful
 * load first, because those lateinit fields are unset until then.
 */
package com.dallenia.products.v2.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import app.product.ui.ProductAnalyticsTracker
import app.base2.BaseRecyclerFragment
import app.cart.CartMenuHandler
import com.bumptech.glide.Glide
import com.dallenia.products.ui.AboutProductBottomSheet
import com.dallenia.products.v2.data.ProductsEndPointsV2
import com.dallenia.products.v2.data.dtos.ProductSubCategoryDetailEntityV2
import app.common2.ColorResources
import app.common2.NetworkUtils
import app.common2.ShareUtils
import app.common2.ToastHelper
import com.velvovan.app.R.string as ResString
import com.velvovan.app.R.color as ColorIds
import com.velvovan.app.R.id as IdRes
import com.velvovan.app.R.menu as MenuRes
import com.velvovan.app.R.string as StringRes
import app.log.Logger
import app.network.RetrofitFactory
import product.ProductRepository
import product.ProductReviewViewModel
import app.product.ui2.ChildViewTitleItem
import app.product.ui2.RelatedArticleViewModel
import app.product.ui2.SubCategoryProductItem
import app.product.ui2.SubCategoryProductListItem
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

/**
 * The fragment passes itself to each SubCategoryProductItem as that item's ItemBoughtListener, so
 * checkbox changes come back to onItemBought.
 */
class ProductSubCategoryDetailFragment : BaseRecyclerFragment(),
    SubCategoryProductItem.ItemBoughtListener {

    /**
     * Stays empty when the arguments have no key, and is then sent to the detail request and to
     * analytics as an empty string.
     */
    private var masterProductKey: String = ""
    /**
     * productStage, category and subCategory are only assigned on Success. Reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var productStage: String
    private lateinit var category: String
    /**
     * Null until a Success response supplies a share message; the share menu item does nothing
     * while it is null.
     */
    private var shareMessage: String? = null
    private lateinit var subCategory: String
    private lateinit var interactor: ProductReviewViewModel

    companion object {
        /**
         * A null key is stored as is and becomes an empty string in loadMasterProductKey.
         */
        fun newInstance(masterProductKey: String?): ProductSubCategoryDetailFragment {
            val fragment = ProductSubCategoryDetailFragment()
            val bundle = Bundle()
            bundle.putString("master_product_key", masterProductKey)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Returns early while a load is already running, so repeated retry taps do not start
     * overlapping requests.
     */
    override fun loadData() {
        if (isLoading()) return

        // When offline, it shows the empty state instead of an error and never calls the
        // repository.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showContent()
            showEmptyState()
            return
        }

        if (!isContentEmpty()) {
            showLoading()

            interactor.getProductDetail(masterProductKey).observe(
                viewLifecycleOwner
            ) { result ->
                handleSubCategoryDetailResult(result)
            }
        }
    }

    /** Handles the sub-category detail result */
    private fun handleSubCategoryDetailResult(result: Resource<ProductSubCategoryDetailEntityV2>) {
        when (result) {
            is Success -> {
                // Rows are added in a fixed order: the product header, related articles, the list
                // title, then one row per sub-category product.
                Logger.logFormatted("ProdSubCatDetFragV2", "data is %s", result.data)

                // A missing productInfo leaves these fields as empty strings rather than
                // uninitialized.
                productStage = result.data.productInfo?.productStage ?: ""
                category = result.data.productInfo?.categoryKey ?: ""
                subCategory = result.data.productInfo?.key ?: ""
                shareMessage = result.data.productInfo?.shareMessage

                result.data.productInfo?.let {
                    addItem(SubCategoryProductItem(it, Glide.with(this), this))
                }

                result.data.listProductArticles?.let {
                    if (it.isNotEmpty()) {
                        // Null article entries are skipped through the labelled return, so only
                        // non-null entries become rows.
                        it.mapIndexed { _, details ->
                            addItem(RelatedArticleViewModel(details ?: return@mapIndexed, Glide.with(this)))
                        }
                    }
                }

                // The title appears only when the list has at least one entry. With three entries
                // it reads as the product-list string followed by " (3)".
                if ((result.data.listSubCategoryProduct?.size ?: 0) > 0) {
                    val title =
                        "${getString(StringRes.products_product_list)} (${result.data.listSubCategoryProduct?.size})"
                    addItem(ChildViewTitleItem(title))
                }

                // map is used only for its side effect here; a null list adds no rows.
                result.data.listSubCategoryProduct?.map {
                    addItem(
                        SubCategoryProductListItem(
                            it,
                            Glide.with(this)
                        )
                    )
                }

                showContent()
            }
            is Error -> {
                // Error and Failure show the same generic message and differ only in what gets
                // logged.
                showError(Throwable(getString(StringRes.recycler_something_went_wrong_msg)))
                Logger.logMessage("ProdSubCatDetFragV2", "API Error is: ${result.data}")
            }
            is Failure -> {
                showError(Throwable(getString(StringRes.recycler_something_went_wrong_msg)))
                Logger.logThrowable("ProdSubCatDetFragV2", "Failure", result.throwable)
            }
        }
    }

    private fun handleBoughtStatusResult(view: CompoundButton, productInfo: ProductSubCategoryDetailEntityV2.ProductInfo, result: Resource<*>) {
        when (result) {
            is Success -> {

            }
            is Failure -> {
                // Only a Failure puts the checkbox back to the last known isBought value, with
                // null treated as unchecked. Success and Error leave it as the user set it.
                view.isChecked = productInfo.isBought ?: false
            }
            is Error -> {

            }
        }
    }

    fun showNoInternetMessage() {
        // The toast is suppressed while a load is in progress.
        if (isLoading()) return
        ToastHelper.showToast(requireContext(), getString(StringRes.recycler_internet_msg), 1)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            IdRes.btn_retry -> {
                loadData()
            }
        }
    }

    /*
        Reads the master product key from the fragment arguments
         */
    fun loadMasterProductKey() {
        // Must run before loadData or onResume use the key. onCreate calls it first for that
        // reason.
        masterProductKey = arguments?.getString("master_product_key") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadMasterProductKey()

        // A new repository and view model are built on every onCreate, so they are not kept when
        // the fragment is recreated.
        val productEndPoints = RetrofitFactory.getRetrofit().create(ProductsEndPointsV2::class.java)
        val repository = ProductRepository(productEndPoints)
        interactor = ProductReviewViewModel(repository)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuRes.products_sub_category_details_v2, menu)
        CartMenuHandler.onMenuPrepared(menu, requireContext())
        super.onCreateOptionsMenu(menu, inflater)
        // The search item is hidden after the cart handler and super have run, so it stays hidden
        // in this screen.
        menu.findItem(IdRes.mSearch).isVisible = false

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            IdRes.mHelp -> {
                ProductAnalyticsTracker.trackAboutProduct()

                AboutProductBottomSheet.newInstance().show(childFragmentManager, "bottom_sheet")
            }
            IdRes.mShareMessage -> {
                // Sharing is possible only after a successful load that carried a share message.
                shareMessage?.let {
                    val sharingIntent: Intent = Intent.createChooser(
                        ShareUtils.buildTextShareIntent(
                            it
                        ),
                        resources.getText(ResString.community_send_to)
                    )
                    startActivity(sharingIntent)
                }
            }
        }

        // Always returns the base class result, even when this method handled the item.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.setBackgroundColor(
            ColorResources.getColor(
            ColorIds.product_card_bg
        ))
        // setPadding takes raw pixels, so the top and bottom padding of 8 does not scale with
        // screen density.
        binding.recyclerView.setPadding(0, 8, 0, 8)

        setHasOptionsMenu(true)
        // Enables the options menu before the first data reset, so the menu can appear with the
        // list.
        resetData()
    }

    override fun onResume() {
        super.onResume()

        val screenName = ProductSubCategoryDetailFragment::class.java.simpleName
        // Reports a visit on every resume, including returns from the share chooser or other
        // screens.
        ProductAnalyticsTracker.trackProductSubCategoryVisit(masterProductKey, screenName)
    }

    override fun onItemBought(productInfo: ProductSubCategoryDetailEntityV2.ProductInfo, isChecked: Boolean, view: CompoundButton) {
        // With a null id nothing happens, and the checkbox keeps whatever state the user gave it.
        productInfo.id?.let { productId ->
            if (NetworkUtils.isNetworkAvailable(view.context)) {
                ProductAnalyticsTracker.trackProductBought(productInfo.masterProductKey ?: "")
                // Relies on the stage, category and sub-category fields captured from the last
                // successful detail load.
                interactor.getProductStage(
                    productInfo.masterProductKey ?: "",
                    productStage,
                    category,
                    subCategory,
                    productId.toInt().toString(),
                    isChecked
                )
                    .observe(
                        viewLifecycleOwner
                    ) { result ->
                        handleBoughtStatusResult(view, productInfo, result)
                    }
            } else {
                // When offline, it undoes the user's toggle by restoring the stored bought state
                // before showing the toast.
                view.isChecked = productInfo.isBought ?: false
                showNoInternetMessage()
            }
        }
    }

}
