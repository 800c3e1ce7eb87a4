/*
 * A screen shows a credit history as tabbed pages with a header of balance, icon and label.
 * onAttach reads the job type from the arguments and fetches a view model scoped to the host
 * activity. onCreateView inflates the binding, sets up the toolbar, subscribes the header views to
 * the view model and registers this fragment as tab listener. onViewCreated then builds the pager
 * adapter before the tabs, since tabs are derived from the adapter's pages. Tab callbacks toggle
 * the checked state of each tab's custom view and report analytics.
 */
package vip.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import animation.loadImageWithTransitionName
import animation.setFragmentStatusBarLight
import animation.setVisible
import app.base3.BaseFragment
import app.viewmodel3.CreditBalanceViewModel
import app.vip.ui.AbstractMembersHomeBinding
import com.velvovan.app.R
import adapters.VipCreditHistoryPagerAdapter
import vip.VipAnalytics

class VipCreditHistoryFragment2 : BaseFragment(), TabLayout.OnTabSelectedListener {

    companion object {
        /**
         * Stores jobType under "job_type" in the arguments, which onAttach reads back.
         */
        fun newInstance(jobType: String): VipCreditHistoryFragment2 {
            val fragment = VipCreditHistoryFragment2()
            val args = Bundle()
            args.putString("job_type", jobType)
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var binding: AbstractMembersHomeBinding
    var pagerAdapter: VipCreditHistoryPagerAdapter? = null
    lateinit var creditHistoryViewModel: CreditBalanceViewModel
    /**
     * Stays empty when no arguments or no "job_type" entry were supplied.
     */
    var jobType: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            jobType = it.getString("job_type", "")
        }
        // Scoping to requireActivity() means other fragments of the same activity get this same
        // view model instance and its data.
        creditHistoryViewModel = ViewModelProvider(requireActivity()).get(CreditBalanceViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_vip_credit_history, container, false)
        setHasOptionsMenu(true)
        setupToolbar()
        // Observers are bound to viewLifecycleOwner, so they stop when this view is destroyed and
        // are added again when the view is recreated.
        observeViewModel()
        binding.tabLayout.addOnTabSelectedListener(this)
        binding.executePendingBindings()
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
        }
        // Up navigation is handled by the activity's back press, and the item still goes to the
        // superclass, whose result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupTabs needs the adapter set here, because setupWithViewPager creates
        // one tab per adapter page.
        setupViewPager()
        setupTabs()
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        (tab.customView as? CheckedTextView)?.let { customView ->
          customView.isChecked = true
        }

        // Runs only on a new selection; reselecting a tab logs nothing.
        trackTabAnalytics(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        (tab.customView as? CheckedTextView)?.let { customView ->
            customView.isChecked = false
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        (tab.customView as? CheckedTextView)?.let { customView ->
            customView.isChecked = true
        }
    }

    fun setupViewPager() {
        val names = resources.getStringArray(R.array.vip_credit_history_arr)
        // Page names come from a string array resource and jobType is passed on to the adapter
        // with them.
        pagerAdapter = VipCreditHistoryPagerAdapter(childFragmentManager, names, jobType)
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setVisible()
    }

    fun setupToolbar() {
        binding.toolbar.let {
            setSupportActionBar(it)
            getSupportActionBar()?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeAsUpIndicator(R.drawable.ic_back_arrow)
                title = getString(R.string.vip_credit_history)
            }
        }
        setFragmentStatusBarLight()
    }

    fun observeViewModel() {
        creditHistoryViewModel.getCreditBalance().observe(viewLifecycleOwner) { creditValue ->
            setCreditValue(creditValue)
        }
        creditHistoryViewModel.getCreditBalanceIcon().observe(viewLifecycleOwner) { creditIconUrl ->
            loadPointImage(creditIconUrl)
        }
        creditHistoryViewModel.getCreditBalanceLabel().observe(viewLifecycleOwner) { summary ->
            setSummaryText(summary)
        }
    }

    fun setCreditValue(creditValue: Int?) {
        binding.nameText.setText(creditValue.toString())
    }

    fun loadPointImage(creditIconUrl: String?) {
        binding.avatarImage.loadImageWithTransitionName(Glide.with(this), creditIconUrl)
    }

    fun setSummaryText(summary: String?) {
        binding.subtitleText.setText(summary.toString())
    }

    @SuppressLint("InflateParams")
    fun setupTabs() {
        // This replaces the tabs with ones built from the pager, so custom views must be attached
        // after this call, not before.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        val inflater = LayoutInflater.from(requireContext())
        // tabCount equals the adapter's page count, so for three page names the loop runs for i =
        // 0, 1, 2.
        for (i in 0 until binding.tabLayout.tabCount) {
            val customView = inflater.inflate(R.layout.vip_credit_custom_tab, null) as CheckedTextView
            customView.text = binding.viewPager.adapter?.getPageTitle(i)
            // The tag holds the tab's index.
            customView.tag = i
            customView.isChecked = false
            binding.tabLayout.getTabAt(i)?.customView = customView
        }

        // Mark the current tab once the custom tab views are in place.
        Handler().postDelayed({
            markCurrentTabChecked()
        }, 300)
    }

    fun markCurrentTabChecked() {
        val currentIndex = binding.viewPager.currentItem
        val tab = binding.tabLayout.getTabAt(currentIndex)
        (tab?.customView as? CheckedTextView)?.isChecked = true
    }

    fun trackTabAnalytics(tab: TabLayout.Tab) {
        // Only positions 0 and 1 map to filter names; a tab at any other position sends no
        // analytics event.
        when (tab.position) {
            0 -> {
                VipAnalytics.trackVipCreditHistoryFilterClick(
                    "earned",
                    "VipCreditHistoryPagerFragment")
            }
            1 -> {
                VipAnalytics.trackVipCreditHistoryFilterClick(
                    "redeemed",
                    "VipCreditHistoryPagerFragment")
            }
        }
    }
}
