/*
 * Pages through product images: reads the URL list and aspect ratio once from the given bundle,
 * then builds one ImagePlaceholderFragment per URL, passing each its position.
 */
package app.product.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

// behavior 1: only the current fragment is resumed
class ImagePagerAdapter(fragmentManager: FragmentManager, mBundle: Bundle) : FragmentPagerAdapter(fragmentManager, 1) {
    var imageUrls: ArrayList<String>?=null
    var aspectRatio:String?=null
     init {
         imageUrls = mBundle.getStringArrayList("image_array")
         aspectRatio = mBundle.getString("imgAspectRatio")

     }


    override fun getItem(position: Int): Fragment =ImagePlaceholderFragment.Factory.newInstance(imageUrls!!,
         aspectRatio,position)


    /**
     * A bundle without an image list gives zero pages, so getItem and its !! are never reached.
     */
    override fun getCount(): Int = imageUrls?.size?:0


}
