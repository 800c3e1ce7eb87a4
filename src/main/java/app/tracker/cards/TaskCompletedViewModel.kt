/*
 * Row item for a completed-task card. init copies the card data's description and iconLabel into
 * observable fields. The binding adapters mark the button activated and show or hide the icon. A
 * button click passes buttonTarget to TextLinkifier.onUrlSpanClicked.
 */
package app.tracker.cards

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import app.common2.TextLinkifier
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.dallenia.trackerx.data.models.TaskCompletedCardData
import base.BaseRowItem

class TaskCompletedViewModel(var card: TaskCompletedCardData) : BaseRowItem() {
    var description = ObservableField<String>("")
    var iconLabel = ObservableField<String>("")

    override fun getLayoutId(): Int {
        return LayoutIds.row_task_completed
    }

    companion object {
        @JvmStatic
        @BindingAdapter("app:bind")
        fun bindButton(button: MaterialButton, model: TaskCompletedViewModel) {
            // Set on every bind regardless of the model's contents.
            button.isActivated = true
        }

        @JvmStatic
        @BindingAdapter("app:bind")
        fun bindIcon(imageView: AppCompatImageView, model: TaskCompletedViewModel) {
            // Null data or a null or empty iconImage hides the icon. Otherwise it is loaded
            // center-crop, with placeholder_square shown while loading and on error.
            if (!model.card.data?.iconImage.isNullOrEmpty()) {
                imageView.visibility = View.VISIBLE
                Glide.with(imageView).load(
                    model.card.data?.iconImage
                ).apply(
                    RequestOptions.centerCropTransform()
                        .error(DrawableIds.placeholder_square)
                        .placeholder(DrawableIds.placeholder_square)
                )
                    .into(imageView)
            } else {
                imageView.visibility = View.GONE
            }
        }
    }

    fun onButtonClick(view: View) {
        // Null data or a null buttonTarget makes the click a no-op.
        card.data?.buttonTarget?.let {
            TextLinkifier.onUrlSpanClicked(view, it)
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block has to
     * stay below the fields it writes to. Null values leave those fields at "".
     */
    init {
        card.data?.description?.let {
            description.set(it)
        }
        card.data?.iconLabel?.let {
            iconLabel.set(it)
        }
    }
}
