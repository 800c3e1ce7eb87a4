package app.modules.privario

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.databinding.ObservableInt
import app.modules.privario.util.ImageCache
import app.modules.privario.util.OnDataChangedListener
import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dallenia.privario.activity.PrivaRioActivity
import com.dallenia.privario.models.MediaImage
import com.velvovan.app.R

/**
 * One image of the photo picker's grid: its thumbnail, and its tick while it is the picked one.
 * fromPostQuestion is the picker's "is_from_post_question" extra. It keeps no screen, so rows kept
 * across a turn of the picker tell the picker that shows them.
 */
class ImageItemModel(
    val image: MediaImage,
    val fromPostQuestion: Boolean
) : BaseRowItem() {
    var visibility: ObservableInt? = ObservableInt(View.GONE)

    override fun getLayoutId(): Int = R.layout.row_photo_gallery_grid

    /** A tap picks this image: the picker that shows the tapped view hears it and the tick shows. */
    fun onClick(view: View?) {
        val listener = view?.context as? OnDataChangedListener ?: return
        listener.onModelSelected(this)
        visibility?.set(View.VISIBLE)
        listener.showNextButtonTooltip()
    }

    /** Decodes the grid-cell thumbnail with requestManager into the cache (once) and shows it on view, when one is given. */
    fun loadThumbnail(view: ImageView?, requestManager: RequestManager) {
        view?.tag = image.path
        ImageCache.get(image.path)?.let {
            view?.setImageBitmap(it)
            return
        }
        val size = PrivaRioActivity.gridColumnWidth.takeIf { it > 0 } ?: 300
        requestManager.asBitmap().load(image.uri).override(size, size).centerCrop()
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    ImageCache.put(image.path, resource)
                    if (view?.tag == image.path) view.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }
}
