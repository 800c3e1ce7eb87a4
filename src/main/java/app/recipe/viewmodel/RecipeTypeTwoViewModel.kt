/*
 * Backs one recipe row whose layout, image placeholder and property chips depend on a recipe type
 * string, and lets the user open the recipe or toggle its bookmark. Data binding calls bindImage
 * and bindProperties, which load images through the injected RequestManager. onBookmarkClick flips
 * the observable bookmarked flag at once and then calls updateBookmark2, whose network result
 * either keeps that value or reverses it. The order matters, because the reversal assumes the flip
 * has already happened.
 */
package app.recipe.viewmodel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import animation.loadImageWithTransitionName
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.engine.database.recipe.model.LandingRecipeEntity
import app.engine.database.recipe.model.PropertyEntity
import app.log.Logger
import app.network.RetrofitFactory
import com.velvovan.app.R.drawable as Drawables
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as Layouts
import app.recipe.RecipeAnalytics
import com.velvovan.app.R.string as Strings
import io.reactivex.schedulers.Schedulers as IoScheduler
import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.nex3z.flowlayout.FlowLayout
import com.dallenia.recipe.RecipeEndPoint
import com.dallenia.recipe.ui.RecipeDetailsActivity
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import io.reactivex.android.schedulers.AndroidSchedulers as MainScheduler
import app.text.HtmlText

/**
 * recipeType selects one of three layouts and placeholders; requestManager loads the thumbnail and
 * every property icon.
 */
