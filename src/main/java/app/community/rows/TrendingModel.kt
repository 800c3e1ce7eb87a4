/*
 * Models one trending search phrase. Tapping it opens the search screen with the phrase as the
 * query and then notifies the listener. A binding adapter shows or clears a right-hand trending
 * icon depending on showIcon.
 */
package app.community.rows

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import app.community.callback.ObjectEventListener
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import com.dallenia.community.ui.SearchRecentsActivity

class TrendingModel(val showIcon: Boolean, val title: String, private var listener: ObjectEventListener?) : BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutIds.layout_trending
    }

    fun onClick(view: View) {
        val context = view.context
        val bundle = Bundle()
        // The phrase travels under the "searchQuery" key. After the screen is started, the
        // listener gets an empty object and the tag "trending phrase".
        bundle.putString("searchQuery", title)
        context.startActivity(SearchRecentsActivity.newIntent(context, bundle))
        listener?.onEvent("", "trending phrase")
    }

    companion object {
        @JvmStatic
        @BindingAdapter("trendingIcon")
        fun bindTrendingView(view: AppCompatTextView, model: TrendingModel) {
            if (model.showIcon) {
                val drawable = androidx.core.content.ContextCompat.getDrawable(view.context, DrawableIds.ic_trending_search)
                view.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    drawable,
                    null
                )
            } else {
                // Clears all compound drawables, so a view bound earlier with the icon loses it.
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }
    }
}
