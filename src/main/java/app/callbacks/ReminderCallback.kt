package app.callbacks

import recycler.BaseRowItem

/**
 * Single-method callback that receives one BaseRowItem per accept call.
 */
interface ReminderCallback {
    fun accept(item: BaseRowItem)

}
