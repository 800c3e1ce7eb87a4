/*
 * Makes one ImageFragment page for each string in the bundle's "image_array" array. A missing
 * array gives a page count of zero.
 */
package recipe.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ImagePagerAdapter(fragmentManager: FragmentManager, mBundle:Bundle) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var imageUrls:Array<String>? = mBundle.getStringArray(IMAGES)

    /**
     * The pager asks only for positions below getCount, so the non-null assertion holds whenever
     * this is called.
     */
    override fun getItem(position: Int): Fragment {
        return ImageFragment.newInstance(imageUrls!![position])
    }

    override fun getCount(): Int {
        return imageUrls?.size ?: 0
    }


    companion object {
        private const val IMAGES = "image_array"
    }

}
