/*
 * Builds the header row above a list of replies or comments, turning an observable count into a
 * plural title string and letting the user pick a sort order from a Spinner. The count listener is
 * registered in init before the first set, so titleText is filled during construction. The static
 * setupSpinner binding helper fills the spinner from sortingOptions, preselects the enabled option
 * and stores its label in selectedSort. A later user pick is compared with that label, and only a
 * different label forwards the matching sortType to callback, which setListener may swap at any
 * time.
 */
package app.community.rows

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.ids.CommunityAnalytics
import app.ids.R
import app.log.Logger
import base.BaseRowItem
import com.dallenia.community.data.models.feed.SortingOption

class CommunityRepTitleModel(
    count: Int,
    context: Context?,
    isComments: Boolean,
    private val sortingOptions: ArrayList<SortingOption>? = null,
    var callback: SortChangeCallback? = null,
    val screenName: String? = null
) :
    BaseRowItem() {
    /**
     * Each change of value runs the listener in init, which rewrites titleText.
     */
    var replyCount: ObservableInt = ObservableInt(0)
    var titleText: ObservableField<String> = ObservableField("")
    var replyMode: Int = 2
    /**
     * Label of the sort now applied; it stays empty until setupSpinner preselects an enabled
     * option.
     */
    private var selectedSort: String = ""

    init {
        // Registered before replyCount.set below, otherwise the count passed in would never
        // produce a title.
        replyCount.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {

                // The count is both the plural selector and the format argument, so 1 picks the
                // singular form and 5 the plural one; a null context leaves titleText unchanged.
                if (isComments) {
                    context?.resources?.getQuantityString(
                        R.plurals.community_number_of_comments_pb,
                        replyCount.get(),
                        replyCount.get()
                    ).also { titleText.set(it) }
                } else {
                    context?.resources?.getQuantityString(
                        R.plurals.community_answers_title,
                        replyCount.get(),
                        replyCount.get()
                    ).also { titleText.set(it) }
                }
            }
        })

        // ObservableInt notifies only when the value changes, so a count of 0 (equal to the
        // initial 0) fires no callback and the title stays empty.
        replyCount.set(count)
    }

    override fun getLayoutId(): Int {
        return R.layout.row_community_replies_title
    }

    companion object {
        private const val TAG = "CommunityRepTitleModel"

        @JvmStatic
        fun setupSpinner(spinner: Spinner, model: CommunityRepTitleModel) {
            Logger.log(TAG, "spinner object $spinner")
            // Set once the user touches the spinner, so programmatic selections are ignored
            var isSpinnerTouched = false

            // Null labels are skipped, so adapter positions line up with sortingOptions indices
            // only when every option has a label.
            val sortOptions = mutableListOf<String>()
            model.sortingOptions?.mapIndexed { index, sortingOption ->
                sortingOption.sortLabel?.let { sortOptions.add(it) }
            }

            Logger.log(TAG, "sort type is: ${spinner.selectedItemPosition}")

            val adapter = ArrayAdapter<String>(
                spinner.context,
                R.layout.reply_sort_custom_spinner,
                sortOptions
            )

            spinner.adapter = adapter
            adapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            // If several options are enabled, the last one wins both the spinner position and
            // selectedSort; the onItemSelected that setSelection triggers is dropped by the touch
            // flag.
            model.sortingOptions?.mapIndexed { index, sortingOption ->
                if (sortingOption.isSortEnable == true) {
                    spinner.setSelection(index)
                    model.selectedSort = "${sortingOption.sortLabel}"
                    Logger.log(TAG, "new sort is  ${sortingOption.sortLabel}")
                    Logger.log(TAG, "previous sort was ${model.selectedSort}")
                }
            }

            // Analytics fire only on ACTION_DOWN, but any touch event sets the flag; returning
            // false lets the spinner still handle the touch and open its dropdown.
            spinner.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN)
                    CommunityAnalytics.trackReplySortingView()
                isSpinnerTouched = true
                false
            }

            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {

                    // Drops selections made before any touch, such as the preselection above.
                    if (!isSpinnerTouched) return

                    val selectedSortType = "${parent?.getItemAtPosition(position)}"
                    Logger.log(TAG, "OnItemSelected: selected sort type is: $selectedSortType")
                    Logger.log(TAG, "OnItemSelected: previous selected sort type: ${model.selectedSort}")
                    // Tracking runs before the duplicate check, so picking the already-applied
                    // label A is still logged as "A_A".
                    CommunityAnalytics.trackReplySort(
                        model.screenName,
                        "${model.selectedSort}_$selectedSortType"
                    )
                    if (model.selectedSort == selectedSortType)
                        return

                    model.selectedSort = selectedSortType

                    // Options are matched by label, and every option carrying that label gets its
                    // sortType sent to the callback and to analytics.
                    model.sortingOptions?.map {
                        if (selectedSortType == it.sortLabel) {
                            model.callback?.onSortSelected(it.sortType)
                            CommunityAnalytics.trackReplySortingClick(it.sortType ?: "")
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
    }

    fun setListener(listener: SortChangeCallback?) {
        callback = listener
    }

    /**
     * Gets the sortType of the option the user picked, which may be null.
     */
    interface SortChangeCallback {
        fun onSortSelected(sortType: String?)
    }
}
