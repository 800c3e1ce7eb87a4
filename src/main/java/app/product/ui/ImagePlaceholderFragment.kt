/*
 * Shows one product image from a URL list, sized to a width:height ratio, and opens the full
 * gallery at that image when tapped. Factory.newInstance stores the list, ratio and position in
 * the arguments; onAttach copies them into fields, then onCreateView inflates the binding, applies
 * the ratio, loads the image and sets the click listener.
 */
package app.product.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import animation.loadImageWithTransitionName
import app.ui.binding.FragmentImgPlaceholder2Binding
import com.bumptech.glide.Glide
import com.dallenia.viewpagergallery.GalleryActivity
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutRes

class ImagePlaceholderFragment : Fragment() {

    var imageUrls: ArrayList<String>? = null
    var position = 0
    var aspectRatio: String? = ""

    lateinit var mBinding: FragmentImgPlaceholder2Binding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keys must match those written by Factory.newInstance; without arguments the fields keep
        // their defaults (null list, empty ratio, position 0).
        arguments?.let {
            imageUrls = it.getStringArrayList("image_tag")
            aspectRatio = it.getString("imgAspectRatio")
            position = it.getInt("image_position", 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            LayoutRes.fragment_img_placeholder2, container, false
        )
        // Both calls read mBinding, so they must come after the inflate above.
        updateAspectRatio()
        setupClickListener()

        return mBinding.root
    }

    fun setupClickListener() {
        mBinding.image.setOnClickListener { onPlaceholderClick(this,it) }
    }

    private fun onPlaceholderClick(fragment: ImagePlaceholderFragment, view: View?) {
        fragment.imageUrls?.let {
            // Opens the gallery with the whole list, starting at this fragment's position; nothing
            // happens when the list is missing.
            GalleryActivity.start(fragment.requireContext(),it,fragment.position)

        }

    }


    companion object Factory {
        fun newInstance(imgUrl: ArrayList<String>, aspectRatio:String?, position:Int) = ImagePlaceholderFragment().apply {
            arguments = Bundle().apply {
                putStringArrayList("image_tag", imgUrl)
                putString("imgAspectRatio", aspectRatio)
                putInt("image_position", position)
            }
        }
    }

     fun updateAspectRatio(){
        val layoutParam = mBinding.image.layoutParams as ConstraintLayout.LayoutParams
         // A null or empty ratio gives a square image; any other value, such as "4:3", is used as
         // given.
         layoutParam.dimensionRatio = if (aspectRatio.isNullOrEmpty()) "1:1" else aspectRatio
        mBinding.image.layoutParams=layoutParam

        // A missing list passes a null URL here.
        mBinding.image.loadImageWithTransitionName(
            Glide.with(this),
             imageUrls?.get(position),
            DrawableIds.placeholder_rect
        )

    }
}
