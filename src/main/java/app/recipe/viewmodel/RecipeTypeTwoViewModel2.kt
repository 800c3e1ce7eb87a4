/*
 * Row model for a recipe card. On creation it sets selected from the bookmark flag and fills
 * tagsText from the tag labels. Binding adapters load the thumbnail through the creator's
 * RequestManager. They also fill a FlowLayout with up to three property chips and hide the tags
 * text when there are no tags. A tap opens the screen that CoreApp returns for id 43, with the
 * recipe id as the "recipe_id" extra. Without a network it shows a toast.
 */
package app.recipe.viewmodel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import animation.setGone as gone
import animation.loadImageWithTransitionName
import animation.setVisible as visible
import base.BaseRowItem
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.engine.database.recipe.model.LandingRecipeEntity
import app.engine.database.recipe.model.PropertyEntity
import com.velvovan.app.R.drawable as Drawables
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as Layouts
import com.velvovan.app.R.string as Strings
import app.text.HtmlText
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.RequestManager
import com.nex3z.flowlayout.FlowLayout
import core.CoreApp

class RecipeTypeTwoViewModel2 (
    val recipeData: LandingRecipeEntity,
    val requestManager: RequestManager
) :
    BaseRowItem() {

    val tagsText = ObservableField("")
    val selected = ObservableBoolean(false)

    companion object TwoCardBindings {
        @JvmStatic
        fun bindImage(imageView: AppCompatImageView, recipeTypeTwoViewModel: RecipeTypeTwoViewModel2) {
            loadImage(imageView, recipeTypeTwoViewModel)
        }

        @JvmStatic
        fun bindProperties(view: FlowLayout, recipeTypeTwoViewModel: RecipeTypeTwoViewModel2) {
            addProperties(view, recipeTypeTwoViewModel)
        }

        @JvmStatic
        fun bindTagsVisibility(textView: AppCompatTextView, recipeData: LandingRecipeEntity) {
            toggleVisibility(textView, recipeData)
        }

        private fun loadImage(
            imageView: AppCompatImageView,
            recipeTypeTwoViewModel: RecipeTypeTwoViewModel2
        ) {
            val defaultImage: Int = Drawables.placeholder_3_4
            recipeTypeTwoViewModel.requestManager
                .asBitmap()
                .apply(
                    RequestOptions.fitCenterTransform().placeholder(defaultImage).error(defaultImage)
                )
                .load(recipeTypeTwoViewModel.recipeData.thumbImage)
                .into(imageView)
        }

        private fun addProperties(
            view: FlowLayout,
            recipeTypeTwoViewModel: RecipeTypeTwoViewModel2
        ) {
            // Clearing first stops rebinds from duplicating chips. It also makes childCount count
            // only the chips added in this bind.
            view.removeAllViews()
            recipeTypeTwoViewModel.recipeData.properties?.let { properties ->
                for (property in properties) {
                    // The cap counts views already added: with five properties, the loop still
                    // visits all five but adds only the first three.
                    if (view.childCount < 3) {
                        val propertyView = recipeTypeTwoViewModel.inflatePropertyView(view.context, property)
                        view.addView(propertyView)
                    }
                }
            }
        }

        private fun toggleVisibility(textView: AppCompatTextView, recipeData: LandingRecipeEntity) {
            // This adapter takes the entity directly, and both null and empty tag lists hide the
            // text view.
            if (recipeData.tags.isNullOrEmpty()) {
                textView.gone()
            } else {
                textView.visible()
            }
        }
    }


    init {
        // A null bookmark flag counts as not bookmarked.
        selected.set(recipeData.isBookmarked ?: false)
        recipeData.tags?.let { tags ->
            val list = mutableListOf<String>()
            for (tag in tags) {
                list.add(tag.label + " ")
            }
            // An empty or null tag list leaves tagsText empty. Otherwise labels with a trailing
            // space are joined by the HTML tag separator.
            if (list.isNotEmpty()) {
                val sep = HtmlText.tagSeparator()
                list.joinToString(sep).let { joinToString ->
                    tagsText.set(joinToString)
                }
            }
        }
    }

    /**
     * Inflating with a null parent ignores the layout_ attributes of the chip's root. addView then
     * gives the chip the FlowLayout's default layout params.
     */
    private fun inflatePropertyView(context: Context, entity: PropertyEntity): View {
        val view: View = LayoutInflater.from(context).inflate(Layouts.recipe_properties, null)
        val textView = view.findViewById(Ids.txt_prop) as AppCompatTextView
        val imgView = view.findViewById(Ids.img_prop) as AppCompatImageView
        // The icon loads through the same RequestManager as the thumbnail.
        imgView.loadImageWithTransitionName(requestManager, entity.icon)
        textView.text = entity.label
        return view
    }

    override fun getLayoutId(): Int = Layouts.row_recommended_recipe

    fun onClick(view: View) {
        if (NetworkUtils.isNetworkAvailable(view.context)) {
            // The cast fails if the application object is not a CoreApp. Only the recipe id is
            // sent, not the whole entity.
            view.context.startActivity(
                (view.context.applicationContext as CoreApp).getScreenIntent(43).putExtra("recipe_id", recipeData.id)
            )
        } else ToastHelper.showToast(
            view.context,
            view.context?.resources?.getString(Strings.recycler_internet_msg),
            Toast.LENGTH_LONG
        )
    }
}
