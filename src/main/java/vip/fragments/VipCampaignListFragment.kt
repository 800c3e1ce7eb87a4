/*
 * Lists VIP jobs of one type, read from the "job_type" argument, one page at a time. loadData
 * fetches page pageCount and renderJobList turns it into rows: an optional unlock card, then a
 * poll row or coming-soon row for poll jobs and a campaign row for every other job. If the first
 * result leaves the list empty, a fallback URL row stored per job type is shown. Rows report
 * clicks through the listener methods, which open detail screens, and the results of request codes
 * 227, 4 and 100 come back in onActivityResult to update the chosen row or reload the list.
 * Campaign rows have to be unregistered before the list drops them, which reloadData and onDestroy
 * handle.
 */
package vip.fragments

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dallenia.data.TargetMetaData
import com.dallenia.dynamicform.data.models.PopUpData
import com.dallenia.utils.network.Response
import com.dallenia.utils.network.ResponseModel
import com.dallenia.vip.members.data.models.ApplicationStatusData
import com.dallenia.vip.members.data.models.VIPJobList
import com.dallenia.vip.members.data.models.VipPolls
import com.dallenia.vip.members.ui.VIPCampaignDetailsActivity
import com.dallenia.vip.members.ui.activities.VIPDynamicFormActivity
import com.dallenia.vip.members.ui.activities.VipPanelDetailActivity
import com.dallenia.vip.members.ui.activities.VipPollDetailActivity
import com.dallenia.vip.members.ui.activities.VipPollListActivity
import com.dallenia.vip.members.ui.activities.VipRedeemCreditActivity
import com.velvovan.app.R.string as AppStrings
import com.velvovan.app.R.dimen as Dimen
import com.velvovan.app.R.id as Id
import app.log.Logger
import vip.VipAnalytics
import listeners.OnboardingListener
import jr.PollListView
import app.base2.BaseRecyclerFragment
import repository.VIPInteractorViewModel as VipInteractorViewModel
import com.velvovan.app.R.drawable as DrawableResBase
import app.prefs.TickledPrefs
import app.viewmodel.BaseRecyclerViewModel
import app.common2.NetworkUtils
import app.common2.TapAlertFragment
import app.interactions.FallbackUrlRow
import com.velvovan.app.R.id as IdResources
import app.interactions.PollComingSoonRow
import app.interactions.VipPollsRow
import app.interactions.UnlockJobCardRow
import app.interactions.VipCampaignRow
import app.navigation.CampaignLauncher
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

