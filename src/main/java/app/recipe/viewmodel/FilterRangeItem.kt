/*
 * Row model for a minimum/maximum range filter shown on a vertical range seek bar. Binding first
 * restores both thumb labels and positions from the filter's stored min and max strings. It then
 * attaches a listener that writes each thumb's progress back into the filter as a string and
 * notifies `RangeListener`. The filter entity is the shared state, read on bind and changed on
 * every range change.
 */
package app.recipe.viewmodel

import androidx.databinding.ObservableBoolean
import app.engine.database.recipe.model.FilterEntity
import base.BaseRowItem
import com.jaygoo.widget.RangeSeekBar
import com.jaygoo.widget.VerticalRangeSeekBar
import com.velvovan.app.R.layout as Layouts
import com.velvovan.app.R.string as Strings
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.SeekBar

class FilterRangeItem(
    val filter: FilterEntity,
    val listener: RangeListener
) : BaseRowItem() {

    val selected = ObservableBoolean(false)

    override fun getLayoutId(): Int = Layouts.row_filters_progressbar

    interface RangeListener {
        fun onRangeChanged(item: FilterRangeItem)
    }

    companion object {

        /**
         * `isActive` selects the thumb: true is the left thumb, written to `selectedMinValue`, and
         * false is the right thumb, written to `selectedMaxValue`. The label uses the truncated
         * callback value, so 12.7 shows as "12" followed by the minutes string. The stored value
         * comes from the seek bar's progress, not from `value`.
         */
        private fun updateRangeValue(
            seekBar: SeekBar?,
            value: Float,
            isActive: Boolean,
            model: FilterRangeItem
        ) {
            if (isActive) {
                if (seekBar != null) {
                    seekBar.setIndicatorText(
                        value.toInt()
                            .toString() + " " + seekBar.getContext()
                            .getString(Strings.recipe_minutes)
                    )
                }
                model.filter.selectedMinValue = seekBar?.getProgress()?.toInt().toString()
            } else {
                if (seekBar != null) {
                    seekBar.setIndicatorText(
                        value.toInt()
                            .toString() + " " + seekBar.getContext()
                            .getString(Strings.recipe_minutes)
                    )
                }
                model.filter.selectedMaxValue = seekBar?.getProgress()?.toInt().toString()
            }
            // This runs once per thumb, so one range change notifies the listener twice, first
            // after the min is updated and then after the max.
            model.listener.onRangeChanged(model)
        }

        @JvmStatic
        fun bindRangeSeekBar(
            view: VerticalRangeSeekBar,
            model: FilterRangeItem
        ) {
            with(view) {
                // The "0" pattern shows indicator numbers with no decimal places.
                setIndicatorTextDecimalFormat("0")
                leftSeekBar.setIndicatorText(model.filter.selectedMinValue + " " + resources.getString(Strings.recipe_minutes))
                rightSeekBar.setIndicatorText(model.filter.selectedMaxValue + " " + resources.getString(Strings.recipe_minutes))
                // The listener is detached before restoring progress, so setting the saved range
                // cannot run an earlier item's listener against that item's filter.
                setOnRangeChangedListener(null)
                // Both stored values must be non-null numeric strings. A null throws a
                // NullPointerException and non-numeric text throws a NumberFormatException.
                setProgress(
                    model.filter.selectedMinValue!!.toFloat(),
                    model.filter.selectedMaxValue!!.toFloat()
                )
                setOnRangeChangedListener(object : OnRangeChangedListener {
                    override fun onRangeChanged(
                        rangeSeekBar: RangeSeekBar,
                        leftValue: Float,
                        rightValue: Float,
                        isFromUser: Boolean
                    ) {
                        // The user flag is only ever set to true here, never cleared. Changes not
                        // made by the user still update the stored min and max.
                        if (isFromUser) {
                            model.filter.isSeekBarSelected = true
                        }
                        updateRangeValue(rangeSeekBar.leftSeekBar, leftValue, true, model)
                        updateRangeValue(rangeSeekBar.rightSeekBar, rightValue, false, model)
                    }

                    override fun onStartTrackingTouch(rangeSeekBar: RangeSeekBar, isLeft: Boolean) {}
                    override fun onStopTrackingTouch(rangeSeekBar: RangeSeekBar, isLeft: Boolean) {}
                })
            }
        }
    }
}
