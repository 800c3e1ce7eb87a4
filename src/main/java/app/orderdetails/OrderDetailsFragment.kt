/*
 * Shows one order's details as a list of header and detail rows built from the view model's order
 * response. A new instance stores the order id in its arguments, and loadOrderDetails reads it
 * back to ask the view model for a fetch. onViewCreated sets up the toolbar, empties the adapter,
 * then observes the view model's order details. Each Success result appends sections in a fixed
 * order and then shows content, while Error and Failure show an error instead. The payment section
 * is added only for certain statuses and payment methods.
 */
package app.orderdetails

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import com.velvovan.app.R.string as AppStrings
import app.cart.DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.id as ViewIds
import app.cart.row.BillingDetailsRow
import app.cart.row.OrderDetailsItem
import app.cart.row.OrderHeaderRow
import app.cart.row.OrderNoteItem
import app.cart.row.PaymentDetailsItem
import app.cart.row.PriceSummaryRow
import app.cart.row.ProductDetailsRow
import app.cart.row.ShippingDetailsRow
import app.common2.NetworkUtils
import com.dallenia.ecommerce.order.data.models.OrderDetailsResponse
import com.dallenia.ecommerce.order.viewmodel.OrderDetailsViewModel
import resource.Error
import resource.Failure
import resource.Success

class OrderDetailsFragment : OrderDetailsBaseFragment() {

    private val viewModel: OrderDetailsViewModel by viewModels()
    private var toolbar: Toolbar? = null

    companion object {
        /**
         * The key "order_id" must match the one loadOrderDetails reads; a null id is stored as is
         * and later passed to fetchOrderDetails unchanged.
         */
        fun newInstance(orderId: String?): OrderDetailsFragment {
            val args = Bundle()
            args.putString("order_id", orderId)
            return OrderDetailsFragment().apply { arguments = args }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflateTertiaryView(LayoutIds.toolbar)
        binding.recyclerView.setPadding(0, 0, 0, 0)
        // The toolbar is looked up inside the tertiary view inflated just above, so this must
        // follow inflateTertiaryView; it stays null if that view or the id is absent.
        toolbar = tertiaryView?.findViewById(ViewIds.toolbar)
        binding.recyclerView.removeItemSpacing()
        setHasOptionsMenu(true)

        // The observer below only ever appends rows, so starting from an empty adapter keeps a
        // single set of sections.
        adapter.clearItems()
        adapter.resetState()

        // Copied into a local so the null check smart casts; a mutable property cannot be smart
        // cast.
        val tempToolbar: Toolbar? = toolbar
        if (tempToolbar != null) {
            setSupportToolbar(tempToolbar)
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.setHomeAsUpIndicator(DrawableIds.ic_back_arrow)
                actionBar.setTitle(AppStrings.cart_order_details)
            }
        }

        viewModel.orderDetails.observe(viewLifecycleOwner) { resource ->
            resource?.take()?.let {
                when (it) {
                    is Success -> {
                        // The response may be null, so every field read below is null-safe and
                        // rows may receive null values.
                        val response = it.data.data
                        // Order Details
                        adapter.addItem(OrderHeaderRow(getString(AppStrings.cart_order_details)))
                        adapter.addItem(
                            OrderDetailsItem(response)
                        )
                        // Product Details
                        adapter.addItem(OrderHeaderRow(getString(AppStrings.cart_product_details)))
                        adapter.addItem(
                            ProductDetailsRow(
                                response?.currencySymbol,
                                response?.lineItems,
                                response?.statusDetail
                            )
                        )
                        // Order Note
                        if (!TextUtils.isEmpty(response?.customerNote?.trim())) {
                            adapter.addItem(OrderHeaderRow(getString(AppStrings.cart_order_note)))
                            adapter.addItem(OrderNoteItem(response?.customerNote?.trim()))
                        }
                        // Shipping Details
                        adapter.addItem(OrderHeaderRow(getString(AppStrings.cart_order_shipping_details)))
                        adapter.addItem(ShippingDetailsRow(response?.shipping))

                        // Payment Info
                        if (response?.status.equals("on-hold") || response?.status.equals("pending")) {
                            showOrderDetails(response)
                        } else if (!TextUtils.isEmpty(response?.paymentDetail?.paymentMethod) && !TextUtils.isEmpty(response?.priceDetail?.total)
                            && !TextUtils.isEmpty(response?.paymentDetail?.paymentMethodTitle)
                        ) {
                            // Reached only when method, total and method title are all non-empty;
                            // "wallet" always adds payment, "bank" and "debit_card" need a
                            // non-empty masked card, and any other method adds no payment section.
                            when (response?.paymentDetail?.paymentMethod) {
                                "wallet" -> showOrderDetails(response)
                                "bank" -> if (!TextUtils.isEmpty(response.paymentDetail?.paymentMaskedCard))
                                    showOrderDetails(response)
                                "debit_card" -> if (!TextUtils.isEmpty(response.paymentDetail?.paymentMaskedCard))
                                    showOrderDetails(response)
                                else -> {}
                            }
                        }
                        // Billing Details
                        adapter.addItem(OrderHeaderRow(getString(AppStrings.cart_order_billing_info)))
                        adapter.addItem(BillingDetailsRow(response?.billing))
                        // Order Summary
                        adapter.addItem(OrderHeaderRow(getString(AppStrings.cart_order_summary)))
                        adapter.addItem(
                            PriceSummaryRow(
                                response?.currencySymbol,
                                response?.priceDetail
                            )
                        )
                        // Called only after every section has been appended, so content appears
                        // complete.
                        showContent()
                    }
                    is Error -> showError(Exception(it.data?.message))
                    is Failure -> showError(Exception(it.throwable))
                }
            }
        }
    }

    /**
     * Appends the payment header and a payment row from status, currency, prices and payment
     * detail, each of which is null when the response is null.
     */
    private fun showOrderDetails(response: OrderDetailsResponse?) {
        val status = response?.status
        val currencySymbol = response?.currencySymbol
        val priceDetails = response?.priceDetail
        val paymentDetails = response?.paymentDetail
        adapter.addItem(OrderHeaderRow(getString(AppStrings.cart_order_payment_details)))
        adapter.addItem(PaymentDetailsItem(status, currencySymbol, priceDetails, paymentDetails))
    }

    override fun loadOrderDetails() {
        // Fetches only when the adapter has no rows and content is not flagged empty, so calls
        // after a successful load do nothing; without a network it shows the empty state instead
        // of loading.
        if (adapter.isEmpty() && !isContentEmpty) {
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                showLoading()
                viewModel.fetchOrderDetails(arguments?.getString("order_id"))
            } else
                showEmptyState()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Retry goes through loadOrderDetails, so it still needs an empty adapter and a
            // network to fetch.
            ViewIds.btn_retry -> if (!isContentEmpty) loadOrderDetails()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow arrives as android.R.id.home and is treated as back; other
            // items go to the base implementation.
            android.R.id.home -> {
                requireActivity().onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
