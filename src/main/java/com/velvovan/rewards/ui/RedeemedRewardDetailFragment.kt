/*
 * Shows the details of one redeemed reward, received as a parcelable RewardRedeemResponseBean
 * under the "extra_source" argument. newInstance stores the bean, onAttach reads it back, and
 * onCreateView inflates the data-binding layout. It also wraps the bean in a
 * RedeemedRewardDetailItem with a Glide request manager and registers this fragment as that item's
 * listener. onViewCreated then renders the bean's HTML redeem instructions into txtInfoLegacy,
 * which relies on binding having been inflated by onCreateView first.
 */
package com.velvovan.rewards.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.base3.BaseFragment
import app.databinding3.FragmentRedeemedRewardDetailBinding
import app.items.RedeemedRewardDetailItem
import app.res.R
import com.dallenia.app.contest.ui.HtmlImageGetter
import com.bumptech.glide.Glide
import com.velvovan.rewards.data.dtos.RewardRedeemResponseBean

/**
 * A simple [Fragment] subclass.
 * Use the [RedeemedRewardDetailFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class RedeemedRewardDetailFragment : BaseFragment(), RedeemedRewardDetailItem.DetailListener {

    /**
     * Stays null when the fragment was built without the argument; then no item is bound and no
     * instructions are shown.
     */
    private var redeemResponse: RewardRedeemResponseBean? = null
    private lateinit var binding: FragmentRedeemedRewardDetailBinding

    /**
     * Reads the argument at attach time so it is available before onCreateView runs; a missing
     * argument leaves the field null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // get arguments
        if (arguments?.getParcelable<RewardRedeemResponseBean>("extra_source") != null) {
            redeemResponse = (arguments?.getParcelable("extra_source"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_redeemed_reward_detail,
                container, false)
        // Only a present response gets an item; otherwise the layout is bound with no item set.
        redeemResponse?.run {
            val item = RedeemedRewardDetailItem(this, Glide.with(this@RedeemedRewardDetailFragment))
            item.setListener(this@RedeemedRewardDetailFragment)
            binding.item = item
        }
        // Applies the bound item right away, so the views are populated before the copy button is
        // set up and before the root is returned.
        binding.executePendingBindings()
        binding.btnCopy.isActivated = true
        binding.btnCopy.isEnabled = true
        // Puts the copy icon in the end (right) slot; if loadDrawable returns null, the button
        // shows no icon.
        binding.btnCopy.setCompoundDrawablesWithIntrinsicBounds(null, null,
                loadDrawable(R.drawable.ic_content_copy_24dp), null)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showRedeemInstructions()
    }

    /**
     * Hands closing to the host activity's back handling; does nothing while the fragment is
     * detached.
     */
    override fun onCloseRequested() {
        activity?.onBackPressed()
    }

    /**
     * Loads a vector drawable and wraps it so it can be tinted.
     */
    fun loadDrawable(resId: Int): Drawable? {
        // Uses the context's theme to resolve theme attributes; when detached the theme is null
        // and the drawable is created without one.
        val drawable = VectorDrawableCompat.create(resources, resId, context?.theme)
        if (drawable != null) {
            return DrawableCompat.wrap(drawable)
        }
        return null
    }

    fun showRedeemInstructions() {
        // A null response and null instructions both become an empty string, so the next line
        // returns and txtInfoLegacy keeps its layout visibility.
        val instructions = redeemResponse?.redeemInstructions ?: ""
        if (TextUtils.isEmpty(instructions)) return
        val imageGetter = HtmlImageGetter(this.binding.txtInfoLegacy)
        // The image getter supplies drawables for img tags, and the trailing null means no custom
        // tag handler is used.
        val redeemInfo: Spanned = HtmlCompat.fromHtml(instructions, HtmlCompat.FROM_HTML_MODE_LEGACY,
                imageGetter, null)
        binding.txtInfoLegacy.visibility = View.VISIBLE
        binding.txtInfoLegacy.text = redeemInfo
        // Makes URL spans in the rendered HTML respond to taps.
        binding.txtInfoLegacy.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Creates the fragment with the redeem response passed as an argument.
     */
    companion object {
        fun newInstance(redeemResponse: RewardRedeemResponseBean):
                RedeemedRewardDetailFragment {
            val fragment = RedeemedRewardDetailFragment()
            val args = Bundle()
            // This key must match the one read in onAttach.
            args.putParcelable("extra_source", redeemResponse)
            fragment.arguments = args
            return fragment
        }
    }
}
