/*
 * Represents one nutrition property row, whose static binding adapter loads the property's icon
 * into an image view with Glide.
 */
package app.tracker.cards

import androidx.appcompat.widget.AppCompatImageView
import base.BaseRowItem
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dallenia.trackerx.data.models.NutritionProperty

class NutritionPropertyViewModel (
    val property: NutritionProperty
) : BaseRowItem() {
    override fun getLayoutId() =
        LayoutIds.row_nutrition_property

    companion object NutritionPropertyBindings {
        /**
         * The square placeholder shows while the icon loads and stays in place when the load
         * fails.
         */
        @JvmStatic
        fun loadIcon(imageView: AppCompatImageView, viewModel: NutritionPropertyViewModel) {
            Glide.with(imageView)
                .load(viewModel.property.icon)
                .apply(
                    RequestOptions()
                        .placeholder(DrawableIds.placeholder_square)
                        .error(DrawableIds.placeholder_square)
                )
                .into(imageView)
        }
    }
}
