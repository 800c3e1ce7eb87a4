package com.dallenia.community.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.PagedModelController
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import animation.setGone
import animation.setVisible
import app.ui.binding4.UserRoleListBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.profile.data.dtos.UserRoles
import app.common2.NetworkUtils
import app.common2.ToastHelper
import viewmodel.BaseErrorViewModel
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.style as StyleIds
import com.velvovan.app.R.id as ViewIds
import app.profile.rewards.UserRoleItem
import app.landing.UserRoleViewModel

/**
 * A bottom sheet dialog fragment for displaying a list of user roles.
 *
 * Shows the roles in a RecyclerView and handles loading states, errors
 * and the offline case.
 */
class UserRolesBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var dialogListBinding: UserRoleListBinding
    private var adapter: PagedModelController? = null
    private lateinit var mUserRoleViewModel: UserRoleViewModel
    lateinit var baseErrorViewModel: BaseErrorViewModel

    companion object {

        /**
         * Static constructor to create an instance of [UserRolesBottomSheet].
         *
         * @return Instance of [UserRolesBottomSheet].
         */
        fun create(): UserRolesBottomSheet {
            return UserRolesBottomSheet()
        }
    }

    /**
     * Returns the theme resource ID for the bottom sheet dialog.
     */
    override fun getTheme(): Int = StyleIds.ThemeOverlay_BottomSheetDialog_Rounded

    /**
     * Inflates the layout for the bottom sheet and initializes the RecyclerView and ViewModel.
     *
     * @param inflater The LayoutInflater used to inflate views.
     * @param container The parent view that will host the fragment's UI.
     * @param savedInstanceState Saved state of the fragment if available.
     * @return The root view of the inflated layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialogListBinding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_user_role_list, container, false)
        dialogListBinding.progressBar.setVisible()
        mUserRoleViewModel = ViewModelProvider(this)[UserRoleViewModel::class.java]
        dialogListBinding.layoutError.retryButton.setOnClickListener(this)
        baseErrorViewModel = ViewModelProvider(this)[BaseErrorViewModel::class.java]
        // The no-result message and icon are set up before any load, so every later showError call
        // uses this same error state.
        baseErrorViewModel.setErrorState(createNoResultConfig())
        baseErrorViewModel.showError(requireContext(), 0)
        dialogListBinding.layoutError.viewModel = baseErrorViewModel
        // The adapter is created and attached to the list in one step, so a click on any item goes
        // to onAdapterClick.
        adapter = PagedModelController(::onAdapterClick).also(dialogListBinding.recyclerview::bindListApi)
        dialogListBinding.recyclerview.itemAnimator = null
        // Paging is turned off, so the list shows only what one load returns.
        adapter?.setAllowPaging(false)

        fetchRoles() // Initial roles fetch on creation.

        observeRoles()
        return dialogListBinding.root
    }

    /**
     * Creates a configuration for the "No Result" error state.
     *
     * @return An instance of [BaseErrorViewModel.ErrorState] configured for no results.
     */
    fun createNoResultConfig(): BaseErrorViewModel.ErrorState {
        return BaseErrorViewModel.ErrorState.ErrorStateBuilder()
            .messageRes(StringIds.recycler_label_no_result)
            .iconRes(DrawableIds.ic_no_result)
            .build()
    }

    /**
     * Click handler for adapter items; no action is taken.
     *
     * @param v The view that was clicked.
     */
    private fun onAdapterClick(v: View) {}

    /**
     * Fetches user roles from the ViewModel, checking network availability first.
     * Shows the error view if offline, otherwise asks the ViewModel to load the roles.
     */
    private fun fetchRoles() {
        // This stops early for a fragment that is going away, so requireContext and the binding
        // are not reached after that.
        if (isDetached || isRemoving) return

        val isOnline = NetworkUtils.isNetworkAvailable(requireContext())

        if (!isOnline) {
            dialogListBinding.progressBar.setGone()
            dialogListBinding.layoutError.errorView.visibility = View.VISIBLE
            baseErrorViewModel.showError(requireContext(), 0)
            adapter?.retry() // Retry loading if offline
            return
        }

        // A retry clears any earlier error view before the new load starts.
        dialogListBinding.layoutError.errorView.visibility = View.GONE
        mUserRoleViewModel.loadRoles() // Load roles from ViewModel
    }

    /**
     * Displays an error message based on the error code provided.
     *
     * @param errorCode The error code passed to the error view model.
     */
    private fun showError(errorCode: Int) {
        baseErrorViewModel.showError(requireContext(), errorCode)
        dialogListBinding.layoutError.errorView.visibility = View.VISIBLE
    }

    /**
     * Updates the RecyclerView with the provided list of user roles.
     *
     * @param rolesList The list of user roles to display.
     */
    private fun showRoles(rolesList: List<UserRoles>) {
        if (isDetached || isRemoving) return

        // Hide progress bar once roles are fetched.
        dialogListBinding.progressBar.setGone()
        dialogListBinding.recyclerview.visibility = View.VISIBLE
        dialogListBinding.layoutError.errorView.visibility = View.GONE

        // Update adapter with fetched roles.
        rolesList.map {
            adapter?.appendModel(UserRoleItem(it))
        }
    }

    /**
     * Handles click events such as retrying the role fetching process.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the retry button is handled. Clicks from any other view id are ignored.
            ViewIds.btn_retry -> fetchRoles()
        }
    }

    /**
     * Observes changes in the user roles LiveData from the ViewModel.
     * Updates the UI based on success or error responses.
     */
    private fun observeRoles() {
        // Tied to the view's lifecycle, so updates stop once the sheet's view is destroyed. The
        // progress bar is hidden on every update, whether it is a success, failure or null.
        mUserRoleViewModel.getRoles().observe(viewLifecycleOwner, Observer { response ->
            dialogListBinding.progressBar.setGone()
            // A null response is treated as an error with code 1.
            if (response == null) {
                showError(1)
                return@Observer
            }
            if (response.isSuccess) {
                // A successful but null or empty list shows the error view with code 2 instead of
                // an empty list.
                if (response.data.isNullOrEmpty()) {
                    showError(2)
                } else {
                    response.data?.let { showRoles(it) }
                }
            } else {
                // A failed response shows a toast and the error view with its retry button.
                ToastHelper.showToast(requireContext(), response.message, 2)
                showError(1)
            }
        })
    }
}
