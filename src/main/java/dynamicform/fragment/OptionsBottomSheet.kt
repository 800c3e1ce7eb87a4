/*
 * Shows a rounded bottom sheet listing FormTypeValue options and passes the tapped one to an
 * optional listener. newInstance stores the list in the fragment arguments under "Option_list",
 * and onViewCreated reads it back and appends one FormTypeValueRow per value. Each row reports
 * taps to this sheet, which forwards the value and closes itself.
 */
package dynamicform.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.PagedModelController
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.style as StyleRes
import app.dynamicform.row.FormTypeValueRow
import app.calderix.FormTypeListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.dynamicform.data.models.FormTypeValue
import com.dallenia.recycler.view.customviews.CustomRecyclerview

class OptionsBottomSheet : BottomSheetDialogFragment(), FormTypeListener {

    private var optionList: ArrayList<FormTypeValue>? = null
    private var adapter: PagedModelController?=null
    private var recyclerView: CustomRecyclerview?=null

    private var listener : FormTypeListener?= null

    /**
     * The sheet dismisses even when no listener is set, so the selection is simply lost.
     */
    override fun onFormTypeSelected(value: FormTypeValue) {
        if(listener != null){
            listener?.onFormTypeSelected(value)
        }
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(Ids.recyclerView)
        adapter = PagedModelController { }
        recyclerView?.bindListApi(adapter!!)
        recyclerView?.applyItemSpacing()
        // Reads the key written by newInstance; without arguments the list stays null and the
        // sheet shows no rows.
        optionList = arguments?.getParcelableArrayList("Option_list")


        optionList?.forEachIndexed{ index, formTypeValue ->
            adapter?.appendModel(FormTypeValueRow(formTypeValue, this))
        }
        view.setBackgroundColor(Color.TRANSPARENT)
    }



    override fun getTheme(): Int {
       return StyleRes.ThemeOverlay_BottomSheetDialog_Rounded
    }

    /**
     * Kept only in a field, not in the arguments, so a recreated sheet has no listener until this
     * is called again.
     */
    fun setListener(listener: FormTypeListener){
        this.listener = listener
    }

    companion object Factory{
        /**
         * Passing the list through arguments, not the constructor, lets the framework restore it
         * when it recreates the fragment.
         */
        fun newInstance(typeValues : ArrayList<FormTypeValue>): OptionsBottomSheet {
            val bottomSheet = OptionsBottomSheet()
            val bundle = Bundle()
            bundle.putParcelableArrayList("Option_list", typeValues)
            bottomSheet.arguments = bundle
            return bottomSheet
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.layout_form_field_options, container, false)
    }

}
