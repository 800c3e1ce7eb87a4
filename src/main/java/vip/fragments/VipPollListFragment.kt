/*
 * Shows a paged list of VIP polls under a custom toolbar, loads each page through a
 * fragment-scoped ViewModel, and opens a poll detail screen for a result. loadData blocks
 * overlapping loads and offline first pages, then observes the fetch and passes each Resource to
 * handlePollsResult. That method appends PollItem rows or switches the base fragment into its
 * error state. When the detail screen returns a known result code, the list reloads and may also
 * open credit redemption or close the host activity.
 */
package vip.fragments

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import animation.setVisible
import app.base2.BaseRecyclerFragment
import app.common2.NetworkUtils
import app.common2.ToastHelper
import repository.VIPInteractorViewModel as VipInteractorViewModel
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import app.interactions.PollItem
import app.listeners.PollListView
import app.log.Logger
import app.prefs.TickledPrefs as UserPrefs
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dallenia.utils.network.Response
import com.dallenia.vip.members.data.models.VipPolls
import com.dallenia.vip.members.data.models.VipPollsResponse
import com.dallenia.vip.members.ui.activities.VipPollDetailActivity
import com.dallenia.vip.members.ui.VipProfileLandingActivity
import com.dallenia.vip.members.ui.activities.VipRedeemCreditActivity
import vip.VipAnalytics
import com.velvovan.app.R.drawable as AppDrawables
import com.velvovan.app.R.layout as AppLayouts
import com.velvovan.app.R.string as AppStrings
import com.velvovan.app.R.dimen as Dimen
import com.velvovan.app.R.id as Id

class VipPollListFragment : BaseRecyclerFragment(), PollListView {

    companion object {
        fun newInstance(jobType: String): VipPollListFragment {
            val fragment = VipPollListFragment()
            val args = Bundle()
            args.putString("job_type", jobType)
            fragment.arguments = args
            return fragment
        }
    }

    /* Member variables */
    lateinit var interactor: VipInteractorViewModel
    private var toolbar: Toolbar? = null
    var titleView: AppCompatTextView? = null
    var profileImageView: AppCompatImageView? = null
    var jobType: String = ""

    /**
     * Returns at once while a load is in flight, so retry taps cannot start a second request. When
     * the first page is requested without a connection, the empty state is shown instead of a
     * request; later pages are attempted regardless of connectivity.
     */
    override fun loadData() {
        if (isLoading()) return
        if (getViewModel().getPageCount() == 1 && !NetworkUtils.isConnected(requireContext())) {
            showEmptyState()
            return
        }
        val requestManager = Glide.with(this)
        showLoading()
        // Observing with viewLifecycleOwner ties the observer to the view's lifecycle rather than
        // the fragment's, so it stops along with the view.
        interactor.fetchVipPollList(getPageCount()).observe(viewLifecycleOwner) { d -> handlePollsResult(requestManager, d) }
    }

    private fun handlePollsResult(requestManager: RequestManager, d: Resource<*>) {
        when (d) {
            is Success -> {
                // Items are appended to what the list already holds, so each successful page
                // extends the list; a response with no poll list still ends loading by showing the
                // content.
                val pollList = (d.data as Response<VipPollsResponse>).data?.pollList
                if (pollList != null) {
                    for (poll in pollList) {
                        addItem(
                            PollItem(
                                requestManager,
                                poll,
                                false,
                                this
                            )
                        )
                    }
                }
                showContent()
            }
            is Failure -> {
                Logger.debug("VipPollListFragment", "Poll List API Failure: ${d.throwable}")
                showError(d.throwable)
            }
            is Error -> {
                // The error payload is read as a response whose message feeds the log, a toast and
                // the error state; a null payload gives a null message in all three.
                val response = d.data as Response<*>?
                Logger.error("VipPollListFragment", response?.message)
                ToastHelper.showToast(this.requireContext(), response?.message, 2)
                showError(Throwable(response?.message))
            }
        }
    }

    fun reload() {
        // reloadData runs before loadData, so the fetch that follows sees the state reloadData
        // leaves behind.
        reloadData()
        loadData()
    }

    override fun onPollClicked(poll: VipPolls) {
        // Launch poll screen
        startActivityForResult(
            VipPollDetailActivity.newIntent(requireContext(), poll.id, "poll listing"),
            4
        )
    }

    // Result codes returned by the poll detail screen
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Every handled result reloads the list first. Code 3 then opens credit redemption for
        // this jobType, and code 2 closes the hosting activity. Any other code or request code is
        // ignored.
        if (4 == requestCode) {
            when (resultCode) {
                3 -> {
                    reload()
                    startActivity(
                        VipRedeemCreditActivity.newIntent(
                            requireContext(),
                            jobType
                        )
                    )
                }
                2 -> {
                    reload()
                    requireActivity().finish()
                }
                5 -> {
                    reload()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            jobType = it.getString("job_type", "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory gets the application and this fragment, so the ViewModel is scoped to the
        // fragment and outlives configuration changes; interactor is lateinit and has to be set
        // here before loadData uses it.
        val parentApplication: Application =
            requireContext().applicationContext as Application
        val factory = SavedStateViewModelFactory(
            parentApplication,
            this
        )
        interactor =
            ViewModelProvider(this, factory)
                .get(VipInteractorViewModel::class.java)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow is routed to the activity's back handling; this callback only
            // fires because onViewCreated calls setHasOptionsMenu(true).
            android.R.id.home -> {
                requireActivity().onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a screen visit is logged again each time the user comes back,
        // for example from the poll detail screen.
        VipAnalytics.trackScreenVisitWithJobType(
            "vip job",
            "poll survey",
            "view all",
            "VipPollListFragment"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflateTertiaryView(AppLayouts.toolbar_vip)
        toolbar = getTertiaryView()?.findViewById(Id.toolbar)
        titleView = getTertiaryView()?.findViewById(Id.title)
        profileImageView = getTertiaryView()?.findViewById(Id.img_profile_pic)
        // Card padding is applied on the left, top and right, with none at the bottom.
        binding.recyclerView.setPadding(
            resources.getDimension(Dimen.card_padding).toInt(),
            resources.getDimension(Dimen.card_padding).toInt(),
            resources.getDimension(Dimen.card_padding).toInt(), 0
        )
        binding.recyclerView.addItemDecoration(CardSpacingDecoration())
        titleView?.text = getString(AppStrings.vip_panel_poll_title)

        toolbar?.let {
            setToolbar(it)
            actionBarCompat?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowHomeEnabled(true)
                it.setHomeAsUpIndicator(AppDrawables.ic_back_arrow)
                // The action bar title is cleared because the toolbar's own titleView already
                // shows the poll title.
                it.title = ""
            }
        }
        setupProfileImage()
        setHasOptionsMenu(true)
    }

    fun setupProfileImage(){
        profileImageView?.setVisible()
        profileImageView?.run {
            Glide.with(this@VipPollListFragment)
                .asBitmap()
                .load(UserPrefs.getUserImage(requireContext()))
                .apply(GlideRequestOptions.circleCropTransform())
                .into(this)
        }

        profileImageView?.setOnClickListener {
            openProfile(it)
        }
    }

    override fun onClick(view: View?) {
        // Only the retry button triggers a load; clicks on any other view are ignored.
        if (view?.id == Id.btn_retry) {
            loadData()
        }
    }

    private fun openProfile(view: View) {
        startActivity(
            VipProfileLandingActivity.newIntent(
                requireContext(),
                jobType
            )
        )
    }

    fun onListRefreshed() {
    }

}
