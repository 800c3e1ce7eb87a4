/*
 * Sends medicine-section analytics. Click, search and share events are built through the
 * AnalyticsManager builder, each given a name and string or integer properties before send. Screen
 * views and simple clicks go through AnalyticsTracker with fixed screen and class names.
 */
package app.medicine

import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker

object MedicineAnalytics {
    /**
     * Category clicks carry the tapped letter as a string target_id, while medicine clicks send an
     * integer id.
     */
    fun trackCategoryClick(letter: String) {
        AnalyticsManager.newEvent()
            .eventName("PT Click")
            .putString("target", "medicine category click")
            .putString("target_id", letter)
            .send()
    }

    fun trackMedicineClick(id: Int) {
        AnalyticsManager.newEvent()
            .eventName("PT Click")
            .putString("target", "medicine")
            .putInt("target_id", id)
            .send()
    }

    /**
     * Search events share the PT Click name and are told apart by their target value, carrying the
     * query text and result count.
     */
    fun trackSearch(searchQuery: String, resultCount: Int) {
        AnalyticsManager.newEvent()
            .eventName("PT Click")
            .putString("target", "medicine search")
            .putString("query", searchQuery)
            .putInt("results", resultCount)
            .send()
    }

    /**
     * Shares use their own event name instead of PT Click.
     */
    fun trackShare(shareUrl: String, medicineId: String) {
        AnalyticsManager.newEvent()
            .eventName("PT Medicine Share")
            .putString("medicine_url", shareUrl)
            .putString("medicine_id", medicineId)
            .send()
    }

    fun logMedicineDetailScreen(className: String) {
        // The screen and class names are fixed strings, whatever className is passed.
        AnalyticsTracker.trackScreenView("Medicine Detail", "MedicineDetailFragment")
    }

    fun logMedicineListScreen(className: String) {
        AnalyticsTracker
            .trackScreenView("Medicines Listing", "MedicineListFragment")
    }

    fun logMedicineAlphabetScreen(className: String) {
        AnalyticsTracker.trackScreenView("Medicines", "MedicineAlphabetFragment")
    }

    fun logMedicineSearchResultScreen(className: String) {
        AnalyticsTracker
            .trackScreenView("Medicines Search", "MedicineSearchResultFragment")
    }

    fun trackSearchClick() {
        AnalyticsTracker.trackPtClick("medicine search clicked")
    }

    fun trackAgreeClick() {
        AnalyticsTracker.trackPtClick("medicine agree")
    }
}
