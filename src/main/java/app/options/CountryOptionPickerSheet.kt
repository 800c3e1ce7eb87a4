/*
 * Shows a bottom sheet of country options passed in through fragment arguments and reports the one
 * the user taps. newInstance stores the list in a Bundle that onViewCreated reads back. Each entry
 * is wrapped in a PhoneOptionItem and appended to a PagedModelController bound to the recycler
 * view. Each item gets onOptionSelected, which forwards the choice to the listener and then
 * dismisses the sheet.
 */
package app.options

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.PagedModelController
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.style as StyleRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.profile.v2.dtos.CountryOptionKeyValue
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import dropdown.PhoneOptionItem

internal class CountryOptionPickerSheet : BottomSheetDialogFragment() {
    /**
     * Filled from the arguments in onViewCreated; stays null when no list was passed, which leaves
     * the sheet empty.
     */
    private var options: ArrayList<CountryOptionKeyValue>? = null
    private var adapter: PagedModelController? = null
    private var recyclerView: CustomRecyclerview? = null

    // Callback to return the selected option
    private var onOptionSelectedListener: ((CountryOptionKeyValue) -> Unit)? = null

    /**
     * Called by each row item; with no listener set the sheet still closes and the choice is
     * dropped.
     */
    private fun onOptionSelected(option: CountryOptionKeyValue) {
        onOptionSelectedListener?.invoke(option)
        dismiss()
    }

    /**
     * Given to the adapter as its click handler so adapter-level clicks do nothing; selection runs
     * only through each item's own callback.
     */
    private fun ignoreClick(view: View) {}

    override fun getTheme(): Int {
        return StyleRes.ThemeOverlay_BottomSheetDialog_Rounded
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutRes.layout_form_field_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(Ids.recyclerView)
        adapter = PagedModelController(::ignoreClick)
        recyclerView?.bindListApi(adapter!!)
        recyclerView?.applyItemSpacing()

        // The key must match the one written in newInstance, otherwise this yields null and no
        // rows are added.
        options = arguments?.getParcelableArrayList("Option_list")
        options?.let {
            for (option in it) {
                adapter?.appendModel(PhoneOptionItem(option, ::onOptionSelected))
            }
        }
        view.setBackgroundColor(Color.TRANSPARENT)
    }

    // Factory for creating a new instance of the bottom sheet
    companion object {
        fun newInstance(typeValues: ArrayList<CountryOptionKeyValue>): CountryOptionPickerSheet {
            val fragment = CountryOptionPickerSheet()
            val args = Bundle()
            args.putParcelableArrayList("Option_list", typeValues)
            fragment.arguments = args
            return fragment
        }
    }

    // Method to set the listener for when an option is selected
    fun setOnOptionSelectedListener(listener: (CountryOptionKeyValue) -> Unit) {
        this.onOptionSelectedListener = listener
    }
}
