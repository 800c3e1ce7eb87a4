/*
 * The screen loads activity categories over the network and turns their filters into a row of
 * custom tab views. It also hosts a category list fragment that follows the selected tab. onCreate
 * wires the binding, a view model around a Retrofit-backed repository, the error view model and
 * the click listeners, then calls loadCategories. A load with more than one filter flows through
 * setupFilters into setupTabLayout and showMenuFragment. A failed load, too few filters or no
 * network shows the error layout instead, and its retry button runs loadCategories again. The
 * fields selectedTabIndex and menuFragment carry state between loads and the tab listeners.
 */
package com.dallenia.activities.ui

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CheckedTextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.velvovan.app.R
import activities.Tracker
import activities.databinding.ActivitiesBinding
import activities.ui.ActivityInfoBottomSheet as ActivitiesBottomSheet
import activities.ui.CategoryActivitiesFragment
import activities.viewmodel.ActivityViewModel
import activities.viewmodel.ActivityRepository as ActivitiesRepository
import animation.hideKeyboard
import app.common2.NetworkUtils
import app.forms.BaseActivity
import extensions.hide
import extensions.show
import app.network.RetrofitFactory
import resource.Error
import resource.Success
import viewmodel.BaseErrorViewModel
import viewmodel.BaseErrorViewModel.ErrorState.ErrorStateBuilder
import com.google.android.material.tabs.TabLayout
import com.dallenia.activities.data.entities.ActivityCategoriesEntity
import com.dallenia.activities.data.entities.FiltersEntity

/**
 * Shows activity categories as filter tabs above a CategoryActivitiesFragment, loading the filters from the
 * network.
 */
class ActivitiesMainActivity : BaseActivity(), View.OnClickListener {

