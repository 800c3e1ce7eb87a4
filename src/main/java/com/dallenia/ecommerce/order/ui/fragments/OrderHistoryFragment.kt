/*
 * Shows a list of orders that arrive through the view model's orderList flow, under a header with
 * an order count and an optional contact note. observeViewModel subscribes onOrdersChanged to that
 * flow, and loadData asks the view model for orders only when the adapter can load and the device
 * is connected. Each emitted list rebuilds the adapter rows from scratch. Taps on orders and line
 * items open other screens through intents, sending analytics events first in the callbacks that
 * track. Dismissing the contact note removes its view and records the dismissal in preferences,
 * and the options menu opens a sheet whose chosen option starts an email or view intent.
 */
package com.dallenia.ecommerce.order.ui.fragments

import android.net.Uri
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import core.CoreApp
import base.BaseOrderFragment
import app.cart.EcommerceAnalytics
import cart.R
import com.dallenia.ecommerce.order.data.models.CommerceContactNote
import com.dallenia.ecommerce.order.data.models.LineItems
import com.dallenia.ecommerce.order.data.models.OrderDetailsResponse
import com.dallenia.ecommerce.order.ui.activities.TAPOrderDetailsActivity
import com.dallenia.ecommerce.order.ui.widgets.ContactNoteView
import app.common.DisplayText
import app.common.ResourceText
import app.common.StringText
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ordernote.OrderHistoryNoteHelper
import app.prefs.TickledPrefs
import app.cart.row.EmptyOrderHistoryRow
import app.cart.row.OrderSummaryItem
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.common2.WindowStyler

