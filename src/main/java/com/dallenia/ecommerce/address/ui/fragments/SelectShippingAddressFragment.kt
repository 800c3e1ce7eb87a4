/*
 * Shows the shipping addresses as a list with a title row, one row per address and an add-address
 * row, plus a continue button inflated from a stub. The view model's shippingAddresses flow,
 * collected from onObserversReady, drives onShippingAddressChanged, which rebuilds the rows and
 * enables continue only when addresses exist. Row actions come back through
 * ShippingActionListener: one selects an address, one marks it default, one hands it to the
 * activity for editing, one confirms and deletes. Continue opens the order summary with the
 * selected address and the cart given to newInstance, and the summary's result decides whether
 * this activity finishes.
 */
package com.dallenia.ecommerce.address.ui.fragments

import address.list.AddAddressItem
import address.list.ShippingAddressItem
import address.list.TitleAddressItem
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.base.AbstractEventBaseFragment
import com.velvovan.app.R.string as AppStrings
import com.velvovan.app.R.color as Colors
import app.cart.EcommerceAnalytics
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.id as ViewIds
import app.common.DisplayText
import app.common.ResourceText
import app.common.StringText
import app.common2.NetworkUtils
import app.common2.TapAlertFragment
import app.common2.ToastHelper
import app.common2.WindowStyler
import app.databinding7.LayoutShippingAddressContinueBinding
import app.ecommerce.address.ShippingActionListener
import com.dallenia.ecommerce.address.models.ShippingDetails
import com.dallenia.ecommerce.address.ui.activities.AddressManagementActivity
import com.dallenia.ecommerce.cart.data.models.CartDataResponse
import com.dallenia.ecommerce.order.ui.activities.TAPOrderSummaryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SelectShippingAddressFragment :
  AbstractEventBaseFragment<SelectShippingAddressEvent, SelectShippingAddressViewModel>(),
  ShippingActionListener {

  companion object {
    /**
     * The cart, possibly null, is stored under CART_RESPONSE and read back in onContinueClicked
     * for analytics and the order summary intent.
     */
    fun newInstance(cartDataResponse: CartDataResponse?): SelectShippingAddressFragment {
      val fragment = SelectShippingAddressFragment()
      val args = Bundle()
      args.putParcelable("CART_RESPONSE", cartDataResponse)
      fragment.arguments = args
      return fragment
    }
  }

  /**
   * Registered in onCreate, as registerForActivityResult must run before the fragment starts; null
   * until then.
   */
  private var resultLauncher: ActivityResultLauncher<Intent>? = null
  /**
   * Binding for the continue layout; null until the stub inflates, so setContinueEnabled does
   * nothing before that.
   */
  private var binding5: LayoutShippingAddressContinueBinding? = null

  private val viewModelDelegate: SelectShippingAddressViewModel by viewModels()
  override fun getViewModel2(): SelectShippingAddressViewModel {
    return viewModelDelegate
  }

  /**
   * True while the continue stub still needs inflating; onShippingAddressChanged inflates it once
   * and clears the flag.
   */
  private var firstLoad: Boolean = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      handleActivityResult(it)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        // The toolbar home arrow acts like the back button.
        requireActivity().onBackPressed()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  /**
   * RESULT_OK from the launched screen is passed up and this screen closes. RESULT_FIRST_USER is also
   * passed up, but the screen closes only when data came with it.
   */
  private fun handleActivityResult(result: ActivityResult) {
    if (result.resultCode == Activity.RESULT_OK) {
      requireActivity().setResult(result.resultCode, result.data)
      requireActivity().finish()
    } else if (result.resultCode == Activity.RESULT_FIRST_USER) {
      requireActivity().setResult(result.resultCode, result.data)
      if (result.data != null) {
        requireActivity().finish()
      }
    }
  }

  @Suppress("UNUSED_PARAMETER")
  private fun onStubInflated(stub: ViewStub, view: View) {
    // Button state is read from the flow here because onShippingAddressChanged calls
    // setContinueEnabled before inflating the stub, while this binding is still null.
    binding5 = DataBindingUtil.bind(view)
    binding5?.continueButton?.apply {
      // A null or empty list leaves continue disabled; one or more addresses enables it.
      val hasAddresses = !viewModel2.shippingAddresses.value.isNullOrEmpty()
      isEnabled = hasAddresses
      isActivated = hasAddresses
      setOnClickListener { onContinueClicked(it) }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    WindowStyler.setWindowBackgroundColor(activity?.window, Color.WHITE)
    binding.coordinatorLayout.setPadding(0, 0, 0, 0)
    binding.coordinatorLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), Colors.cart_title_bg))
    disableRefresh()

    // The listener must be set before the stub inflates, which first happens in
    // onShippingAddressChanged.
    binding.primaryStub.viewStub?.setOnInflateListener(this::onStubInflated)
    // A new view (back from the address form) has its stub to inflate again.
    firstLoad = true
  }

  override fun onClick(view: View?) {
    view?.let {
      when (it.id) {
        // Retry reloads only while no content is shown; a tap with rows present does nothing.
        ViewIds.btn_retry -> {
          // Retry
          if (isContentEmpty())
            loadData()
        }
      }
    }
  }

  override fun loadData() {
    // Nothing happens when the view model refuses to load. When offline, the empty state is shown
    // instead of fetching.
    if (viewModel.canLoad()) {
      if (NetworkUtils.isConnected(requireContext())) {
        showLoading()
        // The loading indicator is hidden when a list arrives or a RefreshDone event comes.
        viewModel2.fetchShippingAddress()
      } else showEmptyState()
    }
  }

  override fun onEditAddress(shippingDetails: ShippingDetails) {
    // Records the tapped address as the one continue will send on, then hides any loading
    // indicator.
    viewModel2.selectAddress(shippingDetails)
    hideLoading()
  }

  override fun onDeleteAddress(shippingDetails: ShippingDetails) {
    // An address whose isDefault is "1" is left alone; any other goes to
    // markDefaultShippingAddress.
    if (shippingDetails.isDefault == "1") return
    viewModel2.markDefaultShippingAddress(shippingDetails)
  }

  /**
   * Passes the current address count (0 before any list arrives) and the address to the host's
   * editAddress; under any other host activity the call is skipped.
   */
  override fun onSetDefaultAddress(shippingDetails: ShippingDetails) {
    (requireActivity() as? AddressManagementActivity)?.editAddress(
      viewModel2.shippingAddresses.value?.size ?: 0,
      shippingDetails
    )
  }

  /**
   * Sends the address count to the host activity, 0 when no list has arrived; skipped under any
   * other host.
   */
  override fun onAddAddress(view: View) {
    (requireActivity() as? AddressManagementActivity)?.updateAddressCount(
      viewModel2.shippingAddresses.value?.size ?: 0
    )
  }

  override fun onObserversReady(coroutineScope: CoroutineScope) {
    // Every emission of the address flow rebuilds the rows; collection stops when the given scope
    // is cancelled.
    viewModel2.shippingAddresses.onEach(::onShippingAddressChanged).launchIn(coroutineScope)
  }

  override fun onSelectAddress(shippingDetails: ShippingDetails) {
    // Ask for confirmation before deleting the address
    TapAlertFragment.newInstance(
      getString(AppStrings.delete_address_confirmation),
      null,
      getString(AppStrings.community_no),
      getString(AppStrings.community_yes)
    ) { which, _ ->
      when (which) {
        "button_secondary_secondary" -> {
          // Only a dialog result of button_secondary_secondary deletes; any other result just
          // closes the dialog.
          viewModel2.deleteShippingAddress(shippingDetails)
        }
      }
    }.show(childFragmentManager, "")
  }

  override fun onEvent(event: SelectShippingAddressEvent) {
    when (event) {
      is SelectShippingAddressEvent.ShowError -> showError(event.text)
      is SelectShippingAddressEvent.RefreshDone -> hideLoading()
      is SelectShippingAddressEvent.NoInternet -> {
        ToastHelper.showToast(requireContext(), getString(AppStrings.recycler_internet_msg), 1)
      }
    }
  }

  /**
   * A null list only disables continue and leaves the rows as they are; an empty list still shows
   * the title and add rows.
   */
  fun onShippingAddressChanged(list: List<ShippingDetails>?) {
    setContinueEnabled(!list.isNullOrEmpty())
    list?.let {
      // Clearing and resetting paging first stops rows from a previous emission piling up; two
      // addresses give four rows: title, two address rows, add row.
      viewModel.clearData()
      viewModel.resetPaging()
      viewModel.addItem(TitleAddressItem())
      for (address in it) {
        viewModel.addItem(ShippingAddressItem(address, this@SelectShippingAddressFragment))
      }
      viewModel.addItem(AddAddressItem(this@SelectShippingAddressFragment))

      // Inflates the continue layout once per view; onStubInflated then sets the button state
      // itself.
      if (firstLoad) {
        inflatePrimaryView(LayoutIds.layout_shipping_address_continue)
        firstLoad = false
      }
      binding.primaryStub.viewStub?.visibility = View.VISIBLE
      hideLoading()
    }
  }

  private fun onContinueClicked(@Suppress("UNUSED_PARAMETER") view: View) {
    // Without a selected address, a tracking call and an error toast replace navigation.
    val shippingDetails = viewModel2.selectedAddress
    if (shippingDetails == null) {
      EcommerceAnalytics.trackShippingAddressMissing()
      showError(ResourceText(AppStrings.please_select_shipping_address))
    } else {
      // The cart is read from arguments twice, once for analytics and once for the intent; either
      // may be null if none was passed.
      val cartResponse = arguments?.getParcelable<CartDataResponse>("CART_RESPONSE")
      EcommerceAnalytics.trackAddShippingInfo(cartResponse)
      // The order summary's result comes back through handleActivityResult.
      resultLauncher?.launch(
        TAPOrderSummaryActivity.createIntent(
          requireContext(),
          shippingDetails,
          arguments?.getParcelable<CartDataResponse>("CART_RESPONSE")
        )
      )
    }
  }

  fun showError(text: DisplayText) {
    // Returns early when the fragment is gone, as requireContext would throw.
    if (isDestroyedOrDetached()) return
    // The when has no else branch, so these two cases cover every DisplayText.
    val message = when(text) {
      is StringText -> text.string
      is ResourceText -> requireContext().getString(text.resId)
    }
    // A null or empty message falls back to the generic error text.
    if (TextUtils.isEmpty(message)) {
      ToastHelper.showToast(requireContext(), getString(AppStrings.recycler_something_went_wrong), 2)
    } else {
      ToastHelper.showToast(requireContext(), message, 2)
    }
  }

  fun setContinueEnabled(enabled: Boolean) {
    // Enabled and activated are always set together, matching onStubInflated.
    binding5?.run {
      continueButton.isEnabled = enabled
      continueButton.isActivated = enabled
    }
  }
}
