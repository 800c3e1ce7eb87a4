/*
 * A paged list of VIP credit history for one type, "earned" or "redeemed", built on
 * BaseRecyclerFragment. newInstance stores the type and the job type. onAttach reads them and gets
 * a CreditBalanceViewModel scoped to the activity, and onCreate gets an interactor scoped to this
 * fragment. loadData requests the page for pageCount. Each successful page writes the balance, its
 * label and its icon into the shared view model and appends rows. Errors and failures reset the
 * list. The empty state and the button on it depend on the type and on the shared balance.
 */
package vip.fragments

import android.app.Application
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseRecyclerFragment
import app.common2.NetworkUtils
import app.common2.ToastHelper
import repository.VIPInteractorViewModel as VipInteractorViewModel
import app.interactions.CreditHistoryRow
import listeners.CreditHistoryListener
import com.velvovan.app.R.drawable as AppDrawables
import com.velvovan.app.R.string as AppStrings
import com.velvovan.app.R.id as Id
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import app.viewmodel.BaseRecyclerViewModel.Config
import androidx.core.content.ContextCompat
import app.viewmodel3.CreditBalanceViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dallenia.utils.network.Response
import com.dallenia.vip.members.data.models.VipCreditHistoryResponse
import com.dallenia.vip.members.ui.activities.EVoucherDetailActivity
import com.dallenia.vip.members.ui.activities.VIPJobListActivity
import com.dallenia.vip.members.ui.activities.VipRedeemCreditActivity
import vip.VipAnalytics

class VipCreditHistoryFragment : BaseRecyclerFragment(), CreditHistoryListener {

    private lateinit var interactorViewModel: VipInteractorViewModel
    private lateinit var creditHistoryViewModel: CreditBalanceViewModel
    /**
     * Only "redeemed" and "earned" are compared. Any other value gets the earned empty state and
     * click path, but onResume tracks it as the redeemed screen.
     */
    private lateinit var type: String
    /**
     * Passed unchanged to the redeem and job list screens.
     */
    private lateinit var jobType: String

