/*
 * Shows the checkout summary for a cart and a shipping address, and turns it into an order. The
 * arguments supply the address and the cart. onViewCreated starts four collectors on the view
 * model and then calls loadData. A successful billing-info result stores the billing list and
 * requests shipping methods for that address and cart, and successful shipping-method and cart
 * results both end in renderShippingMethods, which rebuilds every row and the place-order bar.
 * Placing an order needs a billing address id; a created order opens the payment options screen,
 * whose OK result finishes the host activity with the same result.
 */
package app.orderdetails

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.cart.CartListener
import app.cart.CartPrefs
import app.cart.EcommerceAnalytics
import app.cart.NumberFormatter
import app.cart.R
import app.cart3.CartItemViewHolder
import app.cart.row.BillingInfoRow
import app.cart.row.CheckoutOrderNoteRow
import app.cart.row.DeliveryFeesRow
import app.cart.row.OrderHeaderRow
import app.cart.row.OrderSummaryRow
import app.cart.row.ShippingInfoRow
import app.common2.NetworkUtils
import app.common2.SnackbarHelper
import app.common2.TapAlertFragment
import app.common2.ToastHelper
import app.common2.WindowStyler
import resource.Error
import resource.Failure
import resource.Success
import com.google.android.material.button.MaterialButton
import com.dallenia.ecommerce.address.models.BillingInformation
import com.dallenia.ecommerce.address.models.ShippingDetails
import com.dallenia.ecommerce.cart.data.models.CartDataResponse
import com.dallenia.ecommerce.cart.data.models.CartItems
import com.dallenia.ecommerce.cart.data.models.Currency
import com.dallenia.ecommerce.order.data.models.ShippingMethod
import com.dallenia.ecommerce.order.ui.activities.TAPOrderSummaryActivity
import com.dallenia.ecommerce.order.viewmodel.OrderSummaryViewModel
import com.dallenia.ecommerce.payment.ui.activities.TAPPaymentOptionsActivity
import kotlinx.coroutines.launch

/**
 * The fragment is the listener for its own rows: shipping edit, billing address change and
 * checkbox, delivery fee choice and cart item changes all call back here. Those callbacks change
 * the fields below, which renderShippingMethods and placeOrder read. The requests made here share
 * one non-cancelable progress dialog.
 */
