/*
 * Collapsible section row for one CheckList. It holds an observable list visibility and arrow
 * rotation, and through the item_widget binding adapter it builds one child row per item. The
 * rotation follows the visibility through a callback registered in init, so toggleItems only has
 * to change the visibility. Only the section created at position 0 starts expanded.
 */
package app.checklist.ui

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import base.BaseRowItem
import com.velvovan.app.R.drawable as DrawableRes
import com.velvovan.app.R.layout as LayoutRes
import checklist2.CheckListItemListener
import com.dallenia.checklist.data.models.CheckList
import databinding.RowChecklistItemBinding

class CheckListSectionModel(
    private var checkList: CheckList,
    position: Int,
    private val listener: CheckListItemListener
) : BaseRowItem() {

    private val listVisibility: ObservableInt
    private val arrowRotation: ObservableInt

    override fun getLayoutId(): Int = LayoutRes.row_checklist

    init {
        listVisibility = ObservableInt(View.GONE)
        arrowRotation = ObservableInt(0)
        // This is registered before the position check, so expanding section 0 just below already
        // sets the arrow.
        listVisibility.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (listVisibility.get() == View.VISIBLE) {
                    arrowRotation.set(180)
                } else {
                    arrowRotation.set(0)
                }
            }
        })
        // Example: at position 0 the value goes from GONE to VISIBLE, which fires the callback and
        // sets the rotation to 180. Any other position stays collapsed with rotation 0.
        if (position == 0) listVisibility.set(View.VISIBLE)
    }

    fun getArrowRotation(): ObservableInt {
        return arrowRotation
    }

    fun getListVisibility(): ObservableInt {
        return listVisibility
    }

    fun getCheckList(): CheckList {
        return checkList
    }

    fun getListener(): CheckListItemListener {
        return listener
    }

    companion object {
        @JvmStatic
        @BindingAdapter(value = ["item_widget"], requireAll = false)
        fun bindSection(container: LinearLayoutCompat, model: CheckListSectionModel) {
            val context = container.context
            val items = model.getCheckList().items
            // A null item list leaves any existing child views in place. Otherwise all children
            // are removed first, so binding again does not add duplicate rows.
            if (items != null) {
                container.removeAllViews()
                for (i in items.indices) {
                    val item = items[i]
                    val itemModel = CheckListItemModel(
                        context,
                        item, model.getListener(),
                        if (i == items.size -1) true else false
                    )
                    // The view is inflated without attaching, and it is added to the container
                    // only after its model is set.
                    val itemBinding: ViewDataBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        LayoutRes.row_checklist_item,
                        container,
                        false
                    )
                    // update checkbox icon
                    (itemBinding as RowChecklistItemBinding).let {
                        val icon_checked = AppCompatResources.getDrawable(context, DrawableRes.checklist_checkbox)
                        // The checkbox drawable goes in the right slot; the left, top and bottom
                        // slots stay empty.
                        it.checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, icon_checked, null)
                    }

                    itemBinding.setModel(itemModel)
                    container.addView(itemBinding.root)
                }
            }
        }
    }

    fun toggleItems(view: View) {
        // Only GONE and VISIBLE are switched; an INVISIBLE value is left as it is.
        if (listVisibility.get() == View.GONE) {
            listVisibility.set(View.VISIBLE)
        } else if (listVisibility.get() == View.VISIBLE) {
            listVisibility.set(View.GONE)
        }
    }
}
