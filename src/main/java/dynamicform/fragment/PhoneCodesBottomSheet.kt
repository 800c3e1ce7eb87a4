/*
 * Shows a list of phone-code values in a bottom sheet, lets the user filter it by typing, and
 * passes the tapped value to a registered listener before closing. newInstance stores the list in
 * the arguments bundle under "param". applyFilter and reloadItems both re-read that list, clear
 * the PagedModelController and append one PhoneCodeRow per kept item. updateEmptyViewVisibility
 * then swaps between the list and the no-result layout. The search subscription is created in
 * onCreateView and disposed in onDestroyView.
 */
package dynamicform.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import animation.hideKeyboard
import app.adapter.PagedModelController
import com.velvovan.app.R.drawable as DrawableRes
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes
import com.velvovan.app.R.style as StyleRes
import app.dynamicform.row.PhoneCodeRow
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.dynamicform.data.models.FormTypeValue
import databinding.BottomSheetPhoneCodesBinding
import viewmodel.BaseErrorViewModel
import io.reactivex.android.schedulers.AndroidSchedulers as MainScheduler
import app.textchange.textChangeEvents
import java.util.Locale
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.Disposable

class PhoneCodesBottomSheet : BottomSheetDialogFragment(), PhoneCodeRow.PhoneCodeListener {

  private var listener: SelectionListener? = null
  private var adapter: PagedModelController? = null
  private var binding: BottomSheetPhoneCodesBinding? = null
  private var searchDisposable: Disposable? = null
  private lateinit var baseErrorViewModel: BaseErrorViewModel

  companion object {
    /**
     * A null list is stored as is. applyFilter then does nothing, while reloadItems leaves the
     * adapter empty and shows the no-result state.
     */
    fun newInstance(list: ArrayList<FormTypeValue>?): PhoneCodesBottomSheet {
      val fragment = PhoneCodesBottomSheet()
      val args = Bundle()
      args.putParcelableArrayList("param", list)
      fragment.arguments = args
      return fragment
    }
  }

  interface SelectionListener {
    fun onSelect(phoneCode: FormTypeValue)
  }

  override fun getTheme(): Int {
    return StyleRes.ThemeOverlay_BottomSheetDialog_Rounded
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate(inflater, LayoutRes.bottom_sheet_phone_codes, container, false)
    // The ViewModel is scoped to this fragment, so the no-result state set here lasts as long as
    // the sheet.
    baseErrorViewModel = ViewModelProvider(this).get(BaseErrorViewModel::class.java)
    baseErrorViewModel.setErrorState(buildNoResultState())
    baseErrorViewModel.setState(requireContext(), 0)
    binding?.errorLayout?.setViewModel(baseErrorViewModel)
    val modelController = PagedModelController { }
    adapter = modelController
    binding?.recyclerView?.bindListApi(modelController)
    binding?.recyclerView?.applyItemSpacing()
    binding?.root?.setBackgroundColor(Color.TRANSPARENT)
    // Filter the list as the user types; an empty query restores the full list
    searchDisposable?.dispose()
    // Any earlier subscription is disposed first, so a recreated view never has two chains.
    // debounce waits until typing has paused for 500 ms, and throttleFirst then drops any further
    // value within 500 ms of one it let through. Typing "44" and pausing gives a single emission
    // of "44".
    searchDisposable = binding?.searchInput?.let { textChangeEvents(it) }
        ?.map { textViewTextChangeEvent -> textViewTextChangeEvent.text.toString() }
        ?.debounce(500, TimeUnit.MILLISECONDS)
        ?.throttleFirst(500, TimeUnit.MILLISECONDS)
        ?.subscribeOn(MainScheduler.mainThread())
        ?.observeOn(MainScheduler.mainThread())
        ?.subscribe { s ->
          if (!TextUtils.isEmpty(s)) {
            applyFilter(s)
            hideKeyboard()
          } else {
            reloadItems()
          }
        }
    // Clearing the text also reaches the empty-query branch after the debounce. The direct call
    // restores the list at once instead of waiting for it.
    binding?.closeButton?.setOnClickListener {
      binding?.searchInput?.setText("")
      reloadItems()
    }
    // Size the sheet to the screen height once it is shown
    this.dialog?.setOnShowListener { dialog: DialogInterface ->
      val bottomSheetDialog = dialog as BottomSheetDialog
      // Both casts assume the dialog is a BottomSheetDialog holding the material
      // design_bottom_sheet view, and throw otherwise.
      val bottomSheet = bottomSheetDialog.findViewById<View?>(Ids.design_bottom_sheet) as FrameLayout
      val coordinator = bottomSheet.parent as CoordinatorLayout
      val behavior = BottomSheetBehavior.from(bottomSheet)
      behavior.setPeekHeight(
          resources.displayMetrics.heightPixels)
      // A layout pass is requested on the coordinator's parent so the new peek height takes
      // effect.
      coordinator.parent.requestLayout()
    }
    // The list is given a fixed height of the full screen height in pixels, matching the peek
    // height.
    binding?.recyclerView?.layoutParams?.height = resources.displayMetrics.heightPixels
    return binding?.root
  }

  private fun applyFilter(keyword: String) {
    val list = arguments?.getParcelableArrayList<FormTypeValue>("param")
    if (list != null) {
      adapter?.reset()
      list.forEach {
        val value = it.value
        // The match is a case-insensitive substring test in the default locale, so "ind" matches
        // "India". Items with a null value are left out here but still shown by reloadItems.
        if (value != null && value.lowercase(Locale.getDefault()).contains(keyword.lowercase(Locale.getDefault()))) {
          adapter?.appendModel(PhoneCodeRow(it, this,
              Glide.with(this@PhoneCodesBottomSheet)))
        }
      }
      updateEmptyViewVisibility()
    }
  }

  fun buildNoResultState(): BaseErrorViewModel.ErrorState {
    return BaseErrorViewModel.ErrorState.ErrorStateBuilder().setMessage(
        StringRes.recycler_label_no_result).setImage(
        DrawableRes.ic_phone_codes_no_result).build()
  }

  fun updateEmptyViewVisibility() {
    // With no adapter, isEmpty is null and the list stays visible.
    val isEmpty = adapter?.getModels()?.isEmpty()
    if (isEmpty == true) {
      baseErrorViewModel.setState(requireContext(), 2)
      binding?.errorLayout?.errorContainer?.visibility = View.VISIBLE
      binding?.recyclerView?.visibility = View.GONE
    } else {
      binding?.errorLayout?.errorContainer?.visibility = View.GONE
      binding?.recyclerView?.visibility = View.VISIBLE
    }
  }

  private fun reloadItems() {
    val args = arguments
    if (args != null) {
      adapter?.reset()
      val list = args.getParcelableArrayList<FormTypeValue>("param")
      // The index always points at the current item, so each row wraps list[index] in its original
      // order.
      list?.forEachIndexed { index, _ ->
        adapter?.appendModel(PhoneCodeRow(list[index], this,
            Glide.with(this@PhoneCodesBottomSheet)))
      }
      updateEmptyViewVisibility()
    }
  }

  override fun onDestroyView() {
    // Disposing here stops debounced events from reaching the binding after the view is gone.
    searchDisposable?.dispose()
    searchDisposable = null
    super.onDestroyView()
  }

  override fun onPhoneCodeClicked(formTypeValue: FormTypeValue) {
    listener?.onSelect(formTypeValue)
    // The sheet closes even when no listener is set, and then the choice is dropped.
    dismiss()
  }

  fun setSelectionListener(listener: SelectionListener) {
    this.listener = listener
  }
}
