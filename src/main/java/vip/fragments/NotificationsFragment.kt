/*
 * Shows a paged list of VIP notifications for the job type given to newInstance. onAttach reads
 * that job type from the arguments, and onCreate builds the interactor. loadData then asks the
 * interactor for page pageCount and sends each result to onNotificationsResult. That method adds
 * one NotificationRow per notification, saves the unread count, and stops paging once a page comes
 * back empty. Taps on a row come back through trackNotification, which opens a campaign or panel
 * detail screen.
 */
package vip.fragments

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.dallenia.utils.network.Response
import com.dallenia.vip.members.data.models.UserNotifications
import com.dallenia.vip.members.ui.activities.VIPCampaignDetailsActivity
import com.dallenia.vip.members.ui.activities.VipPanelDetailActivity
import com.velvovan.app.R.drawable as DrawableResBase
import app.base2.BaseRecyclerFragment
import app.common2.NetworkUtils
import repository.VIPInteractorViewModel as VipInteractorViewModel
import app.interactions.NotificationRow
import app.log.Logger
import app.prefs.TickledPrefs
import com.velvovan.app.R.string as AppStrings
import com.velvovan.app.R.dimen as Dimen
import com.velvovan.app.R.id as Id
import emptystate.EmptyState.Config
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import vip.VipAnalytics

class NotificationsFragment : BaseRecyclerFragment(),NotificationRow.NotificationCallback{
    private lateinit var interactor: VipInteractorViewModel
    /**
     * Stays empty when no arguments are set, so onResume logs no visit and the request is sent
     * with an empty job type.
     */
    private var jobType:String = ""

    companion object{
        const val TAG = "NotificationsFragment"

        fun newInstance(jobType: String):NotificationsFragment{
            val fragment = NotificationsFragment()
            val bundle = Bundle()
            // This key must match the one read in onAttach.
            bundle.putString("job_type",jobType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // orEmpty turns a missing key into an empty string, so jobType is never null.
            jobType = it.getString("job_type").orEmpty()
        }
    }
    override fun onClick(v: View) {
        if (v.id == Id.btn_retry) {
            loadData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory needs the Application, and passing this scopes the view model to the
        // fragment.
        val application: Application = requireContext().applicationContext as Application
        interactor = ViewModelProvider(
            this,
            SavedStateViewModelFactory(application, this)
        )[VipInteractorViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // Any other value, including the empty default, logs no screen visit.
        when(jobType) {
            "vip_all" -> {
                VipAnalytics.trackScreenVisit("updates",
                    "vip all jobs","VipCampaignUpdateListingFragment")

            }
            "vip_campaign" -> {
                VipAnalytics.trackScreenVisit( "updates","vip campaigns","VipCampaignUpdateListingFragment")

            }
            "vip_panel" -> {
               VipAnalytics.trackScreenVisitWithJobType("vip job","all","updates","VipCampaignUpdateListingFragment")
            }
        }
    }

    override fun loadData() {
        // A request goes out only while the paging state allows more pages and isContentEmpty is
        // false.
        if ( viewModel.canLoadMore() && !isContentEmpty()
        ) {
            // When offline, this shows the empty state instead of an error and returns before
            // showLoading.
            if(NetworkUtils.isNetworkAvailable(requireContext()).not()){
                showEmptyState()
                return
            }
            showLoading()
            interactor.returnVipNotifications(pageCount,jobType).observe(this) {
                onNotificationsResult(it)
            }
        }
    }

    // Campaign notifications open the campaign details, panel notifications open the panel details.
    override fun trackNotification(type: String?, id: String, vipOnly: String?) {
        // A null or unlisted type does nothing, and a null vipOnly also blocks navigation. For
        // panel types, vipOnly only gates the call and is not passed on.
        when (type) {
            "campaignApplicationApproved",
            "campaignApplicationRejected",
            "campaignDeadline",
            "submissionApproved",
            "userPointsAssigned_influencer",
            "newCampaignPublished" -> if (vipOnly !=null){
                startActivity(VIPCampaignDetailsActivity.createIntent(requireContext(),id,vipOnly,"updates"))
            }
            "userPointsAssigned_panel",
            "newPanelPublished" -> if (vipOnly !=null){
                startActivity(VipPanelDetailActivity.createIntent(requireContext(),id, "updates", null, null))
            }
        }
    }


    private fun onNotificationsResult(d: Resource<*>?) {
        if (d is Success<*>){
            // On the first page, resetPaging runs before any row is added.
            if (pageCount == 1) {
                resetPaging()
            }
            (d.data as Response<UserNotifications>?)?.data?.unread?.let {
                TickledPrefs.setVipNotificationCount(requireContext(), it)
            }

            // An empty list clears loadingEnabled, so if page 3 comes back empty, no page 4 is
            // requested. A null list takes the else branch instead, adds nothing and leaves
            // loading enabled.
            if ((d.data as Response<UserNotifications>).data?.notifications?.isEmpty() == true) {
                if (pageCount == 1) {
                    showContent()
                }
                viewModel.loadingEnabled = false
            } else {
                (d.data as Response<UserNotifications>).data?.notifications?.forEach{
                    addItem(NotificationRow(this,it, Glide.with(this)))
                }
            }
            showContent()
        }else if (d is  Error<*>){
            // The error message comes from the response body, so a null body gives a Throwable
            // with a null message.
            showError(Throwable((d.data as Response<*>?)?.message))
        }else if (d is Failure<*>){
            Logger.logError(TAG, "Failure", d.error)
            showError(d.error)
        }
    }

    override fun createEmptyStateConfig(): Config {
       return Config.Builder()
            .setMessage(AppStrings.vip_no_campaigns)
            .setIcon(DrawableResBase.ic_vip_drawer_icon)
            .build()
    }

    private fun setupRecyclerView() {
        // getDimension returns pixels as a float, and toInt truncates it for the top padding.
        binding?.recyclerView?.setPadding(0, resources.getDimension(Dimen.card_padding).toInt(), 0, 0)
        binding?.recyclerView?.applyItemSpacing()
        binding?.recyclerView?.addItemDecoration(CardSpacingDecoration())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }
}
