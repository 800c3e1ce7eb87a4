/*
 * Shows the shopping cart as a list of rows and lets the user change quantities, remove items and
 * start checkout. Load, quantity and removal requests go through cartViewModel, and its load and
 * update LiveData both feed handleCartResult. On success that method clears the inherited list
 * model and rebuilds it as a header, item rows and a subtotal, or as a single empty-cart row.
 * Checkout launches the address screen through an activity-result launcher registered in onCreate,
 * and the returned result decides whether to open order details, go shopping, reload or finish. A
 * blocking progress dialog is shown before each request and hidden when a result arrives.
 */
package app.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding7.ButtonBaseBinding
import com.velvovan.app.R.string as AppStrings
import app.cart.CartListener
import app.cart.CartPrefs
import app.cart.DrawableIds
import app.cart.EcommerceAnalytics
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.id as ViewIds
import app.cart3.CartHeaderViewHolder
import app.cart3.CartItemViewHolder
import app.cart3.EmptyCartViewHolder
import app.cart.row.CartSubtotalRow
import com.dallenia.ecommerce.address.ui.activities.AddressManagementActivity
import com.dallenia.ecommerce.cart.data.models.CartDataResponse
import com.dallenia.ecommerce.cart.data.models.CartItems
import com.dallenia.ecommerce.cart.data.models.Currency
import com.dallenia.ecommerce.cart.viewmodel.CartViewModel
import com.dallenia.ecommerce.order.ui.activities.TAPOrderDetailsActivity
import com.dallenia.utils.network.Response
import app.common2.NetworkUtils
import app.common2.SnackbarHelper
import app.common2.TapAlertFragment
import app.common2.ToastHelper
import app.common2.WindowStyler
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import core.CoreApp
import androidx.activity.result.ActivityResultLauncher
import app.items.LoadingItem
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

/**
 * Implements CartListener, and each CartItemViewHolder receives this fragment, so item rows call
 * back into onCartUpdated and onItemQuantityChanged.
 */
class CartFragment : BaseHiltFragment(), CartListener {

    companion object {
        fun newInstance(): CartFragment = CartFragment()
    }

    /**
     * Scoped to this fragment and separate from the inherited viewModel, which holds the list rows
     * read and written by getItem, addItem and clearData.
     */
    private val cartViewModel: CartViewModel by viewModels()

    /**
     * Set only once a removal is confirmed, and cleared after the next successful update result
     * has logged the removal to analytics.
     */
    private var selectedItem: CartItems? = null
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    private var toolbar: Toolbar? = null
    private var checkoutBinding: ButtonBaseBinding? = null

