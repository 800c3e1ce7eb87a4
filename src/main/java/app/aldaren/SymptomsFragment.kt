/*
 * Shows a detail screen for one symptom key. Once the view is created, it checks connectivity and
 * then observes the activity-scoped TrackerViewModel's LiveData for that key. On success it fills
 * a collapsing banner and title, and inflates one expandable row per physical symptom into a
 * container. Failure, Error or no connection hide the scrolling content and show an error layout
 * whose retry button runs loadSymptoms again through onClick. Clicking a row flips its details and
 * collapses all the others, while app bar offset changes switch between a transparent look when
 * expanded and a solid color when collapsed.
 */
package app.aldaren

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import animation.loadImageWithTransitionName
import animation.setGone
import animation.setVisible
import app.base3.BaseFragment
import app.binding2.CollapsingBannerBindingBase
import app.binding2.SymptomItemBinding
import app.common2.AppBarOffsetListener
import app.common2.NetworkUtils
import app.common2.WindowStyler
import app.deeplink.tracker.R
import app.log.Logger
import app.tracker.repository.TrackerViewModel
import app.tracker.rows.PhysicalSymptomItem
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.dallenia.trackerx.data.models.HealingPhysicalSymptomResponse
import viewmodel.BaseErrorViewModel
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

/**
 * The fragment is its own retry click listener, and onClick reacts only to the btn_retry id.
 */
class SymptomsFragment : BaseFragment(), View.OnClickListener {

