/*
 * Shows a recommended user in search results. The adapters bind the avatar, the designation badge,
 * and the tagline and full name with paramToHighlight marked. The badge colour is copied into
 * designationColor once at construction, while the badge text colour is read from the user each
 * time. A tap sends the user id to the listener with the tag user.
 */
package app.community.rows

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import app.common2.SpannableHelper
import app.community.callback.ObjectEventListener
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.bumptech.glide.RequestManager
import com.dallenia.profile.data.dtos.RecommendedUser
import base.BaseRowItem

class RecommendedUserModel(
        val mRecommendedUser: RecommendedUser,
        val paramToHighlight: String,
        val listener: ObjectEventListener?,
        val requestManager: RequestManager
) : BaseRowItem() {
    /**
     * Set once in init from the user's designationColorCode. bindDesignation reads the badge tint
     * from here.
     */
    private val designationColor = ObservableField<String>()

    init{
        designationColor.set(mRecommendedUser.designationColorCode)
    }

    override fun getLayoutId(): Int = LayoutIds.row_search_result_user

    fun openUser(view: View) {
        // A user without an id sends no event. Otherwise the id goes to the listener as a string.
        mRecommendedUser.id?.let {
            listener?.onEvent(it.toString(), "user")
        }
    }


    companion object {
        @JvmStatic
        @BindingAdapter(value = ["binding:recommended_user_avatar"], requireAll = false)
        fun bindImage(imageView: AppCompatImageView, model: RecommendedUserModel) {
            // An empty or null image URL returns without touching the view. Otherwise the avatar
            // is circle-cropped, with ic_user_image shown while loading and on error.
            if (TextUtils.isEmpty(model.mRecommendedUser.image)) return
            model.requestManager.load(model.mRecommendedUser.image)
                    .apply(
                            com.bumptech.glide.request.RequestOptions.circleCropTransform().placeholder(DrawableIds.ic_user_image)
                                    .error(DrawableIds.ic_user_image)
                    )
                    .into(imageView)
        }

        @JvmStatic
        @BindingAdapter(value = ["binding:recommended_user_designation_status"], requireAll = false)
        fun bindDesignation(view: TextView, model: RecommendedUserModel) {
            // Only designationType "0" hides the badge; any other value, including null, shows it.
            // Styling continues either way.
            if (model.mRecommendedUser.designationType == "0")
                view.visibility = View.GONE
            else
                view.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(model.designationColor.get())) {
                val colorCode = model.designationColor.get()
                if (TextUtils.isEmpty(colorCode))
                    return
                // mutate gives this view its own drawable state, so tinting it leaves other users
                // of the badge drawable unchanged.
                val shapeDrawable = view.context.resources.getDrawable(DrawableIds.badge).mutate()
                if (!TextUtils.isEmpty(model.mRecommendedUser.designationTextColorCode))
                    // Color.parseColor takes forms such as #FF0000 or #80FF0000 and throws
                    // IllegalArgumentException on text it cannot parse. The text colour changes
                    // only when a code is present.
                    view.setTextColor(Color.parseColor(model.mRecommendedUser.designationTextColorCode))
                // The tint comes from the stored designationColor. For example, #00AA00 paints the
                // badge green before it is set as the background.
                androidx.core.graphics.drawable.DrawableCompat.setTint(shapeDrawable, Color.parseColor(colorCode))
                view.setBackground(shapeDrawable)
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["binding:recommended_user_tagline"], requireAll = false)
        fun bindTagline(titleView: AppCompatTextView, model: RecommendedUserModel) {
            // An empty tagline leaves the view's current text in place. Otherwise paramToHighlight
            // is highlighted within the tagline.
            if (!TextUtils.isEmpty(model.mRecommendedUser.tagline)) {
                titleView.setText(SpannableHelper.highlightText(model.mRecommendedUser.tagline, model.paramToHighlight))
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["binding:recommended_user_fullname"], requireAll = false)
        fun bindFullname(titleView: AppCompatTextView, model: RecommendedUserModel) {
            // Same rule as the tagline: an empty full name changes nothing, and a present one is
            // shown with the search term highlighted.
            if (!TextUtils.isEmpty(model.mRecommendedUser.fullname)) {
                titleView.setText(SpannableHelper.highlightText(model.mRecommendedUser.fullname, model.paramToHighlight))
            }
        }
    }
}
