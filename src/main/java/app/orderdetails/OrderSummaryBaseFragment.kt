package app.orderdetails

import androidx.annotation.LayoutRes
import androidx.databinding.ViewStubProxy
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.databinding.FragmentNotificationsBinding
import app.fragment.BaseHiltFragment
import base.BaseRowItem
import com.velvovan.app.R

/**
 * Base of the order summary: its rows in the list, a loading row while a call runs (the request in
 * progress), and a bar below the list (the stub's layout) shown once the rows are in.
 */
abstract class OrderSummaryBaseFragment : BaseHiltFragment() {

    val FragmentNotificationsBinding.stubPlaceOrder: ViewStubProxy get() = primaryStub

    inner class Rows {
        fun clear() = clearData()
        fun showLoading() = this@OrderSummaryBaseFragment.showLoading()
        fun hasItems() = viewModel.getTotalCount() > 0
        fun notifyChanged() = viewModel.notifyDataChanged()
        /** Empties the list for a new set of rows; the call that brought them is over. */
        fun resetItems() = viewModel.resetPaging()
        fun add(row: BaseRowItem) = viewModel.addItem(row)
        fun count() = viewModel.getItemCount()
    }

    private val rows by lazy { Rows() }

    fun binding() = binding

    fun recyclerAdapter() = rows

    fun isRequestInProgress() = viewModel.isLoading()

    fun setLayoutResource(@LayoutRes layoutId: Int) = inflatePrimaryView(layoutId)

    fun placeOrderView() = getPrimaryView()

    /** The rows are in: the error or empty state gives way to them. */
    fun hideShippingAddressErrorOrNothing() = showContent()

    fun showNetworkError() =
        ToastHelper.showToast(requireContext(), getString(R.string.recycler_internet_msg), 1)

    /** The summary's calls start as its flows are collected; offline, it says so instead. */
    override fun loadData() {
        if (!NetworkUtils.isOnline(requireContext())) showNetworkError()
    }
}
