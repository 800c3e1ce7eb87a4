/*
 * Shows the VIP profile screen: a collapsing header with the member's credit balance, above a list
 * with one credit row followed by one row per job entry. The job type comes in through fragment
 * arguments built by newInstance. The screen's data comes from a view model created in onCreate,
 * which loadData observes to fill the header and the list. Row clicks return through the
 * EditProfileListener callbacks, which open the form, history and redeem activities with the job
 * type and the last loaded balance. Views are looked up in onViewCreated before the toolbar, app
 * bar and help listeners are attached.
 */
package vip.fragments

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dallenia.vip.members.ui.activities.HowItWorksWebViewActivity
import com.dallenia.vip.members.ui.activities.VIPDynamicFormActivity
import com.dallenia.vip.members.ui.activities.VipCreditHistoryActivity
import com.dallenia.vip.members.ui.activities.VipRedeemCreditActivity
import animation.loadImageWithTransitionName
import animation.setFragmentStatusBarLight
import animation.setGone
import animation.setVisible
import app.base2.BaseRecyclerFragment
import app.common2.AppBarOffsetListener
import app.common2.NetworkUtils
import app.common2.ToastHelper
import repository.VIPInteractorViewModel as VipInteractorViewModel
import app.interactions.EditProfileJobRow
import app.interactions.RedeemCreditsViewModel
import app.prefs.TickledPrefs as PreferenceHelper
import com.velvovan.app.R.drawable as AppDrawables
import com.velvovan.app.R.layout as AppLayouts
import com.velvovan.app.R.string as AppStrings
import com.velvovan.app.R.id as Id
import androidx.core.content.ContextCompat
import listeners.EditProfileListener
import resource.Error
import resource.Failure
import resource.Success
import vip.VipAnalytics

class VipProfileLandingFragment: BaseRecyclerFragment(), EditProfileListener {
    /**
     * Starts the form with request code 100; its outcome comes back through onActivityResult,
     * where a result code of 100 reloads this screen.
     */
    override fun openDynamicForm(targetUrl: String) {
        requireContext().also {
            this.startActivityForResult(VIPDynamicFormActivity.getIntent(it, targetUrl, true), 100)
        }
    }

    private var toolbar:Toolbar? = null
    var appBarLayout:AppBarLayout? = null
    var collapsingToolbar: CollapsingToolbarLayout? = null
    var pointLabel: AppCompatTextView? = null
    var creditBalanceText: AppCompatTextView? = null
    var helpText: AppCompatTextView? = null
    var pointImage: AppCompatImageView? = null
    /**
     * Read from the arguments in onAttach and passed unchanged to the history and redeem screens;
     * stays empty when no argument was supplied.
     */
    private var jobType: String = ""
    /**
     * Cached from the last successful load so openCreditHistory can pass it on; stays 0 until a
     * load succeeds.
     */
    private var creditBalance = 0

    /**
     * Assigned in onCreate, so loadData must not run before then, or reading it throws.
     */
    private lateinit var interactor: VipInteractorViewModel

    override fun loadData() {
        if (isFragmentInactive()) return
        // The fetch runs only while no load is in progress; otherwise the list is left as it is.
        if (!viewModel.isLoading()) {
            // With no connection the empty state is shown and nothing is requested, so only a
            // later call to loadData fetches again.
            if (!NetworkUtils.isConnected(requireContext())) {
                showEmptyState()
                return
            }
            showLoading()
            // Each call observes a new LiveData from the interactor, tied to the view lifecycle so
            // updates stop once the view is destroyed.
            interactor.returnVipEditProfileScreen().observe(viewLifecycleOwner) { state ->
                if (state is Success) {
                    collapsingToolbar?.setVisible()
                    val glide = Glide.with(this)
                    // On a reload the list already holds rows, so resetPaging runs before the new
                    // rows are added.
                    if (viewModel.getItemCount() > 0) {
                        resetPaging()
                    }
                    // The response nests three levels: data.data is the profile with the balance
                    // fields and credit blocks, and data.data.data is the job list, so the credit
                    // row is always added before the job rows.
                    state.data?.data?.let { profileResponse ->
                        pointImage?.loadImageWithTransitionName(glide, profileResponse.vipCreditImage)
                        pointLabel?.text = profileResponse.vipCreditBalance.toString()
                        creditBalance = profileResponse.vipCreditBalance
                        creditBalanceText?.text = profileResponse.vipCreditBalanceLabel
                        addItem(
                            RedeemCreditsViewModel(
                                profileResponse.redeemVIPCredit,
                                profileResponse.vipCreditHistory,
                                glide,
                                this
                            )
                        )
                    }
                    state.data?.data?.data?.forEach { jobRow ->
                        addItem(EditProfileJobRow(jobRow,glide,this@VipProfileLandingFragment))
                    }
                    showContent()
                } else if (state is Failure) {
                    // A state can arrive after the fragment has become inactive, so the error path
                    // stops early instead of reaching for its context.
                    if (isFragmentInactive()) return@observe
                    collapsingToolbar?.setGone()
                    showError(state.throwable)
                } else if (state is Error) {
                    if (isFragmentInactive()) return@observe
                    collapsingToolbar?.setGone()
                    // When the error carries no message, the throwable gets a null message and the
                    // toast below is skipped.
                    showError(Throwable(state.data?.message))
                    val message = state.data?.message
                    if (message != null) {
                        requireContext().let {
                            ToastHelper.showToast(it, message, 2)
                        }
                    }
                }
            }
        }
    }

