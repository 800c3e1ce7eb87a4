/*
 * Grid cell for one gallery image. It holds the image, a click callback, a selection flag and a
 * Glide RequestManager, and its binding adapter loads the image's URI as a square thumbnail. A
 * click reports the cell, shows its overlay through visibility and then, unless selected is true,
 * calls finish on the callback.
 */
package app.privario.rows

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableInt
import base.BaseRowItem
import com.velvovan.app.R.layout as PrivarioLayoutIds
import callbacks.ActionListener
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.dallenia.privario.data.dtos.MediaImage
import com.dallenia.privario.ui.PrivaRioActivity

class PhotoGalleryViewModel internal constructor(
    mediaImage: MediaImage,
    selectedPhoto: ActionListener,
    selected: Boolean,
    mRequestManager: RequestManager
) : BaseRowItem() {
    val mediaImage: MediaImage
    private val selectedPhoto: ActionListener
    /**
     * ObservableInt, so the bound layout updates when onPhotoClicked sets it to VISIBLE; it starts
     * as GONE and this class never hides it again.
     */
    var visibility = ObservableInt(View.GONE)
    private val requestManager: RequestManager
    private val selected: Boolean

    // for onClick in row_photo_gallery_grid.xml
    fun onPhotoClicked(view: View?) {
        selectedPhoto.onEvent(this)
        visibility.set(View.VISIBLE)
        // onEvent always runs first, so the callback has the cell before finish; with selected
        // true the click only reports and marks the cell.
        if (selected) {
            return
        }
        selectedPhoto.finish()
    }

    override fun getLayoutId(): Int {
        return PrivarioLayoutIds.row_photo_gallery_grid
    }

    companion object PhotoGalleryBinder {
        @JvmStatic
        @BindingAdapter("imgUrl", requireAll = true)
        fun bindImage(view: ImageView?, model: PhotoGalleryViewModel) {
            // Crops to a square of thumbnailSize on each side, with high priority;
            // DiskCacheStrategy.ALL keeps both the source and the resized result on disk.
            val requestOptions: RequestOptions =
                RequestOptions()
                    .centerCrop()
                    .override(PrivaRioActivity.thumbnailSize, PrivaRioActivity.thumbnailSize)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
            // Loads through the cell's own RequestManager, which fades the image in over 700 ms; a
            // null view throws at view!!.
            model.requestManager
                .load(model.mediaImage.uri)
                .transition(DrawableTransitionOptions.withCrossFade(700))
                .apply(requestOptions)
                .into(view!!)
        }
    }

    /**
     * Copies the constructor arguments into the fields above, which have no initializers of their
     * own.
     */
    init {
        this.mediaImage = mediaImage
        this.selectedPhoto = selectedPhoto
        this.requestManager = mRequestManager
        this.selected = selected
    }
}
