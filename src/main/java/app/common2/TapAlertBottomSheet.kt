/*
 * Shows a rounded bottom-sheet dialog with an optional title, message, image and up to three
 * buttons, each hidden when its text or drawable is missing. The create factory packs the texts,
 * page name and image id into the fragment arguments and keeps the click callback in a field.
 * onViewCreated then reads those arguments back, fills the views and wires the buttons. Each
 * button dismisses the sheet before calling the callback with its own id string. When the dialog
 * shows, the peek height becomes the sheet's full height. After the first layout pass, the primary
 * and secondary buttons share one width.
 */
package app.common2

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import animation.setGone
import app.databinding5.TapAlertBottomsheetBinding
import app.log.Logger
import app.prefs.AnalyticsTracker
import app.common2.WindowStyler.setWindowBackgroundColor
import com.velvovan.app.R.id as IdIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.style as StyleIds

internal class TapAlertBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: TapAlertBottomsheetBinding

    private lateinit var buttonPrimary: MaterialButton
    private lateinit var buttonSecondary: MaterialButton
    private lateinit var buttonTertiary: MaterialButton
    private lateinit var textTitle: AppCompatTextView
    private lateinit var textDescription: AppCompatTextView
    private lateinit var image: AppCompatImageView
    /**
     * Kept only in this field, not in the arguments, so it is null on any instance not built
     * through create, and the taps then only dismiss.
     */
    private var callback: ((buttonId: String, arguments: Bundle?) -> Unit)? = null
    /**
     * Set by populateContent during onViewCreated, which runs before onResume reads it.
     */
    private var page: String? = null

    internal companion object Factory {
        fun create(
            title: String? = null,
            message: String? = null,
            primary: String? = null,
            secondary: String? = null,
            tertiary: String? = null,
            page: String? = null,
            @DrawableRes image: Int = 0,
            callback: ((buttonId: String, arguments: Bundle?) -> Unit)? = null
        ): TapAlertBottomSheet {
            val fragment = TapAlertBottomSheet()
            val args = Bundle().apply {
                putString("title", title)
                putString("message", message)
                putString("primary", primary)
                putString("secondary", secondary)
                putString("tertiary", tertiary)
                putString("page", page)
                putInt("image", image)
            }
            fragment.arguments = args
            fragment.callback = callback
            return fragment
        }
    }

    private fun onPrimaryClick(view: View) {
        dismiss()
        // The sheet is dismissed first, then the caller gets the button id and the whole arguments
        // bundle, so it can read back values such as "page".
        callback?.invoke("button_primary_primary", arguments)
    }

    private fun onSecondaryClick(view: View) {
        dismiss()
        callback?.invoke("button_secondary_secondary", arguments)
    }

    private fun onTertiaryClick(view: View) {
        dismiss()
        // The three id strings differ, so one callback can tell which button was tapped.
        callback?.invoke("button_secondary_tertiary", arguments)
    }

    /**
     * Looks up the Material container view inside the dialog and sets the peek height to the
     * container's own height, so the sheet opens fully rather than partly collapsed. The layout
     * request on the coordinator's parent makes the new peek height take effect.
     */
    private fun adjustSheetPeekHeight(dialog: DialogInterface) {
        val bottomSheet: FrameLayout = (dialog as BottomSheetDialog).findViewById<FrameLayout>(IdIds.design_bottom_sheet)!!
        val coordinatorLayout = bottomSheet.parent as CoordinatorLayout
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

        bottomSheetBehavior.peekHeight = bottomSheet.height
        coordinatorLayout.parent.requestLayout()
    }

    private fun bindClickListeners() {
        buttonPrimary.setOnClickListener ({ onPrimaryClick(it) })
        buttonSecondary.setOnClickListener( { onSecondaryClick(it) })
        buttonTertiary.setOnClickListener ({ onTertiaryClick(it) })
    }

    private fun bindViews(view: View) {
        buttonPrimary = binding.buttonPrimary
        buttonSecondary = binding.buttonSecondary
        buttonTertiary = binding.buttonTertiary
        textTitle = binding.textTitle
        textDescription = binding.textDescription
        image = binding.image
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the dialog fragment adds the returned root view itself.
        binding = DataBindingUtil.inflate<TapAlertBottomsheetBinding>(inflater, LayoutIds.fragment_tap_alert_bottomsheet, container, false)

        // The dialog already exists when onCreateView runs, so the listener is in place before the
        // sheet is shown and its height is measured.
        dialog?.setOnShowListener {
            adjustSheetPeekHeight(it)
        }

        return binding.root
    }

    /**
     * Tracks a visit of the page passed in the arguments.
     */
    override fun onResume() {
        super.onResume()
        if (page != null) {
            AnalyticsTracker.logScreenVisit(page!!)
        } else {
            // Without a page name no visit is tracked, and an error is logged instead.
            Logger.logError(
               "TAPBottomsheetDialog",
                "",
                Exception("page value is null, hence can't track screen visit")
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWindowBackgroundColor(dialog?.window, Color.TRANSPARENT)
        // bindViews must run before populateContent, bindClickListeners and equalizeButtonWidths,
        // because they read the lateinit view fields it assigns.
        bindViews(view)
        populateContent()
        bindClickListeners()
        equalizeButtonWidths()
    }

    private fun populateContent() {
        // Sets the activated state, which state-based colors or drawables on the primary button
        // can react to.
        buttonPrimary.isActivated = true

        val message = arguments?.getString("message", null)
        val title = arguments?.getString("title", null)
        val primary = arguments?.getString("primary", null)
        val secondary = arguments?.getString("secondary", null)
        val tertiary = arguments?.getString("tertiary", null)
        // getInt yields 0 when the key is absent, and 0 here means no image; create defaults image
        // to 0, so a sheet built without one hides the image view.
        @DrawableRes val image = arguments?.getInt("image") ?: 0
        page = arguments?.getString("page", null)

        // isNullOrEmpty treats null and "" alike; create(title = "") hides the title just as
        // omitting it does, and the same holds for the fields below.
        if (title.isNullOrEmpty()) {
            textTitle.setGone()
        } else {
            textTitle.text = title
        }

        if (message.isNullOrEmpty()) {
            textDescription.setGone()
        } else {
            textDescription.text = message
        }

        if (primary.isNullOrEmpty()) {
            buttonPrimary.setGone()
        } else {
            buttonPrimary.text = primary
        }

        if (secondary.isNullOrEmpty()) {
            buttonSecondary.setGone()
        } else {
            buttonSecondary.text = secondary
        }

        if (tertiary.isNullOrEmpty()) {
            buttonTertiary.setGone()
        } else {
            buttonTertiary.text = tertiary
        }

        if (image == 0) {
            // this.image is the view field, because the local image Int shadows it.
            this.image.setGone()
        } else {
            this.image.setImageResource(image)
        }

    }

    /**
     * The style returned here is the theme used to build the dialog.
     */
    override fun getTheme() = StyleIds.ThemeOverlay_BottomSheetDialog_Rounded

    private fun equalizeButtonWidths() {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!isDetached && !isRemoving && context != null) {
                    // We are done with the work, so remove the listener. Otherwise,
                    // onGlobalLayout will get called on every layout pass.
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // Only the primary and secondary buttons are matched; e.g. widths 300 and 240
                    // both become 300, and if the secondary is gone its width 0 leaves the
                    // primary's width.
                    val maxWidth = maxOf(
                        buttonPrimary.width,
                        buttonSecondary.width,
                    )

                    val params1 = buttonPrimary.layoutParams as ConstraintLayout.LayoutParams
                    params1.width = maxWidth
                    buttonPrimary.layoutParams = params1

                    val params2 = buttonSecondary.layoutParams as ConstraintLayout.LayoutParams
                    params2.width = maxWidth
                    buttonSecondary.layoutParams = params2
                }
            }
        })
    }
}
