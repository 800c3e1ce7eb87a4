/*
 * Binds one picker grid cell, with its views looked up by id once. bind sizes the cell, clears and
 * reloads the thumbnail, shows the tick from the row's visibility observable and sets the click.
 * watched returns that observable, or an empty list when it is null.
 */
package app.databinding6

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.Observable
import app.modules.privario.ImageItemModel
import app.ui.binding.HandBinding
import com.bumptech.glide.Glide
import com.dallenia.privario.activity.PrivaRioActivity
import com.velvovan.app.R

/** An image of the photo picker's grid (row_photo_gallery_grid): a square thumbnail with its tick (views by id). */
class PhotoGalleryGridRowBinding(component: DataBindingComponent?, root: View) :
    HandBinding<ImageItemModel>(component, root, ImageItemModel::class.java) {

    private val photo: AppCompatImageView = root.findViewById(R.id.img_photo)
    private val tick: View = root.findViewById(R.id.img_selected)

    override fun bind(row: ImageItemModel) {
        // A width of 0 or less leaves the height as it is, and a null layoutParams is skipped.
        if (PrivaRioActivity.gridColumnWidth > 0) root.layoutParams?.height = PrivaRioActivity.gridColumnWidth
        // Clearing first means a reused cell shows no earlier image before loadThumbnail runs.
        photo.setImageDrawable(null)
        row.loadThumbnail(photo, Glide.with(photo))
        // With a null visibility observable the tick stays GONE.
        tick.visibility = row.visibility?.get() ?: View.GONE
        root.setOnClickListener { row.onClick(it) }
    }

    override fun watched(row: ImageItemModel): List<Observable> = listOfNotNull(row.visibility)
}