class OrderHistoryFragment : BaseOrderFragment<ViewState, TAPOrderHistoryViewModel>(),
    OrderSummaryItem.OrderListener, ContactNoteView.Listener {

    /**
     * Found in onViewCreated, so it stays null before that and count updates through the safe call
     * are skipped.
     */
    private var orderCountView: AppCompatTextView? = null
    private var toolbar: Toolbar? = null

    private var headerContainer: LinearLayout? = null
    /**
     * Non-null only while the note is in the header; hideContactNote sets it back to null after
     * removing it.
     */
    private var contactNoteView: ContactNoteView? = null

    /**
     * Requests orders only when the adapter reports it can load and isContentEmpty is false; when
     * offline it shows the empty state instead. Results come back later through the orderList
     * flow, not as a return value.
     */
    override fun loadData() {
        if (adapter.isLoadable() && !isContentEmpty) {
            if (NetworkUtils.isConnected(requireContext())) {
                showLoading()
                viewModel.getOrders()
            } else {
                showEmptyState()
            }
        }
    }

    /**
     * Product clicked form Order List
     */
    override fun onLineItemTapped(product: LineItems) {
        // Returns quietly when the fragment is detached, since there is no context to start from.
        // The product key is the community product id prefixed with "pid_", so id 42 gives
        // "pid_42".
        val context = context ?: return
        val coreApplication = context.applicationContext as CoreApp
        val nextIntent = coreApplication.createIntent(67)
        val bundle = Bundle()
        bundle.putString("source", "")
        bundle.putString("master_product_key", "pid_${product.communityProductId}")
        val intent = nextIntent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * Product clicked form Order List
     */
    override fun onLineItemUpdated(product: LineItems, order: OrderDetailsResponse) {
        // track
        EcommerceAnalytics.trackBuyNow(order, product)
        // navigate
        val context = context ?: return
        // Same navigation as onLineItemTapped, run after the buy-now event is tracked; the event
        // still fires when the fragment is detached and navigation is skipped.
        val coreApplication = context.applicationContext as CoreApp
        val nextIntent = coreApplication.createIntent(67)
        val bundle = Bundle()
        bundle.putString("source", "")
        bundle.putString("master_product_key", "pid_${product.communityProductId}")
        val intent = nextIntent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * Tracks with the plain product id, or an empty string when it is null, but navigates with the
     * "pid_"-prefixed community id under the product_id key, to a different intent than the other
     * line item callbacks.
     */
    override fun onLineItemReorder(product: LineItems) {
        // track
        EcommerceAnalytics.trackWriteReview(product.productId.orEmpty())
        // navigate
        val context = context ?: return
        val coreApplication = context.applicationContext as CoreApp
        val nextIntent = coreApplication.createIntent(77)
        val bundle = Bundle()
        bundle.putString("source", "")
        bundle.putString("product_id", "pid_${product.communityProductId}")
        val intent = nextIntent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * Only the retry button is handled, and its reload still passes through the guards in
     * loadData.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        if (v.id == R.id.btn_retry) {
            if (!isContentEmpty) loadData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called, so the menu holding the contact note item
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_order_history, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tertiary header must be inflated before the toolbar is looked up in it.
        // headerContainer must also be assigned before showContactNote, or the safe-call addView
        // would drop the note.
        inflateTertiaryView(R.layout.layout_order_history_header)
        WindowStyler.setWindowBackgroundColor(
            this.activity?.window,
            -1
        )
        baseBinding.headerView.setPadding(0, 0, 0, 0)
        toolbar = tertiaryView?.findViewById(R.id.toolbar)
        baseBinding.headerView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.cart_title_bg))
        baseBinding.headerView.bind()

        // Turns off paging, the footer and pull-to-refresh, so the list has no load-more or swipe
        // path for requesting orders.
        adapter.disableLoadMore()
        adapter.disableFooter()
        disableRefresh()

        toolbar?.let {
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow)
            supportActionBar?.setTitle(R.string.my_orders)
        }

        headerContainer = view.findViewById(R.id.lytHeaderContainer)
        orderCountView = view.findViewById(R.id.txtOrderCount)

        showContactNote()
    }

    override fun handleEvent(event: ViewState) {
        // Only Loading and ShowError give feedback, both as toasts; every other state is ignored
        // here.
        when (event) {
            is ViewState.Loading -> {
                ToastHelper.showToast(requireContext(), getString(R.string.recycler_internet_msg), 1)
            }
            is ViewState.ShowError -> {
                showError(event.text)
            }
            else -> {
                // no-op
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The contact note item opens a bottom sheet whose option clicks go to onOptionSelected;
        // the home item triggers back navigation and consumes the event.
        if (item.itemId == R.id.contact_note){
            val bottomSheetDialog = ContactNoteSheet.newInstance()
            bottomSheetDialog.setOptionClickListener(::onOptionSelected)
            bottomSheetDialog.show(childFragmentManager, "ContactNoteBottomSheet")
        }
        if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onOrderTapped(order: OrderDetailsResponse) {
        EcommerceAnalytics.trackViewOrderDetail(order.id.toString())
        startActivity(TAPOrderDetailsActivity.createIntent(requireContext(), order.id.toString()))
    }

    /**
     * Every non-null list clears the adapter before adding rows, so repeated emissions don't
     * duplicate items. A null list only resets the count to 0 and leaves rows and loading state as
     * they are. An empty list shows one EmptyOrderHistoryRow and hides the empty stub. Three
     * orders give "(3)" and three OrderSummaryItem rows with this fragment as their listener.
     */
    private fun onOrdersChanged(orders: List<OrderDetailsResponse>?) {

        if (orders == null) {
            orderCountView?.text = "${resources.getString(R.string.previous_orders)} (0)"
            return
        }

        if (orders.isEmpty()) {
            adapter.clearItems()
            hideLoading()
            orderCountView?.text = "${resources.getString(R.string.previous_orders)} (0)"
            adapter.dispatchEvent(EmptyOrderHistoryRow())
            baseBinding.emptyStub.viewStub?.visibility = View.GONE
            return
        }

        orderCountView?.text = "${resources.getString(R.string.previous_orders)} (${orders.size})"

        adapter.clearItems()
        hideLoading()
        orders.forEach { order ->
            adapter.dispatchEvent(OrderSummaryItem(order, this))
        }
    }

    private fun showContactNote() {
        // Skips the note once preferences record it as dismissed; otherwise it is added at index 0
        // so it sits above the other header content.
        if ((!TickledPrefs.isCommerceContactNoteCleared(requireContext())) ) {

            contactNoteView = ContactNoteView(requireContext(), OrderHistoryNoteHelper.loadNote()!!, this)
            headerContainer?.addView(contactNoteView,0)
        }
    }

    private fun showError(error: DisplayText) {
        // Does nothing while an error is already shown. A StringText with empty text falls back to
        // the generic error message.
        if (!isErrorShown) {
            val errorMessage = when (error) {
                is StringText -> error.string
                is ResourceText -> requireContext().getString(error.resId)
            }
            if (TextUtils.isEmpty(errorMessage)) {
                ToastHelper.showToast(requireContext(), getString(R.string.recycler_something_went_wrong), 2)
            } else {
                ToastHelper.showToast(requireContext(), errorMessage, 2)
            }
        }
    }

    override fun onOptionSelected(option: CommerceContactNote.Option) {
        EcommerceAnalytics.trackOrderQuery(option.name)
        // An option named "email" opens a mailto compose with accountLink as the recipient; any
        // other name opens accountLink as a URI. If no app can handle the intent, a generic error
        // toast appears instead of a crash.
        val intent: Intent = if (option.name == "email") {
            Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(option.accountLink))
            }
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(option.accountLink))
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastHelper.showToast(requireContext(), getString(R.string.recycler_something_went_wrong), 2)
        }
    }

    /**
     * Called from the note view; saving the cleared flag stops showContactNote from adding the
     * note on later visits.
     */
    override fun hideContactNote() {
        contactNoteView?.let { headerContainer?.removeView(it) }
        contactNoteView = null
        TickledPrefs.setCommerceContactNoteCleared(requireContext())
    }

    /**
     * Scoped to this fragment through viewModels(), so it lives as long as the fragment does.
     */
    override val viewModel: TAPOrderHistoryViewModel by viewModels()

    override fun observeViewModel(scope: CoroutineScope) {
        // onOrdersChanged runs for each list the flow emits, for as long as the scope passed in
        // stays active.
        viewModel.orderList.onEach(::onOrdersChanged).launchIn(scope)
    }

    /**
     * Calling Factory() creates a new fragment with no arguments set.
     */
    companion object Factory {
        operator fun invoke() = OrderHistoryFragment()
    }
}
