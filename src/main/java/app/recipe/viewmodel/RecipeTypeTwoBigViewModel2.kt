/*
 * Row model for a large recipe card. On creation it copies the bookmark flag into selected and
 * joins the tag labels into tagsText for the layout. The bindImage and bindPadding binding
 * adapters then draw the thumbnail and set the padding. A tap opens the details screen when a
 * network is available; otherwise it shows a toast.
 */
package app.recipe.viewmodel

import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import base.BaseRowItem
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.engine.database.recipe.model.LandingRecipeEntity
import com.velvovan.app.R.dimen as Dimens
import com.velvovan.app.R.drawable as Drawables
import com.velvovan.app.R.layout as Layouts
import com.velvovan.app.R.string as Strings
import app.text.HtmlText
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.dallenia.recipe.ui.RecipeDetailsActivity

class RecipeTypeTwoBigViewModel2(val recipeData: LandingRecipeEntity, val paddingEnabled: Boolean) :
    BaseRowItem() {
    val tagsText = ObservableField("")
    val selected = ObservableBoolean(false)

    companion object BigCardBindings {
        @JvmStatic
        fun bindImage(imageView: AppCompatImageView, recipeTypeTwoBigViewModel: RecipeTypeTwoBigViewModel2) {
            loadImage(imageView, recipeTypeTwoBigViewModel)
        }

        @JvmStatic
        fun bindPadding(view: ConstraintLayout, model: RecipeTypeTwoBigViewModel2) {
            applyPadding(view, model)
        }


        private fun loadImage(
            imageView: AppCompatImageView,
            recipeTypeTwoBigViewModel: RecipeTypeTwoBigViewModel2
        ) {
            val defaultImage: Int = Drawables.placeholder_rect
            // Glide.with(imageView) ties the load to the view's lifecycle. fitCenter scales the
            // image to fit without cropping, and one drawable serves as both placeholder and error
            // image.
            Glide.with(imageView)
                .asBitmap()
                .apply(RequestOptions.fitCenterTransform().placeholder(defaultImage).error(defaultImage))
                .load(recipeTypeTwoBigViewModel.recipeData.thumbImage)
                .into(imageView)
        }

        private fun applyPadding(
            view: ConstraintLayout,
            model: RecipeTypeTwoBigViewModel2
        ) {
            val margin =
                view.context.resources.getDimension(Dimens.card_padding).toInt()
            // If card_padding resolved to 16px, padding-enabled cards get (16, 0, 16, 0) and the
            // rest get only a left inset, (16, 0, 0, 0).
            if (model.paddingEnabled) {
                view.setPadding(margin, 0, margin, 0)
            } else {
                view.setPadding(margin, 0, 0, 0)
            }
        }
    }

    init {
        // A null bookmark flag counts as not bookmarked.
        selected.set(recipeData.isBookmarked ?: false)
        recipeData.tags?.let { tags ->
            val list = mutableListOf<String>()
            for (tag in tags) {
                // Each label gets a trailing space, so tags "Vegan" and "Quick" become "Vegan " +
                // separator + "Quick ".
                list.add(tag.label + " ")
            }
            // An empty tag list leaves tagsText as its initial empty string.
            if (list.isNotEmpty()) {
                val sep = HtmlText.tagSeparator()
                tagsText.set(list?.joinToString(sep))
            }
        }
    }

    override fun getLayoutId(): Int = Layouts.row_recipe_recommended_small

    fun onClick(view: View) {
        // The whole recipe entity is passed to the details intent.
        if (NetworkUtils.isNetworkAvailable(view.context)) {
            view.context.startActivity(RecipeDetailsActivity.newIntent(view.context, recipeData))
        } else ToastHelper.showToast(
            view.context,
            view.context?.resources?.getString(Strings.recycler_internet_msg),
            Toast.LENGTH_LONG
        )
    }
}
