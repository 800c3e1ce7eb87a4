/*
 * Shows one community member's profile and lets the viewer follow, block, unblock or report that
 * member. The fragment's arguments name the member by id or by slug, and fetchProfile sends
 * whichever is set. The profile result is then drawn either as a normal layout with follow button,
 * roles, level badge and three counted tabs, or as a blurred blocked layout offering an unblock.
 * The follow state lives in the follow button's tag and is flipped only after the server accepts a
 * change. Block changes go from BlockUserDialog to BlockUserViewModel, then flip a stored
 * preference and reload the profile.
 */
package com.dallenia.community.ui

import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.prefs.CheckedTabListener
import app.prefs.TickledPrefs
import app.common.DeviceInfo
import app.base3.BaseFragment
import app.ui.binding4.TownProfileBinding
import user.block.UserBlockAnalytics
import app.community.ui.CardEventMapper
import app.community.ui.CardViewHelper
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dallenia.community.utils.CommunityCardEventData
import com.dallenia.profile.data.dtos.ParentTownNewActions
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.profile.data.dtos.UserRoles
import com.dallenia.report.views.activities.ReportActivity
import app.common2.AppBarOffsetListener
import app.common2.ConsumableValue
import app.common2.NetworkUtils
import app.common2.ToastHelper
import com.velvovan.app.R.array as ArrayIds
import com.velvovan.app.R.color as ColorIds
import app.ids.CommunityAnalytics
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.id as ViewIds
import viewmodel.BaseErrorViewModel
import app.landing.BlockUserViewModel
import app.landing.UserProfileViewModel
import resource.Error
import resource.Failure
import resource.Success
import base.BaseRowItem
import app.community.repository.CommunityViewModel2
import animation.setGone as gone
import animation.loadCompoundDrawable
import animation.setVisible as visible
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Acts as its own retry click handler, as a preference listener that watches the block status
 * flag, and as the listener for the actions bottom sheet.
 */
