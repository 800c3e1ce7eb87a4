/*
 * Shows one image inside a pager page. newInstance stores the image string in the arguments
 * bundle, and onAttach reads it back into imageTag. onCreateView then inflates the binding and
 * calls bindImage, which passes the string and a placeholder drawable to
 * loadImageWithTransitionNameDefault. The arguments must be set before the fragment attaches,
 * because imageTag is read only there.
 */
package recipe.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import animation.loadImageWithTransitionNameDefault
import app.databinding2.BannerBinding
import com.velvovan.app.R.drawable as Drawables
import com.velvovan.app.R.layout as Layouts
import com.bumptech.glide.Glide

class ImageFragment : Fragment() {

    private var imageTag: String? = null
    private var binding: BannerBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            imageTag = it.getString(IMAGE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(layoutInflater, Layouts.fragment_img_placeholder, container, false)
        bindImage()
        return binding?.root
    }

    /**
     * Safe calls make this a no-op until onCreateView has set the binding. Glide.with(this) ties
     * the image request to this fragment's lifecycle.
     */
    fun bindImage() {
        binding?.bannerImage?.loadImageWithTransitionNameDefault(Glide.with(this@ImageFragment), imageTag, Drawables.placeholder_rect)
    }

    companion object {
        fun newInstance(imageUrl: String?) =
            ImageFragment().apply {
                arguments = Bundle().apply {
                    putString(IMAGE, imageUrl)
                }
            }

        private const val IMAGE = "image_tag"
    }
}
