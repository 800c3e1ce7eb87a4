/*
 * Sends checklist analytics events and screen views through the shared analytics helpers, with
 * each call building and sending one event at once.
 */
package checklist

import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker

object ChecklistTracker {

    fun trackChecklistClick(trackerType: String, checklistType: String, checkListItemId: String) {
        AnalyticsManager.newEvent().setEventName("PT Click")
            .putString("target", "checklist click").putString("type", trackerType)
            .putString("checklist_type", checklistType).putString("target_id", checkListItemId).send()
    }

    fun trackChecklistDone(category: String?) {
        // category may be null and is passed on as is; setNonInteraction(false) marks the event as
        // a user interaction.
        AnalyticsManager.newEvent().setEventName("checklist_done").putString("category", category).setNonInteraction(false).send()
    }

    fun trackHelpClick() {
        AnalyticsManager.newEvent().setEventName("PT Help Click").putString("target", "checklist").send()
    }

    fun trackChecklistView() {
        AnalyticsTracker.trackScreenView("Checklist", "ChecklistPagerFragment")
    }

}
