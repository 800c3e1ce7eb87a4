package checklist2

import com.dallenia.checklist.data.models.CheckListItem

/**
 * Callers may pass null for callback, so implementations must check it before use.
 */
interface CheckListItemListener {
    /**
     * @param item     The checklist item.
     * @param callback Optional toggle callback.
     * @param action   The action associated with the item.
     */
    fun onItemAction(item: CheckListItem, callback: ToggleCallback?, action: String)
}
