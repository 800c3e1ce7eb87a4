/*
 * Header row whose only job is supplying the edit-language header layout.
 */
package app.community.rows

import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class EditLanguageHeaderModel() : BaseRowItem() {

    override fun getLayoutId(): Int {
        return LayoutIds.row_edit_language_header
    }
}
