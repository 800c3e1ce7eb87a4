/*
 * Provides an order-note row with an expand/collapse toggle, held in observable fields that a
 * data-bound layout reads. An arrow rotates to follow the expanded state.
 */
package app.cart.row

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class CheckoutOrderNoteRow : BaseRowItem() {
    val expanded = ObservableBoolean(false)
    val note = ObservableField("")
    override fun getLayoutId(): Int = LayoutIds.row_checkout_order_note

    fun onToggleClick(view: View) {
        // Once a note has been typed, the toggle does nothing, so the section can't collapse over
        // non-empty text.
        if (TextUtils.isEmpty(note.get())) {
            expanded.set(!expanded.get())
        }
    }

    companion object {
        @JvmStatic
        fun bindArrow(view: AppCompatImageView, expanded: Boolean) {
            // Animates to 90 degrees when expanded and back to 0 when collapsed.
            view.animate().rotation((if (expanded) 90f else 0f)).start()
        }
    }
}
