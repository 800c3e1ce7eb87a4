/*
 * Shows a tracker-choice screen whose primary, secondary and report-loss options are shown or
 * hidden from stored preference values, and forwards each choice to the parent fragment when it is
 * a TrackerFragment. onCreateView inflates the binding, builds the toolbar and registers a
 * CartMenuPreferenceListener on the shared preferences, and onDestroyView unregisters it, so those
 * two steps must stay paired. Options that need a connection check the network first and show a
 * toast otherwise. Loss reports go through AldaRenDialog, which calls back into this fragment
 * through onHealingModeEnabled and onProfileChanged.
 */
package com.dallenia.tracker.ui.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import app.resources2.CymeVioAnalytics
import animation.setFragmentStatusBarLight
import app.base3.BaseFragment
import cart.CartMenuPreferenceListener
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dallenia.tracker.ui.TrackerActivity
import app.common2.NetworkUtils
import app.common2.ToastHelper
import databinding.TrackerCreateProfileBinding
import pregnancy.PregnancyProfileCallback
import app.prefs.TickledPrefs
import app.prefs.ToolbarHelper
import app.cart.CartMenuHandler
import com.dallenia.tracker.ui.fragments.TrackerFragment as TrackerControllerFragment
import com.velvovan.app.R.color as ColorRes
import com.velvovan.app.R.drawable as DrawableRes
import com.velvovan.app.R.layout as LayoutRes
import app.deeplink.tracker.ScreenTracker
import com.velvovan.app.R.string as StringRes

