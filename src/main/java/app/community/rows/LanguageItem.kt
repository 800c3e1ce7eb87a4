/*
 * Settings row that shows a language name and, on click, reports the fixed key "change_language"
 * with a null value to its listener.
 */
package app.community.rows

import android.view.View
import base.BaseRowItem
import com.velvovan.app.R.layout as LayoutIds
import callback.KeyValueListener

class LanguageItem(val language: String, private val listener: KeyValueListener) : BaseRowItem() {
    override fun getLayoutId(): Int = LayoutIds.row_profile_change_language

    fun onLanguageClick(view: View) {
        listener.onChanged("change_language", null)
    }
}
