/*
 * Shows the community search entry screen, made of a search box that never takes typing, one voice
 * control and a child landing fragment. A tap on the box or on the voice control does not search
 * in place; it opens SearchRecentsActivity with a bundle that says whether to start listening.
 * onViewCreated binds the views, then picks the voice control by API level and VoiceSearchConfig.
 * It then sets up the toolbar, adds the landing child once and wires the listeners. On the first
 * suitable view it also schedules a tooltip over the floating voice button.
 */
package com.dallenia.community.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import app.base3.BaseFragment
import app.common2.AnalyticsTracker
import app.community.ui.VoiceSearchConfig
import com.velvovan.app.R.color as ColorIds
import app.ids.CommunityAnalytics
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.id as ViewIds
import app.popup.TooltipUtil
import com.github.florent37.viewtooltip.ViewTooltip
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import animation.addChildFragment
import animation.findChildFragment
import animation.setGone

class CommunitySearchFragment : BaseFragment() {

    /**
     * These views are assigned in onViewCreated, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var searchBox: AppCompatEditText
    private lateinit var btnSpeechToText: AppCompatImageView
    private lateinit var extendedVoiceBtn: ExtendedFloatingActionButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragment_recent_search_parent, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Find views
        toolbar = view.findViewById(ViewIds.toolbar)
        searchBox = view.findViewById(ViewIds.et_search)
        btnSpeechToText = view.findViewById(ViewIds.img_speech_to_text)
        extendedVoiceBtn = view.findViewById(ViewIds.btn_voice_eFab)

        // Hide the clear icon of the search box
        view.findViewById<View>(ViewIds.img_clear).setGone()

        // Show the correct voice option
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // On API 23 and below both voice controls are hidden, which leaves the box as the only
            // way in.
            view.findViewById<View>(ViewIds.img_speech_to_text).setGone()
            extendedVoiceBtn.setGone()
        } else {
            // On newer devices only one control stays: the value "extended_floating_button" keeps
            // the floating button, and any other value keeps the inline icon.
            if (VoiceSearchConfig.getVoiceSearchPosition() == "extended_floating_button") {
                view.findViewById<View>(ViewIds.img_speech_to_text).setGone()
            } else {
                extendedVoiceBtn.setGone()
            }
        }

                // With touch focus off, a tap fires the click listener below instead of opening
                // the keyboard.
                searchBox.isFocusableInTouchMode = false
                searchBox.hint = "${getString(StringIds.community_search_here)}..."

                // Setup Toolbar
            setToolbar(toolbar)
            actionBarCompat?.setDisplayHomeAsUpEnabled(true)
            actionBarCompat?.setHomeAsUpIndicator(DrawableIds.ic_back_arrow)

            // The early return comes before the child transaction and the listeners, so a detached
            // fragment commits nothing.
            if (isFragmentGone()) return

            // Checking the tag first stops a view rebuild from stacking a second landing fragment
            // when one is already registered.
            if (findChildFragment(
                    "SearchLandingParentFragment"
                ) == null
            ) {
                addChildFragment(
                    ViewIds.container,
                    SearchLandingFragment.newInstance(),
                    false,
                    "SearchLandingParentFragment"
                )?.commit()
            }

            // Both voice controls log their own target name and then launch with listening on. A
            // tap on the box launches with it off.
            btnSpeechToText.setOnClickListener {
                CommunityAnalytics.trackTargetClick(
                    "search_box_speech_button",
                    "voice search community"
                )
                launchSearch(startListener = true)
            }

            extendedVoiceBtn.setOnClickListener {
                CommunityAnalytics.trackTargetClick(
                    "extended_floating_button",
                    "voice search community"
                )
                launchSearch(startListener = true)
            }

            searchBox.setOnClickListener {
                launchSearch(startListener = false)
            }

            // The tooltip needs the floating button to be visible, which happens only when the
            // config chose it. It is marked shown straight away, so it appears at most once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            /* Show voice tooltip */
            if (AnalyticsTracker.isVoiceTooltipShown().not() &&
                extendedVoiceBtn.visibility == View.VISIBLE
            ) {
                scheduleVoiceTooltip()
                AnalyticsTracker.markVoiceTooltipShown()
            }
        }
    }

    fun scheduleVoiceTooltip() {
        // Posting waits for the next layout pass, so the anchor has a real size and position when
        // the tooltip measures it.
        extendedVoiceBtn.post { showVoiceTooltip() }
    }

    private fun showVoiceTooltip() {
        TooltipUtil.showTooltip(
            anchorView = extendedVoiceBtn,
            bgColorRes = ColorIds.accent,
            text = getString(StringIds.community_tt_voice_search_title),
            position = ViewTooltip.Position.TOP
        )
    }



    /**
     * Each launch asks for recent searches with an empty query. startListener alone tells voice
     * taps apart from box taps.
     */
    fun launchSearch(startListener: Boolean) {
        val args = Bundle().apply {
            putBoolean("showRecentSearch", true)
            putString("searchQuery", "")
            putBoolean("start_listener", startListener)
        }
        startActivity(SearchRecentsActivity.createIntent(requireContext(), args))
    }


    /**
     * Returns a new instance with no arguments bundle.
     */
    companion object Factory {
        fun create(): CommunitySearchFragment {
            return CommunitySearchFragment()
        }
    }


}
