/*
 * Backs one checklist item row. The item's checked flag is mirrored in an observable. A click
 * flips the flag on the item, updates the observable at once, and then hands the item to the
 * listener with a callback that copies the item's flag back into the observable. Static binding
 * adapters show the users-checked text, the HTML label, the strike-through and colours for checked
 * text, and an icon that subscribes to the observable so later toggles redraw it.
 */
package app.tracker.cards

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import animation.setHtmlText
import com.velvovan.app.R.color as ColorRes
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import checklist2.CheckListItemListener
import checklist2.ToggleCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dallenia.checklist.data.models.CheckListItem
import androidx.core.content.ContextCompat

class ChecklistItemViewModel(
    var mCheckListItem: CheckListItem, var listener: CheckListItemListener?
) : BaseRowItem() {
    /**
     * Starts from the item's flag; onItemClick and the toggle callback set it from the item's flag
     * afterwards.
     */
    var checkedObservable = ObservableField<Boolean>(mCheckListItem.checked)

    /**
     * The flag is read on every call: true picks the coloured-background layout, while false or an
     * unset key picks the new one.
     */
    override fun getLayoutId(): Int = if (remoteConfig.getBoolean("is_colored_bg_checklist_in_featured")) {
            LayoutIds.row_tracker_card_popular_checklist
        } else {
            LayoutIds.row_tracker_card_popular_checklist_new
        }

    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * The item is flipped before the listener runs, so the view responds at once. The callback
     * ignores its toggled argument and reads the item again, so the state the listener leaves on
     * the item is what finally shows.
     */
    fun onItemClick(view: View) {
        mCheckListItem.checked = !mCheckListItem.checked
        checkedObservable.set(mCheckListItem.checked)
        listener?.onItemAction(mCheckListItem, object : ToggleCallback {
            override fun onToggled(toggled: Boolean) {
                // Re-sync the observable with the item once the listener reports back
                checkedObservable.set(mCheckListItem.checked)
            }
        }, "single")
    }

    companion object ChecklistBindingAdapters {

        @BindingAdapter("bind:usersChecked")
        @JvmStatic
        fun bindUsersChecked(view: AppCompatTextView, model: ChecklistItemViewModel?) {
            // TextUtils.isEmpty is true for null as well as an empty string, so a null model or a
            // missing count hides the view with GONE, which also gives up its layout space.
            if (!TextUtils.isEmpty(model?.mCheckListItem?.usersChecked)) {
                view.visibility = View.VISIBLE
                view.text = model?.mCheckListItem?.usersChecked
            } else {
                view.visibility = View.GONE
            }
        }

        @BindingAdapter("bind:label")
        @JvmStatic
        fun bindLabel(view: AppCompatTextView, model: ChecklistItemViewModel?) {
            // A null model leaves the text view unchanged.
            model?.let {
                view.setHtmlText(model.mCheckListItem.value)
            }
        }

        @BindingAdapter("bind:isChecked")
        @JvmStatic
        fun bindCheckedStyle(view: AppCompatTextView, model: Boolean) {
            if (model) {
                // Only the strike-through bit is set here and cleared below; the other paint
                // flags stay.
                view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                view.setTextColor(ContextCompat.getColor(view.context, ColorRes.checklist_old_checked_text))
            } else {
                view.paintFlags = view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                view.setTextColor(ContextCompat.getColor(view.context, ColorRes.checklist_old_unchecked_text))
            }
        }

        @BindingAdapter("bind:checked")
        @JvmStatic
        fun bindCheckedIcon(imageView: AppCompatImageView, model: ChecklistItemViewModel?) {
            // A null model gives a null flag, which setCheckedIcon treats like false.
            val checked = model?.checkedObservable?.get()
            setCheckedIcon(imageView, checked)
            // Keep the icon in step with later changes of the checked state
            imageView.replaceTaggedCallback(model?.checkedObservable, object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    setCheckedIcon(imageView, model?.checkedObservable?.get())
                }
            })
        }

        /**
         * Only true counts as checked; false and null both show the inactive drawable.
         */
        private fun setCheckedIcon(imageView: AppCompatImageView, checked: Boolean?) {
            if (checked == true) {
                imageView.setImageResource(DrawableIds.ic_tracker_checklist_active)
            } else {
                imageView.setImageResource(DrawableIds.ic_tracker_checklist_inactive)
            }
        }

        @BindingAdapter("bind:checkedText")
        @JvmStatic
        fun bindCheckedTextColor(view: AppCompatTextView, model: Boolean) {
            if (model) {
                view.setTextColor(ContextCompat.getColor(view.context, ColorRes.checklist_old_checked_text))
            } else {
                view.setTextColor(ContextCompat.getColor(view.context, ColorRes.checklist_old_unchecked_text))
            }

        }

    }
}
