/*
 * Shows a paged list of blocked users and lets the user change one user's block status through a
 * confirmation dialog. loadData fetches one page at a time from CommunityViewModel2 and adds a
 * BlockedUserItem for each user, and an empty page ends paging. Tapping an item's block action
 * stores that item in selectedUser and opens BlockUserDialog. Confirming sends the request through
 * BlockUserViewModel behind a modal progress dialog, and the observed result either removes the
 * item or reloads the list, then toggles the stored profile block status. Any change under the
 * preference key profile_block_status pushes a one-shot value into blockStatusLiveData, which
 * reloads the list, and back navigation finishes the activity with the remaining blocked count.
 */
package com.dallenia.community.ui

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.dallenia.profile.data.dtos.ParentTownUser
import app.log.Logger
import app.base2.BaseRecyclerFragment
import app.common2.ConsumableValue
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.community.repository.CommunityViewModel2
import app.community.rows.BlockedUserItem
import app.ids.CommunityAnalytics
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.id as ViewIds
import app.landing.BlockUserViewModel
import resource.Error
import resource.Success
import app.prefs.TickledPrefs as AppPrefs
import app.viewmodel.BaseRecyclerViewModel
import com.dallenia.community.v2.ui.BlockedUsersActivity
import resource.Failure
import user.block.UserBlockAnalytics

/**
 * Serves as the list screen, the preference listener, the row callback target and the activity's
 * back-press handler, so all four entry points share the fields below.
 */
