/*
 * Row model for one cuisine, shown as a grid card or a list row depending on `isGrid`. Clicking it
 * opens a screen for that cuisine. Two static helpers take the item and bind it to views: one
 * loads the cuisine's thumbnail and one sets the card's width from `cardWidth`.
 */
package app.recipe.viewmodel

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.engine.database.recipe.model.CuisineEntity
import base.BaseRowItem
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import core.CoreApp
import com.velvovan.app.R.dimen as Dimens
import com.velvovan.app.R.drawable as Drawables
import com.velvovan.app.R.layout as Layouts

class CuisineCardItem(
    private var isGrid: Boolean,
    val cuisine: CuisineEntity,
    val cardWidth: Int = Dimens.cuisines_card_width
) : BaseRowItem() {

    override fun getLayoutId(): Int = if (isGrid) Layouts.row_cuisines else Layouts.row_cuisine_list

    fun openCuisineRecipes(view: View) {
        // Navigation needs both key and type, so if either is null the click does nothing.
        val key = cuisine.key ?: return
        val type = cuisine.type ?: return
        // The application context must be a `CoreApp`, or the cast throws. The screen is told it
        // was not opened from a detail page and is given an empty label.
        view.context.startActivity(
            (view.context.applicationContext as CoreApp).getScreenIntent(54)
                .putExtra("cuisine_key", key).putExtra("cuisine_type", type)
                .putExtra("is_from_detail", false).putExtra("label", "")
        )
    }

    companion object {

        @JvmStatic
        fun bindImage(imageView: AppCompatImageView, cuisinesViewModel: CuisineCardItem) {
            // Skipping the memory cache means each bind fetches the bitmap again. The same
            // placeholder is shown while loading and when loading fails.
            Glide.with(imageView.context)
                .asBitmap()
                .apply(
                    RequestOptions()
                        .skipMemoryCache(true).centerCrop()
                        .error(Drawables.placeholder_rect)
                        .placeholder(Drawables.placeholder_rect)
                )
                .load(cuisinesViewModel.cuisine.thumbImage)
                .into(imageView)
        }

        @JvmStatic
        fun bindCard(view: MaterialCardView, cuisinesViewModel: CuisineCardItem) {
            // `cardWidth` is a dimension resource id, not pixels. It is resolved to pixels and
            // truncated to an Int. The card must already have layout params.
            view.layoutParams.width =
                view.context.resources.getDimension(cuisinesViewModel.cardWidth).toInt()
        }
    }
}