    private var progressDialog: ProgressDialog? = null
    /**
     * Cart from the latest successful result, or null until one arrives; it is handed to the
     * address screen and to begin-checkout tracking.
     */
    private var cartResponse: CartDataResponse? = null
    /**
     * Keeps inflatePrimaryView from running more than once per fragment instance, since later cart
     * refreshes only toggle the stub's visibility.
     */
    private var firstLoad = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the home (up) item reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
        // The Activity Result API requires registration before the fragment is started, so the
        // launcher is created here rather than when checkout is clicked.
        resultLauncher =
            registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    if (intent != null) {
                        // An order id means checkout finished: the order details screen opens and
                        // the host activity closes.
                        if (intent.hasExtra("order_id")) {
                            val orderId = intent.getStringExtra("order_id")
                            startActivity(
                                TAPOrderDetailsActivity.createIntent(
                                    requireContext(),
                                    orderId
                                )
                            )
                            requireActivity().finish()
                        } else {
                            when (intent.getStringExtra("action")) {
                                "CONTINUE_SHOPPING" -> {
                                    startActivity((requireContext().applicationContext as CoreApp).createIntent(56))
                                    requireActivity().finish()
                                }
                                "BACK_TO_CART" -> loadData()
                                else -> requireActivity().finish()
                            }
                        }
                    }
                } else if (result.resultCode == Activity.RESULT_FIRST_USER) {
                    // RESULT_FIRST_USER reloads the cart like BACK_TO_CART does, but also shows
                    // the blocking dialog first.
                    showProgressDialog()
                    loadData()
                }
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is routed to the activity's back handling, and true marks the item as
        // consumed.
        return if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflateTertiaryView(LayoutIds.toolbar)
        WindowStyler.setWindowBackgroundColor(activity?.window, -1)
        binding.recyclerView.setPadding(0, 0, 0, 0)
        toolbar = tertiaryView?.findViewById(ViewIds.toolbar)
        binding.recyclerView.removeItemSpacing()
        // The fragment itself is the retry listener, so taps arrive in onClick.
        binding.retryLayout.btnRetry.setOnClickListener(this)
        // The checkout button lives in a stub that is inflated once the cart has items
        binding.primaryStub.viewStub?.setOnInflateListener { _: ViewStub?, inflated: View ->
            checkoutBinding = DataBindingUtil.bind(inflated)
            checkoutBinding?.actionButton?.isEnabled = true
            checkoutBinding?.actionButton?.isActivated = true
            checkoutBinding?.actionButton?.visibility = View.VISIBLE
            checkoutBinding?.actionButton?.setOnClickListener { onCheckoutClick(it) }
        }
        toolbar?.let {
            setToolbar(it)
            actionBar()?.setDisplayHomeAsUpEnabled(true)
            actionBar()?.setHomeAsUpIndicator(DrawableIds.ic_back_arrow)
            actionBar()?.setTitle(AppStrings.cart)
        }
        // Only a non-null take() value is handled; load results pass cartUpdate=false, update
        // results pass true.
        cartViewModel.cartLoadResult().observe(viewLifecycleOwner, { result ->
            result?.take()?.let { handleCartResult(it, false) }
        })
        cartViewModel.cartUpdateResult().observe(viewLifecycleOwner, { result ->
            result?.take()?.let { handleCartResult(it, true) }
        })
    }

    override fun onClick(view: View?) {
        if (view?.id == ViewIds.btn_retry) {
            // Retry calls loadData only when isContentEmpty() is false, and loadData checks the
            // same condition again.
            if (!isContentEmpty()) loadData()
        }
    }

    override fun loadData() {
        // Offline, no request is sent: the dialog is hidden and the empty state is shown instead.
        if (viewModel.canLoadMore() && !isContentEmpty()) {
            if (!NetworkUtils.isConnected(requireContext())) {
                hideProgressDialog()
                showEmptyState()
            } else {
                showLoading()
                cartViewModel.loadCart()
            }
        }
    }

    /**
     * The quantity string is sent unchanged under the "quantity" key with the item's key, and
     * remove only chooses which analytics event is logged.
     */
    override fun onCartUpdated(quantity: String, cartItem: CartItems, remove: Boolean, currency: Currency?) {
        if (!NetworkUtils.isConnected(requireContext())) {
            ToastHelper.showToast(
                requireContext(),
                getString(AppStrings.recycler_internet_msg),
                Toast.LENGTH_LONG
            )
        } else {
            showProgressDialog()
            if (remove) {
                EcommerceAnalytics.trackRemoveFromCart(cartItem, currency)
            } else {
                EcommerceAnalytics.trackAddToCart(cartItem, currency)
            }
            val actionData: MutableMap<String, String> = HashMap()
            actionData["quantity"] = quantity
            cartViewModel.updateQuantity(actionData, cartItem.itemKey)
        }
    }

    override fun onItemQuantityChanged(cartItem: CartItems, position: Int) {
        // Shows a confirmation dialog whose primary button reads "no" and secondary "yes"; nothing
        // is removed until the secondary button is pressed.
        TapAlertFragment.newInstance(
            message = getString(AppStrings.cart_remove_item_message),
            primary = getString(AppStrings.community_no),
            secondary = getString(AppStrings.community_yes)
        ) { whichButton: String, _: Bundle? ->
            // The secondary button confirms the removal
            if (whichButton == "button_secondary_secondary") {
                selectedItem = cartItem
                // removeCartItem checks connectivity itself, so a confirmed removal while offline
                // only shows a toast and sends no request.
                removeCartItem(selectedItem?.itemKey)
            }
        }.show(childFragmentManager, "")
    }

    private fun onCheckoutClick(view: View) {
        // Every list row is checked, but only CartItemViewHolder rows count; for example header,
        // two items and subtotal give four rows, and one "outofstock" item among them blocks
        // checkout.
        if ((0 until viewModel.getItemCount()).map(viewModel::getItem).any { it is CartItemViewHolder && it.cartItem.stockStatus == "outofstock" }) {
            SnackbarHelper.createCustomSnackbar(
                view,
                getString(AppStrings.cart_checkout_product_not_available_msg)
            ).show()
            return
        } else {
            if (!NetworkUtils.isConnected(requireContext())) {
                ToastHelper.showToast(
                    requireContext(),
                    getString(AppStrings.recycler_internet_msg), Toast.LENGTH_LONG
                )
                // Returning here also skips trackBeginCheckout below. The out-of-stock branch
                // skips it as well.
                return
            } else {
                // The address screen's result comes back to the callback registered in onCreate.
                resultLauncher?.launch(
                    AddressManagementActivity.createIntent(
                        requireContext(),
                        cartResponse
                    )
                )
            }
        }
        // Reached only after the address screen has been launched.
        EcommerceAnalytics.trackBeginCheckout(cartResponse)
    }

    private fun hideProgressDialog() {
        if (progressDialog != null && progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    private fun showProgressDialog() {
        // The dialog is built lazily once and then reused; setCancelable(false) keeps a back press
        // from dismissing it while a request runs.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(requireContext())
            progressDialog?.setCancelable(false)
            progressDialog?.setMessage(getString(AppStrings.activities_please_wait))
        }
        if (progressDialog != null && !progressDialog?.isShowing!!) {
            progressDialog?.show()
        }
    }

    /**
     * result.first selects how a failed request is reported, and cartUpdate says whether the
     * result came from the update LiveData.
     */
    private fun handleCartResult(result: Pair<Boolean, Resource<Response<CartDataResponse>>>, cartUpdate: Boolean) {
        val resource = result.second
        if (resource is Success) {
            hideProgressDialog()
            // The view-cart event fires only while the list holds a single LoadingItem. This check
            // must run before clearItems below empties the list.
            if (viewModel.getItemCount() == 1 && viewModel.getItem(0) is LoadingItem)
                EcommerceAnalytics.trackViewCart(resource.data.data, resource.data.data?.currency)
            // The list is emptied before every rebuild, so each successful result replaces the
            // rows rather than adding to them.
            viewModel.clearData()
            // The item count is stored in CartPrefs and also passed to analytics.
            CartPrefs.setCartItemCount(requireContext(), resource.data.data?.itemCount!!)
            EcommerceAnalytics.saveCartItemsNumber(resource.data.data?.itemCount)
            cartResponse = resource.data.data
            if (resource.data.data?.cartItems?.isEmpty() == true) {
                showEmptyCart()
            } else {
                showCartItems(resource)
            }
            // Only successful update results log the removal, using the currency from the new
            // response, and then clear selectedItem so it is logged once.
            if (cartUpdate && selectedItem != null) {
                EcommerceAnalytics.saveLastItemCartRemove(selectedItem?.itemKey)
                EcommerceAnalytics.trackRemoveFromCart(
                    selectedItem,
                    resource.data.data?.currency
                )
                selectedItem = null
            }
            showContent()
        } else if (resource is Error) {
            hideProgressDialog()
            // When first is true the error replaces the content through showError; otherwise a
            // snackbar appears and the current rows stay.
            if (result.first) {
                showError(Exception(resource.data?.message))
            } else {
                SnackbarHelper.createCustomSnackbar(
                    binding.recyclerView.rootView,
                    resource.data?.message
                ).show()
            }
        } else if (resource is Failure) {
            hideProgressDialog()
            if (result.first) {
                // The failure payload is wrapped in an Exception, and that exception, or its
                // message, is what the user sees.
                showError(Exception(resource.data))
            } else {
                SnackbarHelper.createCustomSnackbar(
                    binding.recyclerView.rootView,
                    Exception(resource.data).message
                ).show()
            }
        }
    }

    private fun removeCartItem(itemKey: String?) {
        if (!NetworkUtils.isConnected(requireContext())) {
            ToastHelper.showToast(
                requireContext(),
                getString(AppStrings.recycler_internet_msg), Toast.LENGTH_LONG
            )
        } else {
            showProgressDialog()
            cartViewModel.removeItem(itemKey)
        }
    }

    private fun showEmptyCart() {
        // An empty cart gets one row, and the checkout stub is hidden.
        viewModel.addItem(EmptyCartViewHolder())
        binding.primaryStub.viewStub?.visibility = View.GONE
    }

    private fun showCartItems(result: Success<Response<CartDataResponse>>) {
        result.data.data?.cartItems?.let { value ->
            val text =
                getString(AppStrings.cart_total_products) + " (${result.data.data?.itemCount}" + ")"
            viewModel.addItem(CartHeaderViewHolder(text))
            for (item in value) {
                // Every item row gets the response currency, this fragment as listener, and the
                // number of items in the list.
                viewModel.addItem(
                    CartItemViewHolder(
                        true,
                        result.data.data?.currency,
                        item,
                        this,
                        value.size
                    )
                )
            }
            // The subtotal row is always added last, after all item rows.
            viewModel.addItem(CartSubtotalRow(result.data.data?.currency, result.data.data?.totals))
            // The checkout layout is inflated only once
            if (firstLoad) {
                inflatePrimaryView(LayoutIds.layout_proceed_checkout)
                firstLoad = false
            }
            // Set on every rebuild with items, which undoes the GONE set by showEmptyCart after
            // the cart empties and refills.
            binding.primaryStub.viewStub?.visibility = View.VISIBLE
        }
    }
}
