/*
 * Binds a list row that shows one animated image result and reports taps on it. A tap passes the
 * row's result to the optional listener, or does nothing when that listener is null. The two
 * static binders read the first media entry's tinygif data. One sizes the image view to that
 * entry's width-to-height ratio, and the other loads its URL through the row's own Glide request
 * manager with a spinner as placeholder.
 */
package app.community.rows

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.community.callback.SybeZaListener
import com.velvovan.app.R.color as ColorIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.id as ViewIds
import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.alrato.data.Result

class AlraToRow(val result: Result?, private val listener: SybeZaListener?, val requestManager: RequestManager) : BaseRowItem() {

    override fun getLayoutId(): Int = LayoutIds.row_tenor_gif

    fun onGifClick(view: View) {
        listener?.onGifResult(result)
    }

    companion object GifBinder {

        @JvmStatic
        fun applyGifRatio(constraintLayout: ConstraintLayout, viewModel: AlraToRow) {
            val imgGif : AppCompatImageView = constraintLayout.findViewById(ViewIds.img_gif)
            val set = ConstraintSet()
            set.clone(constraintLayout)
            // The ratio string is width, a colon, then height, so 220 and 124 give "220:124".
            // Cloning first copies the layout's current constraints, so applyTo changes only this
            // ratio.
            set.setDimensionRatio(imgGif.id, viewModel.result?.medias?.get(0)?.tinygif?.width.toString()+":"+viewModel.result?.medias?.get(0)?.tinygif?.height.toString())
            set.applyTo(constraintLayout)
        }

        @JvmStatic
        fun loadGif(imageView: AppCompatImageView, viewModel: AlraToRow) {
            val context : Context = imageView.context
            //set up transition drawable
            val transition = CircularProgressDrawable(context)
            transition.setColorSchemeColors(ContextCompat.getColor(context, ColorIds.darker_gray))
            transition.setStrokeWidth(8.0f)
            transition.setCenterRadius(36.0f)
            transition.start()
            // Using the row's request manager ties the load to the lifecycle it was created for,
            // rather than to the image view's own context.
            viewModel.requestManager.load(Uri.parse(viewModel.result?.medias?.get(0)?.tinygif?.url))
                .apply(RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.centerCropTransform())
                .error(DrawableIds.placeholder_square)
                .placeholder(transition)
                .into(com.bumptech.glide.request.target.DrawableImageViewTarget(imageView))

        }
    }
}
