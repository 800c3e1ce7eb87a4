/*
 * Shows each Gallery entry's image in a plain inflated row, loading it through the RequestManager
 * passed in. The holder looks up the image view once, and every bind reuses that lookup.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.RequestManager
import com.dallenia.viewpagergallery.data.Gallery
import java.util.ArrayList

class GalleryImageAdapter(private val galleryImages: ArrayList<Gallery>, private var requestManager: RequestManager) : RecyclerView.Adapter<GalleryImageAdapter.ImageViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_milestone_image, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val image = holder.image
        // If the layout has no img_info view, image is null and the row is bound without loading
        // anything.
        if (image != null) {
            // Loading into the view replaces any earlier Glide request on that recycled view. The
            // square placeholder appears both while loading and when the load fails.
            requestManager.load(galleryImages[position].image).apply(RequestOptions().error(R.drawable.placeholder_square).placeholder(R.drawable.placeholder_square))
                    .into(image)
        }
    }

    override fun getItemCount(): Int {
        return galleryImages.size
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById runs once when the holder is created. The result is nullable because the
         * layout may not contain img_info.
         */
        var image: AppCompatImageView? = itemView.findViewById(R.id.img_info)

    }
}