    /**
     * Before any successful load, creditBalance is still 0 at this point.
     */
    override fun openCreditHistory(isHistoryTab:Boolean){
        requireContext().also {
            startActivity(
                VipCreditHistoryActivity.getIntent(
                    it,
                    isHistoryTab,
                    jobType,
                    creditBalance
                )
            )
        }
    }

    override fun openRedeemCredit(isRedeemTab:Boolean) {
       // The analytics event fires only when isRedeemTab is false.
       if (!isRedeemTab) VipAnalytics.trackRedeemVipCredits("edit vip profiles","VipProfileLandingFragment")
        requireContext().also {
            startActivity(VipRedeemCreditActivity.newIntent(it, jobType))
        }
    }

    fun setupToolbar() {
        toolbar?.let {toolbar->
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeAsUpIndicator(AppDrawables.ic_back_arrow)
            }
        }
        setFragmentStatusBarLight()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The branch depends on the result code alone, not the request code: 100 is passed on to
        // the host activity and the screen reloads, while RESULT_FIRST_USER closes the host
        // activity.
        when (resultCode) {
            100 -> {
                requireActivity().setResult(100)
                loadData()
            }

            Activity.RESULT_FIRST_USER -> {
                requireActivity().finish()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // Falls back to an empty job type when the key is missing.
            jobType = it.getString(ARG_JOB_TYPE, "")
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            Id.btn_retry -> {
                loadData()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, with the factory linking saved state to this fragment as its
        // owner.
        interactor = ViewModelProvider(
            this, SavedStateViewModelFactory(
                requireContext().applicationContext as Application,
                this
            )
        )[VipInteractorViewModel::class.java]
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home triggers a back press, yet the result of super is still returned rather than true.
        if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        VipAnalytics.trackVipCreditBalanceScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Below API 24 the legacy header layout is inflated; the lookups that follow rely on both
        // layouts using the same view ids.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            inflateTertiaryView(AppLayouts.collapsing_toolbar_vip_profile_legacy)
        } else {
            inflateTertiaryView(AppLayouts.collapsing_toolbar_vip_profile)
        }
        setHasOptionsMenu(true)
        activity?.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    requireContext(),
                    android.R.color.white
                )
            )
        )
        // These lookups must come after inflateTertiaryView and before the setup calls below,
        // which reach the views through these fields and do nothing when one is null.
        toolbar = getTertiaryView()?.findViewById(Id.toolbar)
        appBarLayout = getTertiaryView()?.findViewById(Id.app_bar)
        collapsingToolbar = getTertiaryView()?.findViewById(Id.toolbar_layout)
        pointLabel = getTertiaryView()?.findViewById(Id.lbl_point)
        creditBalanceText = getTertiaryView()?.findViewById(Id.txt_credit_balance)
        helpText = getTertiaryView()?.findViewById(Id.menu_get_help)
        pointImage = getTertiaryView()?.findViewById(Id.img_point)
        setupAppBarListener()
        disableRefresh()
        setupHelpListener()
        binding.recyclerView.setPadding(0, 0, 0, 0)
        binding.recyclerView.addItemDecoration(CardSpacingDecoration())
        setupToolbar()
    }

    private fun onHowItWorksClicked(view: View) {
        // Nothing opens when no help URL has been stored.
        PreferenceHelper.getVipHowItWorksUrl(requireContext())?.let {
            startActivity(
                HowItWorksWebViewActivity.createIntent(
                    requireContext(), it, getString(AppStrings.vip_how_it_works), false
                )
            )
        }
    }

    private fun setupHelpListener() {
        helpText?.setOnClickListener { onHowItWorksClicked(it) }
    }

    private fun setupAppBarListener() {
        appBarLayout?.addOnOffsetChangedListener(object : AppBarOffsetListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: Int) {
                // Only the fully expanded and fully collapsed states change the color, so between
                // them the toolbar keeps its last color.
                if (state == expandedState) {
                    toolbar?.setBackgroundColor(Color.TRANSPARENT)
                } else if (state == collapsedState) {
                    toolbar?.setBackgroundColor(Color.WHITE)
                }
            }
        })
    }


    companion object {
        private const val ARG_JOB_TYPE = "job_type"
        /**
         * The job type stored here is read back in onAttach under the same key.
         */
        fun newInstance(jobType: String): VipProfileLandingFragment {
            val fragment = VipProfileLandingFragment()
            val bundle = Bundle()
            bundle.putString(ARG_JOB_TYPE, jobType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