class RecipeTypeTwoViewModel(
    val recipeData: LandingRecipeEntity,
    private val recipeType: String?,
    val requestManager: RequestManager
) : BaseRowItem() {

    override fun getLayoutId(): Int {
        // Only the exact strings "recipe_1" and "recipe_3" pick their own layouts; null or any
        // other value falls to the type two layout.
        return if (recipeType == "recipe_1") {
            Layouts.row_recipe_type_one
        } else if (recipeType == "recipe_3") {
            Layouts.row_recipe_type_three
        } else {
            Layouts.row_recipe_type_two
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter("bindImage")
        fun bindImage(
            imageView: AppCompatImageView,
            recipeTypeTwoViewModel: RecipeTypeTwoViewModel
        ) {
            // The recipe_1 and recipe_3 types share placeholder_3_4, matching the split in
            // getLayoutId; every other type gets placeholder_rect.
            val requestOptions = when (recipeTypeTwoViewModel.recipeType) {
                "recipe_1" -> GlideRequestOptions.fitCenterTransform().placeholder(Drawables.placeholder_3_4)
                    .error(Drawables.placeholder_3_4)

                "recipe_3" -> GlideRequestOptions.fitCenterTransform().placeholder(Drawables.placeholder_3_4)
                    .error(Drawables.placeholder_3_4)

                else -> GlideRequestOptions.fitCenterTransform().placeholder(Drawables.placeholder_rect)
                    .error(Drawables.placeholder_rect)
            }
            recipeTypeTwoViewModel.requestManager
                .asBitmap().apply(requestOptions)
                .load(recipeTypeTwoViewModel.recipeData.thumbImage).into(imageView)
        }

        @JvmStatic
        @BindingAdapter("bindProperties")
        fun bindProperties(
            view: FlowLayout,
            recipeTypeTwoViewModel: RecipeTypeTwoViewModel
        ) {
            // Clearing first keeps a rebound FlowLayout from stacking old chips next to new ones.
            view.removeAllViews()
            // At most three properties are shown
            recipeTypeTwoViewModel.recipeData.properties?.forEach {
                // The loop still walks the whole list but adds nothing once three chips exist.
                // With five properties only the first three appear, and a null list leaves the
                // layout empty.
                if (view.childCount < 3)
                    view.addView(recipeTypeTwoViewModel.inflatePropertyView(view.context, it))
            }
        }
    }

    val tags = ObservableField("")
    val bookmarked = ObservableBoolean(false)

    init {
        // A null isBookmarked counts as not bookmarked.
        bookmarked.set(recipeData.isBookmarked ?: false)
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

    /**
     * Sends the requested state as "1" or "0". On success bookmarked takes the requested value. On
     * a failed response it takes the opposite value, undoing the toggle already made in
     * onBookmarkClick. A thrown error is logged and undoes the toggle the same way.
     */
    fun updateBookmark2(viewModel: RecipeTypeTwoViewModel, checkbox: Boolean, context: Context):Unit{
// The requested state goes out as "1" or "0", and the same number decides which value bookmarked
// takes afterwards.
var newCheckBoxValue = 0
        if (checkbox) {
            newCheckBoxValue = 1
        }

        // The request runs on the io scheduler and its result arrives on the main thread, so
        // bookmarked changes there.
        RetrofitFactory.getRetrofit()
            .create(RecipeEndPoint::class.java)
            .updateBookmark(viewModel.recipeData.id.toString(), newCheckBoxValue.toString())
        .subscribeOn(IoScheduler.io())
        .observeOn(MainScheduler.mainThread())
        .subscribe({ response ->
            RecipeAnalytics.trackBookmarkFromRecipes()
            // The analytics event fires for every response, failed ones included, before the
            // result is checked.
            if (response.isSuccess()) { // success
                bookmarked.set(
                    newCheckBoxValue == 1
                )

            } else { // fail
                bookmarked.set(
                    newCheckBoxValue == 0
                )

            }
        }
        ) { throwable ->
            Logger.error("RecipeViewModel", "Failed to update bookmark", throwable)
            bookmarked.set(
                newCheckBoxValue == 0
            )

        }
    }
        /**
         * Each call inflates a fresh view, loads the property icon through the shared
         * requestManager and sets its label.
         */
        private fun inflatePropertyView(context: Context, property: PropertyEntity): View {
            val binding =
                LayoutInflater.from(context).inflate(Layouts.recipe_properties, null)
            val textView = binding.findViewById<AppCompatTextView>(Ids.txt_prop)
            val imageView = binding.findViewById<AppCompatImageView>(Ids.img_prop)
            imageView.loadImageWithTransitionName(requestManager, property.icon)
            textView.text = property.label
            return binding
        }

        /**
         * Offline, only a toast is shown and the detail screen does not open.
         */
        fun onRecipeClick(view: View) {
            val isInternetAvailable = NetworkUtils.isConnected(view.context)
            if (!isInternetAvailable) {
                ToastHelper.showToast(view.context, view.context?.getString(Strings.recycler_internet_msg), 1)
                return
            }
            view.context.startActivity(RecipeDetailsActivity.newIntent(view.context, recipeData))
        }
        fun onBookmarkClick(view: View) {
            val isInternetAvailable = NetworkUtils.isConnected(view.context)
            if (!isInternetAvailable) {
                // Undo the checkbox toggle, the bookmark cannot be updated offline
                if (view is AppCompatCheckBox) {

                    view.isChecked = !view.isChecked
                }
                ToastHelper.showToast(view.context, view.context?.getString(Strings.recycler_internet_msg), 1)
                return
            }
            // isChecked becomes the requested state, the opposite of the current flag. With
            // bookmarked false it becomes true, the confirmation toast shows, the flag turns true
            // and updateBookmark2 sends "1"; a failure then sets the flag back to false.
            var isChecked = false
            if (!bookmarked.get()) {
                ToastHelper.showToast(
                    view.context,
                    view.context.resources.getString(Strings.recipe_bookmarked),
                    3
                )
                isChecked = true
            }
            // Flipping before the request updates the UI at once, and updateBookmark2 relies on
            // this flip when it reverses the value on failure.
            bookmarked.set(!bookmarked.get())
            updateBookmark2(this@RecipeTypeTwoViewModel, isChecked, view.context)
        }
    }
