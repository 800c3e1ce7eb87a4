/*
 * Shows a bottom sheet with three options for adding details to a post. Tapping an option logs an
 * analytics event, sends a numeric code to the OptionListener set through setListener, and
 * dismisses the sheet. The listener is a plain field, so a new instance starts with none and
 * clicks only log and dismiss. When the dialog is shown, the sheet's peek height is set to its
 * measured height. Later, onStop tells the listener the sheet has closed.
 */
package com.dallenia.community.ui

import community.post.PostComposeAnalytics
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.style as StyleIds
import com.velvovan.app.R.id as ViewIds
import app.ui.binding4.MultiRowBinding

class OptionalDetailsBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: MultiRowBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.bottom_sheet_optional_details,
            container,
            false
        )
        // The views do not follow the order of the option codes: layoutThree uploads an image
        // (code 1), layoutOne embeds a URL (code 3) and layoutTwo uploads a GIF (code 2).
        binding.layoutThree.setOnClickListener(this::onUploadImageClick)
        binding.layoutOne.setOnClickListener(this::onEmbedUrlClick)
        binding.layoutTwo.setOnClickListener(this::onUploadGifClick)
        // The safe call skips this when no dialog exists yet. The height is read in the show
        // callback rather than here because the sheet is laid out by the time the dialog shows.
        dialog?.setOnShowListener { dialog -> setPeekHeightToContent(dialog) }
        return binding.root
    }

    // Option codes passed to the listener: 1 image, 2 GIF, 3 embedded URL
    private fun onUploadImageClick(view: View) {
        PostComposeAnalytics.trackOptionChosen("More Details - Upload Image")
        // With no listener set, the click still logs and dismisses but reports nothing.
        listener?.onOptionSelected(1)
        dismiss()
    }

    private fun onUploadGifClick(view: View) {
        PostComposeAnalytics.trackOptionChosen("More Details - Upload GIF")
        listener?.onOptionSelected(2)
        dismiss()
    }

    private fun onEmbedUrlClick(view: View) {
        PostComposeAnalytics.trackOptionChosen("More Details - Embed URL")
        listener?.onOptionSelected(3)
        dismiss()
    }

    override fun getTheme(): Int {
        return StyleIds.ThemeOverlay_BottomSheetDialog_Rounded
    }

    // Shows the sheet at the full height of its content
    private fun setPeekHeightToContent(dialogInterface: DialogInterface) {
        // The cast and the !! below throw if the dialog is not a BottomSheetDialog or lacks the
        // Material sheet container id.
        val dialog = dialogInterface as BottomSheetDialog
        val bottomSheetInternal = dialog.findViewById<FrameLayout>(ViewIds.design_bottom_sheet)!!
        val mCoordinator = bottomSheetInternal.parent as CoordinatorLayout
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal)
        // Peek height equals the laid-out height, so a 480 px sheet gets a 480 px peek and the
        // collapsed state already shows everything.
        bottomSheetBehavior.peekHeight = bottomSheetInternal.height
        // Asks the coordinator's parent for a new layout pass so the changed peek height is
        // applied.
        mCoordinator.parent.requestLayout()
    }

    private var listener: OptionListener? = null

    fun setListener(listener: OptionListener) {
        this.listener = listener
    }

    override fun onStop() {
        super.onStop()
        // This runs after any dismissal, including one that follows a choice, so onSheetClosed
        // comes after onOptionSelected. It also runs when the host goes to the background while
        // the sheet is open.
        listener?.onSheetClosed()
    }

    interface OptionListener {
        fun onSheetClosed()
        fun onOptionSelected(option: Int)
    }

    companion object {

        fun create(): OptionalDetailsBottomSheet {
            return OptionalDetailsBottomSheet()
        }

    }
}
