/*
 * Shows topic groups in a two-column staggered list and lets the user follow or unfollow them.
 * loadData reads saved topics from the database on the io scheduler when there is no network, and
 * falls back to fetchTopicsFromServer when that table is empty; with a network it goes to the
 * server directly. fetchTopicsFromServer fills the shared queryParams map and observes the view
 * model, and handleTopicsResponse adds a row per group and stores the names of followed groups as
 * user interests. Membership changes from a row go through setGroupJoinStatus, and
 * handleFollowResponse updates analytics and the stored interests once the server confirms.
 * Pull-to-refresh is turned off.
 */
package com.dallenia.community.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.velvovan.app.R.drawable as DrawableResBase
import com.velvovan.app.R.string as StringResBase
import app.base2.BaseRecyclerFragment
import app.viewmodel.BaseRecyclerViewModel
import app.common.DeviceInfo
import app.common2.ConsumableValue
import app.common2.NetworkUtils
import app.community.repository.CommunityViewModel2
import app.community.rows.TopicSelectItem
import app.engine.database.DB
import entity.TopicEntity
import app.ids.CommunityAnalytics
import com.velvovan.app.R.id as ViewIds
import app.log.Logger
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import app.prefs.TickledPrefs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.util.storage.DatabaseProvider
import app.widget.cache.ModelCache
import com.dallenia.community.data.dtos.ParentTownTopics
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.dallenia.utils.network.Response
import com.dallenia.utils.network.ResponseModel

class TopicsListFragment: BaseRecyclerFragment(), TopicSelectItem.TopicSelectListener {

    /**
     * When this is null or empty, the fetch sends userId as "whichUser"; otherwise it sends this
     * value as "type".
     */
    var pageType: String? = null
    var apiPath: String? = null
    var userId: String? = null
    var isFromNotifications: Boolean? = null
    var communityViewModel: CommunityViewModel2? = null
    var db : DB? = null
    /**
     * Reused by every fetch, so keys from an earlier page stay in the map; each call overwrites
     * page, the device keys, and whichever of type or whichUser applies.
     */
    val queryParams = HashMap<String, String>()
    /**
     * Collects names of groups the user is a member of across every page loaded; entries are only
     * ever added here.
     */
    val selectedGroupNames = HashSet<String>()


