/*
 * Connects one CheckListItem to a checklist row. The observable checked field mirrors
 * item.checked. toggleChecked flips both values, and the CheckImageCallback registered by
 * bindCheckIcon responds to that change by swapping the icon and reporting the new value to the
 * CheckChangeListener. Each bound image view keeps its callback in its tag, so a later binding can
 * detach the earlier one. bindValue sets the item text as HTML.
 */
package app.tracker.cards

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import animation.setHtmlText
import com.velvovan.app.R.drawable as DrawableIds
import com.dallenia.checklist.data.models.CheckListItem
import base.BaseRowItem

class CheckListItemModel(
    val item: CheckListItem,
    val checkChangeListener: CheckChangeListener
) : BaseRowItem() {

    /**
     * Starts with item.checked. toggleChecked keeps the two values equal after each click.
     */
    var checked = ObservableField(item.checked)

    companion object {

        // Holds the view and model it was created for, so it updates that view and can later be
        // removed from that model's field.
        private class CheckImageCallback(
            private val imageView: AppCompatImageView,
            val model: CheckListItemModel
        ) : Observable.OnPropertyChangedCallback() {
            /**
             * Runs on every change notification from checked. It repaints the icon first and then
             * calls the listener with the new value.
             */
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                setCheckIcon(imageView, model.checked.get())
                model.checkChangeListener.onCheckChanged(
                    model.checked.get(),
                    model
                )
            }
        }

        @BindingAdapter("bindCheckIcon")
        @JvmStatic
        fun bindCheckIcon(imageView: AppCompatImageView, model: CheckListItemModel?) {
            // The current icon is set directly because the callback fires only on later changes. A
            // null model shows the inactive icon and registers no callback. The callback from an
            // earlier binding of this view is removed first.
            (imageView.tag as? CheckImageCallback)?.let {
                // The callback is removed from the model it was registered on, which may not be
                // the model now being bound.
                it.model.checked.removeOnPropertyChangedCallback(it)
            }
            // The tag is cleared first, so a null model leaves no old callback attached to the
            // view.
            imageView.tag = null
            setCheckIcon(imageView, model?.checked?.get())
            model?.let {
                val callback = CheckImageCallback(imageView, it)
                it.checked.addOnPropertyChangedCallback(callback)
                imageView.tag = callback
            }
        }

        // Only true shows the active icon. Both false and null show the inactive one.
        fun setCheckIcon(imageView: AppCompatImageView, checked: Boolean?) {
            if (checked == true) {
                imageView.setImageResource(DrawableIds.ic_tracker_checklist_active)
            } else {
                imageView.setImageResource(DrawableIds.ic_tracker_checklist_inactive)
            }
        }

        @BindingAdapter("bindValue")
        @JvmStatic
        fun bindValue(view: AppCompatTextView, model: CheckListItemModel?) {
            // A null model leaves the view's current text unchanged.
            model?.let {
                view.setHtmlText(it.item.value)
            }
        }
    }

    /**
     * Receives each checked change. The value may be null, because it is read from an
     * ObservableField.
     */
    interface CheckChangeListener {
        fun onCheckChanged(checked: Boolean?, model: CheckListItemModel)
    }

    /**
     * The item is flipped before the observable is set. For example, false becomes true,
     * checked.set(true) fires the callback, the active icon is shown, and onCheckChanged(true,
     * this) is called.
     */
    fun toggleChecked(view: View) {
        item.checked = !item.checked
        checked.set(item.checked)
    }
}
