/*
 * Row model for one checklist entry: it exposes an observable background drawable and text color
 * for data binding and flips the entry's checked state on tap. The constructor picks the
 * transparent-border background for the last row and the dimmed color for already checked entries.
 * onCheckClicked then changes the CheckListItem itself, updates the checkbox and color at once,
 * and hands the item to the listener, whose callback can apply the color again from the state it
 * reports.
 */
package app.checklist.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import animation.setHtmlText
import base.BaseRowItem
import com.velvovan.app.R.color as ColorRes
import com.velvovan.app.R.drawable as DrawableRes
import checklist2.CheckListItemListener
import checklist2.ToggleCallback
import com.dallenia.checklist.data.models.CheckListItem

class CheckListItemModel(
    private val context: Context,
    private val item: CheckListItem,
    private val listener: CheckListItemListener,
    private var isLastItem: Boolean
) : BaseRowItem() {

    /**
     * Starts with the bordered drawable, and init replaces it right away based on isLastItem.
     */
    private val background: ObservableField<Drawable> =
        ObservableField<Drawable>(
            ContextCompat.getDrawable(
                context,
                DrawableRes.bg_bottom_border
            )
        )
    private var textColor: ObservableInt? =
        ObservableInt(ContextCompat.getColor(context, ColorRes.primary_text))

    init {
        background.set(
            if (isLastItem) ContextCompat.getDrawable(
                context,
                DrawableRes.bg_bottom_border_trans
            ) else ContextCompat.getDrawable(context, DrawableRes.bg_bottom_border)
        )
        if (textColor != null) {
            // Checked entries start in secondary_text and unchecked ones in primary_text, the same
            // mapping that updateTextColor applies later.
            textColor!!.set(if (item.checked) ContextCompat.getColor(context, ColorRes.secondary_text) else ContextCompat.getColor(context, ColorRes.primary_text))
        }
    }

    fun getBackground(): ObservableField<Drawable> {
        return background
    }

    fun getItem(): CheckListItem {
        return item
    }

    fun getTextColor(): ObservableInt? {
        return textColor
    }

    fun onCheckClicked(view: View) {
        // The bound view must be an AppCompatCheckBox; any other view type throws
        // ClassCastException here.
        val checkBox = view as AppCompatCheckBox
        // This changes the CheckListItem instance itself, so anything else that holds the same
        // object sees the new state.
        item.checked = !item.checked;
        checkBox.isChecked = item.checked
        updateTextColor(item.checked)
        // The listener gets the toggled item, a callback that colors this row from the state it
        // reports, and the literal "all".
        listener.onItemAction(item, object : ToggleCallback {
            override fun onToggled(isChecked: Boolean) {
                applyCheckedColor(this@CheckListItemModel, isChecked)
            }
        }, "all")
    }

    companion object {
        @JvmStatic
        @BindingAdapter(value = ["item_text"], requireAll = false)
        fun bindItemText(item: AppCompatTextView, model: CheckListItemModel?) {
            // A null model leaves the text view unchanged.
            model?.let {
                item.setHtmlText(it.getItem().value)
            }
        }

        private fun applyCheckedColor(model: CheckListItemModel, isChecked: Boolean) {
            model.updateTextColor(isChecked)
        }
    }

    /**
     * Only the observable color changes here; item.checked is left as it is, so callers keep the
     * item state themselves.
     */
    fun updateTextColor(isChecked: Boolean) {
        // Update the text color based on the checked state
        if (isChecked) {
            // Apply color when checked
            if (textColor != null) {
                textColor!!.set(ContextCompat.getColor(context, ColorRes.secondary_text))
            }
        } else {
            if (textColor != null) {
                textColor!!.set(ContextCompat.getColor(context, ColorRes.primary_text))
            }

        }
    }
}