class UserProfileFragment : BaseFragment(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener, CommunityActionBottomSheet.ActionListener {

    private lateinit var binding: TownProfileBinding
    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Last profile loaded. It stays null until the first successful response, and showBlockDialog
     * asserts it is non-null.
     */
    private var user: ParentTownUser? = null
    /**
     * Starts from the arguments and is then replaced by the id in each successful response, so a
     * profile opened by slug gains an id for following, lists, tabs and reports.
     */
    private var userId: String? = null
    private lateinit var sharedViewModel: CommunityViewModel2
    private lateinit var userProfileModel: UserProfileViewModel
    private var progressDialog: ProgressDialog? = null
    /**
     * Tab titles, paired by index with pageUrls and pageSources; all three are passed to the pager
     * adapter in setupTabs.
     */
    private var pageTitles: ArrayList<String>? = null
    private var pageSources: ArrayList<String>? = null
    private var pageUrls: ArrayList<String>? = null
    private var statusViewModel: BaseErrorViewModel? = null
    private var userActionModel: BlockUserViewModel? = null

    /**
     * Carries block status changes from onSharedPreferenceChanged to an observer bound to the view
     * lifecycle; that observer acts only when take() yields a value.
     */
    private val blockStatusLiveData = MutableLiveData<ConsumableValue<Boolean>>()

    /**
     * Held so that setupTabs can remove the previous analytics listener before adding a new one on
     * each render.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    private fun bindUserRoles(userRoles: List<UserRoles>?) {
        CardViewHelper.showUserRoles(binding.flowLayout, userRoles)
        binding.flowLayout.setOnClickListener {
            onUserRolesClick(it)
        }
    }

    /**
     * The only view wired to this handler is the error layout's retry button, which fetches the
     * profile again.
     */
    override fun onClick(view: View?) {
        if (view?.id == ViewIds.btn_retry) {
            fetchProfile()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // All three view models are scoped to this fragment, so their results outlive view
        // recreation but not the fragment.
        userProfileModel = ViewModelProvider(this)[UserProfileViewModel::class.java]
        sharedViewModel = ViewModelProvider(this)[CommunityViewModel2::class.java]
        userActionModel = ViewModelProvider(this)[BlockUserViewModel::class.java]
        val pageTitleList = resources.getStringArray(ArrayIds.community_profile_array)
        // Order matters: index 0 pairs the first title with "user/answers" and "user_replies",
        // index 1 with questions, and index 2 with photos.
        val pageUrlList = arrayOf("user/answers", "user/questions", "booth/user/get")
        val pageSourceList = arrayOf("user_replies", "user_posts", "user_photos")

        // Created once and reused by showProgress for every fetch.
        progressDialog = ProgressDialog(requireContext())

        pageTitles = ArrayList(listOf(*pageTitleList))
        pageUrls = ArrayList(listOf(*pageUrlList))
        pageSources = ArrayList(listOf(*pageSourceList))

        // Either key may be present; fetchProfile sends each one that is non-null.
        arguments?.let { bundle ->
            userId = bundle.getString("KEY_USER_ID")
            userSlug = bundle.getString("user_slug")
        }

        // Registered here and unregistered in onDestroy, so block status changes are heard for the
        // whole fragment lifetime, including while the view is gone.
        TickledPrefs.getPrefs(requireContext()).registerOnSharedPreferenceChangeListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.fragment_user_detail_profile,
            container,
            false
        )
        statusViewModel = ViewModelProvider(this)[BaseErrorViewModel::class.java]
        // Sets the error view model to state 0 before any fetch, the same code that the offline
        // path in fetchProfile uses.
        statusViewModel?.showError(requireContext(), 0)
        setupToolbar()
        // The fetch starts before the observers are attached at the end of this method; a LiveData
        // observer still receives the latest value once it becomes active.
        fetchProfile()
        // This tab listener is added once per view, unlike the analytics listener that setupTabs
        // replaces.
        val l = CheckedTabListener()
        binding.tabs.addOnTabSelectedListener(l)
        binding.toolbarInclude.btnRetry.setOnClickListener(this)
        binding.toolbarInclude.setViewModel(statusViewModel)
        // Applies the status view model binding immediately, so the error layout reflects it
        // before the first frame.
        binding.executePendingBindings()
        setupListeners()
        observeViewModels()

        return binding.root
    }

    private fun setupListeners() {

        binding.followersCount.setOnClickListener { onFollowersClick(it) }
        binding.followingsCount.setOnClickListener { onFollowingsClick(it) }
        binding.btnFollowUnfollow.setOnClickListener {
            onFollowClick(it)
        }

        // the toolbar separator is hidden while the app bar is expanded
        binding.appBar.addOnOffsetChangedListener(object : AppBarOffsetListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: Int) {
                // Offset states other than fully expanded or collapsed leave the separator as it
                // is.
                if (state == expandedState)
                    binding.toolbarSep.gone()
                else if (state == collapsedState)
                    binding.toolbarSep.visible()
            }
        })
    }

    private fun observeViewModels() {

        userProfileModel.getProfileResult().observe(viewLifecycleOwner) { result ->

            val response = result.take()
            // Closes the progress dialog before branching, so it disappears on success, on server
            // error and on a null result alike.
            dismissProgress()

            if (response != null) {
                if (response.isSuccess()) {
                    user = response.data?.profile

                    // A profile whose blockUser anonymousStatus is 1 is not shown at all; the host
                    // activity is closed instead.
                    var checkBlockUser = user?.blockUser?.anonymousStatus == 1

                    if (checkBlockUser) {
                        requireActivity().finish()
                    } else {
                        binding.toolbarInclude.layoutError.visibility = View.GONE
                        this.userId = response.data?.profile?.id.toString()

                        val profile = response.data?.profile
                        if (profile != null) {
                            renderProfile(profile)
                        }
                    }
                } else {
                    // The server's message is shown, and the previous layout remains unchanged.
                    ToastHelper.show(requireContext(), response.message, 2)
                }
            } else {
                // A null response shows the error layout with state 1, which differs from the
                // offline state 0.
                binding.toolbarInclude.layoutError.visibility = View.VISIBLE
                statusViewModel?.showError(requireContext(), 1)
            }
        }

        userActionModel?.getBlockResult()?.observe(viewLifecycleOwner) { result ->
            result.take()?.let { triple ->
                when (val resource = triple.first) {
                    is Success -> {
                        // The stored flag is inverted rather than set from the result, so every
                        // successful block or unblock counts as a change.
                        TickledPrefs.setProfileBlockStatus(
                            requireContext(),
                            !TickledPrefs.isProfileBlockStatus(requireContext())
                        )
                        ToastHelper.show(requireContext(), resource.data.message, 3)
                        reloadProfile()
                    }
                    is Error -> {
                        ToastHelper.show(
                            requireContext(),
                            resource.data?.message,
                            1
                        )
                    }
                    is Failure -> {
                        ToastHelper.show(
                            requireContext(),
                            getString(StringIds.recycler_something_went_wrong),
                            2
                        )
                    }
                }
            }
        }

        // Answers a request made in onFollowClick, which had cleared the button text and shown
        // btnProgress.
        userProfileModel.getFollowResult().observe(viewLifecycleOwner) { response ->
            binding.btnProgress.gone()
            if (response != null) {
                if (response.isSuccess()) {
                    // The tag may hold the Boolean set by showFollowButton or showUnfollowButton,
                    // or the string set in renderProfile; toString().toBoolean() reads both. For
                    // example, "false" becomes true, and the button then shows Unfollow.
                    binding.btnFollowUnfollow.tag =
                        !(binding.btnFollowUnfollow.tag.toString().toBoolean())
                    refreshFollowButton()
                } else {
                    // On failure the tag is left alone and the button is redrawn from it, which
                    // restores the text cleared in onFollowClick.
                    refreshFollowButton()
                    ToastHelper.show(requireContext(), response.message, 2)
                }
            } else {
                refreshFollowButton()
                ToastHelper.show(requireContext(), getString(StringIds.recycler_something_went_wrong), 2)
            }
        }

        blockStatusLiveData.observe(viewLifecycleOwner) { t ->
            t.take()?.run {
                // Result code 1 tells the launching activity that the block state changed, before
                // the profile reloads to show the new layout.
                requireActivity().setResult(1)
                reloadProfile()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        CommunityAnalytics.openUserProfile()
    }

    override fun onDestroy() {
        // Unregistered before super so the context is still available to reach the preferences.
        TickledPrefs.getPrefs(requireContext()).unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }


    private fun toggleFollowButton() {

        // Only the exact text "true" counts as following; false, a null tag ("null") or anything
        // else shows Follow.
        if (binding.btnFollowUnfollow.tag.toString() == "true") {
            showUnfollowButton()
        } else {
            showFollowButton()
        }
    }

    /**
     * Resets the tag to false and re-enables the button. It is the counterpart of
     * showUnfollowButton, which sets true and does not touch isEnabled.
     */
    private fun showFollowButton() {
        binding.btnFollowUnfollow.run {
            setRippleColor(
                ColorStateList.valueOf(
                    androidx.core.content.ContextCompat.getColor(
                        requireContext(),
                        ColorIds.button_ripple_color_blue
                    )
                )
            )
            text = getString(StringIds.community_follow)
            isActivated = true
            isEnabled = true
            tag = false
        }
    }

    private fun showUnfollowButton() {
        binding.btnFollowUnfollow.run {

            setRippleColor(
                ColorStateList.valueOf(
                    androidx.core.content.ContextCompat.getColor(
                        requireContext(),
                        ColorIds.gray_6
                    )
                )
            )
            tag = true
            isActivated = false
            text = getString(StringIds.community_un_follow)
        }
    }

    /**
     * The request is built from the tag as it was before the click: a following tag sends follow
     * "0" to unfollow, and anything else sends "1". The tag itself changes only when the follow
     * observer sees success.
     */
    private fun onFollowClick(view: View) {

        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            binding.btnFollowUnfollow.text = ""
            binding.btnProgress.visible()
            binding.btnFollowUnfollow.isActivated = false
            userProfileModel.followUser(ArrayMap<String, String?>().apply {
                put("followingId", userId)
                put("follow", if (view.tag.toString().toBoolean()) "0" else "1")
            })
        } else {
            // When offline, the button keeps its text and state, and no request is sent.
            ToastHelper.show(requireContext(), getString(StringIds.recycler_internet_msg), 1)
        }
    }

    /**
     * Nothing opens when the profile has no actions list. The listener is attached after show,
     * with null for the row item because no list row is involved.
     */
    private fun onActionsClick(parentTownUser: ParentTownUser, view: View) {

        parentTownUser.actions?.let { actions ->
            CommunityActionBottomSheet.newInstance(actions, "user").run {
                show(childFragmentManager, CommunityActionBottomSheet.tagName)
                setListener(this@UserProfileFragment, null)

            }
        }
    }

    private fun onFollowersClick(view: View) {
        // A count of 0 stops here. A null user passes this check, and openUserList then bails out
        // if userId is null or empty.
        if (user?.followCount == 0) {
            return
        }
        openUserList("followers", userId)
    }

    private fun onFollowingsClick(view: View) {
        if (user?.followingCount == 0) {
            return
        }
        openUserList("followings", userId)
    }

    private fun onUserRolesClick(view: View) {
        openUserList("user_roles", userId)
    }

    private fun refreshFollowButton() {
        toggleFollowButton()
    }

    private fun reloadProfile() {
        fetchProfile()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                requireActivity().onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onStop() {
        super.onStop()
        dismissProgress()
    }

    private fun dismissProgress() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
    }

    /**
     * isBlocked 0 draws the normal profile; any other value draws the blocked layout with an
     * unblock button. Both paths then update the actions icon.
     */
    private fun renderProfile(user: ParentTownUser) {

        binding.linearScrollEnter.visible()
        if (user.isBlocked == 0) {
            binding.lytNormalUser.visible()
            binding.lytBlockedUser.gone()
            binding.viewPager.visible()
            binding.layoutTab.visible()
            binding.followersCount.text = user.followCountNice ?: "0"
            binding.followingsCount.text = user.followingCountNice ?: "0"

            // Stores the string form of following, so toggleFollowButton shows Unfollow only when
            // it reads "true".
            binding.btnFollowUnfollow.tag = user.following.toString()

            // On one's own profile the follow button is hidden; the comparison uses userId, which
            // the observer has just set from the response.
            if (userId ==
                TickledPrefs.getUserId(requireContext())
            )
                binding.btnFollowUnfollow.gone()
            else {
                binding.btnFollowUnfollow.visible()
                toggleFollowButton()
            }

            with(binding.bioText) {
                if (user.tagLine.isNullOrEmpty()) {
                    gone()
                } else {
                    visible()
                    text = user.tagLine
                }
            }

            // The title stays blank because the name is shown in countText.
            binding.toolbar.title = ""
            binding.countText.text = user.fullName

            val imgUrl = user.image ?: ""
            loadProfileImage(imgUrl, binding.ivProfile, false)

            showLevelBadge(
                user.rewards?.levelName ?: "",
                user.rewards?.levelImage ?: ""
            )

            bindUserRoles(user.listOfUserRole)

            // Runs on every render, so tab counts and the adapter are rebuilt after each reload.
            setupTabs(user)
        } else {
            binding.lytNormalUser.gone()
            binding.lytBlockedUser.visible()
            binding.viewPager.gone()
            binding.layoutTab.gone()
            binding.countText.text = user.fullName
            loadProfileImage(user.image ?: "", binding.blockedUserProfile, true)
            // set action button as Unblock
            binding.actionButton.run {

                setRippleColor(
                    ColorStateList.valueOf(
                        androidx.core.content.ContextCompat.getColor(
                            requireContext(),
                            ColorIds.button_ripple_color_blue
                        )
                    )
                )
                text = getString(StringIds.community_unblock_now)
                isActivated = true
                isEnabled = true
                // The unblock button opens the same dialog type, 0, as the "user_unblocks_user"
                // action.
                setOnClickListener { showBlockDialog(0) }
            }
        }



        // The actions icon appears only for a non-empty actions list. Its click handler captures
        // this render's user object.
        if (user.actions != null && user.actions?.isNotEmpty() == true) {
            binding.leftIcon.visibility = View.VISIBLE
        } else {
            binding.leftIcon.visibility = View.GONE
        }

        binding.leftIcon.setOnClickListener {
            onActionsClick(user, it)
        }
    }

    private fun loadProfileImage(
        image: String,
        profileImage: AppCompatImageView,
        sotaProfile: Boolean
    ) {
        // true gives the blocked layout's look: a blur of radius 25 followed by a circle crop.
        // false gives a plain circle crop. Both use the circle placeholder while loading and on
        // error.
        if (sotaProfile) {
            val options = com.bumptech.glide.request.RequestOptions
                .bitmapTransform(MultiTransformation(BlurTransformation(25), CircleCrop()))
                .error(DrawableIds.ic_placeholder_circle)
                .placeholder(DrawableIds.ic_placeholder_circle)
            Glide.with(this).asBitmap()
                .load(image)
                .apply(options)
                .into(profileImage)
        } else {
            val options = com.bumptech.glide.request.RequestOptions
                .circleCropTransform()
                .error(DrawableIds.ic_placeholder_circle)
                .placeholder(DrawableIds.ic_placeholder_circle)
            Glide.with(this).asBitmap()
                .load(image)
                .apply(options)
                .into(profileImage)
        }
    }

    private fun showLevelBadge(levelName: String, image: String) {
        // The badge size comes from the margin_24dp dimension in pixels, truncated to an int, and
        // the same size is used for the level image drawn beside levelName.
        val size = resources.getDimension(DimenIds.margin_24dp).toInt()
        binding.tvBadge.text = levelName
        binding.tvBadge.loadCompoundDrawable(
            image,
            size,
            1,
            Glide.with(this)
        )
    }

    /**
     * A null or empty id opens nothing. The type picks the sheet and its fragment tag, the roles
     * sheet is created without the id, and unknown types are ignored.
     */
    private fun openUserList(type: String, id: String?) {
        if (id.isNullOrEmpty()) {
            return
        }

        when (type) {
            "followers" -> FollowListBottomSheet.newInstance(type, id)
                .show(
                    childFragmentManager,
                    "followers_list_bottom_fragment"
                )
            "followings" -> FollowListBottomSheet.newInstance(type, id)
                .show(
                    childFragmentManager,
                    "following_list_bottom_fragment"
                )

            "user_roles" -> UserRolesBottomSheet.create()
                .show(
                    childFragmentManager,
                    "user_roles_list_bottom_fragment"
                )
        }
    }

    private fun fetchProfile() {
        // Guarded because retry, block results and preference callbacks can all call this after
        // the fragment has left its host.
        if (isFragmentDetached()) {
            return
        }

        if (NetworkUtils.isNetworkAvailable(
                requireContext()
            )
        ) {
            showProgress()
            val params = ArrayMap<String, String?>()
            params["appVersion"] =
                DeviceInfo.getAppVersion(
                    requireContext()
                ).toString()
            params["countryCode"] = DeviceInfo.getCountryCode(requireContext())
            // After the first success, userId is set from the response, so a slug-opened profile
            // then sends both whichUser and slug.
            userId?.let { params["whichUser"] = it }
            userSlug?.let { params["slug"] = it }

            userProfileModel.fetchUserProfile(params)
        } else {
            // Offline, no progress is shown; the error layout is shown with state 0 so the retry
            // button is reachable.
            statusViewModel?.showError(
                requireContext(),
                0
            )
            binding.toolbarInclude.layoutError.visibility = View.VISIBLE
        }
    }

    /**
     * Maps a tab position to its analytics name; for example, position 1 sends "responses", and
     * any position past 2 falls back to "post".
     */
    fun onTabSelected(t: TabLayout.Tab) {
        val position = t.position
        val tabName = when (position) {
            0 -> {
                "post"
            }
            1 -> "responses"
            2 -> "memories"
            else -> "post"
        }

        CommunityAnalytics.trackProfileTabSelected(tabName)
    }

    private fun setupTabs(user: ParentTownUser) {
        val arguments = Bundle()
        arguments.putStringArrayList("key_community_page_data", pageTitles)
        arguments.putStringArrayList("key_community_page_url", pageUrls)
        arguments.putStringArrayList("key_community_page_sources", pageSources)
        arguments.putString("KEY_USER_ID", userId)
        // A new adapter is built on each render, receiving the three parallel lists and the
        // current userId through the bundle.
        val pagerAdapter = CommunityPagerAdapter(
            childFragmentManager,
            arguments
        )

        binding.viewPager.adapter = pagerAdapter
        binding.tabs.setupWithViewPager(binding.viewPager)
        val inflater = LayoutInflater.from(requireContext())

        // Each tab gets a CheckedTextView whose text is the count followed by the title; for
        // example, answersPosted 12 makes the first tab read "12 " plus its title. Tabs past index
        // 2 keep the inflated text.
        for (i in 0 until binding.tabs.tabCount) {
            val checkedTextView = inflater.inflate(LayoutIds.tab_text_view, null) as CheckedTextView
            val tabDesc = pagerAdapter.getPageTitle(i)
            when (i) {
                0 -> {
                    checkedTextView.text = String.format("%s $tabDesc", user.answersPosted)
                }
                1 -> {
                    checkedTextView.text = String.format("%s $tabDesc", user.questionsAsked)
                }
                2 -> {
                    checkedTextView.text = String.format("%s $tabDesc", user.boothCount)
                }
            }
            binding.tabs.getTabAt(i)?.setCustomView(checkedTextView)
        }
        (binding.tabs.getTabAt(binding.viewPager.currentItem)?.customView as CheckedTextView).isChecked =
            true

        // Removing the old listener keeps reloads from stacking listeners that would each send the
        // same analytics event.
        tabSelectedListener?.let { binding.tabs.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                onTabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // A reselected tab is tracked the same way as a newly selected one.
                onTabSelected(tab)
            }

        }
        binding.tabs.addOnTabSelectedListener(tabSelectedListener!!)
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        when {
            "profile_block_status".equals(key, ignoreCase = true) -> {
                if (isFragmentDetached()) {
                    return
                }
                // postValue hands the value to the main thread, and the observer runs only while
                // the view lifecycle is active.
                blockStatusLiveData.postValue(
                    ConsumableValue(
                        TickledPrefs.isProfileBlockStatus(
                            requireContext()
                        )
                    )
                )

            }
        }
    }

    companion object {
        /**
         * Builds the fragment for a known member id, passed under KEY_USER_ID.
         */
        fun newInstanceById(userId: String): UserProfileFragment {
            val photoFragment = UserProfileFragment()
            val bundle = Bundle()
            bundle.putString("KEY_USER_ID", userId)
            photoFragment.arguments = bundle
            return photoFragment
        }

        /**
         * Builds the fragment for a member known only by slug; the id is then filled in from the
         * first profile response.
         */
        fun newInstanceBySlug(userSlug: String): UserProfileFragment {
            val photoFragment = UserProfileFragment()
            val bundle = Bundle()
            bundle.putString("user_slug", userSlug)
            photoFragment.arguments = bundle
            return photoFragment
        }
    }

    private fun setupToolbar() {
        // Hands the toolbar to the host as its action bar; the back arrow is configured only if an
        // action bar results, and its tap is handled in onOptionsItemSelected.
        setSupportToolbar(binding.toolbar)
        val actionBar = getSupportActionBar()
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(DrawableIds.ic_onboarding_exp1_back)
            actionBar.setDisplayShowHomeEnabled(true)
        }
    }

    override fun onCommunityActionSelected(
        type: String?,
        parentTownActions: ParentTownNewActions,
        item: BaseRowItem?,
    ) {
        when (parentTownActions.type) {
            "report_user" -> {
                // The analytics event data carries only the user id and action name, and the map
                // it produces gains reported_user_id before being passed to ReportActivity.
                val data = CommunityCardEventData("", "", "", "", "", userId, "report_user", "")
                val map = CardEventMapper.buildAnalyticsMap(data)
                map["reported_user_id"] = userId.toString()
                // userId is converted to an Int here, so it must hold a numeric id by this point.
                val intent: Intent = ReportActivity.newIntent(requireContext(), userId?.toInt(), "user", map)
                requireActivity().startActivity(intent)
            }
            "user_blocks_user" -> {
                showBlockDialog(1)
                // Block and unblock are tracked when the dialog opens, not when the member
                // confirms.
                UserBlockAnalytics.trackUserProfileBlock(user?.id.toString())
            }
            "user_unblocks_user" -> {
                showBlockDialog(0)
                UserBlockAnalytics.trackProfileUnblock(user?.id.toString())
            }
        }
    }

    /**
     * type 1 blocks and 0 unblocks, as the callers use it. It requires a loaded user, because the
     * non-null assertion on its id throws otherwise.
     */
    private fun showBlockDialog(type: Int) {
        val blockUserDialog = BlockUserDialog.newInstance(user?.id!!, type)
        blockUserDialog.show(childFragmentManager, "UserBlockUser")
        blockUserDialog.setBlockUserListener(object : BlockUserDialog.BlockUserListener {
            override fun onActionConfirmed(actionType: Int) {
                // Confirmation is checked for network again. The request uses the dialog's own
                // actionType, and its result reaches the getBlockResult observer.
                if (!NetworkUtils.isNetworkAvailable(
                        requireContext()
                    )
                ) {
                    ToastHelper.show(requireContext(), getString(StringIds.recycler_internet_msg), 1)
                    return
                }
                userActionModel?.updateBlockStatus("profile", user?.id!!, actionType, null)

            }

        })
    }

    /**
     * Not cancelable, so it stays until the profile observer or onStop dismisses it.
     */
    private fun showProgress() {
        progressDialog?.setCancelable(false)
        progressDialog?.setMessage(requireContext().getString(StringIds.activities_please_wait))
        progressDialog?.show()
    }

    /**
     * Set from the arguments in onCreate and sent as slug by fetchProfile; as a property
     * initializer it exists before onCreate runs, despite being declared last.
     */
    private var userSlug: String? = null
}
