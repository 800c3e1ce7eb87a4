/*
 * Shows a tabbed checklist screen whose pages live in a ViewPager, or an empty-state layout when
 * no usable tracker type exists. updateContent picks the tracker type, preferring the argument
 * over the stored preference. A "baby" type asks the view model to load data, and the observed
 * Success result builds tabs from snippet cards; any other type builds tabs locally at once. The
 * retry button and the bottom sheet's close callback both start an activity under request code
 * 151, and its result reruns updateContent. A progress dialog covers the load and is hidden once
 * tabs are set up or an Error or Failure arrives.
 */
package com.dallenia.checklist.ui

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ads.BannerAdHelper
import app.ads.remoteconfig.AdsFlags
import app.base3.BaseFragment
import app.checklist4.CheckListTabFactory
import app.common2.ToastHelper
import app.common2.TrackerHelper
import app.prefs.CheckedTabListener
import app.prefs.TickledPrefs
import checklist.ChecklistTracker
import com.dallenia.checklist.R
import com.dallenia.checklist.data.models.CheckListTabModel
import com.dallenia.checklist.data.models.SnippetCard
import com.dallenia.checklist.databinding.ChecklistPagerFragmentBinding
import core.CoreApp

import checklist.ui.CheckListPagerAdapter
import viewmodel.BaseErrorViewModel
import resource.Error
import resource.Failure
import resource.Success
import viewmodel.ChecklistViewModel

/**
 * Implements the click listener and the bottom sheet listener so that the retry button and the
 * bottom sheet both end in onCloseRequested.
 */
class ChecklistFragment : BaseFragment(), View.OnClickListener, ChecklistBottomSheetFragment.ChecklistListener {

    companion object {
        /**
         * Stores the four values under the keys that onCreateView reads back. A null source is
         * stored as null and later read as "n/a", because Bundle.getString with a default also
         * returns the default for a null value.
         */
        fun newInstance(
            source: String?,
            trackerType: String,
            categoryId: String,
            itemId: String
        ): ChecklistFragment {
            return ChecklistFragment().apply {
                arguments = Bundle().apply {
                    putString("source", source)
                    putString("tracker_type", trackerType)
                    putString("item_id", itemId)
                    putString("category_id", categoryId)
                }
            }
        }
    }

    /**
     * These defaults stay in place when no arguments are set. checklistType is overwritten by
     * buildTabs.
     */
    private var source = "n/a"
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    private var checklistType: String = ""
    private var categoryId: String = ""
    private var trackerType: String = ""
    private var itemId: String = ""

