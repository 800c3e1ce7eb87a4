/*
 * Lets the user pick a community topic (group) and hands it back to the host activity as an
 * activity result. onAttach looks up the cached post state and builds an activity-scoped
 * LinkPreviewModel, then copies the search, tag and source filters from it. onCreate creates the
 * fragment-scoped CommunityViewModel2, and onViewCreated sets up the list and the search toolbar.
 * loadData either lists groups passed in the arguments or requests category pages, which
 * handleTopicsResponse appends. Tapping a joined group returns it at once, while tapping any other
 * group opens a follow dialog; a topic picked in the search screen is passed straight through.
 */
package com.dallenia.community.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider

import app.base2.BaseRecyclerFragment
import app.widget.cache.ModelCache
import app.common2.ConsumableValue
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
import app.landing.LinkPreviewModel
import postquestion.LinkPreviewModelFactory
import community.post.PostComposeAnalytics
import community.post.TopicSelectionHelper
import app.community.repository.CommunityViewModel2
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import animation.ClipboardUtils
import app.prefs.Insets
import app.community.rows.GroupQuestionItem
import app.community.rows.PostStateModel
import app.community.rows.TopicSectionTitleRow

import com.bumptech.glide.Glide
import com.dallenia.community.data.dtos.ParentTownCategories
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.dallenia.utils.network.Response

import java.util.ArrayList

class TopicSelectionFragment : BaseRecyclerFragment(), GroupQuestionItem.GroupQuestionListener {

    private var toolbar: Toolbar? = null
    private var searchText: String = ""
    /**
     * -1 means no post state was looked up; onAttach only replaces it when arguments exist.
     */
    private var stateId: Int = -1
    private var feed: ParentFeed? = null

    private var stateViewModel: LinkPreviewModel? = null
    private var topicViewModel: CommunityViewModel2? = null
    private var selectedGroup: ParentTownGroup? = null
    /**
     * Filled from the shared model in initViewModels; an empty string means no filter.
     */
    private var tagFilter: String = ""
    private var sourceFilter: String = ""

