/*
 * Lets the user pick a topic group for a post being composed and returns it to the host activity
 * as the "selected_topic" result. onAttach reads a cached PostStateModel through the identifier
 * argument and builds an activity-scoped LinkPreviewModel, whose title, message and questionType
 * fields become the query parameters that loadData sends to CommunityViewModel2. A successful
 * response is split by the member flag into a grid of followed tiles and a list of other groups,
 * followed by a done button. A tap on a followed group finishes at once, a tap on any other group
 * opens a follow dialog, and the search field starts a search activity whose picked group is
 * passed straight back. The see-all tile and the done button both hand control to
 * SelectTopicActivity.showAllTopics.
 */
package com.dallenia.community.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.dallenia.community.data.dtos.ParentTownCategories
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.dallenia.utils.network.Response

import app.base2.BaseRecyclerFragment
import app.widget.cache.ModelCache
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.common2.WindowStyler
import com.velvovan.app.R.color as ColorIds
import app.ids.CommunityAnalytics
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.id as ViewIds
import app.prefs.Insets
import animation.ClipboardUtils
import app.landing.LinkPreviewModel
import postquestion.LinkPreviewModelFactory
import community.post.PostComposeAnalytics
import community.post.TopicSelectionHelper
import app.items.LoadingItem
import app.items.LoadMoreItem
import resource.Error
import resource.Failure
import resource.Success
import app.community.rows.GroupGridModel
import app.community.rows.GroupQuestionItem
import app.community.rows.PostStateModel
import app.community.rows.TopicSectionTitleRow
import app.community.repository.CommunityViewModel2

/**
 * Every row it creates gets this fragment as its listener, so all group taps arrive in
 * onGroupClicked.
 */
class TopicSelectFragment : BaseRecyclerFragment(), GroupQuestionItem.GroupQuestionListener {

    /**
     * Scoped to the activity rather than the fragment, so the instance outlives this fragment and
     * is read again in onResume.
     */
    private var postViewModel: LinkPreviewModel? = null
    private var toolbar: Toolbar? = null
    private var groupViewModel: CommunityViewModel2? = null
    /**
     * Comes from the cached PostStateModel; an empty ParentFeed takes its place when the model has
     * none, and it is only passed on to the view model factory.
     */
    private var feed: ParentFeed? = null
    /**
     * categoryId, locationId and sourceTag are filled once in initViewModel and stay empty strings
     * when the matching observable is null.
     */
    private var categoryId: String = ""
    private var locationId: String = ""
    private var sourceTag: String = ""
    /**
     * Assigned only in addDoneButton, so bindDoneButtonClick must not run before it.
     */
    private lateinit var doneButtonLayout: ConstraintLayout

    /**
     * The three lists are cleared and rebuilt on every non-empty successful response;
     * followedGroups is also what the see-all tile hands to the activity.
     */
    private val allGroups = ArrayList<ParentTownGroup>()
    private val followedGroups = ArrayList<ParentTownGroup>()
    private val popularGroups = ArrayList<ParentTownGroup>()
    /**
     * Last tapped group; drives row highlighting and becomes the activity result.
     */
    private var selectedGroup: ParentTownGroup? = null

    /**
     * Keeps -1 only when there are no arguments; Bundle.getInt gives 0 for a missing key, and 0
     * would still go through the cache lookup.
     */
    private var identifier: Int = -1