class VipCampaignListFragment : BaseRecyclerFragment(),
    VipCampaignRow.CampaignActionListener, PollListView, OnboardingListener {

    /**
     * Read from the arguments in onAttach; it is empty if the argument is missing, which matches
     * none of the type branches in this class.
     */
    private var jobType: String = ""
    private lateinit var interactor: VipInteractorViewModel
    /**
     * Remembered when a vip_campaign row opens its details, so the 227 result can update that row.
     * It is not cleared afterwards.
     */
    private var selectedCampaign: VipCampaignRow? = null
    /**
     * Stays empty unless jobType is vip_panel or vip_campaign, and an empty value means no
     * fallback row.
     */
    private var campaignFallbackUrl = ""
    private lateinit var requestManager: RequestManager

    companion object {
        fun newInstance(jobType: String): VipCampaignListFragment {
            val fragment = VipCampaignListFragment()
            val args = Bundle()
            // Stored under the same key that onAttach reads back.
            args.putString("job_type", jobType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The Glide manager is created here in onViewCreated, before setupList and the base call.
        this.requestManager = Glide.with(this)
        setupList()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun loadData() {
        if (viewModel.hasMoreData()) {
            run {
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    showLoading()

                    // The observer is bound to the fragment rather than to its view, which is why
                    // the error branches check isViewDestroyed before touching the view.
                    interactor.returnVipJobList(pageCount, jobType).observe(
                        this
                    ) { result: Resource<Response<VIPJobList>> ->
                        if (result is Success<Response<VIPJobList>>) {
                            val jobData: VIPJobList? = result.value.data
                            if (jobData != null) {
                                // Paging ends only when there are no jobs and no unlock card. For
                                // example, a page holding only an unlock card is still rendered
                                // and paging continues. A null jobData skips both branches and
                                // leaves paging as it was.
                                if ((jobData.jobList == null || jobData.jobList!!.isEmpty()) && jobData.unlockCardData == null) {
                                    viewModel.setHasMoreData(false)
                                    addEmptyState()
                                } else {
                                    renderJobList(jobData)
                                }
                            }
                            showContent()

                            // A stored panel campaign id other than -1 opens that campaign once
                            // panel jobs have loaded. Resetting the id to -1 makes it open only
                            // once.
                            if(TickledPrefs.getVipPanelCampaignId(requireContext()) != -1 &&
                                jobType == "vip_panel"){
                                val targetMetaData = TargetMetaData()
                                targetMetaData.targetId  = TickledPrefs.getVipPanelCampaignId(requireContext())
                                CampaignLauncher.openCampaign(requireContext(),targetMetaData,false)
                                TickledPrefs.setVipPanelCampaignId(requireContext(),-1)
                            }

                        } else if (result is Error<*>) {
                            if (isViewDestroyed()) {
                                return@observe
                            }
                            // The error payload is read as a ResponseModel, and a null payload
                            // gives a null message.
                            val error = result.value as ResponseModel?
                            Logger.error("VIPCampaignListFrag", "Error", Throwable(error?.message))
                            showError(Throwable(error?.message))
                        } else if (result is Failure) {
                            if (isViewDestroyed()) return@observe
                            Logger.error(
                                "VIPCampaignListFrag", "Failure",
                                result.throwable
                            )
                            showError(result.throwable)
                        }
                    }
                } else {
                    showEmptyState()
                }
            }
        }

    }

    override fun openPollList() {
        // The analytics event is sent before the poll list opens.
        VipAnalytics.trackViewAllPanelPollSurvey()
        startActivity(
            VipPollListActivity.newIntent(
                requireContext(),
                jobType
            )
        )
    }

    override fun onCtaAction(url: String?) {
        url?.let {
            // Request code 100 is handled in onActivityResult, where the list reloads and a
            // returned pop-up may be shown. A null url opens nothing.
            startActivityForResult(
                VIPDynamicFormActivity.newIntent(requireContext(), it,
                    showTickledImageView = true
                ),
                100
            )
        }
    }

    override fun openPollDetail(poll: VipPolls) {
        // Request code 4 is handled in onActivityResult, which acts on result codes 2, 3 and 5.
        startActivityForResult(
            VipPollDetailActivity.newIntent(
                requireContext(), poll.id,
                "live"
            ), 4
        )
    }

    fun addEmptyState() {
        // The fallback applies only when the list has no rows at all. For example, an empty second
        // page that follows earlier rows adds nothing.
        if (viewModel.getItems().isEmpty()) {
            //if fallback url is not empty, show fallback url
            if (campaignFallbackUrl.isNotEmpty()) {
                // Pull-to-refresh is turned off while the fallback row is shown and turned on
                // again only for an empty first page.
                disableRefresh()
                addItem(FallbackUrlRow(campaignFallbackUrl))
            } else if (pageCount == 1) {
                enableRefresh()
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

    fun refreshJobs() {
        // reloadData runs first, so old campaign rows are unregistered and the list is reset
        // before the new load starts.
        reloadData()
        loadData()
    }

    /**
     * The rows the reload replaces stop listening to app preferences, so only the new rows take
     * a status saved for their job.
     */
    override fun reloadData() {
        viewModel.getItems().forEach { (it as? VipCampaignRow)?.unregister() }
        super.reloadData()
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
        if (v.id == Id.btn_retry) {
            loadData()
        }
    }

    override fun createEmptyStateConfig(): BaseRecyclerViewModel.Config {
        return BaseRecyclerViewModel.Config.Builder()
            .setMessage(AppStrings.vip_no_campaigns)
            .setIcon(DrawableResBase.ic_vip_drawer_icon)
            .build()
    }


    fun showPopUp(data: PopUpData) {
        // The pop-up is shown through the child fragment manager with this fragment's log tag.
        TapAlertFragment.newInstance(
            data.title,
            data.desc,
            data.ctaText,
            image_url = data.image
        ).show(childFragmentManager, "VIPCampaignListFrag")
    }

    fun renderJobList(list: VIPJobList) {

        // The unlock card goes before the jobs on every page that carries one.
        if (list.unlockCardData != null) {
            addItem(
                UnlockJobCardRow(
                    list.unlockCardData!!,
                    requestManager,
                    this
                )
            )
        }

        list.jobList?.forEach { job ->
            when (job.jobType) {
                "vip_polls" -> {
                    // An empty poll job shows the coming-soon row only on page 1, so later pages
                    // add nothing for it.
                    if (job.pollList.isNullOrEmpty()) {
                        if (pageCount == 1) {
                            addItem(
                                PollComingSoonRow()
                            )
                        }
                    } else {
                        addItem(
                            VipPollsRow(
                                requestManager,
                                job.showViewAllPolls,
                                job.pollList,
                                this,
                                pageCount
                            )
                        )
                    }
                }

                else -> {
                    // Every job type other than vip_polls, vip_panel and vip_campaign included,
                    // becomes a campaign row that reports clicks to this fragment.
                    addItem(
                        VipCampaignRow(
                            requireContext(),
                            job,
                            this,
                            false,
                            requestManager
                        )
                    )
                }

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The campaign details screen returns an updated status. It is written into the remembered
        // row's job, the CTA is set from the "applicationStatus" int (which reads 0 when absent,
        // as Bundle.getInt does), and the list is redrawn.
        if (requestCode == 227) {
            data?.let { intent ->
                if (intent.extras?.containsKey("applicationStatusData") == true) {
                    val statusData = intent.extras?.getParcelable<ApplicationStatusData>(
                        "applicationStatusData"
                    )

                    statusData?.let { status ->
                        selectedCampaign?.job?.application_status_data = status
                        selectedCampaign?.setCtaForStatus(
                            intent.extras!!.getInt(
                                "applicationStatus"
                            )
                        )

                        viewModel.notifyDataChanged()
                    }
                }
            }
        } else if (4 == requestCode) {
            // All three handled poll results reload the list, and result 3 also opens the credit
            // redemption screen for this jobType. Any other result code is ignored.
            when (resultCode) {
                2 -> {
                    refreshJobs()
                }

                3 -> {
                    refreshJobs()
                    startActivity(
                        VipRedeemCreditActivity.newIntent(
                            requireContext(),
                            jobType
                        )
                    )
                }

                5 -> {
                    refreshJobs()
                }
            }
        } else if (100 == requestCode) {
            // The list reloads whenever the form returns, even without data. A pop-up appears only
            // if "popup_data" is present.
            refreshJobs()
            if (data != null) {
                val popUpData = data.getParcelableExtra<PopUpData>("popup_data")
                if (popUpData != null) {
                    showPopUp(popUpData)
                }
            }
        }
    }

    override fun onApplyClicked(campaignViewModel: VipCampaignRow) {
        val job = campaignViewModel.job
        // Mirrors onItemClicked: panel jobs open the panel screen, campaign jobs open details for
        // a result, and other types do nothing.
        when (job.jobType) {
            "vip_panel" -> {
                startActivity(
                    VipPanelDetailActivity.newIntent(
                        requireContext(),
                        job.id, "live", job.jobName, job.category
                    )
                )
            }

            "vip_campaign" -> {
                selectedCampaign = campaignViewModel
                startActivityForResult(
                    VIPCampaignDetailsActivity.newIntent(
                        requireContext(), job.id?.toIntOrNull() ?: -1,
                        job.webviewCampaignDetail, "live"
                    ), 227
                )
            }
        }
    }

    override fun onItemClicked(campaignViewModel: VipCampaignRow) {
        val job = campaignViewModel.job
        when (job.jobType) {
            "vip_panel" -> {
                startActivity(
                    VipPanelDetailActivity.newIntent(
                        requireContext(),
                        job.id, "live", job.jobName, job.category
                    )
                )
            }

            "vip_campaign" -> {
                selectedCampaign = campaignViewModel
                startActivityForResult(
                    VIPCampaignDetailsActivity.newIntent(
                        requireContext(), job.id?.toIntOrNull() ?: -1,
                        job.webviewCampaignDetail, "live"
                    ), 227
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each visit to the screen is logged by job type, and other types send no event.
        when (jobType) {
            "vip_panel" -> {
                VipAnalytics.trackScreenVisitWithJobType(
                    "vip job",
                    "all",
                    "live",
                    "VIPLiveCampaignListingFragment"
                )
            }

            "vip_all" -> {
                VipAnalytics.trackScreenVisit(
                    "live",
                    "vip all jobs",
                    "VIPLiveCampaignListingFragment"
                )
            }

            "vip_campaign" -> {
                VipAnalytics.trackScreenVisit(
                    "live",
                    "vip campaigns",
                    "VIPLiveCampaignListingFragment"
                )
            }


        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears any pending panel campaign id so it does not open on a later visit.
        TickledPrefs.setVipPanelCampaignId(requireContext(),-1)
        // The rows stay with the list across a configuration change and stop listening otherwise.
        if (!requireActivity().isChangingConfigurations)
            viewModel.getItems().forEach { (it as? VipCampaignRow)?.unregister() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.let {
            jobType = it.getString("job_type") ?: ""
        }

        // The fallback URL is chosen by job type and read from preferences once, at attach time.
        when (jobType) {
            "vip_panel" -> {
                campaignFallbackUrl = TickledPrefs.getVipNoPanelUrl(requireContext())
            }

            "vip_campaign" -> {
                campaignFallbackUrl = TickledPrefs.getVipNoCampaignUrl(requireContext())
            }
        }
    }

}
