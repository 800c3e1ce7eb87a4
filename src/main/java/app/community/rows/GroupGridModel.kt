/*
 * Describes a circular group tile in a grid: the binder loads the group image through the row's
 * request manager, and a click marks the row joined before passing the group to the listener.
 */
package app.community.rows

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ObservableBoolean
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.RequestManager
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class GroupGridModel(
    val group: ParentTownGroup?,
    val listener: GroupQuestionItem.GroupQuestionListener?,
    var requestManager: RequestManager
) : BaseRowItem() {
    /**
     * Set to true on the first click and never reset here.
     */
    val joined = ObservableBoolean(false)


    override fun getLayoutId(): Int {

        return LayoutIds.row_group_grid
    }

    companion object GroupGridBinder {

        @JvmStatic
        fun bind(imageView: AppCompatImageView, model: GroupGridModel) {
            // A missing group or image still issues the same circle-crop request, with an empty
            // string as the path and the circular topic background as placeholder and error image.
            model.group?.image?.let {
                model.requestManager.load(it)
                    .apply(
                        RequestOptions.circleCropTransform().placeholder(DrawableIds.bg_circular_topic).error(
                            DrawableIds.bg_circular_topic
                        )
                    )
                    .into(imageView)
            } ?: run {
                model.requestManager.load("")
                    .apply(
                        RequestOptions.circleCropTransform().placeholder(DrawableIds.bg_circular_topic).error(
                            DrawableIds.bg_circular_topic
                        )
                    )
                    .into(imageView)
            }
        }
    }

    fun onClick(view: View) {
        // The joined flag flips before the listener runs, and even when the listener or group is
        // null.
        joined.set(true)
        listener?.onGroupClicked(group)

    }

}
