package app.reminder.ui

import adapter.BaseRowItem

/**
 * Row whose layout comes from the telbedex module's resources.
 */
class DailyReminderItem : BaseRowItem() {
    override fun getLayoutId(): Int {
        return telbedex.R.layout.fragment_set_daily_reminder
    }
}
