/*
 * Builds one search-result row for an activity. The constructor copies the name into title and
 * resolves up to three badge drawables. The data-binding adapters fill in the thumbnail and the
 * highlighted title, and a click hands the entity back to the listener. The context, highlight
 * text and request manager stay on the model because the static adapters read them from it.
 */
package app.community.rows

import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import app.common2.SpannableHelper
import app.community.callback.ObjectEventListener
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.RequestManager
import com.dallenia.activities.data.entities.ActivityEntity

class ActivitySearchResultModel(
    val context: Context,
    val activityEntity: ActivityEntity,
    var paramToHighlight: String,
    var listener: ObjectEventListener?,
    var requestManager: RequestManager
): BaseRowItem() {
    /**
     * Observable fields read by the row layout. A badge field stays null when its entity is
     * missing or has no positive drawable id.
     */
    var title = ObservableField<String>()
    var badge1 = ObservableField<Drawable>()
    var badge2 = ObservableField<Drawable>()
    var badge3 = ObservableField<Drawable>()

    init {
        title.set(activityEntity.name)

        // Badges come from the first three permission entities, in order. A null or shorter list
        // leaves the remaining badge fields empty. A badge value above zero is used as a drawable
        // resource id, so 0 means no badge.
        val badges = activityEntity.permissionEntities
        val firstBadge = badges?.getOrNull(0)
        firstBadge?.let {
            val badge = it.badge
            if(badge>0) {
                badge1.set(ResourcesCompat.getDrawable(context.resources, it.badge, context.theme))
            }
        }

        val secondBadge = badges?.getOrNull(1)
        secondBadge?.let {
            val badge = it.badge
            if(badge>0) {
                badge2.set(ResourcesCompat.getDrawable(context.resources, it.badge, context.theme))
            }
        }

        val thirdBadge = badges?.getOrNull(2)
        thirdBadge?.let {
            val badge = it.badge
            if(badge>0) {
                badge3.set(ResourcesCompat.getDrawable(context.resources, it.badge, context.theme))
            }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.row_search_result_activity
    }

    fun onClick(view: View) {
        // Passes the entity with the tag "activity"; nothing happens if no listener is set.
        listener?.onEvent(activityEntity, "activity")
    }

    companion object {
        @JvmStatic
        @BindingAdapter("thumbnail")
        fun bindThumbnail(imageView: AppCompatImageView, model: ActivitySearchResultModel) {
            // Loads the entity's thumbnail with Glide, fitted inside the view; the same
            // placeholder rectangle shows while loading and on failure.
            model.requestManager
                .load(model.activityEntity.thumbnail)
                .apply(RequestOptions.fitCenterTransform().placeholder(DrawableIds.placeholder_rect).error(DrawableIds.placeholder_rect))
                .into(imageView)
        }

        @JvmStatic
        @BindingAdapter("highlightedTitle")
        fun bindTitle(titleView: AppCompatTextView, model: ActivitySearchResultModel) {
            // An empty or null name leaves whatever text the view already had. Otherwise the text
            // is the name with paramToHighlight marked by SpannableHelper.
            if (!TextUtils.isEmpty(model.activityEntity.name)) {
                titleView.text = SpannableHelper.highlightText(model.activityEntity.name, model.paramToHighlight)
            }
        }
    }
}
