/*
 * Row that shows a language name and, on click, passes that language's code to the listener.
 */
package app.community.rows

import android.view.View
import androidx.databinding.ObservableField
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class LanguageOptionRow(
    language: String,
    private val languageCode: String,
    private val listener: LanguageListener
) : BaseRowItem() {

    /**
     * Starts empty and is set at once to the display name.
     */
    val languageName = ObservableField("").also { it.set(language) }

    override fun getLayoutId() = LayoutIds.row_options_profile

    fun onClick(view: View) {
        listener.onLanguageSelected(languageCode)
    }

    interface LanguageListener {
        fun onLanguageSelected(languageCode: String)
    }
}
