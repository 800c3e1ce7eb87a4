/*
 * Backs a recipe-of-the-day card that comes in two sizes. The small flag, or an explicit card
 * width resource, decides through bindCardWidth how wide the card's ConstraintLayout is made.
 * bindImage loads the first gallery image, or the thumbnail when there is none, through the
 * context passed to the constructor. The init block builds a bullet-separated tag line that also
 * needs that context, and onRecipeClick opens the detail screen only when a connection is present.
 */
package app.recipe.viewmodel

import android.content.Context
import android.text.Spanned
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.engine.database.recipe.model.LandingRecipeEntity
import com.velvovan.app.R.dimen as Dimens
import com.velvovan.app.R.drawable as Drawables
import com.velvovan.app.R.layout as Layouts
import com.velvovan.app.R.string as Strings
import base.BaseRowItem
import com.bumptech.glide.Glide
import com.dallenia.recipe.ui.RecipeDetailsActivity
import androidx.core.text.HtmlCompat
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * context may be null; without it neither the image nor the tags are filled in.
 */
class RecipeTypeTwoOfTheDayViewModel(
    val context: Context?,
    val recipeData: LandingRecipeEntity,
    private val small: Boolean
) : BaseRowItem() {

    fun isSmall() = small

    /**
     * Creates a card that is never small and whose width comes from cardWidthRes. The body runs
     * after all property initializers, so this assignment overrides the default below.
     */
    constructor(
        context: Context?,
        recipeData: LandingRecipeEntity,
        cardWidthRes: Int
    ) : this(context, recipeData, false) {
        this.cardWidthRes = cardWidthRes
    }

    /**
     * Dimension resource read by bindCardWidth for cards that are not small; the primary
     * constructor keeps this default.
     */
    var cardWidthRes: Int = Dimens.tracker_recipe_of_the_day_small_card_width
        private set

    companion object {
        @JvmStatic
        @BindingAdapter("bindImage")
        fun bindImage(
            imageView: AppCompatImageView,
            recipeTypeTwoOfTheDayViewModel: RecipeTypeTwoOfTheDayViewModel
        ) {
            // Prefer the first gallery image, fall back to the thumbnail
            (if (recipeTypeTwoOfTheDayViewModel.recipeData.images.isNullOrEmpty()) recipeTypeTwoOfTheDayViewModel.recipeData.thumbImage else recipeTypeTwoOfTheDayViewModel.recipeData.images?.get(
                0
            )).let { image ->
                if (image != null) {
                    // centerCrop fills the view by cropping the image edges, and the crossfade
                    // below lasts 1000 milliseconds.
                    val requestOptions = GlideRequestOptions()
                        .placeholder(Drawables.placeholder_rect)
                        .error(Drawables.placeholder_rect)
                        .centerCrop()

                    // Glide is bound to the model's context rather than the view's. When that
                    // context is null nothing is loaded and the view keeps its current drawable.
                    recipeTypeTwoOfTheDayViewModel.context?.let { activity ->
                        Glide.with(activity).load(image).transition(DrawableTransitionOptions.withCrossFade(1000))
                            .apply(requestOptions)
                            .into(imageView)
                    }
                }

            }
        }

        @BindingAdapter("bindCardWidth")
        @JvmStatic
        fun bindCardWidth(
            view: ConstraintLayout,
            model: RecipeTypeTwoOfTheDayViewModel
        ) {
            val context = view.context
            // Small cards span the screen minus padding on both sides. With widthPixels 1080 and
            // card_padding resolving to 48 px, the width is 1080 - 96 = 984 px.
            if (model.isSmall()) {
                view.layoutParams.width =
                    (context.resources.displayMetrics.widthPixels - 2 * context.resources.getDimension(Dimens.card_padding)).toInt()
            } else
                view.layoutParams.width =
                    view.context.resources.getDimension(model.cardWidthRes).toInt()

        }
    }

    override fun getLayoutId() = Layouts.row_recommended_recipe_of_the_day

    val tags = ObservableField("")
    private val bookmarked = ObservableBoolean(false)

    init {
        bookmarked.set(recipeData.isBookmarked ?: false)
        recipeData.tags?.let { tagList ->
            val list = mutableListOf<String>()
            for (tag in tagList) {
                list.add(tag.label + " ")
            }
            // The separator is the bullet string with a space on each side, parsed as HTML into a
            // Spanned. Tags stay empty when there are no labels or no context.
            if (list.isNotEmpty())context?.let {
                val separator: Spanned =
                    HtmlCompat.fromHtml(" " + it.getString(Strings.bullet) + " ", HtmlCompat.FROM_HTML_MODE_LEGACY)
                tags.set(list.joinToString(separator))
            }
        }
    }

    fun onRecipeClick(view: View) {
        val isInternetAvailable = NetworkUtils.isConnected(view.context)
        if (!isInternetAvailable) {
            ToastHelper.showToast(
                view.context,
                view.context?.getString(Strings.recycler_internet_msg),
                1
            )
            return
        }
        view.context.startActivity(RecipeDetailsActivity.newIntent(view.context, recipeData))
    }

}