    companion object {
        fun newInstance(identifier: Int): TopicSelectFragment {
            val fragment = TopicSelectFragment()
            val args = Bundle()
            // Stored under the same key that onAttach reads back.
            args.putInt("extra_identifier", identifier)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

            ViewIds.btn_retry -> {
                // A retry reloads only when isContentEmpty() reports false.
                if (!isContentEmpty()) loadData()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragment-scoped model that serves the category request and is handed to
        // TopicSelectionHelper for the follow dialog.
        groupViewModel = ViewModelProvider(this).get(CommunityViewModel2::class.java)
        // Needed so the toolbar's up arrow reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                requireActivity().onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disableRefresh()
        // The search toolbar has to be inflated before setupToolbar, which looks up its views in
        // the tertiary view.
        inflateTertiaryView(LayoutIds.toolbar_search)
        WindowStyler.setWindowBackgroundDrawable(requireContext(), activity?.window, ColorIds.white)
        setupToolbar()
        // Three spans: the lookup below gives full-width rows span 3 and group tiles span 1, so
        // five followed tiles plus the see-all tile fill two rows of three.
        getBinding().recyclerView.setLayoutManager(getBinding().recyclerView.applyLayoutManager(GridLayoutManager(this.context, 3)))
        getBinding().recyclerView.onLayoutManagerChanged()
        val layoutManager = getBinding().recyclerView.getLayoutManager()
        if (layoutManager is GridLayoutManager) {
            // Bottom padding with clipToPadding off lets the last rows scroll into that space
            // instead of being cut off.
            getBinding().recyclerView.setPadding(0,
                0,
                0,
                ClipboardUtils.dimenToPx(requireContext(), DimenIds.activity_vertical_margin_56))

            getBinding().recyclerView.clipToPadding = false
            val paddingH: Int = resources.getDimension(DimenIds.card_padding).toInt()

            // Adds card_padding on the left and right of each item.
            getBinding().recyclerView.addItemDecoration(Insets(paddingH, 0, paddingH, 0))
            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                // Section titles, list rows and loading/empty rows take the full width of the grid.
                override fun getSpanSize(position: Int): Int {
                    return when (getViewModel().getItem(position)) {
                        is TopicSectionTitleRow -> {
                            3
                        }
                        is GroupQuestionItem -> {
                            3
                        }
                        is LoadMoreItem -> 3
                        is LoadingItem -> 3
                        else -> 1
                    }
                }
            })
        }
    }

    private fun setupToolbar() {
        // If the tertiary view or a view in it is missing, the toolbar and search setup are
        // skipped without error.
        toolbar = tertiaryView?.findViewById(ViewIds.toolbar)
        val searchEditText = tertiaryView?.findViewById<AppCompatEditText>(ViewIds.et_search)
        searchEditText?.setHint(StringIds.community_topic_search)
        // The field only opens SearchTopicActivity; nothing typed here is used for filtering.
        searchEditText?.setOnClickListener { onSearchClick(it) }
        toolbar?.let {
            setToolbar(it)
            val actionBar = getSupportActionBar()
            actionBar?.let { ab ->
                ab.setDisplayHomeAsUpEnabled(true)
                ab.setDisplayShowHomeEnabled(true)
                ab.setHomeAsUpIndicator(DrawableIds.ic_back_arrow)
                ab.title = resources.getString(StringIds.community_add_select_topic)
            }
        }
    }

