/*
 * Share-experience card driven by a server response. Its binders load the response image and set
 * the title and subtitle, each with an optional text colour. The background colour string is
 * copied into an observable field when the row is created. A tap picks a tracker name and mask
 * image from the response's target and shows a bottom sheet on the fragment's parent manager.
 */
package app.tracker.cards

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import animation.loadImageWithTransitionName
import animation.setGone
import app.base3.AppShareExperienceBottomSheet
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import com.bumptech.glide.Glide
import com.dallenia.trackerx.data.models.ShareExperienceResponse

class ShareExperienceV2Row(
    val fragment: Fragment?,
    val response: ShareExperienceResponse?
) : BaseRowItem() {

    /**
     * Starts as an empty string, but init replaces it with null when the response or its bgColor
     * is null.
     */
    val backgroundColor = ObservableField<String>("")
    override fun getLayoutId(): Int = LayoutIds.row_tracker_share_experience_v2

    init {
        backgroundColor.set(response?.bgColor)
    }

    fun openExperienceDialog(view: View) {
        // These defaults hold for a null target and for any target other than "pregnant",
        // "healing" or "baby".
        var tracker = "pregnancyTracker"
        var maskImage = DrawableIds.ic_share_exp_pregnancy_tracker
        response?.target?.let { target ->
            when (target) {
                "pregnant" -> {
                    tracker = "pregnancyTracker"
                    maskImage = DrawableIds.ic_share_exp_pregnancy_tracker
                }
                "healing" -> {
                    tracker = "healingTracker"
                    maskImage =DrawableIds.ic_share_exp_healing_tracker
                }
                "baby" -> {
                    tracker = "babyTracker"
                    maskImage =
                        DrawableIds.ic_share_exp_baby_tracker
                }
            }
        }
        fragment?.let { frag ->
            if (!frag.isDetached && !frag.isRemoving && frag.context != null) {
                val fragmentManager = frag.parentFragmentManager
                // The sheet is shown with an empty tag.
                AppShareExperienceBottomSheet.FACTORY.newInstance(
                    tracker, maskImage
                ).show(fragmentManager, "")
            }
        }

    }

    companion object ShareExpV2Binder {
        @JvmStatic
        fun bindImage(view: AppCompatImageView, model: ShareExperienceV2Row) {
            val requestManager = Glide.with(view)
            view.loadImageWithTransitionName(
                requestManager,
                model.response?.image,
                DrawableIds.placeholder_square
            )
        }

        @JvmStatic
        fun bindSubtitle(view: AppCompatTextView, model: ShareExperienceV2Row) {
            // The elvis also runs when the subtitle or text colour is null, because the inner lets
            // then yield null. For example, a subtitle with no colour is set as text and then
            // setGone is called anyway.
            model.response?.let {
                it.subTitle?.let { subTitle ->
                    view.text = subTitle
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    it.textColor?.let { textColor ->
                        view.setTextColor(Color.parseColor(textColor))
                    }
                }
            } ?: view.setGone()
        }

        @JvmStatic
        fun bindTitle(view: AppCompatTextView, model: ShareExperienceV2Row) {
            // Follows the same null chain as bindSubtitle: a missing response, title or text
            // colour leads to setGone.
            model.response?.let {
                it.title?.let { title ->
                    view.text = title
                    it.textColor?.let { textColor ->
                        view.setTextColor(Color.parseColor(textColor))
                    }
                }
            } ?: view.setGone()
        }
    }

}
