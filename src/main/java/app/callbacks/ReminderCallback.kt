/*
 * Declares a callback that receives a single BaseRowItem.
 */
package app.callbacks

import base.BaseRowItem

interface ReminderCallback {
    fun accept(item: BaseRowItem)

}
