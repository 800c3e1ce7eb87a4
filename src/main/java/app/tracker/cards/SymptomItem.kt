/*
 * Shows one symptom as a list row, with a static binding adapter that loads its icon through the
 * RequestManager the row was built with.
 */
package app.tracker.cards

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ObservableInt
import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.dallenia.trackerx.data.models.Symptoms
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds

class SymptomItem(
    var symptoms: Symptoms,
    var visibility: ObservableInt,
    var requestManager: RequestManager
) :
    BaseRowItem() {

    companion object {
        private val bindings = SymptomBindings()
        @JvmStatic
        fun bindIcon(imageView: AppCompatImageView, model: SymptomItem) {
            bindings.bindIcon(imageView, model)
        }
    }

    class SymptomBindings {
        fun bindIcon(imageView: AppCompatImageView, model: SymptomItem) {
            // A null or empty icon URL hides the image. Otherwise the icon is fitted inside the
            // view, with the circle placeholder shown while loading and on failure.
            if (TextUtils.isEmpty(model.symptoms.iconImage)) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                model.requestManager
                    .load(model.symptoms.iconImage)
                    .apply(
                        com.bumptech.glide.request.RequestOptions.fitCenterTransform()
                            .error(DrawableIds.ic_placeholder_circle)
                            .placeholder(DrawableIds.ic_placeholder_circle)
                    )
                    .into(imageView)
            }
        }
    }

    override fun getLayoutId(): Int = LayoutIds.row_symptoms_item
}
