/*
 * Shows one loyalty reward in a screen with a collapsing app bar. onCreate reads the reward id,
 * the reward and the rewards summary from the arguments that newInstance packs. onCreateView then
 * binds a passed reward at once; otherwise it asks RewardDetailViewModel to fetch the reward by
 * id, and observeRewardDetail binds the result when it arrives. Both paths build a
 * LoyaltyRewardItem, keep it in detailViewModel and render the HTML redeem instructions. An app
 * bar offset listener swaps the toolbar arrow and the level or designation watermark as the bar
 * expands or collapses.
 */
package com.velvovan.rewards.ui

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.velvovan.rewards.data.dtos.LoyaltyRewardBean
import com.dallenia.utils.network.Rewards
import databinding.FragmentRewardDetailBinding
import com.velvovan.app.R.color as ColorRes
import com.velvovan.app.R.drawable as DrawableRes
import com.velvovan.app.R.layout as LayoutRes
import app.res.RewardsAnalytics
import com.velvovan.app.R.string as StringRes
import app.items.LoyaltyRewardItem
import app.common2.ToastHelper
import app.common2.WindowStyler
import app.common2.AppBarOffsetListener
import app.log.Logger
import app.base3.BaseFragment
import com.dallenia.app.contest.ui.HtmlImageGetter
import resource.Error
import resource.Failure
import resource.Success
import viewmodel.RewardDetailViewModel

class RewardDetailFragment : BaseFragment() {

    private lateinit var binding: FragmentRewardDetailBinding
    private lateinit var viewModel: RewardDetailViewModel
    /**
     * Comes from the "extra_source" argument or is replaced by a fetched reward. When it is
     * non-null at view creation, no fetch is made.
     */
    private var rewardBean: LoyaltyRewardBean? = null
    private var rewards: Rewards? = null
    /**
     * Zero means no id was passed; onCreate then falls back to the reward's own id.
     */
    private var rewardId: Int = 0
    /**
     * Backs the data binding item and the app bar listener. It stays null until a reward is bound,
     * so the listener's calls on it do nothing before then.
     */
    private var detailViewModel: LoyaltyRewardItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
        arguments?.let {
            rewardId = it.getInt("extra_reward_id")
            rewardBean = it.getParcelable("extra_source")
            rewards = it.getParcelable("extra_rewards")
        }
        // Applies only on first creation. For example, id 0 with a reward whose id is 57 gives 57;
        // with no reward either, it gives -1, which is what fetchRewardDetail then receives.
        if (savedInstanceState == null && rewardId == 0) {
            rewardId = rewardBean?.id ?: -1
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutRes.fragment_reward_detail,
            container,
            false
        )

        viewModel = ViewModelProvider(this).get(RewardDetailViewModel::class.java)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.navigationIcon?.setColorFilter(
            ContextCompat.getColor(requireContext(), ColorRes.white),
            PorterDuff.Mode.SRC_ATOP
        )

        supportActionBar?.setHomeAsUpIndicator(DrawableRes.ic_arrow_background)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        setupTransparentToolbar()

        observeRewardDetail()

        binding.header.post { adjustHeaderHeight() } // Runs once the header has been laid out

        val callback = object : AppBarOffsetListener() {

            override fun onStateChanged(appBarLayout: AppBarLayout, state: Int) {
                // When expanded, the watermark decides which label shows. A watermarkType
                // containing "level" (any case) shows the level, any other type shows the
                // designation, and no watermark hides both.
                if (state == expandedState) {
                    // Handle Expanded State
                    setupTransparentToolbar()
                    if (detailViewModel?.reward?.watermark == null) {
                        detailViewModel?.levelVisibility?.set(View.INVISIBLE)
                        detailViewModel?.designationVisibility?.set(View.INVISIBLE)
                    } else {

                        if (detailViewModel?.reward?.watermarkType?.contains(
                                KEY_WATERMARK_LEVEL,
                                true
                            ) == true
                        ) {
                            detailViewModel?.levelVisibility?.set(View.VISIBLE)
                            detailViewModel?.designationVisibility?.set(View.INVISIBLE)
                        } else {
                            detailViewModel?.levelVisibility?.set(View.INVISIBLE)
                            detailViewModel?.designationVisibility?.set(View.VISIBLE)
                        }
                    }
                } else if (state == collapsedState) {
                    // Handle Collapsed state
                    setupBackArrowToolbar()
                    detailViewModel?.levelVisibility?.set(View.INVISIBLE)
                    detailViewModel?.designationVisibility?.set(View.INVISIBLE)
                }
            }
        }

        binding.appBar.addOnOffsetChangedListener(callback)

