package app.prefs

import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker

/**
 * Analytics tracking for the baby size feature.
 */
object BabySizeAnalytics {

    /**
     * Track a visit to the baby size gallery screen.
     */
    fun trackGalleryVisit(source: String?, className: String?) {
        // A null source is sent as an empty string.
        AnalyticsManager.newEvent()
            .named("PT Screen Visit")
            .param("page", "gallery")
            .param("source", source ?: "")
            .param("class_name", className)
            .setFlag(false)
            .send()
    }

    /**
     * The class name is reported as "GalleryActivity" whatever is passed.
     */
    fun trackGalleryEntry(source: String?, className: String) {
        trackGalleryVisit(source, "GalleryActivity")
    }

    /**
     * Track a click on a baby size category.
     */
    fun trackCategoryClick(categoryId: String?) {
        // A null category id is sent as an empty string.
        AnalyticsManager.newEvent()
            .named("PT Click")
            .param("target", "baby size category")
            .param("type", categoryId ?: "")
            .send()
    }

    /**
     * Track a click on the baby size about section.
     */
    fun trackAboutClick() {
        AnalyticsManager.newEvent()
            .named("PT Click")
            .param("target", "baby size about")
            .send()
    }

    /**
     * Track a screen visit of the baby size gallery.
     */
    fun trackGalleryOpen(className: String) {
        // Sends a fixed screen name and class name, whatever is passed.
        AnalyticsTracker.trackScreenVisit(
            "baby size gallery",
            "BabySizeViewPagerFragment"
            )
    }

    /**
     * Track a baby size scroll, with the selected tab title as the week.
     */
    fun trackBabySizeScroll(tabTitle: String) {
        // The week value is the tab title text exactly as shown.
        AnalyticsManager.newEvent()
            .named("PT Baby Size Scroll")
            .param("week", tabTitle)
            .send()
    }

    /**
     * Track a baby size share, with the selected tab title as the week.
     */
    fun trackBabySizeShare(txtTabTitle: String) {
        AnalyticsManager.newEvent()
            .named("PT Baby Size Share")
            .param("week", txtTabTitle)
            .send()
    }
}
