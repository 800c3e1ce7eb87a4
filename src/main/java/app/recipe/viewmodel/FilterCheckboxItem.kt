/*
 * Row model for one selectable filter option. Its checked state starts from the filter's
 * `isSelected`. Clicks go to an optional `CheckboxListener`, and a static helper shows the icon
 * that matches the observable checked state.
 */
package app.recipe.viewmodel

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ObservableBoolean
import app.engine.database.recipe.model.FilterEntity
import base.BaseRowItem
import com.velvovan.app.R.drawable as Drawables
import com.velvovan.app.R.layout as Layouts

class FilterCheckboxItem(
    val filter: FilterEntity,
    private val listener: CheckboxListener?
) : BaseRowItem() {

    /**
     * This is read once, when the item is built, so later changes to `filter.isSelected` do not
     * show up here.
     */
    val checked = ObservableBoolean(false).apply { set(filter.isSelected) }

    override fun getLayoutId(): Int = Layouts.row_filters_checkbox

    fun onClick(v: View) {
        // The item never toggles `checked` itself, so the listener must do it; with a null
        // listener a click has no effect.
        listener?.onCheckboxClicked(this)
    }

    interface CheckboxListener {
        fun onCheckboxClicked(item: FilterCheckboxItem)
    }

    companion object {

        @JvmStatic
        fun loadCheckIcon(view: AppCompatImageView, isSelected: ObservableBoolean) {
            if (isSelected.get()) {
                view.setImageResource(Drawables.ic_checked)
            } else {
                view.setImageResource(Drawables.ic_unchecked)
            }
        }
    }
}
