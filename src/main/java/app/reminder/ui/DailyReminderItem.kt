package app.reminder.ui

import base.BaseRowItem

/**
 * Row whose layout comes from the telbedex module's resources.
 */
class DailyReminderItem : BaseRowItem() {
    override fun getLayoutId(): Int {
        return telbedex.R.layout.fragment_set_daily_reminder
    }
}
