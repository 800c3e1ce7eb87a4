/*
 * Backs one row of a recipe list in its large layout. The constructor derives a tag line and a
 * bookmark flag from the recipe entity. Data binding calls bindImage to load the thumbnail, and
 * onRecipeClick opens the detail screen for the same entity only when a connection is present.
 */
package app.recipe.viewmodel

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.engine.database.recipe.model.LandingRecipeEntity
import com.velvovan.app.R.drawable as Drawables
import com.velvovan.app.R.layout as Layouts
import com.velvovan.app.R.string as Strings
import base.BaseRowItem
import com.bumptech.glide.Glide
import com.dallenia.recipe.ui.RecipeDetailsActivity
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import app.text.HtmlText

class RecipeTypeTwoBigViewModel(
    val recipeData: LandingRecipeEntity,
) : BaseRowItem() {

    companion object {
        @JvmStatic
        @BindingAdapter("bindImage")
        fun bindImage(
            imageView: AppCompatImageView,
            recipeTypeTwoBigViewModel: RecipeTypeTwoBigViewModel
        ) {
            // Placeholder and error share the rectangular drawable, so a missing or failed
            // thumbnail looks the same as one still loading.
            val requestOptions =
                GlideRequestOptions.fitCenterTransform().placeholder(Drawables.placeholder_rect)
                    .error(Drawables.placeholder_rect)

            Glide.with(imageView).asBitmap().apply(requestOptions)
                .load(recipeTypeTwoBigViewModel.recipeData.thumbImage).into(imageView)
        }

    }

    val tags = ObservableField("")
    private val bookmarked = ObservableBoolean(false)

    init {
        bookmarked.set(recipeData.isBookmarked ?: false)
        // Each label gets a trailing space before joining, so labels "A" and "B" become "A " plus
        // the separator plus "B ". A null or empty tag list leaves tags as the empty string.
        recipeData.tags?.let { tagList ->
            val list = mutableListOf<String>()
            for (tag in tagList) {
                list.add(tag.label + " ")
            }
            if (list.isNotEmpty()) {
                tags.set(list.joinToString(HtmlText.tagSeparator()))
            }
        }
    }


    fun onRecipeClick(view: View) {
        val isInternetAvailable = NetworkUtils.isConnected(view.context)
        // Offline, only a toast is shown and no activity starts.
        if (!isInternetAvailable) {
            ToastHelper.showToast(view.context, view.context?.getString(Strings.recycler_internet_msg), 1)
            return
        }
        view.context.startActivity(RecipeDetailsActivity.newIntent(view.context, recipeData))
    }

    override fun getLayoutId()=Layouts.row_recipe_recommended_big
}
