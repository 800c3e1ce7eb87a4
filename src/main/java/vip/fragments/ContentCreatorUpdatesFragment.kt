/*
 * Shows a paged list of content-creator update notifications. loadData asks the interactor for
 * page pageCount under a fixed category string and adds one NotificationRow per notification, and
 * an empty page stops further paging. The interactor is built in onCreate and the Glide manager in
 * onAttach, and loadData needs both. Every row shares the Glide manager and reports taps back
 * through trackNotification, which opens a detail screen for three notification types.
 */
package vip.fragments

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dallenia.vip.members.ui.activities.ContentCreatorDetailActivity
import com.velvovan.app.R.dimen as Dimen
import com.velvovan.app.R.id as Id
import app.log.Logger
import app.base2.BaseRecyclerFragment
import repository.VIPInteractorViewModel as VipInteractorViewModel
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.interactions.NotificationRow
import resource.Error
import resource.Failure
import resource.Success

class ContentCreatorUpdatesFragment : BaseRecyclerFragment(),
    NotificationRow.NotificationCallback {

    private lateinit var requestManager: RequestManager
    private lateinit var interactor: VipInteractorViewModel

    companion object {
        fun newInstance(): ContentCreatorUpdatesFragment {
            return ContentCreatorUpdatesFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created at attach time so it exists before any row is built in loadData.
        this.requestManager = Glide.with(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
    }

    override fun loadData() {
        // Stays false once an empty page has been seen, so later calls, retry included, do
        // nothing.
        if (viewModel.hasMoreData()) {
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                showLoading()
                // The observer is bound to the view's lifecycle, so results that arrive after the
                // view is gone are not delivered to this block.
                interactor.returnContentCreatorUpdates(
                    pageCount,
                    "vip_content_creator"
                ).observe(
                    viewLifecycleOwner
                ) { result ->
                    when (result) {
                        is Success -> {
                            // A null data object, a null list and an empty list all end paging
                            // here, and showContent still runs afterwards.
                            if (result.value.data?.notifications.isNullOrEmpty()) {
                                viewModel.setHasMoreData(false)
                            } else {
                                result.value.data?.notifications?.let { it ->
                                    for (item in it) {
                                        // Each row gets this fragment as its NotificationCallback,
                                        // so taps come back to trackNotification.
                                        addItem(NotificationRow(this, item, requestManager))
                                    }
                                }
                            }
                            showContent()
                        }

                        is Failure -> {
                            Logger.debug(
                                "CCUpdatesFragment",
                                "Content Creator Updates API Failure: ${result.throwable}"
                            )
                            showError(result.throwable)
                        }

                        is Error -> {
                            val error = result.value
                            // If the error value is null, the shown Throwable has a null message.
                            showError(Throwable(error?.message))
                            Logger.debug("CCUpdatesFragment", "Content Creator Updates API Error: ${error?.message}")
                            ToastHelper.showToast(requireContext(), error?.message, 2)
                        }
                    }
                }

            } else {
                // With no network, hasMoreData is left unchanged, so a later call can try the same
                // page again.
                showEmptyState()
            }
        }
    }

    fun setupList() {
        binding.recyclerView.setPadding(
            0,
            resources.getDimension(Dimen.card_padding).toInt(),
            0,
            0
        )
        binding.recyclerView.addItemDecoration(CardSpacingDecoration())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireContext().applicationContext as Application
        interactor = ViewModelProvider(
            this, SavedStateViewModelFactory(
                application, this
            )
        ).get(VipInteractorViewModel::class.java)
    }

    override fun onClick(v: View) {
        // Retry loads the current pageCount again rather than starting over.
        if (v.id == Id.btn_retry) {
            loadData()
        }
    }

    override fun trackNotification(type: String?, id: String, slug: String?) {
        // The submission-complete and milestone types open the detail expanded, the new-job alert
        // opens it collapsed, and any other type, null included, does nothing.
        when (type) {
            "ccNewJobAlert" -> {
                startActivity(
                    ContentCreatorDetailActivity.newIntent(requireContext(), id, expand = false)
                )
            }

            "ccJobSubmissionComplete" -> {
                startActivity(
                    ContentCreatorDetailActivity.newIntent(requireContext(), id, expand = true)
                )
            }

            "ccPageViewMilestoneAchieved" -> {
                startActivity(
                    ContentCreatorDetailActivity.newIntent(requireContext(), id, expand = true)
                )
            }


        }
    }
}
