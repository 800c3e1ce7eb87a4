/*
 * Forwards the overflow-menu request for a question card to its PostStateModel. Null items and
 * other actions do nothing.
 */
package app.community.ui

import base.BaseRowItem
import app.community.rows.PostStateModel

object OverflowMenuAction {

    fun perform(action: String?, item: BaseRowItem?) {
        when (action) {
            "question" -> if (item != null) (item as PostStateModel).sendAction("overflow_menu")
        }
    }
}
