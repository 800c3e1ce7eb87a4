/*
 * Shows a tracker deep link as a tabbed pager, with either 42 pregnancy-week tabs or tabs built
 * from snippet cards fetched through TrackerProfileViewModel, and lets the user share a screenshot
 * of the screen. Arguments from newInstance set the tracker type and URL in onActivityCreated,
 * which then builds the tabs and starts observing the view model. Both tab sources end in
 * setupViewPager, which fills the tab strip and picks the starting page. For non-pregnancy
 * trackers that page comes from a kid lookup whose result arrives later through the kid observer.
 */
package app.aldaren

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base3.BaseFragment
import app.common2.BitmapHelper
import app.common2.ToastHelper
import app.common2.TrackerHelper
import app.databinding.FragmentTrackerProfileDeepLinkBinding
import app.deeplink.tracker.ScreenTracker
import app.prefs.CheckedTabListener
import app.prefs.TickledPrefs as PrefsHelper
import app.resources2.R
import resource.Failure
import resource.Error
import resource.Success
import app.tracker.TrackerProfileViewModel
import app.tracker2.TrackerTabAdapter
import com.dallenia.checklist.data.models.SnippetCard
import com.dallenia.checklist.viewholders.TrackerDeepLinkTabModel
import com.dallenia.tracker.ui.activities.TrackerProfileDeepLinkActivity
import java.io.ByteArrayOutputStream
import app.ids.R as IdsR

class TrackerProfileDeepLinkFragment : BaseFragment() {
    private var binding: FragmentTrackerProfileDeepLinkBinding? = null
    /**
     * Tab descriptions handed to TrackerTabAdapter; entries are appended, and their order is the
     * page order.
     */
    private val tabModels: MutableList<TrackerDeepLinkTabModel> = mutableListOf()
    private var viewModel: TrackerProfileViewModel? = null
    private var deepLinkUrl: String? = null
    private var trackerType: String = ""
    /**
     * Last path segment of deepLinkUrl, reported with screen and share tracking.
     */
    private var deepLinkSegment: String = ""
    private var progressDialog: ProgressDialog? = null

    companion object {
        private const val ARG_TRACKER_TYPE = "tracker_type"
        private const val ARG_DEEP_LINK_URL = "deeplink_url"
        /**
         * Both values go into the arguments bundle, so onActivityCreated can read them back when
         * the fragment is recreated.
         */
        fun newInstance(trackerType: String, deepLinkUrl: String): TrackerProfileDeepLinkFragment {
            val tabFragment = TrackerProfileDeepLinkFragment()
            val args = Bundle().apply {
                putString(ARG_DEEP_LINK_URL, deepLinkUrl)
                putString(ARG_TRACKER_TYPE, trackerType)
            }
            tabFragment.arguments = args
            return tabFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tracker_profile_deep_link, container, false)
        // The view model is created here because setupTabs and observeViewModel, which run later
        // in onActivityCreated, use it.
        val vm: TrackerProfileViewModel =
            ViewModelProvider(this).get(TrackerProfileViewModel::class.java)
        viewModel = vm
        binding?.viewModel = vm
        binding?.button?.isEnabled = true
        binding?.button?.isActivated = true
        setHasOptionsMenu(true)
        binding?.executePendingBindings()
        binding?.button?.setOnClickListener(::onShareButtonClick)
        return binding?.root
    }

