/*
 * newInstance packs the feature name and a drawable id into the arguments, and onViewCreated reads
 * them back to set the picture and wire the rating bar. The listener stores the star count in
 * rating and dismisses the sheet, and onDismiss reports whatever rating holds, so a dismissal with
 * no pick reports the starting 0. The shown event fires only on a fresh view, and the dismissed
 * event is skipped while the activity changes configuration, so a rotation logs neither event
 * twice.
 */
package app.base3

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import app.prefs.AnalyticsTracker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvovan.app.R

/**
 * Asks the user to rate their experience of one feature (its name is the analytics source), over
 * the feature's picture. Picking stars records the rating and closes the sheet; closing it
 * without stars records 0.
 */
class AppShareExperienceBottomSheet : BottomSheetDialogFragment() {

    private var rating = 0

    private val featureName get() = arguments?.getString(ARG_FEATURE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_app_share_experience, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the sheet was built without the arguments that newInstance
        // sets.
        view.findViewById<ImageView>(R.id.iv_share_exp_image).setImageResource(requireArguments().getInt(ARG_IMAGE))
        view.findViewById<RatingBar>(R.id.rb_share_exp).setOnRatingBarChangeListener { _, value, fromUser ->
            if (fromUser && value > 0) {
                // The rating bar gives a Float, and toInt truncates it, so 3.5 stars is recorded
                // as 3.
                rating = value.toInt()
                dismiss()
            }
        }
        if (savedInstanceState == null) AnalyticsTracker.logShareExperienceShown(featureName)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (activity?.isChangingConfigurations != true) AnalyticsTracker.logShareExperienceDismissed(featureName, rating)
    }

    override fun getTheme() = R.style.ThemeOverlay_BottomSheetDialog_Rounded

    companion object FACTORY {
        private const val ARG_FEATURE = "feature_name"
        private const val ARG_IMAGE = "image"

        fun newInstance(featureName: String, image: Int) = AppShareExperienceBottomSheet().apply {
            arguments = Bundle().apply {
                putString(ARG_FEATURE, featureName)
                putInt(ARG_IMAGE, image)
            }
        }
    }
}
