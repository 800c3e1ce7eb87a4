/*
 * Gets its view model from a SavedStateViewModelFactory in onCreate. Each loadData then observes
 * the landing data and turns every e-voucher into a row whose two cards share one VoucherRedeemer.
 * A redeem click observes the redeem call and toasts the outcome. On success it resets paging and
 * reloads, so the list is rebuilt from the server.
 */
package vip.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseRecyclerFragment
import app.common2.ToastHelper
import app.interactions.RedeemCreditsViewModel
import com.bumptech.glide.Glide
import com.dallenia.vip.members.data.backend_entities.EVouchers
import com.dallenia.vip.members.data.models.ReDeemVipCredits
import com.velvovan.app.R
import listeners.EditProfileListener
import repository.VIPInteractorViewModel
import resource.Error
import resource.Success

/**
 * The VIP credit redeem page (VipRedeemCreditActivity): the e-vouchers the member's credits buy,
 * one redeem row each (the voucher and its benefit); either card of a row redeems that voucher.
 */
class RedeemCreditFragment : BaseRecyclerFragment() {

    private lateinit var interactor: VIPInteractorViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        interactor = ViewModelProvider(this, SavedStateViewModelFactory(requireActivity().application, this))[VIPInteractorViewModel::class.java]
    }

    override fun loadData() {
        showLoading()
        interactor.returnVipCreditRedeemLandingData().observe(viewLifecycleOwner) { state ->
            val vouchers = (state as? Success)?.data?.data?.eVouchers?.eVouchers
            if (vouchers == null) {
                // Any other state shows the error view, including a Success with no voucher list.
                // The message is taken only from an Error; otherwise it is null.
                showError(Throwable((state as? Error)?.data?.message))
                return@observe
            }
            // One Glide request manager, tied to this fragment, is shared by every row.
            val glide = Glide.with(this)
            vouchers.forEach {
                addItem(RedeemCreditsViewModel(ReDeemVipCredits(it.providerName.orEmpty(), it.providerLogo.orEmpty()),
                    ReDeemVipCredits(it.benefit.orEmpty(), it.vipCreditImage.orEmpty()), glide, VoucherRedeemer(it)))
            }
            showContent()
        }
    }

    override fun onClick(view: View) {
        // Only the retry button reloads; any other click is ignored.
        if (view.id == R.id.btn_retry) loadData()
    }

    /** Redeems its voucher and says so; the list then reloads with the balance left. */
    private inner class VoucherRedeemer(private val voucher: EVouchers) : EditProfileListener {
        override fun openDynamicForm(targetUrl: String) = Unit

        /**
         * The history entry also redeems, so whichever of these two listener methods a card calls,
         * this voucher is redeemed.
         */
        override fun openCreditHistory(isHistoryTab: Boolean) = openRedeemCredit(false)

        override fun openRedeemCredit(isRedeemTab: Boolean) {
            interactor.redeemEVoucher(voucher.id).observe(viewLifecycleOwner) { state ->
                val message = if (state is Success) "${state.data?.data?.successTitle.orEmpty()} ${state.data?.data?.code.orEmpty()}".trim()
                else (state as? Error)?.data?.message
                // The success text is the title and code joined and trimmed, so a missing code
                // leaves just the title. The toast uses kind 3 on success and 2 otherwise.
                ToastHelper.showToast(requireContext(), message.orEmpty(), if (state is Success) 3 else 2)
                if (state is Success) { resetPaging(); loadData() }
            }
        }
    }

    companion object {
        fun newInstance() = RedeemCreditFragment()
    }
}
