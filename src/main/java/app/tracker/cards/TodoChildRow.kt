/*
 * Child row of a to-do list. The title is copied into an observable field when the row is created.
 * The binders load the item image and show the description as expandable text with a read-more
 * label. A row tap and the read-more action both open the item's target URL through TextLinkifier.
 */
package app.tracker.cards

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableField
import animation.setExpandableText
import animation.setGone
import app.common2.TextLinkifier
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds2
import base.BaseRowItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.dallenia.trackerx.data.models.GenericTodoResponse

class TodoChildRow(
    var todoItem: GenericTodoResponse.TodoListItem?,

) : BaseRowItem() {

    var title = ObservableField<String>()
    override fun getLayoutId(): Int = LayoutIds.row_generic_todo_child_item

    init {
        title.set(todoItem?.title)
    }

    fun openTarget(view: View) {
        // A null item or null targetUrl makes the tap do nothing.
        todoItem?.let { it ->
            it.targetUrl?.let { target ->
                TextLinkifier.onUrlSpanClicked(view, target)
            }
        }

    }


    companion object TodoChildBinder {
        @JvmStatic
        fun bindImage(view: AppCompatImageView, model: TodoChildRow) {
            // The square placeholder is shown while loading and also on error, and the image is
            // centre-cropped.
            val options: RequestOptions =
                RequestOptions().placeholder(DrawableIds.placeholder_square)
                    .error(DrawableIds.placeholder_square).centerCrop()
            // Fades the loaded image in over 1000 ms.
            Glide.with(view).load(model.todoItem?.image).transition(DrawableTransitionOptions.withCrossFade(1000)).apply(
                options
            ).into(view)
        }

        @JvmStatic
        fun bindDescription(view: AppCompatTextView, model: TodoChildRow) {
            // A null or empty description leads to setGone. Otherwise the text is read again, with
            // an empty-string fallback.
            model.todoItem?.description?.takeIf { it.isNotEmpty() }?.run {
                val text = model.todoItem?.description ?: ""
                val readMoreText = view.context.getString(StringIds2.tracker_read_more)
                // Passes 80 as the text length limit before the read-more label. The label's
                // action opens the same target as openTarget.
                view.setExpandableText(
                    message = text,
                    seeMoreLabel = readMoreText,
                    textMaxLength = 80,
                    onClickListener = {
                        model.todoItem?.let { item ->
                            item.targetUrl?.let { target ->
                                TextLinkifier.onUrlSpanClicked(view, target)
                            }
                        }
                    }
                )
            } ?: view.setGone()
        }

    }

}
