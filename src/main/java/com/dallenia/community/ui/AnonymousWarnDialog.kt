/*
 * Shows a dialog with a transparent window background that stretches to the full screen width. Its
 * primary button closes the dialog, and its guideline label opens the community guideline page in
 * an in-app web view. Views are looked up once in onViewCreated, after inflation, and the click
 * handlers are wired right after.
 */
package com.dallenia.community.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.dallenia.utils.activity.WebViewActivity
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.id as ViewIds
import app.community.WebUrlBuilder
import com.velvovan.app.R.string as StringRes
import app.common2.WindowStyler

class AnonymousWarnDialog: DialogFragment() {

    /**
     * These lateinit views are only usable after bindViews runs in onViewCreated; reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var buttonPrimary: MaterialButton
    private lateinit var titleText: MaterialTextView
    private lateinit var textReference: MaterialTextView
    private lateinit var descriptionText: AppCompatTextView
    private lateinit var imageView: AppCompatImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_anonymous_warn, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the window always spans the parent's width and its height wraps
        // the inflated content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun bindViews(view: View) {
        buttonPrimary = view.findViewById(ViewIds.button_primary)
        titleText = view.findViewById(ViewIds.text_title)
        textReference = view.findViewById(ViewIds.lbl_community_guideline)
        descriptionText = view.findViewById(ViewIds.text_description)
        imageView = view.findViewById(ViewIds.image)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the window's own background so only the inflated layout is drawn.
        WindowStyler.setWindowBackgroundColor(dialog?.window, Color.TRANSPARENT)
        bindViews(view)

        setupGuidelineClick()
        setupPrimaryClick()
    }

    private fun setupPrimaryClick() {
        buttonPrimary.setOnClickListener (::onPrimaryClick)
    }

    private fun setupGuidelineClick() {
        // Sets the activated state on the primary button, which state_activated entries in its
        // drawables or color lists can react to.
        buttonPrimary.isActivated = true
        textReference.setOnClickListener (::onGuidelineClick)
    }

    private fun onPrimaryClick(view: View){
        dismiss()
    }

    private fun onGuidelineClick(view: View){
        openGuidelines()
    }

    private fun openGuidelines() {
        // Calls requireContext(), which throws if the fragment is detached; a click can only reach
        // here while the view is attached.
        val guidelineLink = WebUrlBuilder(requireContext()).guidelineUrl()

        val intent = WebViewActivity.newIntent(
            requireContext(), guidelineLink, getString(StringRes.community_lbl_guideline))

        startActivity(intent)
    }

    companion object {

        /**
         * Takes no arguments, so the dialog needs no Bundle to restore.
         */
        fun create(): AnonymousWarnDialog {
            return AnonymousWarnDialog()
        }
    }
}