    /**
     * Nullable so the view can be released. Most methods reach views through safe calls and do
     * nothing while it is null.
     */
    private var binding: ChecklistPagerFragmentBinding? = null
    lateinit var viewModel: ChecklistViewModel
    private var profileEmptyState: BaseErrorViewModel? = null
    private var progressDialog: ProgressDialog? = null
    private var bannerAdEnabled = false
    /**
     * Ensures that the view-model observers and the tab listeners are added only once per view.
     * onDestroyView resets it so that a recreated view attaches them again.
     */
    private var listenersAttached = false
    /**
     * A single instance, so setupTabs can remove it before adding it and each rebuild leaves
     * exactly one registration.
     */
    private val pageChangeListener = TabPageChangeListener()

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.btn_retry -> onCloseRequested()
        }
    }

    override fun onCloseRequested() {
        val keepEdit = (requireContext().applicationContext as CoreApp).buildIntent(38)
        // The result comes back to onActivityResult under code 151, which refreshes the content.
        startActivityForResult(keepEdit, 151)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.checklist_pager_fragment,
            container,
            false,
        )
        // Both view models are scoped to the fragment rather than to the view, so they outlive
        // view recreation.
        viewModel = ViewModelProvider(this)[ChecklistViewModel::class.java]
        profileEmptyState = ViewModelProvider(this)[BaseErrorViewModel::class.java]

        profileEmptyState?.setEmptyState(
            buildEmptyStateModel(
                R.string.tracker_lbl_create_a_profile,
                R.string.checklist_no_profile,
                R.drawable.ic_checklist_create_profile,
                R.string.checklist_go_to_tracker,
            )
        )
        profileEmptyState?.setErrorType(requireContext(), 2)

        binding?.viewModel = viewModel
        binding?.profileEmptyState = profileEmptyState
        // Routes retry taps through onClick.
        binding?.errorLayout?.retryButton?.setOnClickListener(this)

        // Extract info from argument bundle
        arguments?.let {
            // For example, arguments without "source", or with a null source, leave source as
            // "n/a".
            source = it.getString("source", "n/a")
            categoryId = it.getString("category_id", "")
            itemId = it.getString("item_id", "")
            trackerType = it.getString("tracker_type", "")
        }

        // Setup toolbar
        binding?.let {
            val toolbar = it.header.toolbar
            setSupportActionBar(toolbar)
            toolbar.title = getString(R.string.checklist_menu_checklist_title)
            val actionBar = supportActionBar
            actionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeButtonEnabled(true)
                it.setHomeAsUpIndicator(R.drawable.ic_back_arrow)
                it.title = getString(R.string.checklist_menu_checklist_title)
            }
            // Runs after the arguments are read, because updateContent prefers the argument
            // trackerType over the stored one.
            updateContent()
        }

        binding?.executePendingBindings()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set options menu
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        // The dialog is tied to the fragment's context, so it is dismissed and dropped with the
        // view; showProgress creates a new one for the next view.
        progressDialog?.dismiss()
        progressDialog = null
        listenersAttached = false
        super.onDestroyView()
    }

    fun buildEmptyStateModel(
        titleRes: Int,
        message: Int,
        iconRes: Int,
        buttonTextRes: Int,
    ): BaseErrorViewModel.ErrorState {
        return BaseErrorViewModel.ErrorState.ErrorStateBuilder()
            .titleRes(titleRes)
            .messageRes(message)
            .iconRes(iconRes)
            .buttonTextRes(buttonTextRes)
            .build()
    }

    fun hideProgress() {
        // Returns early when the base class reports no usable view.
        if (isViewUnavailable()) return
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    private fun buildTabs(
        trackerType: String,
        snippets: ArrayList<SnippetCard>?
    ): ArrayList<CheckListTabModel> {
        val tabs: ArrayList<CheckListTabModel>
        // Pregnancy types get week tabs. Any other type builds tabs from the snippets, and
        // updateContent passes null snippets for non-baby types.
        if (TrackerHelper.isPregnantType(trackerType)) {
            checklistType = "pregnancy"
            tabs =
                CheckListTabFactory.createWeekTabs(requireContext(), categoryId, itemId)
        } else {
            checklistType = "baby"
            tabs =
                CheckListTabFactory.createTabsFromSnippets(categoryId, itemId, snippets)
        }
        return tabs
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            151 -> {
                updateContent()
            }
        }
    }

    fun observeViewModel() {
        // When take() returns null, the update is skipped, so a value is applied at most once
        // through this path.
        viewModel.tabIndex().observe(viewLifecycleOwner) { consumableValue ->
            consumableValue?.take()?.let { index ->
                binding?.viewPager?.setCurrentItem(index)
                val tab = binding?.header?.tabLayout?.getTabAt(index)
                val tabTextView = tab?.customView as CheckedTextView?
                tabTextView?.setChecked(true)
                // ViewPager does not call onPageSelected when the pager is already on the
                // requested page, so the first tab's view is tracked here.
                if (index == 0) {
                    ChecklistTracker.trackChecklistView()
                }
            }
        }

        viewModel.contentState().observe(viewLifecycleOwner) { resource ->
            resource.take()?.let {
                when (it) {
                    is Success -> {
                        // A missing data object or missing snippet list passes on as null.
                        val snippets = it.data.data?.snippetCards as ArrayList<SnippetCard>?
                        val tabs = buildTabs("baby", snippets)
                        setupTabs(tabs, "baby")
                    }
                    is Error -> {
                        // Error and Failure hide the progress here. Success hides it through
                        // setupTabs.
                        hideProgress()
                        ToastHelper.showToast(
                            requireContext(), it.data?.message, 1
                        )
                    }
                    is Failure -> {
                        hideProgress()
                        ToastHelper.showToast(
                            requireContext(),
                            getString(R.string.recycler_something_went_wrong),
                            2,
                        )
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the adapter and the tab views from scratch, and is used by both the local path and
     * the loaded path.
     */
    private fun setupTabs(tabs: ArrayList<CheckListTabModel>, trackerType: String) {
        // Set view pager adapter
        binding?.viewPager?.adapter = CheckListPagerAdapter(childFragmentManager, tabs)
        // Setup tab layout
        binding?.header?.tabLayout?.setupWithViewPager(binding?.viewPager)
        // Setup custom views for tabs
        binding?.header?.tabLayout?.let { tabLayout ->
            for (i in 0 until tabLayout.tabCount) {
                // Each tab gets a CheckedTextView carrying the page title; observeViewModel and
                // CheckedTabListener toggle its checked state.
                val textView = layoutInflater.inflate(R.layout.tab_text_view, null)
                (textView as CheckedTextView).text = binding?.viewPager?.adapter?.getPageTitle(i)
                val tab = binding?.header?.tabLayout?.getTabAt(i)
                tab?.setCustomView(textView)
            }
        }
        // Set page change/page select listener
        binding?.viewPager?.removeOnPageChangeListener(pageChangeListener)
        binding?.viewPager?.addOnPageChangeListener(pageChangeListener)
        // Saves the type argument that callers pass, which is "pregnancy" or "baby", not the
        // resolved tracker type.
        viewModel.saveLastTab(trackerType, requireContext())
        hideProgress()
    }

    fun attachTabSelectedListener() {
        // Reads the flag at call time. updateContent sets the flag just before calling this, and
        // the call happens once per view.
        if (bannerAdEnabled) {
            binding?.header?.tabLayout?.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                    // UI update not needed
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    // UI update not needed
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    val bannerContainer = binding?.bannerContainer
                    bannerContainer?.let {
                        it.invalidate()
                        // Loads a banner again on every tab selection.
                        BannerAdHelper.loadBannerAd(
                            it,
                            "checklist_banner_ad_unit_id",
                        )
                    }
                }
            })
        }
    }

    /**
     * A nested, non-inner class, so it holds no reference to the fragment.
     */
    class TabPageChangeListener : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            ChecklistTracker.trackChecklistView()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts as back.
            android.R.id.home -> activity?.onBackPressed()
            R.id.action_info -> {
                ChecklistTracker.trackHelpClick()
                // Passing this fragment as the listener means a close from the sheet reaches
                // onCloseRequested.
                ChecklistBottomSheetFragment.newInstance().apply {
                    setListener(this@ChecklistFragment)
                }.show(childFragmentManager, "bottom")
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Reached only for the two handled ids. Other ids return the superclass result.
        return true
    }

    fun showProgress() {
        // Created lazily and reused across loads. Because it cannot be cancelled, only
        // hideProgress or onDestroyView dismiss it.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(requireContext()).apply {
                setCancelable(false)
                setMessage(getString(R.string.activities_please_wait))
            }
        }
        if (progressDialog?.isShowing == false) {
            progressDialog?.show()
        }
    }

    fun updateContent() {
        // Guards calls such as onActivityResult that can arrive when no view exists.
        binding ?: return
        // An explicitly passed tracker type takes precedence over the stored one
        val type = run {
            val storedType = TickledPrefs.getTrackerType(requireContext())
            // For example, an empty argument type with a stored "baby" resolves to "baby", while
            // an argument "pregnancy" wins over any stored value.
            if (!TextUtils.isEmpty(trackerType)) trackerType else storedType
        }
        // An empty type or a healing type shows the empty-state layout and hides both the pager
        // and the tabs.
        if (TextUtils.isEmpty(type) || TrackerHelper.isHealingType(type)) {
            binding?.errorLayout?.root?.visibility = View.VISIBLE
            binding?.viewPager?.visibility = View.GONE
            binding?.header?.tabLayout?.visibility = View.GONE
        } else {
            binding?.errorLayout?.root?.visibility = View.GONE
            binding?.viewPager?.visibility = View.VISIBLE
            binding?.header?.tabLayout?.visibility = View.VISIBLE
            binding?.viewPager?.pageMargin = resources.getDimension(R.dimen.activity_vertical_margin_half).toInt()
            bannerAdEnabled =
                AdsFlags.isAdEnabled("switch_ad_checklist_banner")
            // Set before attaching, so later refreshes from onActivityResult do not register
            // duplicate observers.
            if (!listenersAttached) {
                listenersAttached = true
                binding?.header?.tabLayout?.addOnTabSelectedListener(CheckedTabListener())
                attachTabSelectedListener()
                observeViewModel()
            }
            // Only a "baby" type loads snippets through the view model, while every other value
            // builds tabs locally without a load.
            if (type == "baby") {
                // Shown before the load. setupTabs on Success, or the Error or Failure branch,
                // dismisses it.
                showProgress()
                binding?.viewModel?.loadChecklist(TickledPrefs.getLastKidId(requireContext()))
            } else {
                val tabs = buildTabs(type, null)
                // Always saved as "pregnancy", whatever the resolved non-baby type is.
                setupTabs(tabs, "pregnancy")
            }
        }
    }
}
