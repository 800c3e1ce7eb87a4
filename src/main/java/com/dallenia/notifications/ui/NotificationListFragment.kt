package com.dallenia.notifications.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseRecyclerFragment
import app.notifications.NotificationListViewModel
import app.notifications.NotificationViewModel
import com.bumptech.glide.Glide
import com.dallenia.notifications.data.Notification
import com.dallenia.utils.network.ListResponse
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import com.velvovan.app.R.id as IdRes

/**
 * The notifications, newest first, a page at a time: each next page is asked for with the id of
 * the last notification shown. The list is kept in the host activity's view model.
 */
class NotificationListFragment : BaseRecyclerFragment() {

    private lateinit var listViewModel: NotificationListViewModel
    private var lastId = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        listViewModel = ViewModelProvider(requireActivity())[NotificationListViewModel::class.java]
        listViewModel.notifications.observe(viewLifecycleOwner) { onNotifications(it) }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun loadData() {
        if (!getViewModel().canLoadMore()) return
        showLoading()
        // The first page (also after a refresh) starts from the newest notification.
        if (getPageCount() == 1) lastId = ""
        listViewModel.fetchNotificationsAfter(lastId)
    }

    override fun onClick(v: View) {
        if (v.id == IdRes.btn_retry) loadData()
    }

    private fun onNotifications(result: Resource<ListResponse<Notification>>?) {
        when (result) {
            is Success -> {
                if (getPageCount() == 1) resetPaging()
                val page = result.data.response.orEmpty()
                // An empty page ends paging.
                if (page.isEmpty()) getViewModel().setHasMore(false)
                val requestManager = Glide.with(this)
                page.forEach { addItem(NotificationViewModel(it, requestManager)) }
                page.lastOrNull()?.let { lastId = it.id.toString() }
                showContent()
            }
            is Error -> showError(Throwable(result.data?.message))
            is Failure -> showError(result.error)
            else -> {}
        }
    }

    companion object {
        fun newInstance() = NotificationListFragment()
    }
}
