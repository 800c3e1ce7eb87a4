/*
 * Describes an ingredient row whose layout binds two adapters. One renders the ingredient's
 * description as HTML into a text view, and the other loads its image as a square picture. The
 * `expanded` flag is fixed at construction and only decides whether the image view is shown.
 */
package app.reviews

import android.os.Build
import android.text.Html
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import animation.setGone
import animation.setVisible
import base.BaseRowItem
import app.image.ImageLoader
import app.image.ImageRequest
import app.image.ImageShape
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import com.velvovan.app.R.layout as LayoutRes

class IngredientsViewHolder(
    val ingredients: ProductDetailsEntityV2.KeyIngredients,
    val expanded: Boolean = false
) : BaseRowItem() {

    companion object {
        @JvmStatic
        @BindingAdapter("setContent")
        fun setDescription(viewHolder: AppCompatTextView, ingredientsVH: IngredientsViewHolder) {
            // FROM_HTML_MODE_LEGACY exists only from API 24 (N), so older devices use the
            // one-argument fromHtml instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewHolder.text =
                    Html.fromHtml(ingredientsVH.ingredients.description, Html.FROM_HTML_MODE_LEGACY)
            } else {
                viewHolder.text = Html.fromHtml(ingredientsVH.ingredients.description)
            }

        }

        @JvmStatic
        @BindingAdapter("load_image")
        fun loadImage(imageView: AppCompatImageView, ingredientsVH: IngredientsViewHolder) {
            // Expanded rows hide the image and collapsed rows show it. The load below runs in both
            // cases, so a hidden view still gets the picture.
            if (ingredientsVH.expanded){
                imageView.setGone()
            } else {
                imageView.setVisible()
            }
            ImageLoader.load(
                ImageRequest.ImageRequestBuilder()
                    .url(ingredientsVH.ingredients.imgUrl)
                    .into(imageView)
                    .shape(ImageShape.SQUARE)
                    .build()
            )
        }
    }


    override fun getLayoutId(): Int {
        return LayoutRes.layout_ingredients
    }
}
