/*
 * Row for choosing a group as a question's topic: a click marks the row selected and reports its
 * group to an optional listener. A static binder loads the group image with Glide, showing a
 * circular topic background while loading and on error.
 */
package app.community.rows

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ObservableBoolean
import base.BaseRowItem
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.bumptech.glide.RequestManager
import com.dallenia.profile.data.dtos.ParentTownGroup

class GroupQuestionItem(
    val group: ParentTownGroup,
    private val listener: GroupQuestionListener?,
    val requestManager: RequestManager
) : BaseRowItem() {

    override fun getLayoutId(): Int = LayoutIds.row_group_question_v2

    /**
     * Only ever set to true in this class; nothing here clears it.
     */
    val isSelected = ObservableBoolean(false)
    private val isEnabled = ObservableBoolean(false)

    fun onQuestionClick(view: View?) {
        isSelected.set(true)
        listener?.onGroupClicked(group)
    }

    interface GroupQuestionListener {
        fun onGroupClicked(group: ParentTownGroup?)
    }

    companion object GroupQuestionBinder {
        @JvmStatic
        fun loadImage(imageView: AppCompatImageView, model: GroupQuestionItem) {
            // When the group has no image, the binder leaves the view as it is.
            model.group.image?.let {
                val placeholder = DrawableIds.bg_circular_topic
                model.requestManager
                    .load(it)
                    .apply(
                        GlideRequestOptions()
                            .error(placeholder)
                            .placeholder(placeholder)
                    )
                    .into(imageView)
            }
        }
    }
}
