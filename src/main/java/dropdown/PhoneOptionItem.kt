/*
 * Row model for one country option in a phone picker: it shows key and value together and hands
 * the option to an optional callback when clicked.
 */
package dropdown

import android.view.View
import androidx.databinding.ObservableField
import base.BaseRowItem
import com.dallenia.profile.v2.dtos.CountryOptionKeyValue
import com.velvovan.app.R.layout as LayoutRes

class PhoneOptionItem(
    var dropDownOption: CountryOptionKeyValue,
    var listener: ((CountryOptionKeyValue) -> Unit)?,
) : BaseRowItem() {

    /**
     * Formats as "(key) value", so optionKey "K" with optionValue "V" gives "(K) V"; it is
     * computed once, so reassigning dropDownOption does not refresh it.
     */
    var label = ObservableField<String>("(" + dropDownOption.optionKey + ") " +dropDownOption.optionValue)

    override fun getLayoutId(): Int {
        return LayoutRes.row_phone_option_view
    }

    /**
     * Passes the held option to the listener if one is set; the view argument is ignored.
     */
    fun onClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.invoke(this.dropDownOption)
    }
}
