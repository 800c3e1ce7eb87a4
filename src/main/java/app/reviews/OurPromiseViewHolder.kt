/*
 * Wraps one promise entry as a row item for the row_our_promise layout. Its "load_image" adapter
 * loads the entry's image URL into an image view with a square shape. OurPromisesListViewHolder
 * creates one of these for each promise in its list.
 */
package app.reviews

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import base.BaseRowItem
import app.image.ImageLoader
import app.image.ImageRequest
import app.image.ImageShape
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import com.velvovan.app.R.layout as LayoutRes

class OurPromiseViewHolder(val promise: ProductDetailsEntityV2.OurPromise) : BaseRowItem() {

    override fun getLayoutId(): Int {
        return LayoutRes.row_our_promise
    }

    companion object {
        @JvmStatic
        @BindingAdapter("load_image")
        fun loadImage(imageView: AppCompatImageView, promiseVH: OurPromiseViewHolder) {
            ImageLoader.load(
                ImageRequest.ImageRequestBuilder()
                    .into(imageView)
                    .shape(ImageShape.SQUARE)
                    .url(promiseVH.promise.imgUrl)
                    .build()
            )
        }
    }
}
