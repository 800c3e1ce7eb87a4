/*
 * Looks up each view of the voucher page by id once, at construction, and keeps it as a read-only
 * property. Only item and the nested ErrorState add behaviour on top of those lookups.
 */
package app.vip.ui

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import app.ui.binding.HandBinding
import com.dallenia.vip.members.data.models.ui.VipEvoucherDetails
import com.velvovan.app.R
import error.ErrorLayoutBinding
import viewmodel.BaseErrorViewModel

/**
 * An e-voucher's page (fragment_e_voucher_details): the voucher card (its image, provider, code,
 * terms and validity), the redeem/share button, the progress and the error state (views by id).
 */
class FragmentEVoucherDetailsBinding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null) {
    /**
     * Each lookup runs in the constructor. A missing id puts null into a non-null property and
     * fails construction at once.
     */
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val container: View = root.findViewById(R.id.container)
    val lytVoucherDetail: View = root.findViewById(R.id.lyt_voucher_detail)
    val imgReward: ImageView = root.findViewById(R.id.img_reward)
    val imgVoucher: ImageView = root.findViewById(R.id.img_voucher)
    val txtPointRedeem: TextView = root.findViewById(R.id.txt_point_redeem)
    val tvCouponCode: TextView = root.findViewById(R.id.tv_coupon_code)
    val tvRedeemMsg: TextView = root.findViewById(R.id.tv_redeem_msg)
    val txtCouponCodeOrUrl: TextView = root.findViewById(R.id.txt_coupon_code_or_url)
    val btnCopyOrRedirect: TextView = root.findViewById(R.id.btn_copy_or_redirect)
    val tvValidUntil: TextView = root.findViewById(R.id.tv_valid_until)
    val tvTermsTitle: TextView = root.findViewById(R.id.tv_terms_title)
    val tvTerms: TextView = root.findViewById(R.id.tv_terms)
    val btnShare: TextView = root.findViewById(R.id.btn_share)
    val progress: ProgressBar = root.findViewById(R.id.progress)
    /**
     * The error container must already carry a data binding; otherwise DataBindingUtil.bind
     * returns null and the !! throws.
     */
    val includeErrorState = ErrorState(DataBindingUtil.bind(root.findViewById(R.id.error_container))!!)

    /** The voucher shown; the code row copies its code or opens its address. */
    var item: VipEvoucherDetails? = null
        set(value) {
            // Stores the voucher, then copies its code and copyCta into the code row. A null
            // voucher clears both texts.
            field = value
            txtCouponCodeOrUrl.text = value?.code
            btnCopyOrRedirect.text = value?.copyCta
        }

    /**
     * Wraps the included error layout's binding so callers reach its retry button, root and view
     * model through one object.
     */
    class ErrorState(private val error: ErrorLayoutBinding) {
        val btnRetry get() = error.btnRetry
        val layoutError: View get() = error.root
        /**
         * Reads and writes pass straight through to the wrapped binding; nothing is cached here.
         */
        var viewModel: BaseErrorViewModel?
            get() = error.viewModel
            set(value) = error.setViewModel(value)

        /**
         * Runs the error layout's pending bindings immediately, for example right after viewModel
         * is set.
         */
        fun executePendingBindings() = error.executePendingBindings()
    }
}
