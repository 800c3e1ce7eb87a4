/*
 * Shows a list of image addresses as swipeable full-screen pages. The companion's start puts the
 * list and a starting index into the intent, and openImage and openImages both go through start.
 * onCreate reads the list back and builds a ViewPager2 with an inline adapter whose pages are
 * ImageViews filled by Glide. It then jumps to the index.
 */
package com.dallenia.viewpagergallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide

/** Shows the images it is given full screen, one a page, opening at the position given. */
class GalleryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty list, so the pager shows no pages instead of failing.
        val images = intent.getStringArrayListExtra(EXTRA_IMAGES).orEmpty()
        val pager = ViewPager2(this)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                    // ViewPager2 requires each page to fill the whole pager and throws otherwise,
                    // so the page's size must stay MATCH_PARENT.
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Glide ties the load to the item view, so rebinding a recycled page replaces its
                // earlier load.
                Glide.with(holder.itemView).load(images[position]).into(holder.itemView as ImageView)
            }

            override fun getItemCount() = images.size
        }
        setContentView(pager)
        // This call comes after the adapter is set so that the index has pages to refer to.
        // Passing false jumps straight to the page without scrolling. ViewPager2 clamps the index
        // into the list's range; for example, 9 with three images opens the third.
        pager.setCurrentItem(intent.getIntExtra(EXTRA_POSITION, 0), false)
    }

    companion object {
        const val EXTRA_IMAGES = "uri"
        const val EXTRA_POSITION = "position"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, images: ArrayList<String>, position: Int = 0) {
            context.startActivity(Intent(context, GalleryActivity::class.java)
                .putStringArrayListExtra(EXTRA_IMAGES, images).putExtra(EXTRA_POSITION, position))
        }

        @JvmStatic
        fun openImages(context: Context, images: ArrayList<String>) = start(context, images)

        @JvmStatic
        fun openImage(context: Context, image: String?) {
            // A null image opens nothing.
            if (image != null) start(context, arrayListOf(image))
        }
    }
}
