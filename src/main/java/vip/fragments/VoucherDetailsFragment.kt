/*
 * Shows one e-voucher's details for a voucher id and lets the user redeem it, share or copy its
 * code, open its redeem URL, or save an image of it. newInstance stores the id, list index and
 * history flag as arguments, and onAttach reads them back. onViewCreated then sets up the toolbar
 * and listeners and fetches details, whose result reaches bindDetails through handleDetailsState.
 * The share button also serves as the redeem button until isRedeemed or isFromHistory is true. Its
 * isActivated flag blocks a second redeem while one is running. bindDetails switches between
 * pre-redeem and post-redeem fields based on those two flags, and also shows or hides the first
 * options-menu item once menu has been captured.
 */
package vip.fragments

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dallenia.utils.activity.WebViewActivity
import com.dallenia.utils.network.Response
import com.dallenia.vip.members.data.models.VipEVoucherDetailsResponse
import com.dallenia.vip.members.data.models.ui.VipEvoucherDetails
import com.velvovan.app.R.drawable as AppDrawables
import com.velvovan.app.R.layout as AppLayouts
import com.velvovan.app.R.menu as AppMenus
import com.velvovan.app.R.string as AppStrings
import com.velvovan.app.R.id as Id
import app.vip.ui.FragmentEVoucherDetailsBinding
import mappers.VipEvoucherDetailsMapper
import repository.VIPInteractorViewModel as VipInteractorViewModel
import viewmodel.BaseErrorViewModel
import app.prefs.BulletLeadingMarginSpan
import app.prefs.TickledPrefs
import vip.VipAnalytics
import app.log.Logger
import app.common2.BitmapHelper
import app.common2.NetworkUtils
import app.common2.ShareUtils
import app.common2.SnackbarHelper
import app.common2.ToastHelper
import animation.copyToClipboard
import animation.dpToPx
import animation.loadImageWithTransitionName
import animation.setFragmentStatusBarLight
import animation.setGone
import animation.setVisible
import app.base3.BaseFragment
import html.HtmlTagHandler
import html.HtmlText
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

class VoucherDetailsFragment : BaseFragment(), View.OnClickListener {
    /**
     * Starts at -1 but is overwritten in onAttach whenever arguments exist; Bundle.getInt returns
     * 0 for a missing key.
     */
    private var voucherId: Int = -1
    /**
     * Position passed in by the caller; it is only sent back in the activity result after a
     * successful redeem.
     */
    private var index: Int = -1
    private lateinit var viewModel: VipInteractorViewModel
    private var messageHandler: BaseErrorViewModel? = null
    private lateinit var binding: FragmentEVoucherDetailsBinding
    private lateinit var requestManager: RequestManager
    /**
     * Set only by a successful redeem; from then on bindDetails shows the code and success fields
     * and the share button shares instead of redeeming.
     */
    private var isRedeemed: Boolean = false
    /**
     * Kept from the last bound details so onResume, share and download can send analytics without
     * the binding.
     */
    private var eVoucherName: String? = null
    private var isFromHistory = false
    /**
     * Captured here so bindDetails can toggle the first item later; if details arrive before the
     * menu exists, the toggle is skipped.
     */
    private var menu: Menu? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val args = arguments
        if (args != null) {
            voucherId = args.getInt("id")
            index = args.getInt("index")
            isFromHistory = args.getBoolean("is_from_history")
        }
        requestManager = Glide.with(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(AppMenus.evoucher_detail_menu, menu)
        // The first item stays hidden until bindDetails sees a codeType of "code".
        menu.getItem(0).isVisible = false
        this.menu = menu
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            AppLayouts.fragment_e_voucher_details, container, false
        )