  companion object {
    // The bundle keys are read later in onAttach, so a null bundle leaves pageType, userId and
    // isFromNotifications null.
    fun newInstance(bundle: Bundle?): TopicsListFragment {
      val fragment = TopicsListFragment()
      Logger.debug("TopicsListFragment", "new instance - " + bundle)
      fragment.arguments = bundle
      return fragment
    }
  }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getBoolean returns false for a missing key, so isFromNotifications is null only when
        // there are no arguments at all.
        pageType = arguments?.getString("key_community_page_type")
        apiPath = "groups/find"
        userId = arguments?.getString("KEY_USER_ID")
        isFromNotifications = arguments?.getBoolean("KEY_IS_FROM_NOTIFICATIONS")
        db = DatabaseProvider.buildDatabase(context)
    }

    override fun onClick(v: View) {
        // Only the retry button reloads; any other view id is ignored.
        if (v.id == ViewIds.btn_retry) {
            loadData()
            return
        }
    }

    override fun onResume() {
        super.onResume()
        CommunityAnalytics.openTopicsListing()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        communityViewModel = ViewModelProvider(this).get(CommunityViewModel2::class.java)

        // The refresh gesture is switched off both here and in onRefreshRequested, so a stray
        // refresh callback just hides the spinner without loading anything.
        disableRefresh()
        binding.swipeRefreshLayout.isEnabled = false
        binding.swipeRefreshLayout.isRefreshing = false
        binding.swipeRefreshLayout.setOnRefreshListener(::onRefreshRequested)


        setStaggeredSpanCount(2)
        binding.recyclerView.invalidateItemDecorations()
        // Any rows left from an earlier view are cleared before the base class sets up its own
        // views.
        clearData()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun onRefreshRequested() {
        binding.swipeRefreshLayout.isEnabled = false
        binding.swipeRefreshLayout.isRefreshing = false
    }


    override fun createEmptyStateConfig(): BaseRecyclerViewModel.Config {
        return BaseRecyclerViewModel.Config.Builder()
                .setMessage(StringResBase.recycler_label_no_result)
                .setIcon(DrawableResBase.ic_error_outline_black)
                .build()
    }

    override fun onMembershipChanged(value: Boolean, groupId: String, groupName: String) {
        // With no network the change is dropped without any callback, so the row is not told the
        // request was never sent.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            return
        }
        // Every toggle starts a new observation; handleFollowResponse takes the value from the
        // ConsumableValue, so a value already taken is not handled again.
        communityViewModel?.setGroupJoinStatus(value, groupId)?.observe(viewLifecycleOwner, Observer {
            handleFollowResponse(value, groupId, groupName, it)
            return@Observer
        })
    }

    override fun loadData() {
        val context = requireContext()
        // Without network, cached groups are tried first, read on the io scheduler and shown on
        // the main thread.
        val hasNetwork = NetworkUtils.isNetworkAvailable(requireContext())
        if (!hasNetwork) {
            Logger.debug("TopicsListFragment", "Fetching data from DB")
            io.reactivex.Observable.fromCallable({
                loadTopicsFromDb(context)
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(io.reactivex.functions.Consumer {
                // The database result arrives later on the main thread, so it is dropped if the
                // fragment has been destroyed in the meantime.
                if (isFragmentDestroyed()) {
                    return@Consumer
                }
                // A null list adds no rows and starts no server fetch.
                it?.let {
                    if (!it.isEmpty()) {
                        Logger.debug("TopicsListFragment", "DB is not empty")
                        // The topic groups the topic list stored last (ParentTownTopicsSaver).
                        for (i in 0 until it.size) {
                            val topic = it[i]
                            // Rebuilds the group from the saved entity with a null sixth field and
                            // a missing thumbnail turned into an empty string.
                            val item = ParentTownGroup(topic.topicId, topic.topic, topic.total, topic.type,
                                topic.name, null, topic.imageV2, topic.slug, topic.totalMembers, topic.background,
                                topic.gradientStart, topic.gradientEnd, topic.thumbnail.orEmpty(), topic.description)
                            addItem(TopicSelectItem(ModelCache.nextId(), context, item, i, null, this))
                        }
                    } else {
                        Logger.debug("TopicsListFragment", "DB is empty, requesting data from server ")
                        // Still offline at this point, so fetchTopicsFromServer shows the empty
                        // state when no rows exist, for example with no network and an empty
                        // table.
                        fetchTopicsFromServer(context)
                    }
                }
            }, io.reactivex.functions.Consumer {
                // Errors from the database read are only logged; no error state is shown.
                TopicsFetchErrorHandler.instance.invoke(it)
            })
        } else {
            fetchTopicsFromServer(context)
        }
    }

    /**
     * Builds its own database handle and runs on the io scheduler through fromCallable.
     */
    private fun loadTopicsFromDb(context: Context): List<TopicEntity>? {
        val database: DB = DatabaseProvider.buildDatabase(context)
        return database.topicDao().getAll()
    }

    /**
     * value is true for follow and false for unfollow, and chooses which interest and analytics
     * calls run on Success.
     */
    private fun handleFollowResponse(value: Boolean, groupId: String, groupName: String, consumable: ConsumableValue<*>) {
        val resource = consumable.take() as Resource<*>? ?: return
        when (resource) {
            is Success<*> -> {
                if (value) {
                    Logger.debug("TopicsListFragment", "trackFollowTopicClick")
                    CommunityAnalytics.trackFollowTopic(groupId, groupName)
                    TickledPrefs.addUserInterest(requireContext(), groupName)
                } else {
                    Logger.debug("TopicsListFragment", "trackUnfollowTopicClick")
                    TickledPrefs.removeUserInterest(requireContext(), groupName)
                    CommunityAnalytics.trackUnfollowTopic(groupId, groupName)
                }
            }
            is Failure<*> -> {
                Logger.exception("TopicsListFragment", "onTopicFollowUnfollow Failure - ", resource.throwable)
            }
            is Error<*> -> {
                // On Error the resource data is expected to hold the server Response, which may be
                // null, so only its message is logged.
                val response = resource.data as Response<*>?
                Logger.error("TopicsListFragment", response?.getMessage())
            }
        }
    }


    /**
     * Runs once per emitted page; Success adds rows after any existing ones, and Failure or Error
     * shows the error view.
     */
    private fun handleTopicsResponse(context: Context, consumable: ConsumableValue<*>) {
        val resource = consumable.take() as Resource<*>? ?: return
        when (resource) {
            is Success<*> -> {
                val response = resource.data as Response<*>
                val dto = response.data
                if (dto == null) {
                    // A page with no data on the first page resets paging; on later pages the rows
                    // already shown stay as they are, and showContent is skipped either way.
                    if (pageCount == 1) {
                        resetPaging()
                    }
                    return
                }
                val topics = dto as ParentTownTopics?
                val groups = topics?.groups
                if (groups != null) {
                    var index = 0
                    groups.forEach {
                        // member 1 marks a group the user already follows; a name that is null or
                        // empty is never recorded.
                        if (it.member == 1 && !it.name.isNullOrEmpty()) {
                            selectedGroupNames.add(it.name!!)
                        }
                        // The index starts again at 0 on each page, so positions are relative to
                        // this response.
                        addItem(TopicSelectItem(ModelCache.nextId(), context, it, index, null, this))
                        index++
                    }
                    //save user interests
                    TickledPrefs.addUserInterests(requireContext(), selectedGroupNames)
                }
                setStaggeredSpanCount(2)
                binding.recyclerView.invalidateItemDecorations()
                viewModel.notifyDataChanged()
                showContent()
            }

            is Failure<*> -> {
                val throwable = resource.throwable
                Logger.exception("TopicsListFragment", "TopicsListFragment $apiPath", throwable)
                // The failure is logged before this check, so it is logged even when the view is
                // already gone.
                if (isFragmentDestroyed()) {
                    return
                }
                showError(throwable)
            }
            is Error<*> -> {
                if (isFragmentDestroyed()) {
                    return
                }
                val response = resource.data as Response<*>?
                showError(Throwable(response?.getMessage()))
            }
            else -> {
                //Do nothing
            }
        }
    }

    private fun fetchTopicsFromServer(context: Context) {
        if (isFragmentDestroyed()) {
            return
        }
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            Logger.debug("TopicsListFragment", "Internet is not available")
            // The empty state appears only when nothing is listed, so rows loaded earlier stay on
            // screen while offline.
            if (viewModel.getItemCount() == 0) {
                showEmptyState()
            }
            return
        }
        Logger.debug("TopicsListFragment", "loading data from server")
        showLoading()
        // pageCount comes from the base class; for example on the second page this sends page=2
        // with the same other keys.
        queryParams["page"] = pageCount.toString()
        if (TextUtils.isEmpty(pageType)){
            // With no pageType and a null userId, no user key is added, but a "whichUser" set by
            // an earlier call stays in the map.
            userId?.apply {
                queryParams["whichUser"] = this
            }
        }else {
            pageType?.apply {
                queryParams["type"] = this
            }
        }
        // The launch count, app version and country code are sent again on every fetch.
        queryParams.put("appLaunchCount", TickledPrefs.getAppLaunchCount(context)
            .toString())
        queryParams.put("appVersion", DeviceInfo.getAppVersion(context).toString())
        queryParams["countryCode"] = DeviceInfo.getCountryCode(context)
        // Results are observed with viewLifecycleOwner, so updates stop when the view is destroyed
        // even if the request is still running.
        communityViewModel?.getParentTownTopics(queryParams, "https://community.example/api/v2/"+apiPath)?.observe(viewLifecycleOwner, Observer {

            handleTopicsResponse(context, it)
        })
    }
}
