/*
 * Builds the VIP job board screen, which is a two-column grid and a custom toolbar with a credit
 * balance chip. loadData checks connectivity, observes the interactor's job board data and clears
 * any earlier rows. It then appends rows in a fixed order: banner or landing info, job-types
 * label, then one row per job. It also schedules coach marks. Coach marks appear one at a time in
 * the order credit, banner, job types, each guarded by an AnalyticsTracker check, with dismissals
 * reported back to AnalyticsTracker. Row taps arrive through JobActionListener callbacks that open
 * activities or a bottom sheet, and a preference listener lives from onViewCreated to
 * onDestroyView.
 */
package com.dallenia.vip.members.ui.fragments

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import animation.BitmapTinter
import animation.setGone
import animation.setVisible
import app.base2.BaseRecyclerFragment
import cart.CartMenuPreferenceListener
import app.cart.CartMenuHandler
import coachmark.CoachMark
import coachmark.CoachMarkFactory
import coachmark.CoachMarkListener
import coachmark.CoachMarkHost
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.dallenia.utils.activity.WebViewActivity
import com.dallenia.vip.members.data.models.CreditBannerData
import com.dallenia.vip.members.ui.activities.VIPActivity
import com.dallenia.vip.members.ui.activities.VIPJobListActivity
import com.dallenia.vip.members.ui.activities.VipContentCreatorActivity
import com.dallenia.vip.members.ui.VipProfileLandingActivity
import app.common2.AnalyticsTracker
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.common2.WindowStyler
import drawer.DrawerHost
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import jobs.JobActionListener
import app.log.Logger
import mappers.PromoBannerMapper
import app.prefs.TickledPrefs
import com.velvovan.app.R.color as AppColors
import com.velvovan.app.R.drawable as AppDrawables
import com.velvovan.app.R.layout as AppLayouts
import com.velvovan.app.R.menu as AppMenus
import com.velvovan.app.R.string as AppStrings
import com.velvovan.app.R.dimen as Dimen
import com.velvovan.app.R.id as Id
import resource.Error
import resource.Failure
import resource.Success
import stubs.CoachMarkStubAdapter
import app.interactions.PromoBannerRow
import app.interactions.StaticInfoRow
import app.interactions.StickyHeaderRow
import app.interactions.VipJobHomeRow
import repository.VIPInteractorViewModel as VipInteractorViewModel
import vip.VipAnalytics

/**
 * Hosts the job rows as their JobActionListener and receives coach mark dismissal and target-click
 * callbacks as CoachMarkListener.
 */