    private lateinit var mBinding: ActivitiesBinding
    /**
     * Backs the included error layout. The same instance shows both the coming-soon state and the
     * load errors.
     */
    private lateinit var baseRecyclerViewErrorModel: BaseErrorViewModel
    private lateinit var menuFragment: CategoryActivitiesFragment
    /**
     * This is the position of the filter marked default. It starts at 0, so the first tab is
     * selected when no filter is marked. It is never reset, so a retry without a default keeps the
     * earlier value.
     */
    private var selectedTabIndex = 0
    /**
     * It is constructed directly rather than through ViewModelProvider, so a new instance comes
     * with every new activity instance.
     */
    private lateinit var interactor: ActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_activities)
        val apiClient = RetrofitFactory.getRetrofit()
        interactor = ActivityViewModel(ActivitiesRepository(apiClient))
        setSupportActionBar(mBinding.appBarLayout.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Obtained through ViewModelProvider and scoped to this activity.
        baseRecyclerViewErrorModel = ViewModelProvider(this).get(BaseErrorViewModel::class.java)
        mBinding.includeError.viewModel = baseRecyclerViewErrorModel
        // This coming-soon state is in place before any load runs. Later showError calls replace
        // it.
        baseRecyclerViewErrorModel.setErrorState(createComingSoonModel())
        setupAppBar()
        bindClickListeners()
        handleExtras(intent.extras, "ActivitiesMainActivity")
        loadCategories()
    }

    private fun bindClickListeners() {
        mBinding.appBarLayout.apply {
            imgExtra.setOnClickListener(this@ActivitiesMainActivity)
            etSearch.setOnClickListener(this@ActivitiesMainActivity)
            btnBack.setOnClickListener(this@ActivitiesMainActivity)
        }
        mBinding.includeError.btnRetry.setOnClickListener(this)
    }

    private fun showContent() {
        mBinding.tabLayout.show()
        mBinding.includeError.layoutError.hide()
        mBinding.appBarLayout.groupSearchBar.show()
    }

    private fun showError() {
        mBinding.tabLayout.hide()
        mBinding.includeError.layoutError.show()
        mBinding.appBarLayout.groupSearchBar.hide()
        baseRecyclerViewErrorModel.showError(this, 2)
    }

    /**
     * Public hooks that switch the whole screen between the content and the error layout.
     */
    fun onCategoriesAvailable() = showContent()

    fun onCategoriesUnavailable() = showError()

    /**
     * Position 0 gets the left selector and 1 the center one. Every later position gets the right
     * selector, so with four tabs, positions 2 and 3 share it.
     */
    private fun getTabBackground(index: Int): Drawable? {
        return when (index) {
            0 -> ContextCompat.getDrawable(this, R.drawable.tab_left_selector)
            1 -> ContextCompat.getDrawable(this, R.drawable.tab_center_selector)
            else -> ContextCompat.getDrawable(this, R.drawable.tab_right_selector)
        }
    }

    private fun createComingSoonModel(): BaseErrorViewModel.ErrorState {
        return ErrorStateBuilder()
            .titleRes(R.string.community_label_coming_soon)
            .setIcon(R.drawable.ic_activities_drawer)
            .build()
    }

    private fun setupAppBar() {
        mBinding.appBarLayout.apply {
            imgExtra.show()
            groupSearchBar.show()
            btnDone.hide()
            groupCancel.hide()
            groupClear.hide()
            imgLogo.hide()

            etSearch.hint = getString(R.string.activity_search_activities)
            title.text = getString(R.string.activity_title)
        }
    }

    private fun showMenuFragment(currentlySelectedTabKey: String?, data: ActivityCategoriesEntity) {
        // When offline, the error layout is shown but the tabs stay in place and menuFragment
        // stays unassigned. A later tab tap therefore comes back here through the isInitialized
        // check.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            baseRecyclerViewErrorModel.showError(this, 0)
            mBinding.includeError.layoutError.show()
            return
        }
        // A null key means no filter was marked default. In that case no list appears until a tab
        // is tapped.
        currentlySelectedTabKey?.let {
            // menuFragment is assigned only here, when online and a default key exists or a tab
            // is tapped.
            menuFragment = CategoryActivitiesFragment.newInstance(it, data)

            // When isBusy() is true, the new fragment is kept in menuFragment but the transaction
            // is skipped.
            if (isBusy())
                return
            // replace removes any list already in the container, so a retry leaves only one list.
            supportFragmentManager.beginTransaction().replace(R.id.categories_container, menuFragment)
                .commit()
        }
    }

    private fun loadCategories() {
        // No step after a successful load shows the bar again. It is shown again only when
        // showContent runs through onCategoriesAvailable.
        mBinding.appBarLayout.groupSearchBar.hide()
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mBinding.includeError.layoutError.show()
            baseRecyclerViewErrorModel.showError(this, 0)
            mBinding.progress.hide()
            return
        }

        mBinding.progress.show()
        mBinding.includeError.layoutError.hide()
        interactor.getCategories().observe(this, Observer {
            when (it) {
                is Success -> {
                    // The elvis operator binds tighter than the comparison. A null list counts as
                    // 0 and a single filter gives 1 > 1, so both lead to the error layout. Two
                    // filters proceed.
                    if (it.data.filtersEntity?.size ?: 0 > 1) {
                        setupFilters(
                            it.data.filtersEntity as ArrayList<FiltersEntity>?,
                            it.data
                        )
                        mBinding.progress.hide()
                    } else {
                        showError()
                        mBinding.progress.hide()
                    }
                }
                is Error -> {
                    showError()
                    mBinding.progress.hide()
                }
                else -> {
                    //Not handled
                }
            }
        })
    }


    /**
     * Builds the tabs from the filters and picks the default key, then hands on to tab styling and
     * the first list.
     */
    private fun setupFilters(
        filtersArray: ArrayList<FiltersEntity>?,
        data: ActivityCategoriesEntity
    ) {
        if (filtersArray != null) {
            var currentlySelectedTabKey: String? = null
            if (filtersArray.size > 0) {
                // Clearing first keeps a retry from stacking a second set of tabs and listeners.
                mBinding.tabLayout.clearOnTabSelectedListeners()
                mBinding.tabLayout.removeAllTabs()
                filtersArray.map {
                    val tab = mBinding.tabLayout.newTab()
                    tab.text = it?.title ?: ""
                    mBinding.tabLayout.addTab(tab)
                    // If several filters are marked default, the last one wins. For example, [A,
                    // B(default), C] gives index 1 and key B. indexOf returns the first equal
                    // entry.
                    if (it?.default == 1) {
                        selectedTabIndex = filtersArray.indexOf(it)
                        currentlySelectedTabKey = it?.key
                    }
                }
            }

            // This runs even for an empty list, leaving zero tabs to style.
            setupTabLayout(filtersArray, data)
            showMenuFragment(currentlySelectedTabKey, data)
        }
    }

    private fun setupTabLayout(filtersArray: ArrayList<FiltersEntity>, data: ActivityCategoriesEntity) {
        val tabLayout = mBinding.tabLayout
        // The first tab added is selected automatically. select() on an already selected tab then
        // fires onTabReselected, which is why that callback also checks the view.
        tabLayout.addOnTabSelectedListener(CheckedTabListener())

        (0 until tabLayout.tabCount).forEach { i ->
            val tabTextView = layoutInflater.inflate(
                R.layout.tab_activity_text,
                null
            ) as AppCompatCheckedTextView
            // Background is chosen by tab position, matching the left, center and right shape.
            tabTextView.background = getTabBackground(i)

            tabLayout.getTabAt(i)?.let { tab ->
                tabTextView.text = tab.text
                // getDimension returns pixels, and they are truncated to an Int.
                tabTextView.height =
                    tabLayout.resources.getDimension(R.dimen.btn_height).toInt()
                // The custom view replaces the tab's default label, and CheckedTabListener toggles
                // its checked state.
                tab.customView = tabTextView
            }
        }
        // After a retry with fewer tabs, the saved index can be out of range. getTabAt then
        // returns null and nothing is selected.
        val selectedTab = tabLayout.getTabAt(selectedTabIndex)
        selectedTab?.select()

        // This listener is added after select(), so the programmatic selection does not reload the
        // list. Only user taps reach it.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab positions match filtersArray indices because tabs were added in array order.
                // A null key becomes an empty string. With no list shown yet (no default filter, or
                // offline when the filters came), the tapped filter's list is shown.
                val key = filtersArray[tab?.position ?: 0]?.key ?: ""
                if (!::menuFragment.isInitialized) return showMenuFragment(key, data)
                // The fragment's type is assigned before reload() is called.
                menuFragment.type = key
                menuFragment.reload()
            }
        })
    }

    /**
     * Mirrors the tab selection into the CheckedTextView custom view. A tab without a custom view
     * is skipped through the nullable cast.
     */
    class CheckedTabListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            (tab.customView as CheckedTextView?)?.isChecked = true
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            (tab.customView as CheckedTextView?)?.isChecked = false
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            (tab.customView as CheckedTextView?)?.isChecked = true
        }
    }

    override fun onClick(v: View?) {
        // A null view maps to id 0 and takes no branch.
        if (v?.id ?: 0 == R.id.et_search) {
            Tracker.trackSearchClick()
            startActivity(Intent(this, ActivitySearchActivity::class.java))
        } else if (v?.id ?: 0 == R.id.back) {
            onBackPressed()
        } else if (v?.id ?: 0 == R.id.btn_retry) {
            loadCategories()
        } else if (v?.id ?: 0 == R.id.img_extra) {
            // The bottom sheet opens only while the error layout is not visible.
            if (mBinding.includeError.layoutError.visibility != View.VISIBLE) {
                // The keyboard is hidden before the sheet covers the search field.
                hideKeyboard()
                val bottomSheet = ActivitiesBottomSheet.newInstance()
                bottomSheet.show(supportFragmentManager, "bottom")
            }
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home item behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, including returns from the search screen.
        Tracker.trackScreen(javaClass.simpleName)
    }
}
