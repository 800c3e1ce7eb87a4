/*
 * Callback for a contest item becoming selected or deselected; the item may be null.
 */
package app.selection

import app.contest.ui.ContestItem

interface SelectionListener {
    fun onSelectionChanged(item: ContestItem?, isSelected: Boolean)
}
