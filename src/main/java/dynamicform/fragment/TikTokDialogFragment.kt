/*
 * A dialog lets a user search for a TikTok account by handle, shows the matching profile, and on
 * confirmation saves it for an influencer and opens an auth screen. The influencer id travels in
 * the arguments bundle built by newInstance and is read back in onAttach. The search text goes
 * through the view model's searchTikTokUser, and handleUserState swaps the loading shimmer for the
 * found user. Confirming calls saveSocialAccount with the user's uniqueId, dismisses the dialog
 * and passes the first returned redirect URL to TikTokAuthActivity, started from the parent
 * fragment with request code SOCIAL_TIKTOK.
 */
package dynamicform.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment as BaseDialogFragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.dallenia.dynamicform.data.models.TikTokSocialResponse
import com.dallenia.vip.members.data.backend_entities.TikTokUser
import com.dallenia.dynamicform.ui.activities.TikTokAuthActivity
import com.dallenia.dynamicform.viewmodel.DynamicFormFieldsViewModel
import com.dallenia.utils.network.Response
import app.common2.ToastHelper
import animation.loadBlurredImage as loadBlurredImageDefaults
import animation.setGone
import animation.setVisible
import androidx.core.content.ContextCompat
import databinding.FragmentDialogTiktokBinding
import dynamicform.R
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import ui.DynamicFormRenderer

class TikTokDialogFragment : BaseDialogFragment() {
    private lateinit var mBinding: FragmentDialogTiktokBinding
    private val viewModel: DynamicFormFieldsViewModel by viewModels()
    /**
     * Stays -1 only when no arguments are set; arguments without the key give 0 from getInt.
     */
    private var influencerId = -1

    /**
     * Every outcome hides the shimmer that searchUser showed. Only a success whose response holds
     * a user reveals the user layout, so a success with null data or a null user leaves the result
     * area hidden. Error shows the server's message, Failure shows nothing, and any other state
     * changes nothing.
     */
    private fun handleUserState(state: Resource<Response<TikTokSocialResponse>>) {
        when (state) {
            is Success -> {
                mBinding.shimmerGrp.setGone()
                val response = state.data.data
                response?.let {
                    it.user?.let { user ->
                        mBinding.lytUser.setVisible()
                        showUser(user)
                    }
                }
            }
            is Error -> {
                mBinding.shimmerGrp.setGone()
                ToastHelper.showToast(
                    requireContext(),
                    state.data?.message,
                    2
                )
            }
            is Failure -> {
                mBinding.shimmerGrp.setGone()
            }
            else -> {}
        }
    }

    /**
     * The confirm button is replaced by a progress indicator while saving, and every handled
     * outcome puts the button back. The user must have a non-null uniqueId, since the value is
     * forced with !! before the request is made. Each click adds a new observer tied to the view
     * lifecycle.
     */
    private fun onConfirmClick(user: TikTokUser, view: View) {
        mBinding.btnConfirm.setGone()
        mBinding.confirmProgress.setVisible()
        viewModel.saveSocialAccount("tiktok", user.uniqueId!!, influencerId).observe(viewLifecycleOwner) { state ->
            when (state) {
                is Success -> {
                    mBinding.confirmProgress.setGone()
                    mBinding.btnConfirm.setVisible()
                    dismiss()
                    val response = state.data.data
                    // Only the first entry's redirect URL is used; a null response or an empty
                    // list starts no activity.
                    response?.list?.firstOrNull()?.let {
                        val intent = TikTokAuthActivity.newIntent(requireContext(), it.redirectUrl)
                        // Started from the parent fragment so that it receives the result; with no
                        // parent fragment, nothing is started.
                        parentFragment?.startActivityForResult(intent, DynamicFormRenderer.SOCIAL_TIKTOK)
                    }
                }
                is Failure -> {
                    mBinding.confirmProgress.setGone()
                    mBinding.btnConfirm.setVisible()
                    ToastHelper.showToast(
                        requireContext(),
                        getString(R.string.tapcore_err_something_went_wrong),
                        2
                    )
                }
                is Error -> {
                    mBinding.confirmProgress.setGone()
                    mBinding.btnConfirm.setVisible()
                    ToastHelper.showToast(
                        requireContext(),
                        state.data?.message,
                        2
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Hiding the previous result and the confirm button first means a stale user cannot be
     * confirmed while a new search runs. Each call registers another observer on the view
     * lifecycle.
     */
    private fun searchUser(text: String) {
        mBinding.bottomLyt.setGone()
        mBinding.btnConfirm.setGone()
        mBinding.shimmerGrp.setVisible()
        viewModel.searchTikTokUser(text).observe(viewLifecycleOwner) {
            handleUserState(it)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // The key must match the one written in newInstance.
            influencerId = it.getInt("influencer_id")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it is called in onCreate
        // rather than in a view callback.
        setStyle(STYLE_NORMAL,R.style.customDailog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_tiktok, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title joins two string resources with a single space between them.
        mBinding.tvTitle.text = "${getString(R.string.vip_is_this_your_tiktok)} ${getString(R.string.vip_please_search_again)}"
        setupTextWatcher()
        setupSearchButton()
    }

    private fun showUser(user: TikTokUser) {
        mBinding.bottomLyt.setVisible()
        mBinding.btnConfirm.setVisible()
        mBinding.btnConfirm.isActivated = true
        mBinding.btnConfirm.setText(getString(R.string.vip_btn_confirm))
        mBinding.imgUser.loadBlurredImageDefaults(Glide.with(this), user.avatarMedium)
        mBinding.tvNickname.text = user.nickname
        mBinding.tvUniqueId.text = user.uniqueId
        // The listener captures this user, so a later search that finds someone else replaces it
        // with a listener bound to the new user.
        mBinding.btnConfirm.setOnClickListener { view ->
            onConfirmClick(user, view)
        }
    }

    private fun setupSearchButton() {
        mBinding.btnSearch.setOnClickListener {
            onSearchClick(it)
        }
    }

    private fun setupTextWatcher() {
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text makes the button unclickable and grey, and any other text enables it.
                // Because onSearchClick trims the input, text made only of spaces enables the
                // button but searches an empty string.
                if (s?.length == 0) {
                    mBinding.btnSearch.isClickable = false
                    mBinding.btnSearch.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.rounded_gray_bg)
                } else {
                    mBinding.btnSearch.isClickable = true
                    mBinding.btnSearch.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.rounded_active_btn)
                }
            }
        })
    }

    private fun onSearchClick(view: View) {
        searchUser(mBinding.etSearch.text.toString().trim())
    }

    companion object {
        /**
         * The id is stored under "influencer_id", the key onAttach reads, so callers should create
         * the dialog through this method.
         */
        fun newInstance(influencerId: Int): TikTokDialogFragment {
            val fragment = TikTokDialogFragment()
            val bundle = Bundle()
            bundle.putInt("influencer_id", influencerId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
