/*
 * Search result row for a food. The constructor copies the name, and the permission names and
 * badge drawables when there are exactly four permissions, into observable fields for the layout.
 * Static binding adapters load the thumbnail through the row's own RequestManager and show the
 * name and nutrition text with paramToHighlight applied. A click opens the food detail screen and
 * reports a food event to the optional listener.
 */
package app.community.rows

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableField
import app.common2.SpannableHelper
import app.community.callback.ObjectEventListener
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.dallenia.food.data.models.Food
import com.dallenia.food.ui.FoodAndNutritionActivity

class FoodSearchRowModel constructor(
        context: Context,
        var food: Food?,
        var paramToHighlight: String,
        private var actionListener: ObjectEventListener?,
        var requestManager: RequestManager,
) : BaseRowItem() {

    /**
     * This gets the food name at construction and stays unset when food is null.
     */
    var title: ObservableField<String> =
            ObservableField()
    var permissionName0: ObservableField<String> = ObservableField()
    var permissionName1: ObservableField<String> = ObservableField()
    var permissionName2: ObservableField<String> = ObservableField()
    var permissionName3: ObservableField<String> = ObservableField()
    /**
     * The badge fields stay null unless the permission list has exactly four entries, so the
     * layout bindings must accept a null field.
     */
    var permissionBadge0: ObservableField<Drawable>? = null
    var permissionBadge1: ObservableField<Drawable>? = null
    var permissionBadge2: ObservableField<Drawable>? = null
    var permissionBadge3: ObservableField<Drawable>? = null

    init {
        food?.let { food ->
            title.set(food.name)
            // add permission in model
            food.permissions?.let { permissions ->
                if (permissions.isNotEmpty()) {
                    // Any other non-empty count fills neither names nor badges. For example, three
                    // permissions leave all four names unset and all four badges null.
                    if (permissions.size == 4) {
                        // Each badge is the drawable whose resource id is stored in that
                        // permission's badge, looked up through the constructor's context.
                        permissionBadge0 = ObservableField<Drawable>()
                            .also { it.set(context.resources.getDrawable(permissions[0].badge)) }

                        permissionBadge1 = ObservableField<Drawable>()
                            .also { it.set(context.resources.getDrawable(permissions[1].badge)) }

                        permissionBadge2 = ObservableField<Drawable>()
                            .also { it.set(context.resources.getDrawable(permissions[2].badge)) }

                        permissionBadge3 = ObservableField<Drawable>()
                            .also { it.set(context.resources.getDrawable(permissions[3].badge)) }

                        permissionName1.set(permissions[1].name)
                        permissionName2.set(permissions[2].name)
                        permissionName3.set(permissions[3].name)
                        permissionName0.set(permissions[0].name)

                    }
                }
            }
        }


    }

    override fun getLayoutId(): Int {
        return LayoutIds.row_search_food_result
    }

    fun openFoodDetail(view: View) {
        food?.let {
            // A null food or id skips navigation, but the listener below is still notified. The id
            // reaches the detail screen as the string form of its Int value.
            it.id?.toInt()?.let { id ->
                FoodAndNutritionActivity.start(view.context, true, id.toString())
            }
        }
        // This is sent on every click with an empty first argument and "food" as the second,
        // whether or not the detail screen opened.
        actionListener?.onEvent("", "food")
    }


    companion object FoodSearchBinder {
        @JvmStatic
        fun loadThumbnail(
                imageView: AppCompatImageView,
                model: FoodSearchRowModel?
        ) {

            // A null model or food leaves the image view untouched.
            model?.food?.let { food ->
                model.requestManager
                        .load(food.thumbnail)
                        .apply(
                                GlideRequestOptions()
                                        .error(DrawableIds.placeholder_square)
                                        .placeholder(DrawableIds.placeholder_square)
                        )
                        .into(imageView)
            }
        }

        @JvmStatic
        fun setNutritionText(
                titleView: AppCompatTextView,
                model: FoodSearchRowModel
        ) {
            val food = model.food

            // A null or empty nutrition string keeps whatever text the view already shows instead
            // of clearing it.
            if (!TextUtils.isEmpty(food?.nutrition)) {
                // The row's paramToHighlight is handed to highlightText together with the text.
                titleView.text =
                        SpannableHelper.highlightText(food?.nutrition, model.paramToHighlight)
            }
        }

        @JvmStatic
        fun setNameText(
                titleView: AppCompatTextView,
                model: FoodSearchRowModel
        ) {
            val food = model.food

            // This follows the same rule as the nutrition text: a null or empty name leaves the
            // view's current text in place.
            if (!TextUtils.isEmpty(food?.name)) {
                titleView.text =
                        SpannableHelper.highlightText(food?.name, model.paramToHighlight)
            }
        }
    }
}
