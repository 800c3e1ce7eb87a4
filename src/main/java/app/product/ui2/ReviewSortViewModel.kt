/*
 * Backs the review sort row. A binding adapter fills a spinner with the sort option labels and
 * preselects the enabled option. It reports a later user choice to the listener as the matching
 * option's sort type. A second adapter writes a positive review count into a text view.
 * selectedSortType holds the label now shown, and a new selection is checked against it so that
 * picking the same label again triggers nothing.
 */
package app.product.ui2

import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import app.log.Logger
import app.product.ui.ProductAnalyticsTracker
import com.dallenia.products.v2.data.dtos.SortingOption
import deeplink.R
import base.BaseRowItem

class ReviewSortViewModel(
        val selectedPosition: Int?,
        val sortOptions: List<SortingOption>?,
        val reviewSortClickListener: ReviewSortClickListener
) : BaseRowItem() {
    override fun getLayoutId(): Int {
        return R.layout.layout_product_review_sort
    }

    /**
     * Label of the current sort. It is set from the enabled option at bind time and updated by
     * each accepted user selection.
     */
    private var selectedSortType: String = ""

    interface ReviewSortClickListener {
        fun onSortSelected(sortType: String?)
    }

    companion object ReviewSortBinder {

        @BindingAdapter("bindSpinner")
        @JvmStatic
        fun bindSortSpinner(view: AppCompatSpinner, item: ReviewSortViewModel) {

            // Selections made before the user touches the spinner are ignored
            var isSpinnerTouched = false
            // Only non-null labels are added, in option order.
            val spinnerArray = ArrayList<String>()

            item.sortOptions?.forEach {
                it.sortLabel?.let { label ->
                    spinnerArray.add(label)
                }
            }
            Logger.log("ProdReviewSortVM", "sort type is: ${view.selectedItemPosition}")

            val spinnerArrayAdapter = ArrayAdapter(
                    view.context,
                    R.layout.reply_sort_custom_spinner,
                    spinnerArray
            )

            view.adapter = spinnerArrayAdapter
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            // If several options are enabled, the last one sets both the spinner selection and
            // selectedSortType.
            item.sortOptions?.forEachIndexed { index, sortingOption ->
                if (sortingOption.isSortEnable == true) {
                    view.setSelection(index)
                    item.selectedSortType = sortingOption.sortLabel.toString()
                    Logger.log("ProdReviewSortVM", "new sort is  ${sortingOption.sortLabel}")
                    Logger.log("ProdReviewSortVM", "previous sort was ${item.selectedSortType}")
                }
            }


            // Returning false lets the spinner still handle the touch and open its dropdown. The
            // analytics event fires only on ACTION_DOWN, but every touch event sets the touched
            // flag.
            view.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    ProductAnalyticsTracker.trackReviewSorting()
                }
                isSpinnerTouched = true
                false
            }

            view.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                ) {

                    if (!isSpinnerTouched) {
                        return
                    }

                    // The label at the chosen position is matched back to the option with the same
                    // label. That option's sort type goes to the listener and to analytics, and a
                    // null sort type is tracked as an empty string.
                    val selectedSort = parent?.getItemAtPosition(position).toString()
                    Logger.log("ProdReviewSortVM", "OnItemSelected: selected sort type is: $selectedSort")
                    Logger.log("ProdReviewSortVM", "OnItemSelected: previous selected sort type: ${item.selectedSortType}")

                    // Picking the label already shown returns early, so the listener hears only
                    // about real changes.
                    if (item.selectedSortType == selectedSort) {
                        return
                    } else {
                        item.selectedSortType = selectedSort
                    }

                    item.sortOptions?.forEach { option ->
                        if (selectedSort == option.sortLabel) {
                            item.reviewSortClickListener.onSortSelected(option.sortType)
                            ProductAnalyticsTracker.trackReviewSort(option.sortType ?: "")
                            return@forEach
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }
        }

        @BindingAdapter(value = ["reviewsCount"])
        @JvmStatic
        fun bindReviewsCount(view: AppCompatTextView, integer: Int?) {
            setReviewsCountText(view, integer)
        }

        /**
         * A null, zero or negative count leaves the text unchanged; otherwise the count goes into
         * the localized format string.
         */
        @JvmStatic
        private fun setReviewsCountText(textView: AppCompatTextView, integer: Int?) {
            if (integer != null && integer > 0) {
                textView.text = String.format(
                        textView.context.getString(R.string.products_lbl_reviews_count),
                        integer.toString()
                )
            }
        }
    }
}
