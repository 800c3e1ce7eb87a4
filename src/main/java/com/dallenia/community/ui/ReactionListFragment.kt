/*
 * Shows a swipeable pager of reaction lists under a toolbar whose tab strip holds one custom chip
 * per page: the first chip reads "all" and the others show a reaction image and a count.
 * newInstance stores a bundle as arguments, and setupTabs passes it to ReactionPagerAdapter.
 * onCreateView must assign mBinding before calling setupToolbar and setupTabs, since both read it.
 * A tab listener then swaps each chip between selected and idle colors as the user switches pages.
 */
package com.dallenia.community.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.base3.BaseFragment
import app.common2.ColorResources
import com.velvovan.app.R.color as ColorIds
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.id as ViewIds
import app.ui.binding4.FragmentLikeListPagerBinding
import animation.setGone
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import reactions.ReactionPagerAdapter

class ReactionListFragment : BaseFragment() {
    private lateinit var mBinding: FragmentLikeListPagerBinding
    private var pagerAdapter: ReactionPagerAdapter? = null

    /**
     * Both color arguments are color resource IDs, not color values; each is resolved through
     * ColorResources.getColor, then applied to the count text and as the chip's background tint.
     */
    private fun styleReactionTab(
        reactView: ConstraintLayout,
        textColor: Int,
        backgroundTint: Int
    ) {
        reactView.findViewById<TextView>(ViewIds.tv_reaction_count).setTextColor(
            ColorResources.getColor(textColor)
        )

        reactView.backgroundTintList =
            ColorStateList.valueOf(ColorResources.getColor(backgroundTint))
    }

    private fun setupToolbar() {
        mBinding.toolbar.toolbar.let { toolbar ->
            setSupportToolbar(toolbar)
            getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
            getSupportActionBar()?.setHomeAsUpIndicator(DrawableIds.ic_back_arrow)
            getSupportActionBar()?.title = resources.getString(StringIds.community_lbl_ppl_who_reacted)
        }
    }

    private fun setupTabs() {
        val args = arguments
        // When the fragment has no arguments, pagerAdapter stays null and the pager gets no
        // adapter.
        pagerAdapter = args?.let {
            ReactionPagerAdapter(childFragmentManager, it)
        }
        mBinding.viewPager.adapter = pagerAdapter
        // Tabs are created here from the adapter's pages, so tabCount and getTabAt are only
        // meaningful after this call; titleText is used as a TabLayout.
        mBinding.toolbar.titleText.setupWithViewPager(mBinding.viewPager)
        val layoutInflater = LayoutInflater.from(requireContext())
        for (index in 0 until mBinding.toolbar.titleText.tabCount) {
            // The TabLayout's first child is the strip that holds the tab views, so the child at
            // index lines up with the tab at index.
            val tab =
                (mBinding.toolbar.titleText.getChildAt(0) as ViewGroup).getChildAt(index)
            val p = tab.layoutParams as ViewGroup.MarginLayoutParams
            val margin = resources.getDimension(DimenIds.activity_vertical_margin_half).toInt()
            // Only horizontal margins are set, so if the dimension resolves to 8px, neighbouring
            // chips end up 16px apart.
            p.setMargins(margin, 0, margin, 0)
            tab.requestLayout()

            // The layout is inflated without a parent, and its root must be a ConstraintLayout or
            // the cast below throws.
            val reactionView = layoutInflater.inflate(LayoutIds.row_like_list_filter, null)
            val reactView: ConstraintLayout = reactionView as ConstraintLayout
            val reactionDisplay = pagerAdapter?.getReaction(index)
            val ivReaction = reactView.findViewById<ImageView>(ViewIds.iv_reaction)
            val tvReaction = reactView.findViewById<TextView>(ViewIds.tv_reaction_count)
            if (index == 0) {
                // The first tab lists all reactions and starts out selected
                tvReaction.text = getString(StringIds.community_lbl_all)
                styleReactionTab(reactView, ColorIds.white, ColorIds.blue_main)
                ivReaction.setGone()
            } else {
                // The count is read from the adapter's reactions list at the tab's index, while
                // the image comes from getReaction; if either call returns null, the text is set
                // to null.
                tvReaction.text = pagerAdapter?.reactions?.get(index)?.reactedCount
                Glide.with(this)
                    .load(reactionDisplay?.image)
                    .apply(RequestOptions().transform(CircleCrop()))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(ivReaction)
            }
            // Setting the page back to 0 keeps the pager on the page whose chip was styled as
            // selected above.
            mBinding.viewPager.currentItem = 0
            mBinding.toolbar.titleText.getTabAt(index)?.customView = reactView
        }
        mBinding.toolbar.titleText.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Every tab was given a ConstraintLayout custom view in the loop above, which this
                // cast relies on.
                val reactView: ConstraintLayout = tab.customView as ConstraintLayout
                styleReactionTab(reactView, ColorIds.primary_text, ColorIds.community_like_tab_bg)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val reactView: ConstraintLayout = tab.customView as ConstraintLayout
                styleReactionTab(reactView, ColorIds.white, ColorIds.blue_main)
            }
        })
    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments, which setupTabs later hands to the pager
         * adapter.
         */
        fun newInstance(bundle: Bundle): ReactionListFragment {
            val fragment = ReactionListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate(
                inflater,
                LayoutIds.fragment_like_list_pager,
                container,
                false
            )
        setupToolbar()
        setupTabs()
        // Applies any pending binding updates at once, before the root view is returned.
        mBinding.executePendingBindings()
        return mBinding.root
    }
}