class OrderSummaryFragment : OrderSummaryBaseFragment(), ShippingInfoRow.EditListener,
BillingInfoRow.AddressChangeListener, BillingInfoRow.CheckedChangeListener,
DeliveryFeesRow.DeliveryFeeListener, CartListener {

    /**
     * Created by the first showProgressDialog call and reused after that; it stays null until a
     * request starts.
     */
    private var progressDialog: ProgressDialog? = null

    private val summaryViewModel by viewModels<OrderSummaryViewModel>()

    /**
     * Starts as the CART_RESPONSE argument and is replaced by each successful cart result. Its
     * cart key, items, totals and currency feed the rows, the total and the order request.
     */
    private var cartResponse: CartDataResponse? = null
    private var shippingDetails: ShippingDetails? = null
    /**
     * Holds the item the user last confirmed for removal in the alert.
     */
    private var selectedCartItem: CartItems? = null
    /**
     * Created again each time renderShippingMethods builds the item rows; its note is sent as
     * customer_note.
     */
    private var customerNoteItem: CheckoutOrderNoteRow? = null
    private var billingInformation: BillingInformation? = null
    private var summaryItem: OrderSummaryRow? = null
    /**
     * Sent as billing_id. renderShippingMethods sets it from the first billing entry or else from
     * the shipping address, and the checkbox can clear it. onPlaceOrderClick refuses to place an
     * order while it is null.
     */
    private var billingAddressId: String? = null
    /**
     * Set to the first method on each render and to the tapped method afterwards; sent as
     * shipping_method_id.
     */
    private var selectedShippingMethod: ShippingMethod? = null
    private var shippingMethods: List<ShippingMethod>? = null
    /**
     * Null until the billing-info request succeeds. A null, an empty or a non-empty list each
     * produce a different billing row.
     */
    private var billingInformationList: List<BillingInformation>? = null

    companion object {
        /**
         * The two keys must match the ones onViewCreated reads back, and either value may be null.
         */
        fun newInstance(shippingDetails: ShippingDetails?, cartDataResponse: CartDataResponse?) =
            OrderSummaryFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("SHIPPING_ADDRESS", shippingDetails)
                    putParcelable("CART_RESPONSE", cartDataResponse)
                }
            }
    }

    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the fragment is started. Only a RESULT_OK from the payment screen is passed to
        // the host, which then finishes; any other result leaves this screen open.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                requireActivity().setResult(it.resultCode, it.data)
                requireActivity().finish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowStyler.setWindowBackgroundColor(activity?.window,
            ContextCompat.getColor(requireContext(), R.color.order_title_bg))
        // Padding is zeroed and the list is scrolled to the top before any rows exist.
        binding().recyclerView.setPadding(0, 0, 0, 0)
        binding().recyclerView.scrollToPosition(0)
        arguments?.let {
            shippingDetails = it.getParcelable("SHIPPING_ADDRESS")
            cartResponse = it.getParcelable("CART_RESPONSE")
        }
        // The collectors are started before loadData issues requests. Until the first render, the
        // adapter shows only a loading row.
        observeData()
        recyclerAdapter().clear()
        recyclerAdapter().showLoading()
        loadData()
    }

    private fun observeData() {
        lifecycleScope.launch {
            // Billing success chains into the shipping-method request. The dialog is hidden and
            // then shown again for the second call, so it stays up until a render or an error
            // hides it.
            summaryViewModel.billingInfoFlow().collect { result ->
                when (result) {
                    is Success -> {
                        hideProgressDialog()
                        billingInformationList = result.data.data
                        val params = HashMap<String, String?>()
                        params["shipping_id"] = shippingDetails?.addressId.toString()
                        params["cart_id"] = cartResponse?.cartKey
                        showProgressDialog()
                        summaryViewModel.getShippingMethods(params)
                    }
                    is Error -> {
                        hideProgressDialog()
                        showError(Throwable(result.data?.message))
                    }
                    is Failure -> {
                        hideProgressDialog()
                        showError(result.throwable)
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Order creation only opens the payment screen. Whether this screen finishes depends
            // on that screen's result, which the launcher handles.
            summaryViewModel.createOrderFlow().collect { result ->
                when (result) {
                    is Success -> {
                        hideProgressDialog()
                        activityResultLauncher?.let {
                            it.launch(
                                TAPPaymentOptionsActivity.newIntent(
                                    requireContext(),
                                    result.data.data?.orderId
                                )
                            )
                        }
                    }
                    is Error -> {
                        hideProgressDialog()
                        SnackbarHelper.createCustomSnackbar(binding().recyclerView.rootView,
                            result.data?.message).show()
                    }
                    is Failure -> {
                        hideProgressDialog()
                        SnackbarHelper.createCustomSnackbar(binding().recyclerView.rootView,
                            result.throwable.message).show()
                    }
                }
            }
        }

        lifecycleScope.launch {
            // A successful cart result replaces the stored response and the saved item count. It
            // then re-renders from the shipping methods carried inside the cart, without
            // requesting them again.
            summaryViewModel.cartFlow().collect { result ->
                when (result) {
                    is Success -> {
                        cartResponse = result.data.data
                        CartPrefs.setCartItemCount(requireContext(), result.data.data?.itemCount!!)
                        // RESULT_FIRST_USER is set without finishing, so it is what the caller
                        // receives if the screen is closed another way.
                        requireActivity().setResult(Activity.RESULT_FIRST_USER)
                        renderShippingMethods(result.data.data?.shipping)
                    }
                    is Error -> {
                        hideProgressDialog()
                        SnackbarHelper.createCustomSnackbar(binding().recyclerView.rootView,
                            result.data?.message).show()
                    }
                    is Failure -> {
                        hideProgressDialog()
                        SnackbarHelper.createCustomSnackbar(binding().recyclerView.rootView,
                            Exception(result.throwable).message).show()
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Shipping-method success does not hide the dialog here; renderShippingMethods or
            // showEmptyCart does that.
            summaryViewModel.shippingMethodsFlow().collect { result ->
                when (result) {
                    is Success -> {
                        renderShippingMethods(result.data.data)
                    }
                    is Error -> {
                        hideProgressDialog()
                        SnackbarHelper.createCustomSnackbar(binding().recyclerView.rootView,
                            result.data?.message).show()
                    }
                    is Failure -> {
                        hideProgressDialog()
                        SnackbarHelper.createCustomSnackbar(binding().recyclerView.rootView,
                            result.throwable.message).show()
                    }
                }
            }
        }
    }

    override fun onItemQuantityChanged(cartItem: CartItems, itemCount: Int) {
        // The wording depends on the count. Above one, the alert uses the remove message with
        // cancel and confirm; otherwise it uses the abandon message with no and yes. For example,
        // itemCount 1 asks whether to abandon the item.
        TapAlertFragment.newInstance(
            message = getString(if (itemCount > 1) R.string.cart_remove_item_message else R.string.cart_abandon_item_message),
            primary = getString(if (itemCount > 1) R.string.community_btn_cancel else R.string.community_no),
            secondary = getString(if (itemCount > 1) R.string.vip_btn_confirm else R.string.community_yes),
            listener = { whichButton: String, _: Bundle? ->
                if (whichButton == "button_secondary_secondary") {
                    // Only the button reported as button_secondary_secondary removes the item; the
                    // other choice just closes the alert.
                    selectedCartItem = cartItem
                    removeCartItem(selectedCartItem?.itemKey)
                }
            }
        ).show(childFragmentManager, "")
    }

    override fun onEdit() {
        // Changing the shipping address means leaving this screen. The cast requires the host to
        // be TAPOrderSummaryActivity.
        EcommerceAnalytics.trackChangeShippingInfo()
        (requireActivity() as TAPOrderSummaryActivity).closeScreen()
    }

    /**
     * Billing is edited in another fragment of the same host, and the current entry, which may be
     * null, is passed along.
     */
    override fun onChangeAddress(billingInfo: BillingInformation?) {
        (requireActivity() as TAPOrderSummaryActivity).showBillingFragment(billingInfo)
    }

    override fun onCheckedChanged(isChecked: Boolean?) {
        // Checked means billing uses the shipping address id. Unchecked clears it, which blocks
        // placing the order until another billing address is set.
        billingAddressId = if (isChecked == true) shippingDetails?.addressId.toString() else null
    }

    /**
     * Keeps the choice for the order request, updates the selection flags and the summary row, and
     * recomputes the total. For example, a subtotal of 120 and a method price of 15 show 135,
     * formatted by NumberFormatter after the currency symbol and a space.
     */
    override fun onDeliveryMethodSelected(shippingMethod: ShippingMethod) {
        selectedShippingMethod = shippingMethod
        selectShippingMethod(shippingMethod)
        summaryItem?.updateShipping(shippingMethod)
        placeOrderView()?.findViewById<TextView?>(R.id.tv_total_price)?.let {
            val pay = "${getString(R.string.cart_order_total)}: ${cartResponse?.currency?.currencySymbol?.plus(" ").orEmpty()}${NumberFormatter.format(requireContext(),
                (cartResponse?.totals?.subtotal?.toInt() ?: 0) + (shippingMethod.price?.toInt() ?: 0))}"
            it.text = pay
        }
    }

    fun refreshCart() {
        // Runs only when rows are already shown and no request is pending. When offline, it shows
        // the network error instead of fetching.
        if (recyclerAdapter().hasItems() && !isRequestInProgress()) {
            if (!NetworkUtils.isOnline(requireContext())) {
                showNetworkError()
            } else {
                showProgressDialog()
                summaryViewModel.fetchCart()
            }
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_retry) {
            if (!isRequestInProgress()) {
                refreshCart()
            }
        }
    }

    override fun onCartUpdated(
        quantity: String,
        cartItem: CartItems,
        isRemoved: Boolean,
        currency: Currency?
    ) {
        // When offline, nothing is tracked or sent and a toast explains why. When online,
        // analytics records a removal or an addition according to isRemoved, and then the update
        // is requested with the new quantity and the shipping address id.
        if (NetworkUtils.isOnline(requireContext())) {
            showProgressDialog()
            if (isRemoved) {
                EcommerceAnalytics.trackRemoveFromCart(cartItem, currency)
            } else {
                EcommerceAnalytics.trackAddToCart(cartItem, currency)
            }
            val data = HashMap<String, String>()
            data["quantity"] = quantity
            data["shipping_id"] = shippingDetails?.addressId.toString()
            summaryViewModel.updateCartItem(data, cartItem.itemKey)
        } else {
            ToastHelper.showToast(requireContext(),
                getString(R.string.recycler_internet_msg), 1)
        }
    }

    private fun removeCartItem(itemKey: String?) {
        if (NetworkUtils.isOnline(requireContext())) {
            showProgressDialog()
            val data = HashMap<String, String>()
            data["shipping_id"] = shippingDetails?.addressId.toString()
            // The item key may be null, and the request body carries only the shipping address id.
            summaryViewModel.removeCartItem(data, itemKey)
        } else {
            ToastHelper.showToast(requireContext(),
                getString(R.string.recycler_internet_msg), 1)
        }
    }

    private fun selectShippingMethod(shippingMethod: ShippingMethod?) {
       // Does nothing until a render has stored the method list. Selection uses equality, so each
       // method equal to the chosen one is marked and all others are cleared; then the adapter
       // redraws.
       shippingMethods?.let { methods ->
            methods.forEach {
                it.isSelected = it == shippingMethod
            }
           recyclerAdapter().notifyChanged()
       }
    }

    private fun placeOrder() {
        // Every value is sent as text through toString. billing_id is non-null here because
        // onPlaceOrderClick returns early without it.
        if (NetworkUtils.isOnline(requireContext())) {
            showProgressDialog()
            val data = HashMap<String, String>()
            data["customer_note"] = customerNoteItem?.note?.get().toString()
            data["billing_id"] = billingAddressId.toString()
            data["shipping_id"] = shippingDetails?.addressId.toString()
            data["cart_id"] = cartResponse?.cartKey.toString()
            data["shipping_method_id"] = selectedShippingMethod?.id.toString()
            summaryViewModel.createOrder(data)
        } else {
           ToastHelper.showToast(requireContext(),
                getString(R.string.recycler_internet_msg), 2)
        }
    }

    private fun onPlaceOrderClick(v: View?) {
        shippingDetails?.addressId
        // Without a billing address id, the order is not sent and a toast asks the user to choose
        // one.
        if (billingAddressId == null) {
            EcommerceAnalytics.saveLastPurchaseTime()
            ToastHelper.showToast(requireContext(),
                getString(R.string.order_choose_billing_address), 2)
            return
        }
        EcommerceAnalytics.trackPlaceOrder()
        placeOrder()
    }

    // Scrolls to the last row, the order summary
    private fun onPriceDetailsClick(v: View?) {
        binding().recyclerView.smoothScrollToPosition(recyclerAdapter().count() - 1)
    }

    private fun showShippingAddressError() {
        SnackbarHelper.createCustomSnackbar(binding().recyclerView.rootView,
            getString(R.string.cart_order_summary_shipping_address_error)).show()
    }

    private fun showEmptyCart() {
        // The place-order bar is hidden before the screen closes.
        placeOrderView()?.visibility = View.GONE
        // An empty cart leaves nothing to order, so the screen closes with RESULT_FIRST_USER and an
        // empty Intent.
        requireActivity().setResult(Activity.RESULT_FIRST_USER, Intent())
        hideProgressDialog()
        requireActivity().finish()
    }

    private fun renderShippingMethods(shippingMethods: List<ShippingMethod>?) {

        // Each call starts from an empty list, so repeated results never duplicate rows.
        recyclerAdapter().resetItems()
        // With methods, the rows are shipping header and info, billing header and row, products
        // header and items, note, delivery fee header with one row per method, then summary header
        // and summary. Without methods, an empty or missing item list closes the screen and a
        // non-empty one shows the shipping address error.
        if (!shippingMethods.isNullOrEmpty()) {
            recyclerAdapter().add(OrderHeaderRow(getString(R.string.cart_order_shipping_info)))
            recyclerAdapter().add(ShippingInfoRow(shippingDetails, this))
            recyclerAdapter().add(OrderHeaderRow(title = getString(R.string.cart_order_billing_info)))

           // An empty list makes billing fall back to the shipping address with an unchecked row.
           // A non-empty list uses its first entry, shown checked. A null list behaves like an
           // empty one.
           if (billingInformationList?.isEmpty() == true) {
                billingAddressId = shippingDetails?.addressId.toString()
                recyclerAdapter().add(BillingInfoRow(false, null, this, this))
            } else if (billingInformationList != null) {
                billingInformation = billingInformationList?.get(0)
                billingAddressId = billingInformationList?.get(0)?.addressId.toString()
                recyclerAdapter().add(BillingInfoRow(true, billingInformation, this, this))
            } else {
                billingAddressId = shippingDetails?.addressId.toString()
                recyclerAdapter().add(BillingInfoRow(false, null, this, this))
            }

            // Stored so that later delivery choices can update the selection flags.
            this.shippingMethods = shippingMethods
            val items = cartResponse?.cartItems
            if (items != null) {
                if (items.isNotEmpty()) {
                    // The header count comes from itemCount, not from the size of the item list.
                    recyclerAdapter().add(OrderHeaderRow("${getString(R.string.cart_total_products)} (${cartResponse?.itemCount})"))
                    items.forEach { cartItem ->
                        recyclerAdapter().add(CartItemViewHolder(
                            editable = false,
                            position = items.size,
                        cartItem = cartItem,
                        listener = this,
                        currency = cartResponse?.currency))
                    }
                    customerNoteItem = CheckoutOrderNoteRow()
                    recyclerAdapter().add(customerNoteItem!!)
                    recyclerAdapter().add(OrderHeaderRow(getString(R.string.cart_order_delivery_fees)))
                    // The first method is preselected on every render, which replaces any earlier
                    // choice; the summary row and the total also start from it.
                    shippingMethods[0].isSelected = true
                    selectedShippingMethod = shippingMethods[0]
                    shippingMethods.forEach {
                        recyclerAdapter().add(DeliveryFeesRow(it, this))
                    }
                    recyclerAdapter().add(OrderHeaderRow(getString(R.string.cart_order_summary)))
                    summaryItem = OrderSummaryRow(requireContext(), cartResponse?.currency, cartResponse?.totals, shippingMethods[0])
                    recyclerAdapter().add(summaryItem!!)
                    // The place-order layout is set and its stub made visible before the button
                    // and the total are looked up below.
                    setLayoutResource(R.layout.layout_place_order)
                    binding().stubPlaceOrder.viewStub?.visibility = View.VISIBLE
                    placeOrderView()?.findViewById<MaterialButton?>(R.id.btn_add)?.isEnabled = true
                    placeOrderView()?.findViewById<MaterialButton?>(R.id.btn_add)?.isActivated = true
                    placeOrderView()?.findViewById<TextView?>(R.id.tv_total_price)?.let {
                        // Same total as onDeliveryMethodSelected, computed with the first method.
                        // A null subtotal or price counts as 0.
                        val pay = "${getString(R.string.cart_order_total)}: ${cartResponse?.currency?.currencySymbol?.plus(" ").orEmpty()}${NumberFormatter.format(requireContext(),
                            (cartResponse?.totals?.subtotal?.toInt() ?: 0) + (shippingMethods[0].price?.toInt() ?: 0))}"
                        it.text = pay
                    }
                    placeOrderView()?.findViewById<MaterialButton?>(R.id.btn_add)?.setOnClickListener {
                        onPlaceOrderClick(it)
                    }
                    placeOrderView()?.findViewById<AppCompatTextView?>(R.id.btn_view_price_details)
                        ?.setOnClickListener {
                            onPriceDetailsClick(it)
                        }
                    // A successful render ends by clearing any shipping address error and the
                    // progress dialog.
                    hideShippingAddressErrorOrNothing()
                    hideProgressDialog()

                } else {
                    showEmptyCart()
                }
            }
        } else {
            val items = cartResponse?.cartItems
            if (items != null && items.isEmpty()) {
                showEmptyCart()
            } else if (items != null) {
                // A cart with items but no shipping methods keeps its rows cleared and reports the
                // shipping address error.
                showShippingAddressError()
                hideShippingAddressErrorOrNothing()
                hideProgressDialog()
            }
            // A null item list also closes the screen as an empty cart.
            if (items == null) {
                showEmptyCart()
            }
        }
    }

    private fun showProgressDialog() {
        // Created once and non-cancelable, so the user cannot dismiss it during a request. show is
        // skipped when the dialog is already visible, so chained calls such as billing followed by
        // shipping methods do not stack dialogs.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(requireContext())
            progressDialog?.setCancelable(false)
            progressDialog?.setMessage(getString(R.string.activities_please_wait))
        }

        if (progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog?.show()
        }
    }

    private fun hideProgressDialog() {
        // Dismisses only a visible dialog, so calling it when none is shown does nothing.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
    }
}
