/*
 * Row model for one drop-down choice: it supplies a row layout id to its BaseRowItem base and
 * hands its OptionKeyValue to an optional callback when clicked.
 */
package dropdown

import android.view.View
import androidx.databinding.ObservableField
import base.BaseRowItem
import com.dallenia.profile.v2.dtos.OptionKeyValue
import com.velvovan.app.R.layout as LayoutRes

class DropDownOptionItem(
    var dropDownOption: OptionKeyValue,
    var listener: ((OptionKeyValue) -> Unit)?,
) : BaseRowItem() {

    /**
     * Filled once at construction from optionValue, so assigning a new dropDownOption later leaves
     * the label unchanged.
     */
    var label = ObservableField<String>(dropDownOption.optionValue)

    override fun getLayoutId(): Int {
        return LayoutRes.row_drop_down_option
    }

    /**
     * A null listener makes the click do nothing; the view argument is ignored.
     */
    fun onClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.invoke(this.dropDownOption)
    }
}