    companion object {
        private const val TAG = "VipCreditHistoryFragment"

        fun newInstance(type: String, jobType: String): VipCreditHistoryFragment {
            val bundle = Bundle()
            val fragment = VipCreditHistoryFragment()
            bundle.run {
                putString("type", type)
                putString("job_type", jobType)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun loadData() {
        if (isDetachedOrDestroyed()) return

        // Offline while more pages remain.
        if (getViewModel().hasNextPage() && !isContentEmpty()
            && !NetworkUtils.isConnected(requireContext())
        ) {
            // This returns, so no page request goes out while offline.
            showEmptyState()
            return
        }

        showLoading()

        // One Glide RequestManager tied to this fragment serves every row built from this page.
        val requestManager = Glide.with(this)
        // Reads the shared loading flag, treating an unset value as false.
        val isLoading = creditHistoryViewModel.getLoading().value ?: false
        interactorViewModel.returnVipCreditHistoryData(type, pageCount, isLoading).observe(viewLifecycleOwner) { result ->
            onCreditHistoryResult(requestManager, result)
        }
    }

    private fun onCreditHistoryResult(requestManager: RequestManager, result: Resource<*>?) {
        when (result) {
            is Success<*> -> {
                if (isDetachedOrDestroyed()) return
                // Two levels of wrapping: the Resource carries a Response, whose data is the
                // history. A null history skips all updates but still shows the content.
                val response = (result.data as Response<*>).data as VipCreditHistoryResponse?
                response?.let {
                    creditHistoryViewModel.setCreditBalance(it.vipCreditBalance)
                    // A missing label or icon is stored as "", so observers never receive null.
                    creditHistoryViewModel.setCreditBalanceLabel(it.vipCreditBalanceLabel?:"")
                    creditHistoryViewModel.setCreditBalanceIcon(it.vipCreditImage?:"")
                    // Rows are appended, so successive pages accumulate in the list.
                    it.vipCreditHistoryList?.forEach { credit ->
                        addItem(CreditHistoryRow(type, credit, requestManager, this))
                    }
                }
                showContent()
            }
            is Error<*> -> {
                if (isDetachedOrDestroyed()) return
                creditHistoryViewModel.setLoading(false)
                showContent()
                resetData()
                // A null Response gives a null message, which is passed to the toast helper as is.
                val message = (result.data as Response<*>?)?.message
                ToastHelper.showToast(requireContext(), message, 2)
            }
            is Failure<*> -> {
                if (isDetachedOrDestroyed()) return
                creditHistoryViewModel.setLoading(false)
                // Unlike Error, this path does not call showContent; showError shows the exception
                // instead.
                resetData()
                showError(result.exception)
            }
            else -> Unit
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // newInstance always sets both keys. If the arguments are absent, type and jobType
            // stay uninitialized, and later reads throw.
            type = it.getString("type") ?: ""
            jobType = it.getString("job_type") ?: ""
        }
        // Activity scope lets every fragment of the same activity that uses this provider share
        // one balance.
        creditHistoryViewModel = ViewModelProvider(requireActivity()).get(CreditBalanceViewModel::class.java)
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                // btn_retry serves two roles: tagged "action" it opens another screen, otherwise
                // it retries.
                Id.btn_retry -> {
                   if(it.tag == "action"){
                       // Redeemed history leads to the redeem screen; every other type leads to
                       // the job list.
                       if(type == "redeemed"){
                           VipAnalytics.instance.trackRedeemVipCredits("vip credit history",TAG)
                           startActivity(VipRedeemCreditActivity.newIntent(requireContext(),jobType))
                       }else {
                           VipAnalytics.instance.trackParticipateVipTasks(TAG)
                           startActivity(
                               VIPJobListActivity.newIntent(
                                   requireContext(), false,jobType,null
                               )
                           )
                       }
                   }
                    else{
                        // A plain retry reloads only when the list has no items.
                        if(getTotalCount() == 0) {
                            // With rows present, a plain retry does nothing.
                            loadData()
                        }
                   }
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val app = requireContext().applicationContext as Application
        val factory = SavedStateViewModelFactory(app, this)

        interactorViewModel = ViewModelProvider(this, factory).get(VipInteractorViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Only "earned" tracks the earned screen; every other type tracks the redeemed one.
        if(type == "earned") {
            VipAnalytics.instance.trackVipCreditEarnedScreen()
        }else {
            VipAnalytics.instance.trackVipCreditRedeemedScreen()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Screen back ground change here.
        activity?.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    requireContext(),
                    android.R.color.white
                )
            )
        )
        // Padding is cleared so the card spacing comes only from CardSpacingDecoration.
        getBinding().recyclerView.setPadding(0, 0, 0, 0)

        getBinding().recyclerView.addItemDecoration(CardSpacingDecoration())
    }

    override fun createEmptyStateConfig(): Config {
        // Redeemed history always gets the no-voucher config, whatever the balance.
        if(type == "redeemed"){
            return Config.Builder()
                .setTitle(AppStrings.vip_no_voucher_redeem)
                .setMessage(AppStrings.vip_no_voucher_redeem_desc)
                .setIcon(AppDrawables.ic_no_voucher)
                .setButtonText(AppStrings.vip_redeem_now)
                .build()
        }else{
            val creditValue = creditHistoryViewModel.getCreditBalance().value
            // A balance of 0 means no credits at all. Any other value, including null when unset,
            // falls to the last-month config.
            if(creditValue == 0){
                return Config.Builder()
                    .setTitle(AppStrings.vip_no_credit_history_title)
                    .setMessage(AppStrings.vip_no_history_desc)
                    .setIcon(AppDrawables.ic_no_balance)
                    .setButtonText(AppStrings.vip_more_jobs)
                    .build()
            }else {
                // This config has no title and only says there is no recent history.
                return Config.Builder()
                    .setMessage(AppStrings.vip_no_history_desc_last_month)
                    .setIcon(AppDrawables.ic_no_balance)
                    .setButtonText(AppStrings.vip_more_jobs)
                    .build()
            }
        }
    }
    override fun onEVoucherClick(voucherId: Int) {
        // Opens the voucher detail screen, passing the fixed values -1 and true after the id.
        startActivity(EVoucherDetailActivity.newIntent(requireContext(),voucherId,-1,true))
    }
}
