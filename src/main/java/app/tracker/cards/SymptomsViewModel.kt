/*
 * Card that lists symptoms. addSymptomRows fills a LinearLayoutCompat with one row_symptom binding
 * per symptom, each with its own SymptomViewModel, and loadImage shows or hides the card's header
 * image. The tag check uses identity (!==), so a different model instance with equal contents
 * still clears and rebuilds the rows.
 */
package app.tracker.cards

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import app.databinding.BaseArrowBinding
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dallenia.trackerx.data.models.BaseCardData
import com.dallenia.trackerx.data.models.Symptom
import base.BaseRowItem
import java.util.ArrayList

class SymptomsViewModel(var data: BaseCardData<ArrayList<Symptom>>) : BaseRowItem() {

    companion object {
        @JvmStatic
        @BindingAdapter("androidx.databinding.android:bind")
        fun addSymptomRows(linearLayoutCompat: LinearLayoutCompat, model: SymptomsViewModel) {
            // Symptom rows are rebuilt whenever the layout holds rows for a different model
            if (linearLayoutCompat.tag !== model) {
                // The tag is set before any rows are inflated, so binding the same model again
                // to the same view never appends a second set of rows.
                linearLayoutCompat.tag = model
                // Rows from the previous model are dropped before the new ones are added, so rows
                // never build up across rebinds.
                linearLayoutCompat.removeAllViews()
                // A null list leaves the layout empty.
                model.data.data?.let {
                    val context = linearLayoutCompat.context
                    // Rows follow list order, so three symptoms give three child views.
                    for (symptom in it) {
                        // attachToRoot is false; the row is attached by the explicit addView
                        // below, with the container used only to produce its layout params.
                        val rowHealingSymptomsBinding = DataBindingUtil.inflate<BaseArrowBinding>(
                            LayoutInflater.from(context), LayoutIds.row_symptom, linearLayoutCompat, false
                        )
                        // Each element must be non-null, because !! throws NullPointerException on
                        // a null entry.
                        rowHealingSymptomsBinding.viewModel = SymptomViewModel(symptom!!)
                        linearLayoutCompat.addView(rowHealingSymptomsBinding.root)
                    }
                }
            }
        }

        @JvmStatic
        @BindingAdapter("android:bind")
        fun loadImage(imageView: AppCompatImageView, model: SymptomsViewModel) {
            // A null or empty image hides the view. Otherwise it is loaded fit-center, with
            // placeholder_rect shown while loading and on error.
            if (TextUtils.isEmpty(model.data.image)) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                Glide.with(imageView).load(model.data.image).apply(
                    RequestOptions.fitCenterTransform().error(
                        DrawableIds.placeholder_rect
                    ).placeholder(DrawableIds.placeholder_rect)
                ).into(imageView)
            }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.row_healing_symptoms
    }
}
