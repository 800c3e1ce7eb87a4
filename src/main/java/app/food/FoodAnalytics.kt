/*
 * Sends food and nutrition analytics. Screen views go through AnalyticsTracker.trackScreenView
 * with a screen name and a class name. Clicks, searches and shares are each built as an event from
 * AnalyticsManager.newEvent, given a name and string or int properties, then sent. No method keeps
 * state between calls.
 */
package app.food

import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker

object FoodAnalytics {
    //*************************screen trackers
    fun trackCategoryListScreen(className: String) {
        // The screen class name here is a fixed literal; of the four screen trackers, only
        // trackSearchScreen forwards its className argument.
        AnalyticsTracker.trackScreenView("Food & Nutrition", "FoodCategoryListFragment")
    }

    fun trackItemListScreen(className: String) {
        AnalyticsTracker.trackScreenView("Food & Nutrition Category", "FoodItemListFragment")
    }

    fun trackDetailsScreen(className: String) {
        AnalyticsTracker.trackScreenView("Food & Nutrition Detail", "FoodItemDetailsFragment")
    }

    fun trackSearchScreen(className: String) {
        AnalyticsTracker.trackScreenView("Food & Nutrition Search", className)
    }

    //*************************PT Clicks
    fun logHelpClick() {
        AnalyticsManager.newEvent().setEventName("PT Help Click").putString("target", "food and nutrition").send()
    }

    fun logSearchClicked() {
        AnalyticsManager.newEvent().setEventName("food search clicked").send()
    }

    fun logSearch(queryString: String) {
        // Search, category and food clicks all use the event name "PT Click" and are told apart by
        // the "target" property.
        AnalyticsManager.newEvent().setEventName("PT Click").putString("target", "food search").putString("query", queryString).send()
    }

    fun logCategoryClick(categoryId: Int) {
        AnalyticsManager.newEvent().setEventName("PT Click").putString("target", "food category click").putInt("target_id", categoryId).send()
    }

    fun logFoodClick(foodId: Int) {
        AnalyticsManager.newEvent().setEventName("PT Click").putString("target", "food click").putInt("target_id", foodId).send()
    }

    fun logFoodShare(id: Int, url: String?) {
        // url may be null and is passed to putString as is.
        AnalyticsManager.newEvent().setEventName("PT Food Share").putInt("food_id", id).putString("food_url", url).send()
    }
}