class BlockedUsersFragment : BaseRecyclerFragment(), SharedPreferences.OnSharedPreferenceChangeListener,
    BlockedUserItem.BlockedUserListener, BlockedUsersActivity.BackPressHandler {

    /**
     * Source of the paged blocked-user requests, fetched in onCreate and scoped to this fragment.
     */
    private var viewModel2: CommunityViewModel2? = null
    private var toolbar: Toolbar? = null
    /**
     * Built in onCreate as non-cancelable, so the user cannot dismiss it while a block request
     * runs; only dismissProgress closes it.
     */
    private var progressDialog: ProgressDialog? = null
    private var blockUserViewModel: BlockUserViewModel? = null
    /**
     * Set when the dialog opens and read later when a successful block result removes that row, so
     * it must still point at the tapped item when the result arrives.
     */
    private var selectedUser: BlockedUserItem? = null
    /**
     * Wrapping the flag in ConsumableValue lets the observer react to each preference change once,
     * even when the view is recreated and the LiveData re-delivers its last value.
     */
    private val blockStatusLiveData: MutableLiveData<ConsumableValue<Boolean>> = MutableLiveData()

    override fun loadData() {
        // Once a previous response came back empty, no further page is requested.
        if (!viewModel.hasMorePages()) return
        // When offline, no request is made and the empty state is shown instead.
        if (!NetworkUtils.isConnected(requireContext())) {
            showEmptyState()
            return
        }
        showLoading()
        val request = viewModel2?.getBlockedUsers(pageCount) ?: return
        request.observe(viewLifecycleOwner) { response ->
            val apiResponse = response?.take() ?: return@observe
            when (apiResponse) {
                is Success -> {
                    val userList = apiResponse.data.data?.userList
                    // A null or empty user list is treated as the last page, e.g. page 3 returning
                    // no users stops paging for good.
                    if (!userList.isNullOrEmpty()) {
                        val items = userList.map { BlockedUserItem(it, this, Glide.with(this@BlockedUsersFragment)) }
                        items.forEach(::addItem)
                        (tertiaryView?.findViewById<View>(ViewIds.block_user_header) as View).visibility = View.VISIBLE
                    } else {
                        viewModel.setHasMorePages(false)
                    }
                    showContent()
                }

                is Error -> {
                    Logger.error("BlockedUsersFragment", apiResponse.data?.message)
                    // Only Error resets paging; a Failure is logged and shows the error state.
                    resetPaging()
                }

                is Failure -> {
                    Logger.failure("BlockedUsersFragment", "Failure - ", apiResponse.data)
                    showError(apiResponse.throwable)
                }
            }
        }
    }

    /**
     * The dialog always gets position 0, whichever row was tapped.
     */
    override fun onBlockUser(blockedUserViewModel: BlockedUserItem) {
        CommunityAnalytics.trackUnblockUser()
        this.selectedUser = blockedUserViewModel
        showBlockUserDialog(0, blockedUserViewModel.parenTownUserEntity)
    }

    override fun onUnblockUser(blockedUserViewModel: BlockedUserItem) {
        // A null id counts as 0, so only a positive id opens the profile screen.
        if ((blockedUserViewModel.parenTownUserEntity.id ?: 0) > 0) {
            startActivityForResult(ProfileActivity.newIntent(requireContext(), blockedUserViewModel.parenTownUserEntity.id.toString()), 165)
        }
    }

    override fun onClick(view: View) {
        // Retry reloads only while the list already has content.
        if (view.id == ViewIds.btn_retry && !isContentEmpty()) {
            loadData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        createProgressDialog()
        // Both view models are created before the view exists, so observeViewModels can subscribe
        // to them in onViewCreated.
        blockUserViewModel = ViewModelProvider(this).get(BlockUserViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        CommunityAnalytics.openBlockedUsers(this@BlockedUsersFragment::class.java.simpleName)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initViewModel() {
        this.viewModel2 = ViewModelProvider(this).get(CommunityViewModel2::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // The tertiary view must be inflated before setupToolbar, which looks up the toolbar
        // inside it.
        inflateTertiaryView(LayoutIds.toolbar_block_user_settings)
        setupToolbar()
        applyTopPadding()
        AppPrefs.getPrefs(requireContext()).registerOnSharedPreferenceChangeListener(this)
        // Observers are bound to viewLifecycleOwner, so this must run after the view is created.
        observeViewModels()
    }

    private fun applyTopPadding() {
        val padding = resources.getDimension(DimenIds.activity_vertical_margin_half).toInt()
        // Bottom padding is zero so the list can scroll to the screen edge.
        binding.recyclerView.setPadding(padding, padding, padding, 0)
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        // The key is matched ignoring case, and every other key is ignored.
        if ("profile_block_status".equals(key, true)) {
            // Guards requireContext and the LiveData update once the view is gone.
            if (isViewDestroyed()) return
            val isProfileBlockStatus = AppPrefs.isProfileBlockStatus(requireContext())
            blockStatusLiveData.value = ConsumableValue(isProfileBlockStatus)
        }
    }


    private fun setupToolbar() {
        this.toolbar = tertiaryView?.findViewById(ViewIds.toolbar)
        toolbar?.let {
            setToolbar(it)
            val actionBar = getSupportActionBar()
            actionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeAsUpIndicator(DrawableIds.ic_back_arrow)
                setTitle(getString(StringIds.community_blocked))
            }
        }
    }

    private fun observeViewModels() {
        this.blockUserViewModel?.getBlockResult()?.observe(viewLifecycleOwner) { response ->
            response?.take()?.let { (status, metaParam) ->
                dismissProgress()
                when (status) {
                    is Success -> {
                        ToastHelper.showToast(requireContext(), status.data.message, 3)
                        // With a count of 1 the whole list reloads; with a count of 3 only
                        // selectedUser is removed and the other two rows stay.
                        if (viewModel.getBlockedCount() == 1) {
                            reloadData()
                        } else {
                            viewModel.removeItem(selectedUser)
                        }
                        // Toggles the stored flag, which can fire onSharedPreferenceChanged and,
                        // through blockStatusLiveData, a second reload.
                        AppPrefs.setProfileBlockStatus(
                            requireContext(),
                            !AppPrefs.isProfileBlockStatus(requireContext())
                        )
                        // An entity_id is tracked only for requests whose status meta parameter is
                        // "0".
                        if (metaParam["status"] == "0") {
                            UserBlockAnalytics.trackProfileUnblock(metaParam["entity_id"])
                        }
                    }

                    is Error -> {
                        ToastHelper.showToast(requireContext(), status.data?.message, 1)
                    }

                    is Failure -> {
                        ToastHelper.showToast(
                            requireContext(),
                            getString(StringIds.recycler_something_went_wrong),
                            2
                        )
                    }
                }
            }
        }
        // Reload the list when the block status changes elsewhere
        blockStatusLiveData.observe(viewLifecycleOwner) { result ->
            result?.take()?.let {
                // reloadData runs before loadData asks for a page, and loadData still returns
                // early when hasMorePages is false.
                reloadData()
                loadData()
            }
        }
    }


    private fun createProgressDialog() {
        progressDialog = ProgressDialog(context).apply {
            setCancelable(false)
        }
        progressDialog?.setMessage(getString(StringIds.activities_please_wait))
    }

    private fun dismissProgress() {
        // Skipping the dismiss after the view is destroyed avoids touching a dialog whose window
        // may be gone.
        if (isViewDestroyed()) return
        progressDialog?.let { if (it.isShowing) it.dismiss() }
    }

    private fun showProgress() {
        if (isViewDestroyed()) return
        progressDialog?.let { if (!it.isShowing) it.show() }
    }

    /**
     * Always consumes the back press and finishes through finishWithResult rather than the default
     * navigation.
     */
    override fun handleBackPress(): Boolean {
        finishWithResult()
        return true
    }

    private fun finishWithResult() {
        val returnIntent = Intent()
        val bundle = Bundle().apply {
            // The caller reads the remaining count from the result extras under blockUserCount.
            putInt("blockUserCount", viewModel.getBlockedCount())
        }
        returnIntent.putExtras(bundle)
        activity?.setResult(Activity.RESULT_OK, returnIntent)
        activity?.finish()
    }

    private fun showBlockUserDialog(position: Int, user: ParentTownUser) {
        // Requires a non-null user id, because the !! throws otherwise.
        val dialog = BlockUserDialog.newInstance(user.id!!, position)
        dialog.show(childFragmentManager, "UserBlockUser")
        dialog.setBlockUserListener(object : BlockUserDialog.BlockUserListener {
            override fun onActionConfirmed(actionType: Int) {
                // Connectivity is checked at confirmation time; offline, only a toast appears and
                // no progress dialog is shown.
                if (!NetworkUtils.isConnected(requireContext())) {
                    ToastHelper.showToast(requireContext(), getString(StringIds.recycler_internet_msg), 1)
                    return
                }
                showProgress()
                // The outcome is not returned here but arrives through getBlockResult, which
                // observeViewModels handles.
                blockUserViewModel?.updateBlockStatus("profile", user.id!!, actionType, null)
            }
        })
    }

    override fun createEmptyStateConfig(): BaseRecyclerViewModel.Config {
        // Supplies the text and icon the base list shows when there are no rows.
        return BaseRecyclerViewModel.Config.Builder()
            .setEmptyText(StringIds.community_no_blocked_users)
            .setEmptyIcon(DrawableIds.ic_community_no_blocked_user)
            .build()
    }

    companion object {
        fun newInstance(): BlockedUsersFragment = BlockedUsersFragment()
    }
}