        // A reward passed in the arguments is bound right away. Without one, the detail is fetched
        // by rewardId and bound later in observeRewardDetail.
        rewardBean?.let {
            detailViewModel = LoyaltyRewardItem(
                it, rewards, false,
                Glide.with(this),
                "Rewards Detail"
            ).apply { setRewardListener(requireContext() as RewardsActivity) }
            binding.setItem(detailViewModel)
            setupRedeemInstructions()
            // Applies the new item to the views now rather than on the next frame.
            binding.executePendingBindings()
        } ?: loadRewardDetail()

        return binding.root
    }

    private fun adjustHeaderHeight() {
        // The posted runnable can run after the fragment is detached, where requireContext would
        // throw.
        if (isFragmentDetached()) return

        val screenWidth: Int = requireContext().resources.displayMetrics.widthPixels
        val layoutParams: ViewGroup.LayoutParams? = binding.header.layoutParams
        // The header height is three quarters of the screen width; for example, a 1080 px wide
        // screen gives 810 px.
        layoutParams?.height = (screenWidth * 0.75).toInt()
        binding.header.layoutParams = layoutParams
    }

    override fun onResume() {
        super.onResume()
        RewardsAnalytics.trackRewardDetailScreen()
    }

    private fun setupTransparentToolbar() {
        supportActionBar?.setHomeAsUpIndicator(DrawableRes.ic_arrow_background)
        WindowStyler.applyStatusBarColor(requireActivity().window, -1)
    }

    private fun setupRedeemInstructions() {
        // Null or empty instructions leave extraDescription untouched.
        val htmlString: String = rewardBean?.redeemInstructions ?: ""
        if (TextUtils.isEmpty(htmlString)) return

        val descriptionView = binding.extraDescription
        // Flag 0 is the legacy HTML mode. HtmlImageGetter supplies drawables for img tags into
        // descriptionView, and no tag handler is given.
        val spanned = HtmlCompat.fromHtml(htmlString, 0, HtmlImageGetter(descriptionView), null)

        descriptionView.visibility = View.VISIBLE
        descriptionView.text = spanned
        // Without this movement method, links in the spanned text would not respond to taps.
        descriptionView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupBackArrowToolbar() {
        supportActionBar?.setHomeAsUpIndicator(DrawableRes.ic_back_arrow)
        WindowStyler.applyStatusBarColor(requireActivity().window, -1)
    }

    private fun loadRewardDetail() {
        viewModel.fetchRewardDetail(rewardId)
    }

    private fun observeRewardDetail() {

        viewModel.rewardDetail.observe(viewLifecycleOwner, { response ->
            response.getContentIfNotHandled()?.let {
                when (it) {
                    is Success -> {
                        // A Success whose nested payload is null leaves the screen unchanged.
                        it.data?.data?.let {
                            rewards = it.rewards
                            // Overwrites the argument state so that setupRedeemInstructions reads
                            // the fetched reward.
                            rewardBean = it.rewardDetail

                            detailViewModel = LoyaltyRewardItem(
                                rewardBean, rewards, false,
                                Glide.with(this),
                                "Rewards Detail"
                            ).apply { setRewardListener(requireContext() as RewardsActivity) }
                            binding.setItem(detailViewModel)
                            setupRedeemInstructions()
                            binding.executePendingBindings()
                        }
                    }
                    is Error -> {
                        // An Error carries a server message, which is wrapped in a Throwable for
                        // the log and shown as a toast.
                        Logger.error(
                            TAG,
                            "Exception While Fetching Reward Details : ",
                            Throwable(it.data?.message)
                        )
                        ToastHelper.showToast(requireContext(), it.data?.message, 2)
                    }
                    is Failure -> {
                        // A Failure carries a throwable, so the user sees a generic message
                        // instead.
                        Logger.error(
                            TAG,
                            "Exception While Fetching Reward Details : ",
                            it.throwable
                        )
                        ToastHelper.showToast(
                            requireContext(),
                            getString(StringRes.recycler_something_went_wrong),
                            2
                        )
                    }
                }
            }
        })
    }

    companion object {

        /**
         * isFromNotification is stored under "KEY_IS_FROM_NOTIFICATIONS", which this class never
         * reads back.
         */
        fun newInstance(
            reward_id: Int,
            selectedReward: LoyaltyRewardBean?,
            selectedRewards: Rewards?,
            isFromNotification: kotlin.Boolean
        ) =
            RewardDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_reward_id", reward_id)
                    putBoolean("KEY_IS_FROM_NOTIFICATIONS", isFromNotification)
                    putParcelable("extra_source", selectedReward)
                    putParcelable("extra_rewards", selectedRewards)
                }
            }

        private const val TAG = "RewardDetailFragment"
        private const val KEY_WATERMARK_LEVEL = "level"
    }
}
