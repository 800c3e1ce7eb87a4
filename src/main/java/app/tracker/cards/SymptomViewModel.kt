/*
 * Row item for one symptom. The loadIcon adapter hides the icon when iconImage is empty and
 * otherwise loads it fit-center with a circle placeholder for both loading and error. A click
 * routes to "healing_symptoms_activity" with the symptom's key as the target text.
 */
package app.tracker.cards

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import app.common2.DeepLinkRouter
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dallenia.data.TargetMetaData
import com.dallenia.trackerx.data.models.Symptom
import base.BaseRowItem

class SymptomViewModel(var symptom: Symptom) : BaseRowItem() {

    companion object {
        @JvmStatic
        @BindingAdapter("androidx.databinding.android:bind")
        fun loadIcon(imageView: AppCompatImageView, model: SymptomViewModel) {
            if (TextUtils.isEmpty(model.symptom.iconImage)) {
                // GONE rather than INVISIBLE, so the row takes no space for a missing icon.
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                Glide.with(imageView).load(model.symptom.iconImage).apply(
                    RequestOptions.fitCenterTransform().error(
                        DrawableIds.ic_placeholder_circle
                    ).placeholder(DrawableIds.ic_placeholder_circle)
                ).into(imageView)
            }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.row_symptom
    }

    fun onSymptomClick(view: View) {
        val key = symptom.key
        // A null key makes the click do nothing.
        if (key != null) {
            // Each click builds a new TargetMetaData in which only targetText is set.
            val targetMetaData = TargetMetaData()
            targetMetaData.targetText = key
            DeepLinkRouter.navigate(
                view.context,
                "healing_symptoms_activity",
                targetMetaData,
                false,
                ""
            )
        }
    }
}
