package checklist

import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker

object ChecklistTracker {

    /**
     * Sent as "PT Click" with a fixed target, so clicks are told apart by type, checklist_type and
     * target_id.
     */
    fun trackChecklistClick(trackerType: String, checklistType: String, checkListItemId: String) {
        AnalyticsManager.newEvent().name("PT Click")
            .property("target", "checklist click").property("type", trackerType)
            .property("checklist_type", checklistType).property("target_id", checkListItemId).track()
    }

    fun trackChecklistDone(category: String?) {
        AnalyticsManager.newEvent().name("checklist_done").property("category", category).setFlag(false).track()
    }

    fun trackHelpClick() {
        AnalyticsManager.newEvent().name("PT Help Click").property("target", "checklist").track()
    }

    fun trackChecklistView() {
        // Screen name first, then the class name.
        AnalyticsTracker.trackScreenView("Checklist", "ChecklistPagerFragment")
    }

}
