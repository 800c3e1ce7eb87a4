/*
 * Row model for a physical symptom card, plus the static binders that fill it. The constructor
 * turns the expand state into two observables, content visibility and arrow rotation, for the
 * layout to bind. addSymptomViews inflates one bound row per symptom. It also wires a read more
 * button that toggles every row past the fourth through one shared ObservableInt.
 * applyHeaderBackground paints the header.
 */
package app.tracker.rows

import android.content.Context
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import base.BaseRowItem
import app.databinding.SymptomBaseBinding
import android.view.LayoutInflater
import app.tracker.R
import app.tracker.cards.SymptomItem
import com.bumptech.glide.RequestManager
import com.google.android.material.button.MaterialButton
import com.dallenia.trackerx.data.models.PhysicalSymptom

class PhysicalSymptomItem(val physicalSymptom: PhysicalSymptom, expandState: Boolean, requestManager: RequestManager) :
    BaseRowItem() {

    private val expanded // whether to display the expanded or collapsed state
            : Boolean
    val requestManager: RequestManager
    val arrowRotation = ObservableFloat()
    val contentVisibility = ObservableBoolean(true)

    /**
     * A collapsed row starts with its content hidden and the arrow turned 180 degrees. An expanded
     * row keeps the defaults: visible content and 0 rotation.
     */
    init {
        expanded = expandState
        this.requestManager = requestManager
        if (!expanded) {
            contentVisibility.set(false)
            arrowRotation.set(180f) // rotate the arrow
        }
    }

    companion object {
        @JvmStatic
        fun addSymptomViews(container: LinearLayoutCompat, model: PhysicalSymptomItem) {
            val context: Context = container.getContext()
            // Every row from index 4 on shares this value, so one set() shows or hides them
            // together. It starts as GONE, so those rows start hidden.
            val visibility = ObservableInt(View.GONE)

            // The first four symptoms are always shown, the rest follow the read more toggle
            model.physicalSymptom.symptoms.forEachIndexed { i, symptoms ->
                val symptomBinding: SymptomBaseBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.row_symptoms_item,
                    container,
                    false
                )

                // Example with six symptoms: indices 0 to 3 are shown at once, while 4 and 5 share
                // visibility and stay hidden until the button is pressed.
                if (i > 3) {
                    symptomBinding.setViewModel(
                        SymptomItem(
                            symptoms,
                            visibility,
                            model.requestManager
                        )
                    )

                    // add view to container
                    container.addView(symptomBinding.getRoot())
                } else {
                    // Each of these rows gets its own VISIBLE observable, and nothing changes it
                    // afterwards.
                    symptomBinding.setViewModel(
                        SymptomItem(
                            symptoms,
                            ObservableInt(View.VISIBLE),
                            model.requestManager
                        )
                    )

                    // add view to container
                    container.addView(symptomBinding.getRoot())
                }
            }

            // read more button
            val view: View = LayoutInflater.from(context).inflate(R.layout.row_symptom_button, null)
            val readMore = view.findViewById<MaterialButton>(R.id.btn_read_more)
            readMore.setActivated(true)
            // The button is attached only when the list has more than four entries.
            if (model.physicalSymptom.symptoms.size > 4) {
                // With four or fewer symptoms no row uses the shared state, which is why the
                // button is left out.
                container.addView(view)
            }

            // Flips the shared state. From GONE it shows the extra rows and switches to the read
            // less label; from VISIBLE it hides them and restores read more.
            readMore.setOnClickListener {
                if (visibility.get() == View.VISIBLE) {
                    readMore.setText(
                        context.resources.getString(R.string.tracker_btn_read_more)
                    )
                    visibility.set(View.GONE)
                } else {
                    visibility.set(View.VISIBLE)
                    readMore.setText(context.resources.getString(R.string.tracker_lbl_read_less))
                }
            }
        }

        /**
         * Every row gets the same drawable, and viewModel is not read.
         */
        @JvmStatic
        fun applyHeaderBackground(view: ConstraintLayout, viewModel: PhysicalSymptomItem) {
            val drawable = androidx.core.content.ContextCompat.getDrawable(
                view.getContext(),
                R.drawable.bg_tracker_symptom_header
            )
            view.setBackground(drawable)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.row_symptom_detail
    }
}