    private fun onShareButtonClick(view: View) {
        if (activity is TrackerProfileDeepLinkActivity) {
            shareScreenshot()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The preference value is only a default; when arguments exist, the tracker type argument
        // replaces it, and the !! throws if that key is missing.
        trackerType = PrefsHelper.getTrackerType(requireContext())
        if (arguments != null) {
            trackerType = arguments?.getString(ARG_TRACKER_TYPE)!!
            deepLinkUrl = arguments?.getString(ARG_DEEP_LINK_URL)
            // Keep only the last path segment of the deep link
            val url = deepLinkUrl
            if (url != null) {
                deepLinkSegment = url
                // For example, "a/b/week5" gives "week5", a URL without a slash is kept whole, and
                // "a/b/" gives an empty segment, because split keeps the trailing empty string.
                if (url.contains("/")) {
                    val segments = url.split("/")
                    deepLinkSegment = segments[segments.size - 1]
                }
            }
        }
        binding?.header?.apply {
            val toolbar = binding!!.header.toolbar
            if (toolbar != null) {
                setSupportActionBar(toolbar)
                toolbar.title = getString(R.string.checklist_menu_checklist_title)
                val actionBar = getSupportActionBar()
                actionBar?.run {
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowHomeEnabled(true)
                    setHomeAsUpIndicator(R.drawable.ic_back_arrow)
                    // The subtitle depends on the resolved tracker type, so it is chosen after the
                    // arguments have been read.
                    subtitle = (
                        if (TrackerHelper.isPregnantType(trackerType)) {
                            getString(R.string.tracker_deeplink_pregnancy_title)
                        } else {
                            getString(R.string.tracker_deeplink_baby_title)
                        }
                    )
                }
            }
        }

        // Observation starts after setupTabs, but the snippet request only delivers results
        // asynchronously, so the Success branch still reaches the observer.
        setupTabs(trackerType)
        binding?.viewPager?.pageMargin = resources.getDimension(R.dimen.activity_vertical_margin_half).toInt()
        binding?.header?.tabLayout?.addOnTabSelectedListener(CheckedTabListener())
        observeViewModel()
    }

    private fun selectCurrentPage() {
        // The tracker type is read from preferences here, not from the argument that chose the
        // tabs.
        if (TrackerHelper.isPregnantType(PrefsHelper.getTrackerType(requireContext()))) {
            val dueDate = PrefsHelper.getDueDate(requireContext())
            if (dueDate != null) {
                // The due date decides the current week index, which is used directly as the page
                // position, because week tabs start at position 0 for week 1.
                val position = TrackerHelper.getCurrentWeekIndex(TrackerHelper.parseDateToMillis(dueDate))
                binding?.viewPager?.setCurrentItem(position)
            } else {
                binding?.viewPager?.setCurrentItem(0)
            }
        } else {
            // Page selection for non-pregnancy trackers is deferred to the kid observer in
            // observeViewModel.
            viewModel?.fetchKidInfo(PrefsHelper.getLastKidId(requireContext()))
        }
    }

    private fun setupTabs(trackerType: String) {
        if (TrackerHelper.isPregnantType(trackerType)) {
            addWeekTabs(trackerType)
        } else {
            loadSnippetCards(trackerType)
        }
    }

    private fun loadSnippetCards(trackerType: String) {
        showProgressDialog()
        // Tabs for this path are added only when the snippet result succeeds, in addSnippetCards.
        viewModel?.fetchKidsSnippetInfo(PrefsHelper.getLastKidId(getAttachedContext()))
    }

    private fun addWeekTabs(trackerType: String) {
        // Builds one tab per week from 1 to 42, with the singular label only for week 1, for
        // example "1 <week>" and then "2 <weeks>".
        for (i in 1..42) {
            val week: String = if (i == 1) {
                "$i ${getString(R.string.checklist_week)}"
            } else {
                "$i ${getString(R.string.checklist_weeks)}"
            }
            val model = TrackerDeepLinkTabModel(week, "week", i, trackerType)
            tabModels.add(model)
        }
        setupViewPager()
    }

    private fun observeViewModel() {
        viewModel?.getSnippetResult()?.observe(viewLifecycleOwner) {
            // A null from take() leaves the result unhandled, so nothing is shown and no tabs are
            // added.
            it.take()?.let { result ->
                when (result) {
                    is Success -> {
                        addSnippetCards(result.value.getData()?.snippetCards)
                    }
                    is Error -> {
                        ToastHelper.showToast(requireContext(), result.value?.message, 1)
                        dismissProgressDialog()
                    }
                    is Failure -> {
                        ToastHelper.showToast(
                            requireContext(),
                            getString(IdsR.string.recycler_something_went_wrong),
                            2
                        )
                        dismissProgressDialog()
                    }
                }
            }
        }

        viewModel?.getKidResult()?.observe(viewLifecycleOwner) {
            // Returns early when there is no kid or no date of birth, which leaves the current
            // page unchanged.
            val kid = it.take() ?: return@observe
            if (kid.dob.isNullOrEmpty()) return@observe
            val index = TrackerHelper.getBabyAgeIndex(kid.dob!!)
            binding?.viewPager?.setCurrentItem(index)
            (binding?.header?.tabLayout?.getTabAt(index)?.customView as CheckedTextView?)?.isChecked = true
        }
    }

    private fun dismissProgressDialog() {
        // Does nothing once the fragment is inactive, so a late result cannot touch the dialog.
        if (isFragmentInactive()) return
        if (progressDialog?.isShowing == true) progressDialog?.dismiss()
    }

    private fun showProgressDialog() {
        if (isFragmentInactive()) return
        // The isShowing check keeps a dialog that is already open from being shown again.
        if (progressDialog?.isShowing == false) progressDialog?.show()
    }

    private fun addSnippetCards(snippetCards: List<SnippetCard>?) {
        snippetCards?.forEach {
            val model = TrackerDeepLinkTabModel(
                it.visibleWeek.toString(),
                it.durationType!!, it.durationValue, trackerType
            )
            tabModels.add(model)
        }
        setupViewPager()
        dismissProgressDialog()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        ScreenTracker.trackScreen("tracker detail", "TrackerProfileDeepLinkPagerFragment", trackerType, deepLinkSegment)
    }

    private fun setupViewPager() {
        binding?.viewPager?.run {
            // A new adapter is built over the whole tabModels list each time, and the !! requires
            // a deep link URL from the arguments.
            adapter = TrackerTabAdapter(childFragmentManager, tabModels, deepLinkUrl!!)
        }
        binding?.header?.tabLayout?.setupWithViewPager(binding?.viewPager)
        binding?.header?.tabLayout?.apply {
            for (i in 0 until tabCount) {
                // Every tab's default view is replaced by a CheckedTextView, which the kid
                // observer and CheckedTabListener toggle.
                val tab = layoutInflater.inflate(R.layout.tab_text_view, null) as CheckedTextView
                tab.text = binding?.viewPager?.adapter?.getPageTitle(i)
                getTabAt(i)?.run {
                    setCustomView(tab)
                }
            }
        }
        // Runs after the tabs exist, so setCurrentItem has pages to move to.
        selectCurrentPage()
    }

    private fun shareScreenshot() {
        if (isFragmentInactive()) return
        // The button is hidden before capture so it does not appear in the shared image, and it is
        // shown again afterwards.
        setButtonVisibility(View.GONE)
        val bitmap =
            BitmapHelper.viewToBitmap(requireActivity().window.decorView.rootView)
        val stream = ByteArrayOutputStream().apply {
            // Encodes as JPEG at quality 80 into memory; if viewToBitmap returns null, the stream
            // stays empty and an empty byte array is shared.
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, this)
        }
        (requireActivity() as TrackerProfileDeepLinkActivity).shareImage(stream.toByteArray(), null)
        setButtonVisibility(View.VISIBLE)
        ScreenTracker.trackShare(deepLinkSegment, trackerType)
    }

    private fun setButtonVisibility(visibility: Int) {
        binding?.button?.visibility = visibility
    }

}