        // Initialize ViewModel
        viewModel = ViewModelProvider(
            this, SavedStateViewModelFactory(requireContext().applicationContext as Application, this)
        )[VipInteractorViewModel::class.java]
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)

        // Initialize and set up the error handler
        messageHandler = ViewModelProvider(this)[BaseErrorViewModel::class.java]
        // History entries drop the reward image and the title line.
        if (isFromHistory) {
            binding.imgReward.setGone()
            binding.txtPointRedeem.setGone()
        }
        // isActivated acts as the "ready to redeem" flag that onShareClicked checks and clears;
        // every redeem outcome sets it back to true.
        binding.btnShare.isActivated = true
        setupErrorHandler()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupClickListeners()
        fetchDetails()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)

        getSupportActionBar()?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(AppDrawables.ic_back_arrow)
            title = if (isFromHistory)
                getString(AppStrings.vip_e_voucher_details)
            else
                getString(AppStrings.vip_redeem_e_voucher)
        }

        setFragmentStatusBarLight()
    }

    private fun setupClickListeners() {
        binding.btnShare.setOnClickListener { onShareClicked(it) }
        binding.txtCouponCodeOrUrl.setOnClickListener {
            copyCode()
        }
        binding.btnCopyOrRedirect.setOnClickListener {
            copyCode()
        }
    }

    private fun fetchDetails() {
        // Returns early when fragmentIsDead is set, so no binding work is done.
        if (fragmentIsDead) return
        binding.progress.setVisible()

        // With no network the request is never made and the error layout shows error code 0.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            setNoNetworkState()
            return
        }

        // Results are delivered to handleDetailsState only while the view lifecycle is active.
        viewModel.returnEVoucherDetails(voucherId).observe(viewLifecycleOwner, ::handleDetailsState)
    }

    /**
     * Used as the retry for a failed redeem from the snackbar; the error layout's retry goes
     * through onClick and reloads details instead.
     */
    fun onRetryClicked(v: View) {
        redeem()
    }

    private fun setupErrorHandler() {
        binding.includeErrorState.viewModel = messageHandler
        // Routes the retry button to this fragment's onClick.
        binding.includeErrorState.btnRetry.setOnClickListener(this)
        binding.includeErrorState.executePendingBindings()
    }

    private fun setNoNetworkState() {
        // Show network error UI
        binding.container.setGone()
        binding.includeErrorState.layoutError.setVisible()
        binding.progress.setGone()

        messageHandler?.setError(requireContext(), 0)
    }

    /**
     * Each branch first bails out if the fragment is dead, then switches between content and error
     * layouts. Success logs a screen visit when a name is present and binds the mapped details; a
     * null payload leaves the container visible but unbound. Error uses code 2 and toasts the
     * server message if one exists; Failure uses code 1 and logs.
     */
    private fun handleDetailsState(d: Resource<Response<VipEVoucherDetailsResponse>>) {
        when (d) {
            is Success -> {
                if (fragmentIsDead) return
                binding.progress.setGone()
                binding.container.setVisible()
                binding.includeErrorState.layoutError.setGone()

                ((d.data as Response<*>).data as VipEVoucherDetailsResponse?)?.let { response ->
                    response.eVoucherName?.let(::logVoucherName)
                    bindDetails(VipEvoucherDetailsMapper.map(response))
                }
            }

            is Error -> {
                if (fragmentIsDead) return
                binding.progress.setGone()
                binding.container.setGone()
                binding.includeErrorState.layoutError.setVisible()

                messageHandler?.setError(requireContext(), 2)

                ((d.data) as Response<*>?)?.message?.let { message ->
                    ToastHelper.showToast(requireContext(), message, 2)
                }
            }

            is Failure -> {
                if (fragmentIsDead) return
                binding.progress.setGone()
                binding.container.setGone()
                binding.includeErrorState.layoutError.setVisible()

                Logger.log("EVoucherDetailsFragment", "Failed to load e-voucher details")
                messageHandler?.setError(requireContext(), 1)
            }
        }
    }

    fun redeem() {
        viewModel.redeemEVoucher(voucherId).observe(viewLifecycleOwner, ::handleRedeemState)
    }

    /**
     * On Success the redeem is recorded and the details are rebound; because isRedeemed is now
     * true, bindDetails takes the post-redeem branch and shows successTitle and the code. Error
     * and Failure only reactivate the share button so the user can try again.
     */
    private fun handleRedeemState(d: Resource<Response<VipEVoucherDetailsResponse>>) {
        when (d) {
            is Success -> {
                if (fragmentIsDead) return
                isRedeemed = true
                binding.btnShare.isActivated = true
                if (!isFromHistory) {
                    // Outside history, flags in prefs that VIP credit changed and returns result
                    // code 100 with the index to the host activity.
                    TickledPrefs.setVipCreditUpdated(
                        requireContext(),
                        true
                    )

                    activity?.apply {
                        val intent = Intent().apply {
                            putExtra("index", index)
                        }
                        setResult(100, intent)
                    }
                }
                binding.progress.setGone()

                ((d.data as Response<*>).data as VipEVoucherDetailsResponse?)?.let { response ->
                    response.eVoucherName?.let {
                        VipAnalytics.trackEVoucherRedeemed(it, "EVoucherDetailsFragment")
                    }
                    bindDetails(VipEvoucherDetailsMapper.map(response))
                }
            }

            is Error -> {
                if (fragmentIsDead) return
                binding.progress.setGone()
                binding.btnShare.isActivated = true
                val message = (d.data as Response<*>?)?.message
                // Shows the server's message from the failed response.
                ToastHelper.showToast(requireContext(), message, 2)
            }

            is Failure -> {
                if (fragmentIsDead) return
                binding.progress.setGone()
                binding.btnShare.isActivated = true
                Logger.logException("EVoucherDetailsFragment", "Failure", d.data)
                // The snackbar's action calls onRetryClicked, which redeems again.
                SnackbarHelper.createSomethingWrongSnackbar(binding.container) {
                    onRetryClicked(
                        it
                    )
                }.show()
            }
        }
    }

    /**
     * Checks the network first; with no connection it only shows a toast.
     */
    fun onShareClicked(v: View?) {
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            ToastHelper.showToast(requireContext(), getString(AppStrings.recycler_internet_msg), 2)
            return
        }

        // Before redemption the button's label is confirmRedeemCta, so a tap redeems. The
        // isActivated check drops taps while a request is in flight.
        if (!isRedeemed && !isFromHistory) {
            if (!binding.btnShare.isActivated) return
            binding.btnShare.isActivated = false
            binding.progress.setVisible()
            redeem()
        } else {
            // After redemption, or when opened from history, the displayed code or URL text is
            // shared through the system chooser.
            eVoucherName?.let {
                VipAnalytics.trackEVoucherShare(
                    it, "EVoucherDetailsFragment"
                )
            }

            val messageToShare = binding.txtCouponCodeOrUrl.text.toString()
            val intent = ShareUtils
                .buildTextShareIntent(messageToShare)
            startActivity(
                Intent.createChooser(
                    intent,
                    resources.getText(AppStrings.community_send_to)
                )
            )
        }
    }

    /**
     * binding.item feeds the data-bound layout, while bindViews sets the remaining views by hand.
     */
    private fun bindDetails(details: VipEvoucherDetails) {
        binding.item = details
        eVoucherName = details.eVoucherName

        if (isFromHistory || isRedeemed) {
            // A blank or null codeType leaves the menu item as it was. "code" shows it, and any
            // other value hides it.
            if (!details.codeType.isNullOrBlank()) {
                if (details.codeType == "code") {
                    menu?.getItem(0)?.setVisible(true)
                } else {
                    menu?.getItem(0)?.setVisible(false)
                }
            }
            binding.txtCouponCodeOrUrl.setVisible()
            binding.btnCopyOrRedirect.setVisible()
            // Opened from history and not redeemed in this session gives title; after a redeem
            // here, isRedeemed is true and successTitle is used.
            val rewardTitle = if (!isRedeemed) details.title else details.successTitle

            // The voucher name is passed as couponCode, so tvCouponCode shows the name.
            bindViews(
                details.redeemCreditSuccessImg,
                rewardTitle,
                details.eVoucherName,
                details.eVoucherProviderLogo,
                details.shareCtaLbl,
                details.termsTitle,
                details.description,
                details.benefit,
                details.endDate
            )
        } else {
            // Before redemption the code row is hidden and the main voucher image plus the confirm
            // label are used.
            binding.txtCouponCodeOrUrl.setGone()
            binding.btnCopyOrRedirect.setGone()
            bindViews(
                details.eVoucherImage,
                details.title,
                details.eVoucherName,
                details.eVoucherProviderLogo,
                details.confirmRedeemCta,
                details.termsTitle,
                details.description,
                details.benefit,
                details.endDate
            )
        }
    }

    /**
     * Renders lytVoucherDetail with branding into a bitmap. If that returns null, nothing is
     * saved, toasted or tracked.
     */
    fun saveVoucherImage() {
        val bitmap = BitmapHelper.captureViewWithBranding(
            binding.lytVoucherDetail,
            requireContext()
        )
        bitmap?.let {
            BitmapHelper.saveJpeg(requireContext(), it)
            ToastHelper.showToast(requireContext(), getString(AppStrings.image_saved), 3)
            eVoucherName?.let {
                VipAnalytics.trackEVoucherDownload(
                    it, "EVoucherDetailsFragment"
                )
            }
        }
    }

    /**
     * Opens the URL in the in-app web view, titled with the redeem string.
     */
    fun openRedeemUrl(url: String) {
        startActivity(
            WebViewActivity.createIntent(
                requireContext(),
                url, getString(AppStrings.vip_redeem_e_voucher)
            )
        )
    }

    /**
     * Called on a successful details load and again from onResume.
     */
    fun logVoucherName(voucherName: String) {
        VipAnalytics.trackEVoucherScreenVisit(
            voucherName, "EVoucherDetailsFragment"
        )
    }

    override fun onResume() {
        super.onResume()
        // History views are logged only on the details load, not on every resume; before the first
        // load eVoucherName is null and nothing is sent.
        if (!isFromHistory) eVoucherName?.let(::logVoucherName)
    }

    override fun onClick(v: View?) {
        // Only the error layout's retry button is handled; it reloads the details.
        when (v?.id) {
            Id.btn_retry -> {
                fetchDetails()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Saves the voucher image; the home item maps to back navigation. Both cases still
            // fall through to super.
            Id.menu_download -> {
                saveVoucherImage()
            }

            android.R.id.home -> {
                activity?.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reads binding.item, so it relies on bindDetails having run first. A codeType of "url" opens
     * item.code in the web view and does nothing if code is null. Any other type copies the
     * visible text and shows a confirmation toast.
     */
    fun copyCode() {
        if (!binding.item!!.codeType.isNullOrEmpty() && binding.item!!.codeType == "url") {
            binding.item!!.code?.let { openRedeemUrl(it) }
        } else {
            requireContext().copyToClipboard(binding.txtCouponCodeOrUrl.text.toString())

            ToastHelper.showToast(
                requireContext(),
                getString(AppStrings.products_lbl_promo_code_copied),
                3
            )
        }
    }

    private fun bindViews(
        urlPayload: String?,
        title: String?,
        couponCode: String?,
        logoUrl: String?,
        buttonLbl: String?,
        termsTitle: String?,
        desc: String?,
        benefit: String?,
        endDate: String?
    ) {
        // Both images load through the Glide manager created in onAttach; only the reward image
        // has a placeholder.
        binding.imgReward.loadImageWithTransitionName(
            requestManager,
            urlPayload,
            AppDrawables.ic_placeholder_circle
        )
        binding.imgVoucher.loadImageWithTransitionName(
            requestManager,
            logoUrl
        )
        binding.tvValidUntil.text = endDate
        binding.txtPointRedeem.text = title
        binding.tvCouponCode.text = couponCode
        binding.btnShare.text = buttonLbl
        binding.tvTermsTitle.text = termsTitle
        // A null description leaves tvTerms with whatever text it had before.
        if (desc != null) {
            val formattedDesc = desc.formatTerms()
            binding.tvTerms.text = formattedDesc
        }
        binding.tvRedeemMsg.text = benefit
    }

    /**
     * Drops every literal "<br/>" (not "<br>" or "<br />"), parses the rest as HTML, then restyles
     * each bullet. On API levels below N a custom tag handler is passed to the parser.
     */
    private fun String.formatTerms(): Spanned {
        // Remove unwanted line breaks
        val desc = replace("<br/>", "")

        val html: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            HtmlText.fromHtml(desc)
        } else {
            HtmlText.fromHtml(desc, null, HtmlTagHandler())
        }

        // Use SpannableStringBuilder to modify the spans in the Spanned content
        val spannableBuilder = SpannableStringBuilder(html)
        // Loop through the bullet spans to apply a custom bullet and margin
        val bulletSpans = spannableBuilder.getSpans(0, spannableBuilder.length, BulletSpan::class.java)
        for (bulletSpan in bulletSpans) {
            val spanStart = spannableBuilder.getSpanStart(bulletSpan)
            val spanEnd = spannableBuilder.getSpanEnd(bulletSpan)

            // Remove the bullet span and replace with a custom one
            spannableBuilder.removeSpan(bulletSpan)

            // Set custom bullet span
            spannableBuilder.setSpan(
                BulletLeadingMarginSpan(
                    requireContext().dpToPx(4),
                    requireContext().dpToPx(8)
                ), // Adjust indentation
                spanStart,
                spanEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        return spannableBuilder
    }

    companion object Factory {
        /**
         * The keys written here must match the ones onAttach reads; an id of 5 is stored under
         * "id" and read back into voucherId.
         */
        fun newInstance(id: Int, index: Int, isFromHistory: Boolean): VoucherDetailsFragment {
            val args = Bundle()
            val fragment = VoucherDetailsFragment()
            args.putInt("id", id)
            args.putInt("index", index)
            args.putBoolean("is_from_history", isFromHistory)
            fragment.arguments = args
            return fragment
        }
    }
}
