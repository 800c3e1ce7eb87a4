package app.interactions

import res.AppLayouts
import rows.BaseRowItem

/**
 * Placeholder row made only of a layout; it holds no data or handlers.
 */
class PollComingSoonRow : BaseRowItem() {
    override fun layoutId() = AppLayouts.row_poll_coming_soon
}
