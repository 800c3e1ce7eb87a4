/*
 * Pages through a ranking for one period at a time. show resets the state and asks for page 1;
 * loadPage asks for the next page whenever the list can no longer scroll down. They share type,
 * page, loading, hasMore and rows. loading blocks a second request while one is out, and hasMore
 * turns false at the first empty page. Each successful page appends its rows and refreshes the
 * member's own place and the summary line. Choosing a tab logs a filter event and then calls show
 * with the tab's position.
 */
package com.dallenia.leaderboard.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.forms.BaseActivity
import app.leaderboard.LeaderboardAnalytics
import app.leaderboard.LeaderboardRepository
import app.leaderboard.LeaderboardViewModel
import app.leaderboard2.displayName
import app.leaderboard2.formatPoints
import app.leaderboard2.isBlocked
import app.navigation.CommunityRouter
import app.network.RetrofitFactory
import com.bumptech.glide.Glide
import com.dallenia.data.TargetMetaData
import com.dallenia.leaderboard.models.Leaderboard
import com.dallenia.leaderboard.models.MyUser
import com.google.android.material.tabs.TabLayout
import com.velvovan.app.R
import resource.Success

/**
 * The leaderboard (screen 16): the ranking of a period (last 7 days, last month, all time, the
 * tabs), a page more each time the list reaches its end, under the member's own place. A row
 * opens that member's profile unless they are blocked.
 */
class LeaderBoardActivity : BaseActivity() {

    /**
     * The factory builds the view model on a repository over RetrofitFactory's Retrofit;
     * viewModels keeps one instance across configuration changes.
     */
    private val viewModel by viewModels<LeaderboardViewModel> {
        viewModelFactory { initializer { LeaderboardViewModel(LeaderboardRepository(RetrofitFactory.getRetrofit())) } }
    }
    /**
     * These are the rows of the shown period in server order. The adapter reads this list
     * directly, so every change to it is followed by a notify call.
     */
    private val rows = ArrayList<Leaderboard>()
    private val adapter = Rows()
    private var type = TYPES[0]
    /**
     * This counts the pages loaded for type, so the next request asks for page + 1; after a reset
     * the first request is "1".
     */
    private var page = 0
    /**
     * This is true while a request is out; it stops scroll events from sending the same page
     * twice.
     */
    private var loading = false
    /**
     * This becomes false after an empty page, which ends paging until show resets it.
     */
    private var hasMore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leaderboard)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@LeaderBoardActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false once the bottom is reached, so this fires on
                    // every scroll event there; loadPage's guards turn the repeats into no-ops.
                    if (!view.canScrollVertically(1)) loadPage()
                }
            })
        }
        val tabs = findViewById<TabLayout>(R.id.tab_layout)
        // Tabs are added in the array's order. The tab position is used as the index into TYPES,
        // so the array's entries follow TYPES' order.
        resources.getStringArray(R.array.leaderboard_periods).forEach { tabs.addTab(tabs.newTab().setText(it)) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> LeaderboardAnalytics.trackLast7DaysFilter()
                    1 -> LeaderboardAnalytics.trackLastMonthFilter()
                    else -> LeaderboardAnalytics.trackAllTimeFilter()
                }
                show(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The first tab is selected as soon as it is added, before the listener exists, so the
        // first period is loaded here rather than through onTabSelected.
        show(0)
    }

    /** The ranking of the period at [position], from its first page. */
    private fun show(position: Int) {
        val name = javaClass.simpleName
        // A view event is logged on every show, including this first one, which has no filter
        // event.
        when (position) {
            0 -> LeaderboardAnalytics.trackLast7DaysView(name)
            1 -> LeaderboardAnalytics.trackThisMonthView(name)
            else -> LeaderboardAnalytics.trackAllTimeView(name)
        }
        type = TYPES[position]
        page = 0
        // Clearing loading lets the new period's first request go out even while the old period's
        // request is still pending; the type check in loadPage drops the old answer.
        loading = false
        hasMore = true
        rows.clear()
        adapter.notifyDataSetChanged()
        loadPage()
    }

    private fun loadPage() {
        if (loading || !hasMore) return
        loading = true
        // This captures the period asked for, so the answer can be compared with the period shown
        // when it arrives.
        val asked = type
        viewModel.fetchLeaderboard((page + 1).toString(), asked).observe(this) { result ->
            // The answer of a period no longer shown is dropped.
            if (asked != type) return@observe
            // loading is cleared before the Success check. After a failure the next scroll retries
            // the same page, because page only moves on success.
            loading = false
            if (result !is Success) return@observe
            page++
            hasMore = result.data.leaderboards.isNotEmpty()
            // With 20 rows shown and a page of 10, this inserts 10 items starting at position 20.
            val start = rows.size
            rows.addAll(result.data.leaderboards)
            adapter.notifyItemRangeInserted(start, result.data.leaderboards.size)
            // Every page carries my_user, so the newest answer decides the member's own place.
            showMine(result.data.my_user)
        }
    }

    private fun showMine(me: MyUser) {
        val place = findViewById<View>(R.id.my_place)
        // A null rank shows as "-" and null points as 0.
        place.findViewById<TextView>(R.id.rank_text).text = getString(R.string.leaderboard_rank, me.rank ?: "-")
        place.findViewById<TextView>(R.id.name_text).text = me.fullname
        place.findViewById<TextView>(R.id.points_text).text = "${me.total_points ?: 0} ${getString(R.string.leaderboard_points)}"
        loadPicture(place.findViewById(R.id.user_image), me.image)
        findViewById<TextView>(R.id.summary_text).text = me.last_updated_at_message
    }

    private fun loadPicture(view: ImageView, url: String?) {
        // The placeholder is both the loading and the error image, so a null url, as passed for
        // blocked members, leaves the placeholder showing.
        Glide.with(view).load(url).placeholder(R.drawable.image_profile_placeholder)
            .error(R.drawable.image_profile_placeholder).into(view)
    }

    private inner class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * This is a bare holder; the bind step looks up the row's views by id each time.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_leaderboard, parent, false)) {}

        override fun getItemCount() = rows.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.rank_text).text = getString(R.string.leaderboard_rank, row.rank.orEmpty())
            view.findViewById<TextView>(R.id.name_text).text = row.displayName(getString(R.string.community_blocked_user))
            view.findViewById<TextView>(R.id.points_text).text = row.formatPoints(getString(R.string.leaderboard_points))
            loadPicture(view.findViewById(R.id.user_image), if (isBlocked(row)) null else row.image)
            // The click listener is set again on each bind and captures that row. It uses type as
            // it is at the time of the tap, and a non-numeric id gives a null targetId.
            view.setOnClickListener {
                if (isBlocked(row)) return@setOnClickListener
                LeaderboardAnalytics.trackUserClick(type)
                CommunityRouter.openUserProfile(this@LeaderBoardActivity, TargetMetaData(targetId = row.id?.toIntOrNull()), false)
            }
        }
    }

    companion object {
        /** The server's period of each tab: last 7 days, last month, all time. */
        private val TYPES = arrayOf("last_7_days", "this_month", "all_time")
    }
}
