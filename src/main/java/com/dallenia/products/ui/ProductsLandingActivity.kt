/*
 * Builds a two-tab products screen from its intent extras: the toolbar title, a landing analytics
 * event, and a stage key and number passed to each tab's fragment. Selecting a tab puts a new
 * fragment instance in the container. updateContentState, which is public, switches between the
 * container and an empty-state text.
 */
package com.dallenia.products.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import app.product.ui.ProductAnalyticsTracker
import com.velvovan.app.R.id as ViewIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds

/**
 * The products landing (screen 56): hosts ProductsPagerFragment for the stage the extras name
 * ("stage_key", "stage_number", titled by "product_category_name_key") and, on its second tab,
 * ProductsBoughtFragment, the products the parent bought; with an empty state the category menu
 * shows when there is nothing to list.
 */
class ProductsLandingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_products_landing)
        findViewById<Toolbar>(ViewIds.toolbar).apply {
            // A missing category name falls back to the products title string.
            title = intent.getStringExtra("product_category_name_key") ?: getString(StringIds.products_title)
            setNavigationOnClickListener { finish() }
        }
        // A missing stage key becomes an empty string for both the tracker and the pager fragment.
        val stageKey = intent.getStringExtra("stage_key").orEmpty()
        ProductAnalyticsTracker.trackLandingVisit(
            intent.getStringExtra("source").orEmpty(), stageKey, ProductsLandingActivity::class.java.simpleName
        )
        val stageNumber = intent.getIntExtra("stage_number", 0)
        val tabs = findViewById<TabLayout>(ViewIds.tabs)
        tabs.addTab(tabs.newTab().setText(StringIds.products_title))
        tabs.addTab(tabs.newTab().setText(StringIds.products_bought_tab))
        // After recreation, the restored fragment decides which tab is shown. This runs before the
        // listener is added, so selecting the tab here makes no new fragment.
        if (supportFragmentManager.findFragmentById(ViewIds.container) is ProductsBoughtFragment) tabs.getTabAt(1)?.select()
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = show(
                if (tab.position == 0) ProductsPagerFragment.newInstance(stageKey, intent.getStringExtra("tracker_type"), stageNumber, 0)
                else ProductsBoughtFragment.newInstance(stageNumber)
            )

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // On recreation the fragment manager has already restored the container's fragment, so
        // adding one here would replace it.
        if (savedInstanceState != null) return
        show(ProductsPagerFragment.newInstance(stageKey, intent.getStringExtra("tracker_type"), stageNumber, 0))
    }

    private fun show(fragment: Fragment) {
        // Each switch clears the empty state first, so the new fragment is not left hidden.
        hideEmptyState()
        supportFragmentManager.beginTransaction().replace(ViewIds.container, fragment).commit()
    }

    fun showEmptyState() = updateContentState(0)

    fun hideEmptyState() = updateContentState(1)

    /** With no content (0) the empty state replaces the landing; otherwise the landing shows. */
    fun updateContentState(itemCount: Int) {
        // Any count other than zero, negatives included, shows the container.
        findViewById<View>(ViewIds.empty_text).visibility = if (itemCount == 0) View.VISIBLE else View.GONE
        findViewById<View>(ViewIds.container).visibility = if (itemCount == 0) View.GONE else View.VISIBLE
    }
}
