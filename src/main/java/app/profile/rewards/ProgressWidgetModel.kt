/*
 * Card model for one incomplete profile widget. A static binder loads the widget's image through
 * the shared Glide RequestManager, and the edit click hands the widget to the listener.
 */
package app.profile.rewards

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.resources.DrawableResources
import com.velvovan.app.R.layout as LayoutRes
import base.BaseRowItem
import callback.KeyValueListener
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.dallenia.profile.data.dtos.ProfileIncompleteWidget

class ProgressWidgetModel(
    val dataItem: ProfileIncompleteWidget,
    private val listener: KeyValueListener,
    var requestManager: RequestManager
) : BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutRes.row_progress_widget
    }

    fun onEditClick(view: View) {
        // ProfileWidgetListModel passes the same listener to every card, so the widget sent under
        // "edit_profile" is what identifies the clicked card.
        listener.onChanged("edit_profile", dataItem)
    }

    companion object {
        @JvmStatic
        fun loadImage(view: AppCompatImageView, model: ProgressWidgetModel) {
            // A null or empty image skips loading, and any pending load and drawable on a recycled
            // view are cleared.
            if (!TextUtils.isEmpty(model.dataItem.image)) {
                // The same square drawable shows while the image loads and stays if the load
                // fails.
                model.requestManager.load(model.dataItem.image).apply(
                    RequestOptions().error(DrawableResources.placeholder_square)
                        .placeholder(DrawableResources.placeholder_square)
                ).into(view)
            } else {
                model.requestManager.clear(view)
                view.setImageDrawable(null)
            }
        }
    }

}
