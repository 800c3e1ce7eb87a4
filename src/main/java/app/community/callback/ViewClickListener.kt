package app.community.callback

import android.view.View
import app.community.rows.PollViewModel

/**
 * Callback interface for handling click actions on poll views.
 */
interface ViewClickListener {
    /**
     * Gets both the clicked view and its PollViewModel, neither nullable.
     */
    fun onViewClicked(view: View, pollViewModel: PollViewModel)
}