    override fun loadData() {
        clearData()
        if (isStateInvalid) return
        val bundle = arguments ?: return
        val userGroups = bundle.getParcelableArrayList<ParentTownGroup?>("group_list")
        // When the arguments carry a group list, only that list is shown and no network request is
        // made.
        if (populateFollowingGroups(userGroups)) return
        // Pages are requested only while more remain. When offline, the empty state is shown
        // instead of a request.
        if (viewModel.hasMorePages()) {
            if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                showEmptyState()
                return
            }

            loadPage()
            topicViewModel?.getParentTownCategories(
                searchText,
                tagFilter,
                pageCount.toString(),
                sourceFilter,""
            )?.observe(
                viewLifecycleOwner
            ) { consumer -> handleTopicsResponse(bundle, consumer) }
        }
    }

    /**
     * Returns true whenever a list was passed, even an empty one. An empty list therefore adds no
     * rows but still stops loadData before the network request. Only a missing list returns false.
     */
    private fun populateFollowingGroups(userGroups: java.util.ArrayList<ParentTownGroup?>?): Boolean {
        var isUserGroupsEmpty = false
        if (userGroups != null) {
            if (userGroups.isNotEmpty()) {
                addItem(TopicSectionTitleRow(getString(StringIds.community_following_topic_section_txt)))
                userGroups.forEach {
                    // Entries must be non-null; a null element throws here.
                    addItem(GroupQuestionItem(it!!, this, Glide.with(this)))
                }
            }
            isUserGroupsEmpty = true
        }
        return isUserGroupsEmpty
    }

    companion object {
        /**
         * The count is stored under "extra_identifier", which onAttach reads back as stateId, the
         * key used for the ModelCache lookup.
         */
        fun newInstance(totalCommentCount: Int, userGroups: ArrayList<ParentTownGroup>?): TopicSelectionFragment {
            return TopicSelectionFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_identifier", totalCommentCount)
                    putParcelableArrayList("group_list", userGroups)
                }
            }
        }
    }


    private fun handleTopicsResponse(
        bundle: Bundle,
        consumer: ConsumableValue<Resource<Response<ParentTownCategories>>>
    ) {
        // If take() yields null, the method returns before it adds rows or changes the displayed
        // state.
        val resource = consumer.take() ?: return

        when (resource) {
            is Success -> {
                if (isStateInvalid) return
                // A response for page 0 resets paging before its rows are appended.
                if (pageCount == 0) resetPaging()

                // If the response data or its suggestedGroups is null, this chain yields null and
                // the elvis below stops paging; content is still shown.
                resource.data.data?.let { res ->
                    res.suggestedGroups?.let { questions ->

                        if (questions.isEmpty()) {
                            // An empty page ends paging. If the list holds no rows at all, the
                            // empty state replaces content, and the early return skips
                            // showContent.
                            viewModel.setHasMorePages(false)
                        }
                        if (questions.isNotEmpty()) {
                            // Each non-empty page adds its own section title before its groups.
                            addItem(TopicSectionTitleRow(getString(StringIds.community_all_topics)))
                            questions.forEach { question ->
                                addItem(GroupQuestionItem(question, this, Glide.with(this)))
                            }
                        } else {
                            if (viewModel.getItemCount() == 0) {
                                showEmptyState()
                                return
                            } else {
                                viewModel.setHasMorePages(false)
                            }
                        }
                        // Makes the inner let yield Unit instead of null, so the elvis on the next
                        // line fires only when data or suggestedGroups was null.
                        Unit
                    }
                } ?: viewModel.setHasMorePages(false)
                showContent()
            }
            is Failure -> {
                // Failure clears the list and shows the error screen with the failure payload;
                // Error instead keeps content visible and shows a toast.
                resetData()
                showError(resource.data)
            }
            is Error -> {
                showContent()
                resetData()
                resource.data?.message.let { message ->
                    ToastHelper.showToast(requireContext(), message, 2)
                }
            }
        }
    }

    /**
     * The provider is scoped to the activity, so the model is shared with it. The factory's feed
     * is only used when no model exists yet, and the filters read here feed the category request
     * in loadData.
     */
    fun initViewModels() {
        requireActivity().let {
            stateViewModel = ViewModelProvider(
                it, LinkPreviewModelFactory(
                    feed, requireContext(), null, Glide.with(this), null
                )
            ).get(LinkPreviewModel::class.java)

            searchText = stateViewModel?.title?.get() ?: ""
            tagFilter = stateViewModel?.message?.get() ?: ""
            sourceFilter =  stateViewModel?.questionType?.get() ?: ""
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            stateId = it.getInt("extra_identifier")
        }
        if (stateId != -1) {
            // The cache must hold a PostStateModel under stateId, or this cast throws. A post with
            // no feed gets an empty ParentFeed.
            feed = (ModelCache.getModel(stateId) as PostStateModel).feed ?: ParentFeed()
        }
        // This must run after feed is set, because the factory receives feed.
        initViewModels()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, unlike stateViewModel, so category requests do not outlive it.
        topicViewModel = ViewModelProvider(this).get(CommunityViewModel2::class.java)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPagingEnabled(true)
        val padding = resources.getDimension(DimenIds.card_padding).toInt()
        binding.recyclerView.setPadding(padding, 0, padding, 0)
        binding.recyclerView.applyItemSpacing()
        val itemSpace = ClipboardUtils.dimenToPx(requireContext(), DimenIds.padding)
        binding.recyclerView.addItemDecoration(Insets(0, 0, 0, itemSpace))
        // The search toolbar must be inflated before setupToolbarAndSearch, which looks up its
        // views in tertiaryView.
        inflateTertiaryView(LayoutIds.toolbar_search)

        WindowStyler.setActivityStatusBarColor(
            requireActivity(),
            ColorIds.white
        )
        setupToolbarAndSearch()
    }

    fun setupToolbarAndSearch() {
        toolbar = tertiaryView?.findViewById(ViewIds.toolbar)
        val editTextSearch = tertiaryView?.findViewById<AppCompatEditText>(ViewIds.et_search)
        editTextSearch?.setHint(StringIds.community_topic_search)
        // Tapping the search field opens the topic search screen for request code 212, whose
        // result onActivityResult handles.
        editTextSearch?.setOnClickListener { view -> openTopicSearch(view) }
        toolbar?.let {
            setSupportActionBar(it)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeAsUpIndicator(DrawableIds.ic_back_arrow)
                title = resources.getString(StringIds.community_add_select_topic)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a different screen-open event when the shared model's question type is
        // "expert_qna".
        when(stateViewModel?.questionType?.get()) {
            "expert_qna" -> CommunityAnalytics.openSelectExpertTopic(TopicSelectionFragment::class.java.simpleName)
            else -> CommunityAnalytics.openSelectTopic(TopicSelectionFragment::class.java.simpleName)
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                requireActivity().onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onGroupClicked(group: ParentTownGroup?) {
        // The selection and row highlight are updated before branching, so the tapped row shows as
        // selected even when the follow dialog opens.
        selectedGroup = group
        refreshSelectedState()
        if (isGroupJoined(group)) {
            PostComposeAnalytics.trackAllTopicsFollowState(
                group?.id.toString(),
                group?.name,
                true
            )
            returnSelectedTopic()
        } else {
            PostComposeAnalytics.trackAllTopicsFollowState(
                group?.id.toString(),
                group?.name,
                false
            )
            // Unjoined groups are not returned here; the follow dialog handles the next step.
            TopicSelectionHelper(topicViewModel).showFollowDialog(requireActivity(), viewLifecycleOwner, group)
        }
    }

    /**
     * Puts the selected group in the result under "selected_topic" and finishes the activity. With
     * nothing selected it only shows a toast.
     */
    fun returnSelectedTopic() {
        selectedGroup?.let {
            val resultIntent = Intent().apply {
                putExtra("selected_topic", it)
            }
            requireActivity().setResult(Activity.RESULT_OK, resultIntent)
            requireActivity().finish()
        } ?: ToastHelper.showToast(requireContext(), getString(StringIds.community_add_select_topic), 2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 212 is the request code used in openTopicSearch. The searched topic is returned under
        // the same key without checking membership.
        if (requestCode == 212 && resultCode == Activity.RESULT_OK) {
            val selectedTopic = data?.getParcelableExtra<ParentTownGroup?>("selected_topic")
            selectedTopic?.let {
                val resultIntent = Intent().apply {
                    putExtra("selected_topic", it)
                }
                requireActivity().setResult(Activity.RESULT_OK, resultIntent)
                requireActivity().finish()
            }
        }
    }

    //region Utility Functions

    fun refreshSelectedState() {
        // Only the row whose group id equals the selected id is marked. For example, with id 7
        // selected, the id-7 row is set and all others are cleared. With no selection the
        // comparison is against -1.
        for (idx in 0 until viewModel.getItems().size) {
            (viewModel.getItems()[idx] as? GroupQuestionItem)?.apply {
                if (group.id == selectedGroup?.id ?: -1) {
                    isSelected.set(true)
                } else {
                    isSelected.set(false)
                }
            }
        }
    }

    fun isGroupJoined(group: ParentTownGroup?): Boolean {
        // Joined means member equals 1; a null group counts as not joined.
        return group?.member == 1
    }

    //endregion

    //region Click Listeners

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.btn_retry -> {
                if (!isContentEmpty()) {
                    loadData()
                }
            }
        }
    }

    private fun openTopicSearch(view: View) {
        startActivityForResult(SearchTopicActivity.newIntent(requireContext()), 212)
    }




    //endregion
}
