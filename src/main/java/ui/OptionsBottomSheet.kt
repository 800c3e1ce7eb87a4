/*
 * Shows a list of form field options in a rounded bottom sheet and reports the one picked.
 * newInstance stores the options in the fragment arguments, and onViewCreated reads them back,
 * adding a row for each option whose label is non-null. Each row gets this sheet as its
 * FormFieldListener. When a selection arrives, the sheet forwards it with the stored anchor view
 * to the OptionSelectionListener and dismisses itself. setListener and setAnchorView need to be
 * called before a selection; without a listener, a selection only dismisses the sheet.
 */
package ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.PagedModelController
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.style as StyleRes
import app.dynamicform.row.FormFieldRow
import app.dynamicform.row.FormFieldListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.dynamicform.data.models.FormFields
import com.dallenia.recycler.view.customviews.CustomRecyclerview

class OptionsBottomSheet : BottomSheetDialogFragment(), FormFieldListener {
    private var adapter: PagedModelController? = null
    private var recyclerView: CustomRecyclerview? = null
    private var listener: OptionSelectionListener? = null
    private var anchorView: View? = null

    companion object {
        /**
         * The options travel in the arguments Bundle under "option_list"; the listener and anchor
         * view are kept only in plain fields.
         */
        fun newInstance(formFields: ArrayList<FormFields>) = OptionsBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("option_list", formFields)
            }
        }
    }

    override fun getTheme(): Int = StyleRes.ThemeOverlay_BottomSheetDialog_Rounded

    override fun onFormFieldSelected(formFields: FormFields) {
        listener?.onOptionSelected(formFields, anchorView)
        dismiss()
    }

    interface OptionSelectionListener {
        fun onOptionSelected(formFields: FormFields, anchorView: View?)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.bottom_sheet_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(Ids.recyclerView)
        // The click listener given to the controller is empty; selections reach this sheet through
        // the FormFieldListener passed to each row.
        val onClickListener : View.OnClickListener = View.OnClickListener {
        }
        adapter = PagedModelController(onClickListener)
        recyclerView?.bindListApi(adapter!!)
        recyclerView?.applyItemSpacing()

        arguments?.let { bundle ->
            bundle.getParcelableArrayList<FormFields>("option_list")?.forEachIndexed { index, item ->
                if (item.label != null) {
                    adapter?.appendModel(FormFieldRow(item, this))
                }
            }
        }

        // Clears the root view's background so only the dialog theme's background is drawn behind
        // it.
        view.setBackgroundColor(Color.TRANSPARENT)
    }

    fun setAnchorView(view: View?) {
        this.anchorView = view
    }
    fun setListener(listener: OptionSelectionListener) {
        this.listener = listener
    }

}