    override fun loadData() {
        // Each call starts from an empty list, so the rows below are rebuilt rather than appended.
        clearData()

        if (isViewDestroyed()) {
            return
        }
        // After one successful page canLoadMore is false, so later calls go to the else branch and
        // only add a done button.
        if (getViewModel().canLoadMore()) {
            if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                // With no network the empty state is shown and no request is sent.
                showEmptyState()
                return
            }
            showLoading()

            // Asks for the current page number as a string, sorted by "most_followed"; the
            // observer is tied to the view lifecycle, and a null from take() is ignored.
            groupViewModel?.getParentTownCategories(
                categoryId,
                locationId,
                getPageCount().toString(),
                sourceTag,
                "most_followed"
            )?.observe(viewLifecycleOwner) { result ->
                result.take()?.let { response ->
                    when (response) {
                        is Success -> {
                            // The view can be gone by the time the response arrives, so nothing is
                            // added then.
                            if (isViewDestroyed()) {
                                return@let
                            }

                            // On the first page the base class paging state is reset before rows
                            // are added.
                            if (getPageCount() == 0) {
                                resetPaging()
                            }

                            (response.data as Response<ParentTownCategories?>).data?.let { categories ->
                                categories.suggestedGroups?.let { groups ->

                                    if (groups.isEmpty()) {
                                        getViewModel().setCanLoadMore(false)
                                    }
                                    // Clearing first keeps a repeated delivery from duplicating
                                    // groups.
                                    allGroups.clear()
                                    followedGroups.clear()
                                    popularGroups.clear()

                                    if (groups.isNotEmpty()) {
                                        allGroups.addAll(groups)

                                        // Splits on member == 1; for members [1, 0, 1] that gives
                                        // two followed groups and one popular group.
                                        groups.forEach { group ->
                                            if (group.member == 1) {
                                                followedGroups.add(group)
                                            } else {
                                                popularGroups.add(group)
                                            }
                                        }

                                        if (followedGroups.isNotEmpty()) {
                                            addItem(TopicSectionTitleRow(getString(StringIds.community_following_topic_section_txt)))
                                            // Shows at most five followed tiles: with eight
                                            // followed groups, five tiles plus a see-all tile;
                                            // with exactly five, no see-all tile.
                                            val initialDisplayCount = 5
                                            val countToAdd = minOf(followedGroups.size, initialDisplayCount)
                                            for (i in 0 until countToAdd) {
                                                addItem(GroupGridModel(followedGroups[i], this, Glide.with(this)))
                                            }

                                            // A null group stands for the "see all" tile.
                                            if (followedGroups.size > initialDisplayCount) {
                                                // GroupGridModel with a null group is the see-all
                                                // tile; onGroupClicked treats null as "show all
                                                // followed".
                                                addItem(GroupGridModel(null, this, Glide.with(this)))
                                            }
                                        }

                                        if (popularGroups.isNotEmpty()) {
                                            // Every non-followed group is listed as a full-width
                                            // row, with no cap.
                                            addItem(TopicSectionTitleRow(getString(StringIds.community_most_followed_topic_section_txt)))
                                            popularGroups.forEach { group ->
                                                addItem(GroupQuestionItem(group, this, Glide.with(this)))
                                            }
                                        }

                                        // The whole result arrives as one page, so paging is
                                        // turned off once the rows and done button are in place.
                                        addDoneButton()
                                        getViewModel().setCanLoadMore(false)

                                    } else {
                                        // The response had no groups. If nothing is listed yet, the
                                        // empty state is shown; otherwise paging stops.
                                        if (getViewModel().getItemCount() == 0) {
                                            showEmptyState()
                                            return@let

                                        } else {
                                            getViewModel().setCanLoadMore(false)
                                        }

                                    }
                                    showContent()
                                }
                            } ?: run {
                                // A response without data also stops paging but still shows
                                // whatever content exists.
                                getViewModel().setCanLoadMore(false)
                                showContent()
                            }
                        }

                        is Failure -> {
                            // A Failure clears the list and shows the error view with its error.
                            resetData()
                            showError(response.error)
                        }

                        is Error<*> -> {
                            // An Error keeps the content view, clears the data and toasts the
                            // server message when the response carries one.
                            showContent()
                            resetData()
                            (response.data as Response<*>?)?.message?.let { message ->
                                ToastHelper.showToast(requireContext(), message, 2)
                            } ?: run {
                                ToastHelper.showToast(requireContext(), null, 2)
                            }
                        }
                    }
                }
            }
        } else {
            addDoneButton()
        }
    }

    private fun addDoneButton() {
        val inflater = LayoutInflater.from(activity)
        // Inflated without attaching and then added to the coordinator layout, so it sits over the
        // list; each call adds another layout, and the field keeps the newest.
        doneButtonLayout = inflater.inflate(LayoutIds.layout_btn_done, getBinding().coordinatorLayout, false) as ConstraintLayout
        // Activated state is set so the button shows as enabled.
        doneButtonLayout.findViewById<MaterialButton>(ViewIds.btn_done).setActivated(true)
        getBinding().coordinatorLayout.addView(doneButtonLayout)
        bindDoneButtonClick()
    }

    private fun bindDoneButtonClick() {
        // The listener goes on the layout's first child; a layout with no children gets no click
        // handling.
        val child = doneButtonLayout.getChildAt(0)
        if (child != null) {
            child.setOnClickListener { onDoneButtonClick(it) }
        }
    }

    override fun onGroupClicked(group: ParentTownGroup?) {
        // A null group comes from the see-all tile; the cast requires the host to be
        // SelectTopicActivity.
        if (group == null) {
            (requireActivity() as SelectTopicActivity).showAllTopics(followedGroups)
            return
        }

        // The selection is stored and the rows are refreshed before either branch runs, so the
        // tapped row shows as selected while the follow dialog is open.
        selectedGroup = group

        refreshSelectionState()
        // Members can post at once, so the result is returned; other groups go through the follow
        // dialog, which gets the fragment's view model and view lifecycle.
        if (isMember(group)) {
            PostComposeAnalytics.trackFollowedTopics(group.id.toString(), group.name)
            finishWithSelection()
        } else {
            PostComposeAnalytics.trackMostFollowedTopics(group.id.toString(), group.name)
            val topicSelectionHelper = TopicSelectionHelper(this.groupViewModel)
            topicSelectionHelper.showFollowDialog(requireActivity(), viewLifecycleOwner, group)

        }
    }

    private fun finishWithSelection() {
        selectedGroup?.let { group ->
            val resultIntent = Intent()
            // Same key and value type that onActivityResult reads from the search result.
            resultIntent.putExtra("selected_topic", group)
            requireActivity().setResult(Activity.RESULT_OK, resultIntent)
            requireActivity().finish()
        } ?: run {
            // Reached only with no selection: a toast repeats the select-topic prompt and all
            // highlights are cleared.
            ToastHelper.showToast(requireContext(), getString(StringIds.community_add_select_topic), 2)
            refreshSelectionState()
        }
    }

    /**
     * Matches rows by id against the selection, using -1 when nothing is selected: with group 42
     * selected, only the row for 42 is marked and all others are unmarked. List rows use
     * isSelected and grid tiles use joined, and the see-all tile with a null group is left alone.
     */
    private fun refreshSelectionState() {
        for (i in 0 until getViewModel().getItems().size) {
            val item = getViewModel().getItems()[i]
            when (item) {
                is GroupQuestionItem -> {
                    if (item.group.id == (selectedGroup?.id ?: -1)) {
                        item.isSelected.set(true)
                    } else {
                        item.isSelected.set(false)
                    }
                }
                is GroupGridModel -> {
                    item.group?.let { group ->
                        if (group.id == (selectedGroup?.id ?: -1)) {
                            item.joined.set(true)
                        } else {
                            item.joined.set(false)
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 212 is the request code used by onSearchClick; the group picked in search is passed on
        // unchanged as this activity's result.
        if (requestCode == 212 && resultCode == Activity.RESULT_OK && data != null) {
            val group = data.getParcelableExtra<ParentTownGroup>("selected_topic")
            group?.let {
                val resultIntent = Intent()
                resultIntent.putExtra("selected_topic", it)
                requireActivity().setResult(Activity.RESULT_OK, resultIntent)
                requireActivity().finish()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.apply {
            identifier = getInt("extra_identifier")
        }

        if (identifier != -1) {
            // The cast throws if the cache holds nothing or something other than a PostStateModel
            // under this identifier.
            val model = ModelCache.getModel(identifier) as PostStateModel
            feed = model.feed
            if (feed == null) {
                feed = ParentFeed()
            }
        }
        // Runs in onAttach so the query parameters are set before any view is created and loadData
        // can run.
        initViewModel()
    }

    private fun initViewModel() {
        // ViewModelProvider uses the factory only when the activity has no LinkPreviewModel yet,
        // so an existing instance keeps its own feed and fields.
        postViewModel = ViewModelProvider(requireActivity(), LinkPreviewModelFactory(feed, requireContext(), null, Glide.with(this), null)).get(LinkPreviewModel::class.java)
        categoryId = postViewModel?.title?.get() ?: ""
        locationId = postViewModel?.message?.get() ?: ""
        sourceTag = postViewModel?.questionType?.get() ?: ""
    }

    fun isMember(group: ParentTownGroup?): Boolean {
        // A null group, or any member value other than 1, counts as not joined.
        return group?.member == 1
    }

    private fun onDoneButtonClick(view: View) {
        PostComposeAnalytics.trackViewAllTopics()

        (requireActivity() as SelectTopicActivity).showAllTopics(null)
    }

    override fun onResume() {
        super.onResume()
        // Sends an analytics event on each resume: the expert event when questionType is
        // "expert_qna", otherwise the general select-topic event.
        when (postViewModel?.questionType?.get()) {
            "expert_qna" -> CommunityAnalytics.openSelectExpertTopic(TopicSelectFragment::class.java.simpleName)
            else -> CommunityAnalytics.openSelectTopic(TopicSelectFragment::class.java.simpleName)
        }
    }

    private fun onSearchClick(view: View) {
        // The result comes back in onActivityResult under request code 212.
        startActivityForResult(SearchTopicActivity.newIntent(requireContext()), 212)
    }
}
