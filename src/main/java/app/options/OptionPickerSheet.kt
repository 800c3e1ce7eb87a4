/*
 * Shows a bottom sheet of generic key-value options taken from fragment arguments and returns the
 * tapped one to a caller-supplied listener. newInstance puts the list into the arguments Bundle,
 * and onViewCreated reads it back. Each option is wrapped in a DropDownOptionItem and added to a
 * PagedModelController attached to the recycler view. A pick calls onOptionSelected, which invokes
 * the listener and then dismisses the sheet.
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
import com.dallenia.profile.v2.dtos.OptionKeyValue
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import dropdown.DropDownOptionItem

internal class OptionPickerSheet : BottomSheetDialogFragment() {
    /**
     * Null when the arguments carry no list; the loop below is then skipped and no rows appear.
     */
    private var options: ArrayList<OptionKeyValue>? = null
    private var adapter: PagedModelController? = null
    private var recyclerView: CustomRecyclerview? = null

    // Callback to return the selected option
    private var onOptionSelectedListener: ((OptionKeyValue) -> Unit)? = null

    /**
     * Runs for each item tap; the sheet closes even when no listener is registered.
     */
    private fun onOptionSelected(option: OptionKeyValue) {
        onOptionSelectedListener?.invoke(option)
        dismiss()
    }

    /**
     * Passed to the adapter so its own row-click hook is a no-op, leaving selection to the item
     * callbacks.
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

        // Reads the same key that newInstance writes; the two strings have to stay identical.
        options = arguments?.getParcelableArrayList("Option_list")
        options?.let {
            for (option in it) {
                adapter?.appendModel(DropDownOptionItem(option, ::onOptionSelected))
            }
        }
        view.setBackgroundColor(Color.TRANSPARENT)
    }

    // Factory for creating a new instance of the bottom sheet
    companion object {
        fun newInstance(typeValues: ArrayList<OptionKeyValue>): OptionPickerSheet {
            val fragment = OptionPickerSheet()
            val args = Bundle()
            args.putParcelableArrayList("Option_list", typeValues)
            fragment.arguments = args
            return fragment
        }
    }

    // Method to set the listener for when an option is selected
    fun setOnOptionSelectedListener(listener: (OptionKeyValue) -> Unit) {
        this.onOptionSelectedListener = listener
    }

}