internal class VipJobBoardFragment :
    BaseRecyclerFragment(),
    JobActionListener,
    CoachMarkListener {

    private lateinit var toolbarTitle: AppCompatTextView

    private var toolbar: Toolbar? = null

    /**
     * Text view inside creditBalanceContainer that shows the vipCreditBalance of the last
     * successful load.
     */
    private lateinit var creditBalance: AppCompatTextView
    lateinit var creditBalanceContainer: LinearLayout

    /**
     * Only assigned in loadData when credit banner data is present, so onCreditBalanceClicked
     * needs such a load to have finished first.
     */
    private lateinit var creditBalanceData: CreditBannerData

    /**
     * Scoped to this fragment through ViewModelProvider in onCreate, so it must not be touched
     * before onCreate.
     */
    private lateinit var interactor: VipInteractorViewModel

    /**
     * Uptime in milliseconds of the last accepted credit chip tap, compared against
     * clickIntervalMs to drop repeated taps.
     */
    private var lastClickTime: Long = 0
    private var clickIntervalMs = 1000L

    /**
     * Coach mark currently built or showing; showCoachMarks only posts a new one while this is
     * null, so at most one is active.
     */
    private var coachMarkHelper: CoachMark? = null
    /**
     * Stub adapter attached to the recycler view, used to build the target for the banner and
     * job-type coach marks.
     */
    private var coachMarkStubHolder: CoachMarkStubAdapter? = null
    /**
     * Mirrors onHiddenChanged, so onResume does not track a screen view while the fragment is
     * hidden behind another one.
     */
    private var isShown = true
    /**
     * Updates the cart menu on the toolbar when shared preferences change; registered in
     * onViewCreated and unregistered in onDestroyView.
     */
    private var settingsListener: CartMenuPreferenceListener? = null

    companion object {
        fun newInstance(): VipJobBoardFragment {
            return VipJobBoardFragment()
        }
    }

    /**
     * Opens the reseller page in a web view, with "vip reseller" passed as the source label.
     */
    override fun openReseller(title: String, webUrl: String) {
        startActivity(
            WebViewActivity.newIntent(
                requireContext(),
                webUrl,
                title,
                "vip reseller"
            )
        )
    }

    override fun openJobDetails(jobDetailsHolder: VipJobHomeRow) {
        showJobInfoSheet(jobDetailsHolder)
    }

    /**
     * showNow adds the sheet synchronously to the child fragment manager under a fixed tag.
     */
    private fun showJobInfoSheet(jobDetailsHolder: VipJobHomeRow) {
        VipHomeInfoBottomSheetFragment.create(jobDetailsHolder)
            .showNow(childFragmentManager, "vipHomeJobInfoBottomSheet")
    }

    /**
     * Only the retry button is handled; any other clicked view is ignored.
     */
    override fun onClick(v: View) {
        if (v.id == Id.btn_retry) {
            // Retry reloads the data.
            loadData()
        }
    }

    /**
     * Builds the interactor with a SavedStateViewModelFactory, which needs the Application and
     * this fragment as the saved-state owner.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val factory: ViewModelProvider.Factory = SavedStateViewModelFactory(
            (requireContext().applicationContext as Application),
            this
        )
        interactor =
            ViewModelProvider(this, factory)[VipInteractorViewModel::class.java]
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(AppMenus.menu_cart, menu)
        super.onCreateOptionsMenu(menu, inflater)
        // Called after inflation so the handler can find the cart item in the menu.
        CartMenuHandler.onMenuPrepared(menu, requireContext())
    }

    /**
     * Showing or hiding a fragment does not call onResume, so the screen view is tracked here when
     * the fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.logInfo(
            "VIPJobBoardFragment",
            "onHiddenChanged of VIPJobBoard, hidden : $hidden"
        )
        isShown = !hidden
        if (!hidden) {
            VipAnalytics.instance.apply {
                trackVipHomeScreen()
            }
        }
    }

    /**
     * Refreshes the title and reloads if the credit flag was set. It retries coach marks after 500
     * ms when rows already exist, since a load that happened earlier will not schedule them again.
     */
    override fun onResume() {
        super.onResume()
        updateToolbarTitle()
        refreshIfLoggedIn()
        if (!isContentEmpty()) {
            view?.postDelayed({
                // The delayed runnable can fire after the fragment has left its activity, so it
                // stops before touching the context.
                if (isFragmentDetached()) return@postDelayed
                showCoachMarks()
            }, 500)
        }
        Logger.logInfo(
            "VIPJobBoardFragment",
            "onResume of VIPJobBoard, isVisible : $isVisible"
        )
        // Tracks the screen only when the fragment is both attached visibly and not hidden by a
        // fragment transaction.
        if (isVisible && isShown) {
            VipAnalytics.instance.apply {
                trackVipHomeScreen()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // The toolbar comes from a separate tertiary layout, so its views are looked up on
        // tertiaryView rather than the main view.
        inflateTertiaryView(AppLayouts.toolbar_vip_job_board)

        WindowStyler.setWindowBackgroundColor(activity?.window, Color.WHITE)
        toolbar = tertiaryView?.findViewById(Id.toolbar)
        // The non-null assertions throw if the toolbar layout lacks any of these ids.
        creditBalance = tertiaryView?.findViewById(Id.credit_balance_txt)!!
        toolbarTitle = tertiaryView?.findViewById(Id.title)!!
        creditBalanceContainer = tertiaryView?.findViewById(Id.ll_credit_container)!!
        resetData()
        settingsListener = CartMenuPreferenceListener(requireContext(), toolbar, null, true)
        TickledPrefs.getPrefs(requireContext())
            .registerOnSharedPreferenceChangeListener(settingsListener)

        // Sets two columns; setupGridSpans then decides whether each row takes one or both.
        setGridSpanCount(2)

        setupGridSpans()
        setupToolbar()
    }

    /**
     * Unregisters with the same listener instance before the view goes, then drops the reference
     * so a later view registers a fresh one.
     */
    override fun onDestroyView() {
        settingsListener?.let {
            TickledPrefs.getPrefs(requireContext())
                .unregisterOnSharedPreferenceChangeListener(it)
        }
        settingsListener = null
        super.onDestroyView()
    }

    private fun openJobList(showAll: Boolean, source: String) {
        startActivity(VIPJobListActivity.newIntent(requireContext(), showAll, source, null))
    }

    /**
     * Started for a result with request code 100.
     */
    private fun openProfileLanding(source: String) {
        startActivityForResult(
            VipProfileLandingActivity.newIntent(
                requireContext(),
                source,
            ), 100
        )
    }

    /**
     * Notifies the list's view model before leaving for the job list with the "vip_panel" source.
     */
    override fun openVipPanel() {
        viewModel.notifyDataChanged()
        openJobList(false, "vip_panel")
    }

    override fun openVipCampaigns() {
        viewModel.notifyDataChanged()
        openJobList(false, "vip_campaign")
    }

    /**
     * Tracks the credits banner screen and opens profile landing, passing the job type as the
     * source.
     */
    fun onJobTypeSelected(jobType: String) {
        VipAnalytics.instance.trackVipCreditsBannerScreen()
        openProfileLanding(jobType)
    }

    /**
     * Shows at most one coach mark per call, choosing the first of credit, banner and job types
     * whose AnalyticsTracker check is still false.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun showCoachMarks() {
        if (isFragmentDetached()) return
        if (!AnalyticsTracker.isCreditCoachMarkShown(requireContext())) {
            if (coachMarkHelper == null) {
                postCoachMark(
                    creditBalanceContainer,
                    intArrayOf(
                        AppStrings.vip_credit_points,
                        AppStrings.vip_check_your_earning_history_and_redeem_points
                    ),
                    "vip_home_credit"
                )
            }
        } else if (!AnalyticsTracker.isBannerCoachMarkShown(requireContext())) {
            // The banner mark targets a view inside a stub from CoachMarkStubAdapter, not the live
            // row; if getStubView returns null, nothing is shown this time.
            coachMarkStubHolder = CoachMarkStubAdapter.attach(binding.recyclerView)
            val titles = intArrayOf(
                AppStrings.vip_banners,
                AppStrings.vip_get_all_the_latest_updates_here
            )
            coachMarkStubHolder?.getStubView(
                0,
                1,
                includeBelow = true,
                includeAbove = false
            )?.let {
                val target = it.findViewById<View>(Id.coachmarkstub)

                if (coachMarkHelper == null) {
                    postCoachMark(target, titles, "vip_home_banner")
                }
            }
        } else if (!AnalyticsTracker.isJobTypeCoachMarkShown(requireContext())) {
            coachMarkStubHolder = CoachMarkStubAdapter.attach(binding.recyclerView)
            val titles = intArrayOf(
                AppStrings.vip_job_types_label,
                AppStrings.vip_apply_for_jobs_to_start_earning
            )
            coachMarkStubHolder?.getStubView(
                2,
                3,
                includeBelow = true,
                includeAbove = false
            )?.let { stubView ->
                val target = stubView.findViewById<AppCompatTextView>(Id.txt_job_title) ?: return
                if (coachMarkHelper == null) {
                    postCoachMark(target, titles, "vip_home_jobtype")
                }
            }
        }
    }

    /**
     * Waits 300 ms, then builds the coach mark on the target. Because coachMarkHelper is set
     * before the visibility check, a mark built while not visible still counts as current, and
     * showCoachMarks skips new marks until onCoachMarkDismissed clears it.
     */
    private fun postCoachMark(target: View, titles: IntArray, source: String) {
        target.postDelayed({
            if (isFragmentDetached()) return@postDelayed
            coachMarkHelper = CoachMarkFactory.newBuilder(requireActivity())
                .setCoachMarkView(target)
                .setCoachMarkListener(this)
                .setDescription(titles)
                .setSource(source)
                .build()
            if (!isVisible) return@postDelayed
            // The credit mark is anchored to the real chip view, while the two stub-based marks
            // are drawn from the stub's bounds.
            when (source) {
                "vip_home_credit" -> {
                    coachMarkHelper?.showOnView()
                }
                "vip_home_banner",
                "vip_home_jobtype" -> {
                    coachMarkHelper?.showOnBounds()
                }
            }
            // Lets the host activity know which coach mark is active.
            if (activity is CoachMarkHost) {
                (activity as CoachMarkHost).setCurrentCoachMark(coachMarkHelper!!)
            }
        }, 300)
    }

    /**
     * Returns early when not visible, so the dismissal is not reported and coachMarkHelper is not
     * cleared in that case.
     */
    override fun onCoachMarkDismissed(view: View, source: String) {
        if (!isVisible) return
        when (view.id) {
            // The chip's id is read at runtime, while the other two branches match the fixed ids
            // of the stub target views.
            creditBalanceContainer.id -> {
                AnalyticsTracker.onCreditCoachMarkDismissed(requireContext())
            }
            Id.coachmarkstub -> {
                AnalyticsTracker.onBannerCoachMarkDismissed(requireContext())
            }
            Id.txt_job_title -> {
                AnalyticsTracker.onJobTypeCoachMarkDismissed(requireContext())
            }
        }
        coachMarkHelper = null
        // Tells the host activity that no coach mark is showing any more
        if (activity is CoachMarkHost) {
            (activity as CoachMarkHost).setCurrentCoachMark(coachMarkHelper)
        }
    }

    /**
     * A tap on the credit target behaves like tapping the chip; stub targets forward the tap to
     * their own click handling.
     */
    override fun onTargetClicked(view: View, source: String) {
        when (view.id) {
            creditBalanceContainer.id -> {
                onCreditBalanceClicked()
            }
            Id.coachmarkstub -> {
                view.performClick()
            }
            Id.txt_job_title -> {
                view.performClick()
            }
        }
    }

    /**
     * Appends a static info row, used when the banner list comes back empty.
     */
    private fun addLandingBanner(title: String, desc: String) {
        addItem(
            StaticInfoRow(
                title,
                desc
            )
        )
    }

    /**
     * Appends the sticky header that sits above the job rows.
     */
    private fun addJobTypesLabel(label: String) {
        addItem(
            StickyHeaderRow(
                label
            )
        )
    }

    /**
     * The flag is cleared before reloading, so a single update triggers exactly one reload.
     */
    private fun refreshIfLoggedIn() {
        if (TickledPrefs.isVipCreditUpdated(requireContext())) {
            TickledPrefs.setVipCreditUpdated(requireContext(), false)
            loadData()
        }
    }

    /**
     * Offline, it shows the empty state and makes no request. Online, it shows loading and
     * observes the result with the view's lifecycle, so updates stop when the view is destroyed.
     */
    override fun loadData() {
        if (!NetworkUtils.isConnected(requireContext())) {
            showEmptyState()
        } else {
            // One Glide request manager, tied to this fragment, is shared by the banner row and
            // every job row.
            val requestManager = Glide.with(this)
            showLoading()
            interactor.returnJobBoardData(requireContext()).observe(viewLifecycleOwner) { t ->
                if (t is Success) {
                    // Rows exist here only from a previous load, so paging is reset before the new
                    // rows are appended.
                    if (viewModel.getItems().isNotEmpty()) {
                        resetPaging()
                    }

                    // A non-empty banner list becomes a single PromoBannerRow holding all mapped
                    // banners, so 3 banners give one row. An empty list falls back to the landing
                    // title and description, and a null list adds neither.
                    t.data.data?.vipBannersData?.let { banners ->
                        if (!banners.isNullOrEmpty())
                            addItem(
                                PromoBannerRow(
                                    requestManager,
                                    banners.map { PromoBannerMapper.map(it) }
                                )
                            )
                        else {
                            t.data.data?.let { response ->
                                addLandingBanner(
                                    response.vipLandingDetails.title,
                                    response.vipLandingDetails.desc
                                )
                            }
                        }
                    }
                    // Without landing details the header uses the bundled job types string.
                    t.data.data?.vipLandingDetails?.let {
                        addJobTypesLabel(it.jobTypesLabel)
                    } ?: run {
                        addJobTypesLabel(getString(AppStrings.vip_types_of_jobs))
                    }

                    // Shows the chip with the balance and stores the data for taps; with no credit
                    // data the chip is hidden, so it cannot be tapped.
                    t.data.data?.creditBannerData?.let {
                        creditBalanceContainer.setVisible()
                        creditBalanceData = it
                        creditBalance.setText(it.vipCreditBalance.toString())
                    } ?: run {
                        creditBalanceContainer.setGone()
                    }

                    // Each job becomes its own row with this fragment as its action listener.
                    t.data.data?.data?.let {
                        for (job in it) {
                            addItem(VipJobHomeRow(job, this@VipJobBoardFragment, requestManager))
                        }
                    }

                    // Coach marks are tried 800 ms after content shows, giving the rows time to
                    // lay out before stubs are built.
                    showContent()
                    view?.postDelayed({
                        if (isFragmentDetached()) return@postDelayed
                        showCoachMarks()
                    }, 800)
                } else if (t is Failure) {
                    showError(t.data)
                    Logger.logWarning(
                        "VIPJobBoardFragment",
                        "Landing Selection API Fail: ${t.data}"
                    )
                } else if (t is Error) {
                    // Wraps the error's message in a Throwable for the error view, logs it, and
                    // toasts it when the message is not null.
                    showError(Throwable(t.data?.message))
                    Logger.logError(
                        "VIPJobBoardFragment",
                        t.data?.message
                    )
                    t.data?.message?.let {
                        ToastHelper.showToast(requireContext(), it, 2)
                    }
                }
            }
        }
    }

    /**
     * With isCreator true it opens the content creator screen and ignores webUrl; otherwise it
     * opens webUrl in a web view.
     */
    override fun openContentCreator(title: String, webUrl: String, isCreator: Boolean) {
        viewModel.notifyDataChanged()
        if (isCreator) {
            startActivity(
                VipContentCreatorActivity.newIntent(
                    requireContext(),
                    source = "vip_content_creator",
                    null
                )
            )
        } else {
            startActivity(
                WebViewActivity.newIntent(
                    requireContext(),
                    webUrl,
                    title,
                    "vip content creators"
                )
            )
        }
    }

    /**
     * Debounces taps: with lastClickTime 5000 and clickIntervalMs 1000, a tap at 5600 is dropped
     * (600 < 1000) and one at 6100 is accepted.
     */
    fun onCreditBalanceClicked() {
        // Ignore repeated taps within clickIntervalMs
        if (SystemClock.elapsedRealtime() - lastClickTime < clickIntervalMs) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        onJobTypeSelected(creditBalanceData.userType)
    }

    /**
     * Outside VIPActivity the user's image is loaded into the navigation icon; inside it, the back
     * arrow set by setupToolbar stays.
     */
    private fun updateToolbarTitle() {
        toolbar?.apply {
            title = getString(AppStrings.vip_parent_title)
            if (activity !is VIPActivity) {
                Glide.with(this@VipJobBoardFragment).asBitmap().load(TickledPrefs.getUserImage(requireContext()))
                    .apply(RequestOptions())
                    .into(ToolbarIconTarget(this, this@VipJobBoardFragment))
            }
        }
    }

    /**
     * With two columns, a job row whose gridCardSize is 1 spans both, any other job row takes one
     * (so gridCardSize 2 puts two jobs per line), and every non-job row spans both.
     */
    private fun setupGridSpans() {
        (binding.recyclerView.layoutManager as? GridLayoutManager)?.setSpanSizeLookup(object :
            GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (viewModel.getItem(position) is VipJobHomeRow) {
                    val item = viewModel.getItem(position) as VipJobHomeRow
                    if (item.job.gridInfo.gridCardSize == 1) 2 else 1
                } else if (viewModel.getItem(position) is PromoBannerRow) {
                    2
                } else {
                    2
                }
            }
        })
    }

    /**
     * Picks the user image icon outside VIPActivity and the back arrow inside it. Navigation taps
     * open the drawer only when the context is a DrawerHost and do nothing otherwise.
     */
    private fun setupToolbar() {
        toolbarTitle.text = getString(AppStrings.vip_parent_title)
        toolbar?.apply {
            setSupportToolbar(this)
            navigationIcon = if (activity !is VIPActivity)
                ResourcesCompat.getDrawable(resources, AppDrawables.ic_user_image, requireContext().theme)
            else ResourcesCompat.getDrawable(resources, AppDrawables.ic_back_arrow, requireContext().theme)
            setNavigationOnClickListener {
                (requireContext() as? DrawerHost)?.openNavigationDrawer()
            }
            creditBalanceContainer.setOnClickListener {
                onCreditBalanceClicked()
            }
        }
    }

    /**
     * Glide target that turns the loaded user image into the toolbar's navigation icon.
     */
    private class ToolbarIconTarget(
        private val toolbar: Toolbar,
        private val fragment: VipJobBoardFragment
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            // Scales the bitmap to a square whose side is the nav_img_width dimension, cut to an
            // int, ignoring the image's aspect ratio.
            val drawableWidth: Int =
                toolbar.resources.getDimension(Dimen.nav_img_width).toInt()
            val filterColor: Int = ContextCompat.getColor(
                fragment.getFragmentContext(),
                AppColors.icon_gray
            )
            val orientedBitmap = Bitmap.createScaledBitmap(
                resource,
                drawableWidth, drawableWidth,
                false
            )
            // Tints the scaled bitmap with the icon gray color through BitmapTinter, passing 3f as
            // its second argument.
            val customBitmap: Bitmap = BitmapTinter.tint(
                orientedBitmap, 3f,
                filterColor
            )
            toolbar.navigationIcon =
                BitmapDrawable(toolbar.resources, customBitmap)
        }

        /**
         * Nothing is released here, so the icon keeps the last bitmap it was given.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }
}
