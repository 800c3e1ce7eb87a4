/*
 * Shows a paged list of live content creator jobs and keeps it in step with a job tracker shared
 * across the hosting activity. onAttach prepares Glide and the activity-scoped
 * JobTrackerViewModel, and onViewCreated builds the per-fragment interactor before the base setup
 * runs. Each loadData call fetches one page and records every job id in the tracker. Opening a job
 * through onJobAction expects a result; a result code of 100 puts the returned campaign id into
 * the tracker. The observer then removes the matching row and resets the shared value to "-1".
 */
package vip.fragments

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseRecyclerFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dallenia.vip.members.ui.activities.ContentCreatorDetailActivity
import app.common2.NetworkUtils
import app.common2.ToastHelper
import repository.VIPInteractorViewModel as VipInteractorViewModel
import app.interactions.JobPresenter
import listeners.JobClickListener
import app.log.Logger
import com.velvovan.app.R.dimen as Dimen
import com.velvovan.app.R.id as Id
import resource.Error
import resource.Failure
import resource.Success
import app.viewmodel3.JobTrackerViewModel
import vip.VipAnalytics

class ContentCreatorLiveFragment: BaseRecyclerFragment(), JobClickListener {

    /**
     * Scoped to this fragment through a SavedStateViewModelFactory, unlike ccViewModel, which is
     * scoped to the activity so sibling fragments see the same tracker.
     */
    private lateinit var interactor: VipInteractorViewModel
    private  lateinit var ccViewModel: JobTrackerViewModel
    private lateinit var requestManager: RequestManager


    companion object{
        fun create() = ContentCreatorLiveFragment()
    }


    /* ------------------- Lifecycle ------------------- */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val factory = SavedStateViewModelFactory(requireContext().applicationContext as Application, this)
        // Assigned before super.onViewCreated, so a loadData call made during that call does not
        // read an uninitialised lateinit.
        interactor = ViewModelProvider(this, factory)[VipInteractorViewModel::class.java]

        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeCampaignId()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requestManager = Glide.with(this)
        ccViewModel = ViewModelProvider(requireActivity())[JobTrackerViewModel::class.java]
    }

    /* ------------------- Data Loading ------------------- */

    override fun loadData() {
        // Once a page comes back empty, hasMoreData stays false and further calls return at once.
        if (!getViewModel().hasMoreData()) return

        // With no network, the empty state is shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showEmptyState()
            return
        }

        showLoading()

        // Observing with viewLifecycleOwner drops this observer when the view is destroyed, so a
        // late response cannot touch a dead view.
        interactor.returnContentCreatorJobList(pageCount).observe(viewLifecycleOwner) {
            when (it) {
                is Success -> {
                    // A null data block or a null or empty job list all count as the last page.
                    if (it.data.data?.jobList.isNullOrEmpty()) {
                        getViewModel().setHasMoreData(false)
                    } else {
                        it.data.data?.jobList?.forEach { item ->
                            item.id?.let { ccViewModel.addJob(it) }
                            // Passes false here, where the submitted list passes true.
                            addItem(JobPresenter(item, requestManager, this, false))
                        }
                    }
                    showContent()
                }

                is Error -> {
                    showError(Throwable(it.data?.message))
                    Logger.d("ContentCreatorLiveFrag", "Content Creator Live API Error: ${it.data?.message}")
                    ToastHelper.showToast(requireContext(), it.data?.message, 2)
                }

                is Failure -> {
                    Logger.d("ContentCreatorLiveFrag", "Content Creator Live API Failure: ${it.exception}")
                    showError(it.exception)
                }
            }
        }
    }

    override fun openJobDetail(id: String, category: String?) {
        VipAnalytics.trackViewJobDetail(id, category, "Job Listing Screen")
        // Plain launch with no result, unlike onJobAction, whose result can remove the row.
        startActivity(ContentCreatorDetailActivity.createIntent(requireContext(), id, false))
    }

    override fun onJobAction(id: String, category: String?, previewLink: String?) {
        VipAnalytics.trackViewJobDetail(id, category, "Job Listing Screen")
        startActivityForResult(ContentCreatorDetailActivity.createIntent(requireContext(), id, false), 100)
    }

    /* ------------------- UI Setup ------------------- */

    private fun setupRecyclerView() {
        // Top padding only, sized from the card padding dimension.
        binding.recyclerView.setPadding(0, resources.getDimension(Dimen.card_padding).toInt(), 0, 0)
        binding.recyclerView.addItemDecoration(CardSpacingDecoration())
    }

    override fun onClick(v: View) {
        // Only the retry button triggers a reload; other clicks are ignored.
        if (v.id == Id.btn_retry) loadData()
    }

    /* ------------------- Campaign Select Observer ------------------- */

    private fun observeCampaignId() {
        ccViewModel.getResult().observe(viewLifecycleOwner){ campaignId ->
            // "-1" means no campaign change is pending
            if (campaignId!= "-1"){
                // removeJob supplies the index of the row to drop; getOrNull gives null instead of
                // throwing when that index is outside the list.
                getViewModel().removeItem(getViewModel().getItems().getOrNull(ccViewModel.removeJob(campaignId!!)))
                // Resetting stops the same id from being handled again when LiveData redelivers
                // its last value, for example after the view is recreated.
                ccViewModel.setResult("-1")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // Only a result code of 100 is forwarded; its "campaign_id" extra becomes the
            // tracker's pending value.
            100 -> ccViewModel.setResult(data?.getStringExtra("campaign_id"))
        }
    }

}
