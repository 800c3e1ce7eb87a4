/*
 * Row model for a filter label row. It holds observable selected, value and label state, and
 * forwards clicks to an optional `FilterListener`. Its companion has two static helpers: one loads
 * an `IngredientItem` image with rounded corners, and one shows or hides a label with a suffix
 * that depends on the filter type.
 */
package app.recipe.viewmodel

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import animation.setGone
import animation.setVisible
import app.engine.database.recipe.model.RecipeFiltersEntity
import base.BaseRowItem
import com.bumptech.glide.request.RequestOptions
import com.velvovan.app.R.drawable as Drawables
import com.velvovan.app.R.layout as Layouts
import com.velvovan.app.R.string as Strings
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class RecipeFilterItem(
    var isExpanded: Boolean,
    val filter: RecipeFiltersEntity,
    private val listener: FilterListener?
) : BaseRowItem() {

    val selected = ObservableBoolean(false)
    val selectedValue = ObservableInt(0)
    val label = ObservableField("")

    init {
        if (isExpanded) {
            selectedValue.set(0)
            label.set("")
        }
    }

    override fun getLayoutId(): Int = Layouts.row_filter_label_row

    fun onClick(v: View) {
        // With a null listener a click does nothing. The item does not change its own observable
        // state.
        listener?.onFilterClicked(this)
    }

    interface FilterListener {
        fun onFilterClicked(item: RecipeFilterItem)
    }

    companion object {

        @JvmStatic
        fun loadImage(
            ingredientImage: AppCompatImageView,
            ingredientViewModel: IngredientItem
        ) {
            // The request uses the item's own `RequestManager` rather than `Glide.with`, so
            // loading follows that manager's lifecycle. Corners are rounded with a 24-pixel
            // radius.
            ingredientViewModel.requestManager
                .asBitmap()
                .placeholder(Drawables.placeholder_square)
                .load(ingredientViewModel.ingredient.image)
                .apply(
                    RequestOptions()
                        .transform(RoundedCorners(24))
                )
                .into(ingredientImage)
        }

        @JvmStatic
        fun setLabelText(
            view: AppCompatTextView,
            label: String,
            data: RecipeFiltersEntity
        ) {
            // The length check makes any non-empty label visible, including whitespace-only ones
            // such as "  ", so only "" hides the view.
            if (label.isNotBlank() or (label.length > 0)) {
                view.setVisible()
                // A "checkbox" filter gets the selected suffix, so "3" shows as "3" plus that
                // string. Every other type, including a null type, gets the minutes suffix.
                if (data.type == "checkbox") {
                    view.text = label + " " + view.resources.getString(Strings.recipe_selected)
                } else {
                    view.text = label + " " + view.resources.getString(Strings.recipe_minutes)
                }
            } else {
                view.setGone()
            }
        }
    }
}