    /**
     * Comes from the activity's ViewModelProvider, so it is shared across that activity rather
     * than owned by this fragment.
     */
    private lateinit var kidInteractor: TrackerViewModel
    /**
     * Scoped to this fragment and bound to the error layout. It is set to state 0 at creation and
     * when offline, and to 1 on Failure or Error.
     */
    private var networkStateHelper: BaseErrorViewModel? = null
    private lateinit var binding: CollapsingBannerBindingBase
    /**
     * Kept from onAttach so rows can be inflated later inside the LiveData callback.
     */
    private lateinit var inflater: LayoutInflater
    /**
     * Requires arguments: without them this stays unset and reading it in loadSymptoms throws.
     */
    private lateinit var key: String
    /**
     * Reset to true before every rebuild so that only the first row is created expanded.
     */
    private var firstSymptom: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        kidInteractor =
            ViewModelProvider(requireActivity()).get(TrackerViewModel::class.java)
        inflater = LayoutInflater.from(context)
        arguments?.let {
            // A missing string becomes an empty key instead of null.
            key = it.getString(ARG_SYMPTOM_KEY).orEmpty()
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_retry) {
            loadSymptoms()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_symptoms, container, false
        )
        networkStateHelper = ViewModelProvider(this).get(BaseErrorViewModel::class.java)
        networkStateHelper?.setErrorState(requireContext(), 0)
        binding.errorLayout.viewModel = networkStateHelper
        binding.errorLayout.retryButton.setOnClickListener(this)
        // Needed for the home item that setupToolbar enables to reach onOptionsItemSelected.
        setHasOptionsMenu(true)
        setupToolbar()
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up navigation delegates to the activity's back handling, and the super result is
                // still returned afterwards.
                activity?.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner stays visible until loadSymptoms hides it, either on the offline path or on
        // any result state.
        binding.progress.setVisible()
        loadSymptoms()
    }

    private fun setupToolbar() = with(binding) {
        with(toolbar) {
            setupActionBar(this)
            actionBar()?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
                // The title starts empty and is filled with the card label when data arrives.
                title = ""
                setHomeAsUpIndicator(R.drawable.ic_back_white)
            }
        }

        toolbarLayout.setExpandedTitleTextAppearance(R.style.CollapsedAppBar)
        toolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBarWithWhiteColor)
        // Only the expanded and collapsed states are handled; any other state keeps the current
        // theme.
        appbar.addOnOffsetChangedListener(object : AppBarOffsetListener() {

            override fun onStateChanged(appBarLayout: AppBarLayout, state: Int) {
                when (state) {
                    expandedState -> {
                        applyTransparentTheme()
                    }
                    collapsedState -> {
                        applyHealingTheme()
                    }
                }
            }
        })
    }

    private fun loadSymptoms() {
        // Returns before any view or context access when isFragmentInvalid reports true.
        if (isFragmentInvalid()) return
        // When offline, the app bar collapses, scrolling is disabled and only the error container
        // is shown; no request is made.
        if (!NetworkUtils.isInternetConnected(requireContext())) {
            binding.progress.setGone()
            binding.appbar.setExpanded(false)
            binding.nestedScroll.isNestedScrollingEnabled = false
            binding.errorLayout.errorContainer.visibility = View.VISIBLE
            networkStateHelper?.setErrorState(requireContext(), 0)
            binding.nestedScroll.visibility = View.GONE
            return
        }
        // Observing with viewLifecycleOwner stops callbacks once the fragment's view is destroyed.
        kidInteractor.getHealingPhysicalSymptoms(key)
            .observe(viewLifecycleOwner) { resource ->
                handleSymptomsState(resource)
            }
    }

    private fun handleSymptomsState(resource: Resource<HealingPhysicalSymptomResponse>) {
        when (resource) {
            is Success -> {
                // Only Success re-checks validity, because it touches the action bar and Glide.
                if (isFragmentInvalid()) return
                binding.progress.setGone()
                binding.appbar.setExpanded(true)
                binding.nestedScroll.isNestedScrollingEnabled = true
                binding.nestedScroll.visibility = View.VISIBLE
                binding.errorLayout.errorContainer.visibility = View.GONE
                // The card label replaces the empty toolbar title, and the card image fills the
                // banner.
                val cardInfo = resource.data.cardInfo
                actionBar()?.title = cardInfo.label
                binding.imgBanner.loadImageWithTransitionName(
                    Glide.with(this),
                    cardInfo.image,
                    R.drawable.placeholder_rect
                )
                // Clearing first means a repeated Success emission replaces the rows rather than
                // appending to them.
                binding.container.removeAllViews()
                firstSymptom = true
                with(resource.data) {
                    // With three symptoms, row 0 is created with expandState true and rows 1 and 2
                    // with false.
                    physicalSymptoms.forEach { physicalSymptomItem ->
                        val detailBinding = DataBindingUtil.inflate<SymptomItemBinding>(
                            inflater,
                            R.layout.row_symptom_detail,
                            binding.container,
                            false
                        )
                        detailBinding.symptomViewModel = PhysicalSymptomItem(
                            physicalSymptomItem,
                            expandState = firstSymptom,
                            requestManager = Glide.with(this@SymptomsFragment)
                        )
                        // Rows are added to the container cleared above; each row's index
                        // is what toggleSymptomDetails matches against.
                        this@SymptomsFragment.binding.container.addView(detailBinding.root)
                        // Flips once per rebuild, so only the first row of each rebuilt list
                        // gets the top line shown.
                        if (firstSymptom) firstSymptom = !firstSymptom
                        // Every row header routes clicks to the accordion logic with its own
                        // binding.
                        detailBinding.symptomContainer.setOnClickListener {
                            onSymptomRowClicked(detailBinding)
                        }
                    }
                }
            }
            is Failure -> {
                binding.progress.setGone()
                binding.appbar.setExpanded(false)
                binding.nestedScroll.isNestedScrollingEnabled = false
                networkStateHelper?.setErrorState(requireContext(), 1)
                binding.errorLayout.errorContainer.visibility = View.VISIBLE
                binding.nestedScroll.visibility = View.GONE
                // Only Failure logs, since it carries an exception; Error shows the same UI
                // without logging.
                Logger.error(
                    "SymptomsFragment",
                    "Exception at returnPhysicalSymptoms",
                    resource.exception
                )
            }
            is Error -> {
                binding.progress.setGone()
                binding.appbar.setExpanded(false)
                binding.nestedScroll.isNestedScrollingEnabled = false
                networkStateHelper?.setErrorState(requireContext(), 1)
                binding.errorLayout.errorContainer.visibility = View.VISIBLE
                binding.nestedScroll.visibility = View.GONE
            }
        }
    }

    private fun onSymptomRowClicked(
        symptomItemBinding: SymptomItemBinding
    ) {
        // The live child count is passed so that every row currently in the container is visited.
        toggleSymptomDetails(
            binding.container,
            symptomItemBinding.root,
            binding.container.childCount
        )
    }

    /**
     * Works as an accordion: the clicked row toggles and every other row is collapsed. With three
     * rows and row 1 open, clicking row 1 hides it and sets its arrow to 180, leaving all rows
     * closed. Clicking row 2 instead shows row 2 with its arrow at 0 and hides rows 0 and 1 with
     * their arrows at 180.
     */
    private fun toggleSymptomDetails(
        container: LinearLayoutCompat,
        headerView: View,
        childCount: Int
    ) {
        for (i in 0 until childCount) {
            // Each child is expected to contain both ids, because the lookups are used without
            // null checks.
            val symptomsListContainer =
                container.getChildAt(i).findViewById<LinearLayoutCompat>(R.id.symptom_list_container)
            val imgArrow = container.getChildAt(i).findViewById<AppCompatImageView>(R.id.img_arrow)
            var rotation = 180f

            // The clicked row is matched by its index in the container, recomputed on each pass.
            if (i == binding.container.indexOfChild(headerView)) {
                if (symptomsListContainer.visibility == View.VISIBLE) {
                    symptomsListContainer.visibility = View.GONE
                    imgArrow.rotation = rotation

                } else {
                    symptomsListContainer.visibility = View.VISIBLE
                    imgArrow.rotation = 0f
                }
            } else {
                symptomsListContainer.visibility = View.GONE
                imgArrow.rotation = rotation
            }
        }
        // Posting lets the visibility changes lay out first, so the header's y is read after rows
        // have collapsed.
        binding.nestedScroll.post { scrollToHeader(headerView) }
    }

    private fun scrollToHeader(headerView: View) {
        // The row's y within its parent container is used as the vertical scroll offset, and the
        // horizontal offset stays 0.
        binding.nestedScroll.scrollTo(0, headerView.y.toInt())
    }

    private fun applyHealingTheme() {
        // Used when the app bar is collapsed: the status bar, app bar and toolbar all take the
        // healing base color.
        val color = ContextCompat.getColor(requireContext(), R.color.tracker_healing_base)
        WindowStyler.setActivityStatusBarColor(
            requireActivity(),
            R.color.tracker_healing_base
        )
        binding.toolbar.setTitleTextColor(Color.WHITE)
        binding.appbar.setBackgroundColor(color)
        binding.toolbar.setBackgroundColor(color)
    }

    private fun applyTransparentTheme() {
        // The window is null-safe here because the activity may be absent.
        val w: Window? = activity?.window
        val color = ContextCompat.getColor(requireContext(), R.color.transparent)
        val barLayoutColor = ContextCompat.getColor(requireContext(), R.color.tracker_light_bg)
        actionBar()?.apply {
            setHomeAsUpIndicator(R.drawable.ic_back_white)
        }
        // Lets content draw behind the status bar, so that with a transparent bar color the
        // expanded banner shows through.
        w?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // This flag is required for statusBarColor to take effect.
        w?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        w?.statusBarColor = Color.TRANSPARENT

        // The app bar gets a light background while the toolbar itself stays transparent over it.
        binding.appbar.setBackgroundColor(barLayoutColor)
        binding.toolbar.setTitleTextColor(Color.WHITE)
        binding.toolbar.setBackgroundColor(color)
    }

    companion object {
        private const val ARG_SYMPTOM_KEY = "symptom_key"
        /**
         * This is the way to create the fragment, because onAttach reads the key from the
         * arguments Bundle set here.
         */
        fun newInstance(
            key: String,
        ): SymptomsFragment {
            val fragment = SymptomsFragment()
            val args = Bundle()
            args.putString(ARG_SYMPTOM_KEY, key)
            fragment.arguments = args
            return fragment
        }
    }
}