class TrackerCreateProfileFragment : BaseFragment(), SharedPreferences.OnSharedPreferenceChangeListener,
    PregnancyProfileCallback, AldaRenDialog.HealingModeListener {

    /**
     * Assigned in onCreateView and read only through safe calls, so view work before inflation
     * does nothing.
     */
    private var binding: TrackerCreateProfileBinding? = null
    private var remoteConfig: FirebaseRemoteConfig? = null

    companion object {
        fun createInstance(): TrackerCreateProfileFragment {
            return TrackerCreateProfileFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        remoteConfig = FirebaseRemoteConfig.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding =
            DataBindingUtil.inflate(inflater, LayoutRes.layout_tracker_create_profile, container, false)

        // Must run after binding is assigned: setupToolbar reads the toolbar from it and skips
        // everything, including listener registration, when it is null.
        setupToolbar()

        binding?.primaryOption?.setOnClickListener {
            onPrimaryOptionClick(it)
        }

        binding?.reportLossOption?.setOnClickListener {
            onReportLossClick(it)
        }

        binding?.secondaryOption?.setOnClickListener {
            onSecondaryOptionClick(it)
        }

        // TextUtils.isEmpty treats both null and an empty string as empty, so the secondary option
        // appears whenever no due date is stored.
        if (TextUtils.isEmpty(TickledPrefs.getDueDate(requireContext()))) {
            binding?.secondaryOption?.visibility = View.VISIBLE
        } else {
            binding?.secondaryOption?.visibility = View.GONE
        }

        // The primary option and its divider change together; an id of 0 or below shows both, 1 or
        // above hides both.
        if (TickledPrefs.getLastKidId(requireContext()) > 0) {
            binding?.primaryOption?.visibility = View.GONE
            binding?.divider?.visibility = View.GONE
        } else {
            binding?.primaryOption?.visibility = View.VISIBLE
            binding?.divider?.visibility = View.VISIBLE
        }
        // Once a healing loss date is stored, the report-loss option is no longer offered.
        if (TextUtils.isEmpty(TickledPrefs.getHealingLossDate(requireContext()))) {
            binding?.reportLossOption?.visibility = View.VISIBLE
        } else {
            binding?.reportLossOption?.visibility = View.GONE
        }

        return binding?.root
    }

    /**
     * Without a connection a long toast (duration 1) is shown; otherwise the call goes to the
     * parent, and nothing happens if the parent is not a TrackerFragment.
     */
    private fun onPrimaryOptionClick(view: View?) {
        if (!NetworkUtils.isNetworkAvailable(requireContext()))
            ToastHelper.showToast(requireContext(), getString(StringRes.recycler_internet_msg), 1)
        else
            getControllerFragment()?.openCymeVioSetup()
    }

    /**
     * Passes this fragment as both presenter and listener so the dialog's results reach
     * onProfileChanged and onHealingModeEnabled; the dialog lives in the child fragment manager
     * with no tag.
     */
    private fun onReportLossClick(view: View?) {
        CymeVioAnalytics.trackPregnancyProfile("Report a Pregnancy Loss")
        AldaRenDialog.create().run {
            this.show(this@TrackerCreateProfileFragment.childFragmentManager, null)
            setPresenter(this@TrackerCreateProfileFragment)
            setListener(this@TrackerCreateProfileFragment)
        }
    }

    private fun onSecondaryOptionClick(view: View?) {
        if (!NetworkUtils.isNetworkAvailable(requireContext()))
            ToastHelper.showToast(requireContext(), getString(StringRes.recycler_internet_msg), 1)
        else
            getControllerFragment()?.openPregnancyProfileSetup()
    }

    private fun setUpViews() {
        applyBackgroundColor()
        setFragmentStatusBarLight()
    }


    /**
     * The toolbar's up button is routed to the activity's back handling; other items fall through
     * to the base class.
     */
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

        // Runs on every resume, so the screen is reported and the navigation avatar reloaded each
        // time the fragment returns to the foreground.
        ScreenTracker.trackScreen("Select Tracker","TrackerCreateProfileFragment")

        ToolbarHelper
            .loadNavigationAvatar(binding?.toolbarBinding?.toolbar, Glide.with(requireContext()))
    }

    /**
     * Unregisters before super while the context is still available; clearing the field keeps a
     * repeated call from unregistering twice.
     */
    override fun onDestroyView() {
        preferenceListener?.let {
            TickledPrefs.getPrefs(requireContext()).unregisterOnSharedPreferenceChangeListener(it)
        }
        preferenceListener = null
        super.onDestroyView()
    }

    /**
     * Only the "notif_count" key, compared ignoring case, refreshes the notification badge.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if ("notif_count".equals(key, true)) {
            ToolbarHelper.refreshNotificationBadge(binding?.toolbarBinding?.toolbar)
        }
    }

    /**
     * SharedPreferences keeps registered listeners only weakly, so this field keeps the listener
     * alive between setupToolbar and onDestroyView.
     */
    private var preferenceListener: CartMenuPreferenceListener? = null

    /**
     * Method to set action bar background color.
     */
    private fun applyBackgroundColor() {
        // The same color goes on the app bar and the toolbar so the two do not show different
        // backgrounds.
        val bg = ContextCompat.getColor(requireContext(), ColorRes.tracker_white_txt)
        binding?.toolbarBinding?.appBar?.setBackgroundColor(bg)
        binding?.toolbarBinding?.toolbar?.setBackgroundColor(bg)
    }

    private fun setupToolbar() {
        if (binding?.toolbarBinding?.toolbar != null) {
            binding?.toolbarBinding?.toolbar?.title = ""
            setUpViews()
            // Inside TrackerActivity only the back-arrow icon is set; any other host gets the
            // shared toolbar setup with white tint and the cart menu handler.
            if (activity is TrackerActivity) {
                binding?.toolbarBinding?.toolbar?.navigationIcon = ResourcesCompat.getDrawable(
                    binding?.toolbarBinding!!.toolbar.resources,
                    DrawableRes.ic_back_arrow,
                    requireContext().theme
                )
            } else {
                ToolbarHelper.setupToolbar(
                    requireActivity(),
                    binding?.toolbarBinding?.toolbar,
                    ColorRes.white,
                    CartMenuHandler
                )
            }
            preferenceListener = CartMenuPreferenceListener(
                requireContext(),
                binding?.toolbarBinding?.toolbar,
                this, true
            )
            TickledPrefs.getPrefs(requireContext()).registerOnSharedPreferenceChangeListener(preferenceListener)
        }
    }

    /**
     * Reapplies the light status bar only while the parent is visible, so a hidden tab does not
     * change the status bar.
     */
    fun refreshIfVisible() {
        if (parentFragment?.isVisible == true)
            setFragmentStatusBarLight()
    }

    override fun onHealingModeEnabled() {
        getControllerFragment()?.openHealingMode()
    }

    /**
     * Any other parent, or none, yields null, which turns every delegating call here into a no-op.
     */
    private fun getControllerFragment(): TrackerControllerFragment? {
        return if (parentFragment is TrackerControllerFragment) parentFragment as TrackerControllerFragment
        else null
    }

    /**
     * A profile change made through the dialog makes the parent reload the tracker.
     */
    override fun onProfileChanged() {
        getControllerFragment()?.reloadTracker("")
    }

}
