/*
 * Shows a paged list of the creator's submitted jobs, built like the live list but without
 * registering job ids in the shared JobTrackerViewModel. Presenters are created with the flag set
 * to true. The action button opens the submission's preview link as a deep link instead of a
 * detail screen. The fragment observes the same activity-scoped tracker result as the live list,
 * and any value other than "-1" clears and refetches the list. It never resets that value itself.
 */
package vip.fragments

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseRecyclerFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dallenia.vip.members.ui.activities.ContentCreatorDetailActivity
import app.viewmodel.BaseRecyclerViewModel
import app.common2.NetworkUtils
import app.common2.ToastHelper
import repository.VIPInteractorViewModel as VipInteractorViewModel
import app.deeplink2.DeepLinkHelper
import app.interactions.JobPresenter
import listeners.JobClickListener
import app.log.Logger
import com.velvovan.app.R.drawable as AppDrawables
import com.velvovan.app.R.string as AppStrings
import com.velvovan.app.R.dimen as Dimen
import resource.Error
import resource.Failure
import resource.Success
import app.viewmodel3.JobTrackerViewModel
import vip.VipAnalytics

class ContentCreatorSubmittedFragment: BaseRecyclerFragment(),JobClickListener{

    private lateinit var interactor: VipInteractorViewModel
    private lateinit var ccViewModel: JobTrackerViewModel
    private lateinit var requestManager: RequestManager

    companion object{
        fun create() = ContentCreatorSubmittedFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val factory: SavedStateViewModelFactory  = SavedStateViewModelFactory(requireContext().applicationContext as Application, this)
        // Assigned before super.onViewCreated, so a loadData call made during that call does not
        // read an uninitialised lateinit.
        interactor = ViewModelProvider(this, factory)[VipInteractorViewModel::class.java]

        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeCampaignChanges()
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        this.requestManager = Glide.with(this)
        ccViewModel  = ViewModelProvider(requireActivity())[JobTrackerViewModel::class.java]
    }

    override fun loadData() {
        // Paging stops here once an empty page has set hasMoreData to false.
        if (!getViewModel().hasMoreData())
            return

        // With no network, the empty state is shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showEmptyState()
            return
        }

        showLoading()

        // pageCount comes from the base fragment and selects which page is requested.
        val request = interactor.returnContentCreatorSubmittedJobList(pageCount)

        request.observe(viewLifecycleOwner){
            when (it) {
                is Success -> {
                    // A null data block or a null or empty job list all count as the last page.
                    if (it.data.data?.jobList.isNullOrEmpty()) {
                        getViewModel().setHasMoreData(false)
                    } else {
                        it.data.data?.jobList?.forEach { item ->
                            addItem(JobPresenter(item, requestManager,this,true))
                        }
                    }
                    showContent()
                }
                is Error -> {
                    showError(Throwable(it.data?.message))
                    Logger.d("VipCCSubmitedFrag", "Content Creator Submitted API Error: ${it.data?.message}")
                    ToastHelper.showToast(requireContext(), it.data?.message, 2)
                }
                is Failure -> {
                    Logger.d("VipCCSubmitedFrag", "Content Creator Submitted API Failure: ${it.exception}")
                    showError(it.exception)
                }
            }
        }

    }

    /**
     * Empty state for this tab: its title, image and button text; the button's click arrives in
     * onClick.
     */
    override fun createEmptyStateConfig(): BaseRecyclerViewModel.Config {
        return BaseRecyclerViewModel.Config.Builder()
            .setTitle(AppStrings.vip_no_published_articles)
            .setImage(AppDrawables.ic_vip_applied_no_result)
            .setButtonText(AppStrings.vip_go_to_jobs)
            .build()
    }

    private fun setupRecyclerView() {
        // Top padding only, sized from the card padding dimension.
        binding.recyclerView.setPadding(0, resources.getDimension(Dimen.card_padding).toInt(), 0, 0);
        binding.recyclerView.addItemDecoration(CardSpacingDecoration())
    }

    override fun openJobDetail(id: String, category: String?) {
        VipAnalytics.trackViewJobDetail(id, category, "Published Tab")
        // Opens the detail screen with true, where the live list passes false.
        startActivity(ContentCreatorDetailActivity.createIntent(requireContext(), id, true))
    }

    /**
     * previewLink is treated as a deep-link URI, not opened as a job detail.
     */
    override fun onJobAction(id: String, category: String?, previewLink: String?) {
        // Tracked before the null check, so a tap is recorded even when there is no preview link.
        VipAnalytics.trackPreviewSubmission("Published Tab")
        val intent = Intent().apply {
            // The elvis return leaves onJobAction itself, because apply is inline, so a null link
            // skips deep-link handling.
            data = Uri.parse(previewLink ?: return)
        }
        // DeepLinkHelper receives a bare Intent that carries only the parsed URI as its data.
        DeepLinkHelper.handleIntent(requireContext(), intent)
    }

    override fun onClick(v: View) {
        // A view tagged "action" scrolls the parent pager to its first page; the cast throws if
        // the parent is another fragment type. Any other click reloads.
        if (v.tag == "action"){
            (parentFragment as VipContentCreatorPagerFragment).scrollToFirstPage()
        }
        else loadData()
    }

    private fun observeCampaignChanges() {
        val data = ccViewModel.getResult()

        // "-1" means no campaign change is pending
        data.observe(viewLifecycleOwner) { tag ->
            if (tag != "-1") {
                // Any value other than "-1" passes, null included; reloadData runs before loadData
                // requests a page.
                reloadData()
                loadData()
            }
        }
    }
}
