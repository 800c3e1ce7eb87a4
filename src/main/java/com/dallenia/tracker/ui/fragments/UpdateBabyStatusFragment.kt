/*
 * Drives a pregnancy status screen that shows either the stored due date, with edit and delete
 * actions, or a prompt to add one, plus entries for adding a kid and reporting a loss. Each
 * completed path ends the same way: it sets a result intent on the host activity and finishes it.
 * Those paths are a due date picked or deleted, a kid added, or healing onboarding finished. Child
 * activities are started with request codes 735, 423 and 200, which onActivityResult routes back.
 * The binding is created in onCreateView, remote config in onAttach and the due date helper in
 * onViewCreated, before any listener that uses them is attached.
 */
package com.dallenia.tracker.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.resources2.CymeVioAnalytics
import app.base3.BaseFragment
import app.binding2.FragmentUpdateBabyStatusBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dallenia.tracker.ui.AddEditKidActivity
import com.dallenia.tracker.ui.HealingOnBoardingActivity
import com.dallenia.utils.activity.WebViewActivity
import androidx.core.content.ContextCompat
import app.duedate.CalculateDueDateFragment
import app.duedate.ui.DueDateHelper
import com.velvovan.app.R.drawable as DrawableRes
import pregnancy.PregnancyProfileCallback
import app.prefs.TickledPrefs as AppPrefs
import app.common2.WindowStyler
import com.velvovan.app.R.color as ColorRes
import com.velvovan.app.R.layout as LayoutRes
import app.deeplink.tracker.ScreenTracker
import com.velvovan.app.R.string as StringRes
import java.text.SimpleDateFormat
import java.util.Locale

