package app.profile.rewards

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import app.resources.DrawableResources
import com.velvovan.app.R.layout as LayoutRes
import base.BaseRowItem
import callback.KeyValueListener
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.dallenia.profile.data.dtos.ProfileInCompleteDataItem

class ProfileIncompleteItem(
    val dataItem: ProfileInCompleteDataItem,
    val listener: KeyValueListener,
    var requestManager: RequestManager
) :
    BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutRes.row_progress_object
    }

    companion object ImageBinder {
        /**
         * The "url" attribute takes the whole item, not a URL string. With a null or empty image
         * nothing is loaded, and any pending load and drawable on a recycled view are cleared. A
         * failed load falls back to the square placeholder.
         */
        @BindingAdapter(value = ["url"])
        @JvmStatic
        fun bind(view: AppCompatImageView, model: ProfileIncompleteItem) {
            if (!TextUtils.isEmpty(model.dataItem.image)) {
                model.requestManager
                    .load(model.dataItem.image)
                    .apply(
                        RequestOptions().placeholder(DrawableResources.placeholder_square)
                            .error(DrawableResources.placeholder_square)
                    )
                    .into(view)
            } else {
                model.requestManager.clear(view)
                view.setImageDrawable(null)
            }
        }
    }

    fun onEditProfileClicked(view: View) {
        // Sends the fixed key "edit_profile" with no value. The listener decides what happens.
        listener.onChanged("edit_profile", null)
    }

}
