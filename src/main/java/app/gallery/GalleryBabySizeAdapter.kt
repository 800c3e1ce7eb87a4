/*
 * Shows each Gallery entry's image in a row inflated through data binding, loading it with the
 * RequestManager passed in. The holder keeps only the root view, and onBindViewHolder gets the
 * binding back from that view with DataBindingUtil.findBinding.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.gallery.databinding.GalleryItemBinding
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.RequestManager
import com.dallenia.viewpagergallery.data.Gallery
import java.util.ArrayList

class GalleryBabySizeAdapter(private val galleryImages: ArrayList<Gallery>, private var requestManager: RequestManager) : RecyclerView.Adapter<GalleryBabySizeAdapter.BindingViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = DataBindingUtil.inflate<GalleryItemBinding>(LayoutInflater.from(parent.context), R.layout.gallery_baby_size_image, parent, false)
        return BindingViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {

        // If the view carries no binding or the binding has no imageView, context stays null and
        // the row is left as it is. The same square placeholder appears while loading and when the
        // load fails.
        val binding = DataBindingUtil.findBinding(holder.itemView) as GalleryItemBinding?
        val context = binding?.imageView?.context
        if (context != null) {
            requestManager.load(galleryImages.get(position).image).apply(RequestOptions().error(R.drawable.placeholder_square).placeholder(R.drawable.placeholder_square))
                    .into(binding.imageView)
        }
    }

    override fun getItemCount(): Int {
        return galleryImages.size
    }

    class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