class UpdateBabyStatusFragment : BaseFragment(), CalculateDueDateFragment.DateListener, PregnancyProfileCallback,
    DueDateHelper.OnDueDateActionListener, AldaRenDialog.HealingModeListener {
    /**
     * Assigned in onAttach and read only by updateHealingVisibility; while null, healing mode
     * counts as disabled.
     */
    private var remoteConfig: FirebaseRemoteConfig? = null
    /**
     * Created in onViewCreated before setupSections attaches the click listeners that call it.
     */
    private lateinit var dueDateHelper: DueDateHelper
    /**
     * Every access uses safe calls, so view updates silently do nothing while the binding is null.
     */
    private var binding: FragmentUpdateBabyStatusBinding? = null

    companion object Factory {
        /**
         * The keys written here are read back in onViewCreated. enable_healing gates both flows,
         * and healing_onboarding picks which one runs.
         */
        fun newInstance(enableHealing: Boolean, healingOnboardingReq: Boolean): UpdateBabyStatusFragment {
            val updateBabyStatusFragment = UpdateBabyStatusFragment()
            val args = Bundle()
            args.putBoolean("healing_onboarding", healingOnboardingReq)
            args.putBoolean("enable_healing", enableHealing)
            updateBabyStatusFragment.arguments = args
            return updateBabyStatusFragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        remoteConfig = FirebaseRemoteConfig.getInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater, LayoutRes.fragment_update_baby_status, container,
            false
        )
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        ScreenTracker.trackScreen("UpdateBabyStatusFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dueDateHelper = DueDateHelper(this)

        setupSections()
        setupToolbar()
        updateHealingVisibility(view)
        val arguments = this.arguments
        if (arguments != null) {
            val isEnableHealing = arguments.getBoolean("enable_healing")
            // With enable_healing true and healing_onboarding true, onboarding opens at once with
            // request code 200. With enable_healing true and healing_onboarding false, a tap on
            // the report-loss layout is simulated after 300 ms. With enable_healing false, neither
            // happens.
            if (isEnableHealing) {
                val isHealingOnboarding = arguments.getBoolean("healing_onboarding")
                if (isHealingOnboarding) {
                    onHealingModeEnabled()
                } else {
                    // The delayed runnable can fire after the fragment is gone, so
                    // runHealingLayoutClick checks isFragmentInactive before touching the view.
                    Handler(Looper.getMainLooper()).postDelayed({ runHealingLayoutClick() }, 300)
                }
            }
        }
    }

    private fun updateHealingVisibility(view: View) {
        // A missing remote config instance falls back to false, which hides the report-loss entry.
        val isHealingEnabled: Boolean = remoteConfig?.getBoolean("enable_healing_mode") ?: false
        if (isHealingEnabled) {
            binding?.reportLossLayout?.visibility = View.VISIBLE
        } else {
            binding?.reportLossLayout?.visibility = View.GONE
        }
    }

    private fun runHealingLayoutClick() {
        if (isFragmentInactive()) {
            return
        }
        binding?.reportLossLayout?.performClick()
    }


    private fun setupSections() {
        // A null or empty stored date shows the add prompt; any other value is parsed as
        // yyyy-MM-dd.
        val dueDate: String? = AppPrefs.getDueDate(requireContext())
        val isDueDateEmpty = TextUtils.isEmpty(dueDate)
        if (isDueDateEmpty) {
            binding?.dueDateLayout?.visibility = View.GONE
            binding?.addDueDateLayout?.visibility = View.VISIBLE
        } else {
            binding?.addDueDateLayout?.visibility = View.GONE
            binding?.dueDateLayout?.visibility = View.VISIBLE

            val parser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // SimpleDateFormat.parse throws ParseException if the stored text does not start with
            // that pattern.
            val dueDateInDateFormat = parser.parse(dueDate)
            // The display pattern uses the device locale, so month abbreviations follow the user's
            // language.
            val userFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            binding?.dueDateText?.text = userFormat.format(dueDateInDateFormat)
            // Edit and delete listeners are attached only when a due date exists, because those
            // buttons belong to the date layout.
            binding?.editDueDateButton?.setOnClickListener(::onEditDueDateClicked)
            binding?.deleteDueDateButton?.setOnClickListener(::onDeleteDueDateClicked)

        }
        // These listeners are attached in both branches, whichever layout is visible.
        binding?.addDueDateLayout?.setOnClickListener(::onDueDateLayoutClicked)
        binding?.addKidLayout?.setOnClickListener(::onAddKidClicked)
        binding?.reportLossLayout?.setOnClickListener(::onReportLossClicked)

        val rawText = getString(StringRes.tracker_hm_lbl_find_out_more)
        val spannable = SpannableString(rawText)
        // The span covers the whole string, from 0 to its length, so the entire label is
        // underlined.
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.findOutMoreText?.setText(spannable)
        binding?.findOutMoreText?.setOnClickListener(::onFindOutMoreClicked)

    }

    private fun onDueDateLayoutClicked(view: View) {
        dueDateHelper.showCalculatorOptions()
    }

    private fun onEditDueDateClicked(view: View) {
        dueDateHelper.showCalculatorOptions()
        CymeVioAnalytics.trackPregnancyProfile("Edit Due Date")
    }

    /**
     * The confirmation is shown only while the activity isn't finishing, but the analytics event
     * is recorded whenever an activity is attached.
     */
    private fun onDeleteDueDateClicked(view: View) {
        activity?.let {
            if (!it.isFinishing) {
                dueDateHelper.showDeleteConfirmation()
            }
            CymeVioAnalytics.trackPregnancyProfile("Delete Due Date")
        }
    }

    /**
     * A milliseconds extra of -1 reports deletion through the same key that onDueDatePicked fills
     * with a real time.
     */
    override fun onDueDateDeleted() {
        val resultIntent = Intent()
        resultIntent.putExtra("milliseconds", -1)
        activity?.setResult(Activity.RESULT_OK, resultIntent)
        activity?.finish()
    }

    private fun onAddKidClicked(view: View) {
        val intent = AddEditKidActivity.newIntent(requireContext(), -1, true, "tracker_cymeVio")
        // Request code 423 is matched in onActivityResult, which turns a successful add into an
        // is_kid_added result.
        startActivityForResult(intent, 423)
        CymeVioAnalytics.trackAddCymeVio("userProfile_pregnancyProfile")
    }

    private fun onReportLossClicked(view: View) {
        CymeVioAnalytics.trackPregnancyProfile("Report a Pregnancy Loss")
        // The dialog lives in the child fragment manager, and this fragment serves as both its
        // listener and presenter. Enabling healing there comes back through onHealingModeEnabled.
        val aldaRenDialog = AldaRenDialog.create()
        aldaRenDialog.show(childFragmentManager, null)
        aldaRenDialog.setListener(this)
        aldaRenDialog.setPresenter(this)
    }

    override fun onHealingModeEnabled() {
        // Request code 200 is matched in onActivityResult, which reports is_healing_mode_added on
        // success.
        startActivityForResult(HealingOnBoardingActivity.newIntent(requireContext()), 200)
    }

    private fun onFindOutMoreClicked(view: View) {
        openHealingFaq()
    }

    private fun openHealingFaq() {
        val url = buildFaqUrl(requireContext())
        val title = getString(StringRes.tracker_lbl_healing)
        val analyticsScreen = "healing tracker faqs"
        startActivity(WebViewActivity.newIntent(requireContext(), url, title, analyticsScreen))
    }

    private fun buildFaqUrl(context: Context): String {
        // The stored user language becomes the lng query parameter of the FAQ page.
        val country: String? = AppPrefs.getUserLanguage(context)
        return "https://community.babyapp.example/healing/faq/web-view?lng=$country"
    }

    private fun setupToolbar() {
        // Copying the property into a local lets the compiler smart-cast it: once toolbar is
        // non-null, binding is known non-null inside the block.
        val binding = binding
        val toolbar = binding?.toolbarBinding?.toolbar
        if (toolbar != null) {
            toolbar.title = getString(StringRes.tracker_pregnancy_status)
            toolbar.setNavigationIcon(DrawableRes.ic_back_white)
            toolbar.setNavigationOnClickListener(::onToolbarNavigationClicked)
            val toolbarColor = ContextCompat.getColor(requireContext(), ColorRes.tracker_pregnancy_status_bar_color)
            binding.toolbarBinding?.appBar?.setBackgroundColor(toolbarColor)
            toolbar.setTitleTextColor(Color.WHITE)
            toolbar.setBackgroundColor(toolbarColor)
            // The status bar gets the same color resource as the toolbar and app bar.
            WindowStyler.setActivityStatusBarColor(requireActivity(), ColorRes.tracker_pregnancy_status_bar_color)
        }
    }

    private fun onToolbarNavigationClicked(view: View) {
        activity?.onBackPressed()
    }

    /**
     * A profile change produces the same result as a deletion, a milliseconds value of -1.
     */
    override fun onProfileChanged() {
        onDueDateDeleted()
    }

    /**
     * method is passed through as given and may be null.
     */
    override fun onDueDatePicked(milliseconds: Long, method: String?) {
        val resultIntent = Intent()
        resultIntent.putExtra("milliseconds", milliseconds)
        resultIntent.putExtra("method", method)
        activity?.setResult(Activity.RESULT_OK, resultIntent)
        activity?.finish()
    }

    override fun onDateSet(year: Int, month: Int, day: Int) {
    }

    /**
     * Results with a code other than RESULT_OK are ignored and the screen stays open. A successful
     * result with code 735 is handed to dueDateHelper rather than finishing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 735 && resultCode == Activity.RESULT_OK) {
            dueDateHelper.onActivityResult(data)
        } else if (requestCode == 423 && resultCode == Activity.RESULT_OK) {
            val resultIntent = Intent()
            resultIntent.putExtra("is_kid_added", true)
            activity?.setResult(Activity.RESULT_OK, resultIntent)
            activity?.finish()
        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            val resultIntent = Intent()
            resultIntent.putExtra("is_healing_mode_added", true)
            activity?.setResult(Activity.RESULT_OK, resultIntent)
            activity?.finish()
        }
    }
}
