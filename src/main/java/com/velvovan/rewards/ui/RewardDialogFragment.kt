/*
 * Confirmation dialog for redeeming one loyalty reward. newInstance puts the reward and an
 * optional Rewards object into the arguments, and onAttach reads them back. onAttach also takes
 * the host context as the listener when it implements RewardDialogListener. onViewCreated calls
 * bindButtons, which picks the message and button actions from canRedeem, type and
 * redeemErrorAction. Each click either just dismisses or dismisses and forwards to the listener.
 */
package com.velvovan.rewards.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding3.FragmentRewardDialogBinding
import app.res.R
import com.velvovan.rewards.data.dtos.LoyaltyRewardBean
import com.dallenia.utils.network.Rewards

class RewardDialogFragment : DialogFragment() {

    private var rewards: Rewards ?= null
    /**
     * Public so a caller can assign it when the host is not a RewardDialogListener; reading it
     * unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var listener: RewardDialogListener
    private lateinit var binding: FragmentRewardDialogBinding
    private lateinit var loyaltyRewardBean: LoyaltyRewardBean

    interface RewardDialogListener {
        fun onRedeemRequested(id: String, reward: LoyaltyRewardBean)
        fun onEditProfileRequested()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RewardDialogListener) {
            listener = context
        }
        // get arguments
        arguments?.run {
            // The reward argument is required: a missing "extra_source" throws a
            // NullPointerException here.
            loyaltyRewardBean = getParcelable("extra_source")!!
            rewards = getParcelable("extra_rewards")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reward_dialog, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window is resized in onStart to full width with wrapped height; a null window
        // is skipped.
        val window = dialog?.window
        window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButtons(view)
    }

    fun bindButtons(view: View) {
        binding.btnYes.isActivated = true
        // A null canRedeem counts as false and takes the error branch.
        if (loyaltyRewardBean.canRedeem == true) {
            // The type match ignores case, so "Physical" or "PHYSICAL" shows the physical-reward
            // confirmation.
            if (loyaltyRewardBean.type != null
                    && loyaltyRewardBean.type!!.equals("physical", true)) {
                binding.txtMessage.text = getString(R.string.rewards_confirm_physical_reward)
            } else if ((loyaltyRewardBean.type != null
                            && loyaltyRewardBean.type!!.equals("donate", true))) {
                binding.txtMessage.text = getString(R.string.rewards_confirm_donation)
            } else {
                // Any other type, including null, gets the generic redeem confirmation.
                binding.txtMessage.text = getString(R.string.rewards_confirm_redeem_reward)
            }
            binding.btnYes.text = getString(R.string.community_yes)
            binding.btnNo.text = getString(R.string.community_no)
            binding.btnYes.setOnClickListener {view -> onRedeemClick(view) }
            binding.btnNo.setOnClickListener { view -> onCancelClick(view)}
        } else {
            // show appropriate message
            binding.txtMessage.text = loyaltyRewardBean.redeemMessage
            // show the appropriate button
            if (TextUtils.isEmpty(loyaltyRewardBean.redeemErrorAction).not() &&
                    loyaltyRewardBean.redeemErrorAction != null &&
                    loyaltyRewardBean.redeemErrorAction!!.equals("update_profile", true)) {
                // Reached only for a non-empty redeemErrorAction equal to "update_profile"
                // ignoring case; any other value, including null or empty, falls to the single OK
                // button.
                binding.btnYes.text = getString(R.string.community_edit_profile)
                binding.btnNo.visibility = View.GONE
                binding.btnYes.setOnClickListener { view -> onEditProfileClick(view)}
            } else {
                binding.btnYes.text = getString(R.string.community_btn_ok)
                binding.btnNo.visibility = View.GONE
                binding.btnYes.setOnClickListener { view -> onOkClick(view)}
            }
        }
    }

    /**
     * The view parameter is unused; the click just closes the dialog.
     */
    fun onOkClick(view: View) {
        this.dismiss()
    }

    fun onCancelClick(view: View) {
        this.dismiss()
    }

    fun onRedeemClick(view: View) {
        // Changes the bean's own visibility fields before the request goes to the listener; null
        // fields are skipped.
        loyaltyRewardBean.redeemButtonVisibility?.set(View.GONE)
        loyaltyRewardBean.progressBarVisibility?.set(View.VISIBLE)
        listener.onRedeemRequested(loyaltyRewardBean.id.toString(), loyaltyRewardBean)
        this.dismiss()
    }

    fun onEditProfileClick(view: View) {
        // The dialog is dismissed before the listener is told, so the edit-profile handling runs
        // after the dismiss request.
        this.dismiss()
        listener.onEditProfileRequested()
    }

    /**
     * Creates the dialog with the reward and rewards passed as arguments.
     */
    companion object {
        fun newInstance(loyaltyRewardBean: LoyaltyRewardBean, rewards: Rewards?): RewardDialogFragment {
            val args = Bundle()
            args.putParcelable("extra_source", loyaltyRewardBean)
            // The rewards value may be null; in that case onAttach reads null back for it.
            args.putParcelable("extra_rewards", rewards)
            val fragment = RewardDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
