/*
 * Sends recipe analytics events through two channels. Screen views, screen visits and simple
 * clicks go through AnalyticsTracker. Search, share and bookmark events are built field by field
 * on AnalyticsManager's event builder and sent at once. Each method is a single fire-and-forget
 * call, and no state is kept between calls.
 */
package app.recipe

import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker

object RecipeAnalytics {
    fun trackRecipeHomeScreen(className:String){
        AnalyticsTracker.trackScreenView("Recipes","RecipeHomeScreenFragment")
    }

    fun trackCuisinesScreen(className:String){
        AnalyticsTracker.trackScreenView("Cuisines","CuisineListFragment")
    }

    fun trackCuisineRecipesScreen(className:String){
        AnalyticsTracker.trackScreenView("Recipe Listing","CuisineRecipesListFragment")
    }

    fun trackRecipeDetailScreen(className: String){
        AnalyticsTracker.trackScreenView("Recipe Detail","RecipeDetailsFragment")
    }

    fun trackSearchScreen(className:String){
        AnalyticsTracker.trackScreenVisit("recipe search",className)
    }

    fun trackBookmarksScreen(className:String){
        AnalyticsTracker.trackScreenVisit("recipe bookmarks","BookmarkRecipesListFragment")
    }

    fun trackTag(){
        AnalyticsTracker.trackPtClick("recipe tag")
    }

    fun trackFilters(){
        AnalyticsTracker.trackPtClick("recipe filters")
    }

    fun trackClearFilter(){
        AnalyticsTracker.trackPtClick("clear recipe filter")
    }

    fun trackApplyFilter(){
        AnalyticsTracker.trackPtClick("apply recipe filter")
    }

    fun trackSteps(){
        AnalyticsTracker.trackPtClick("recipe steps")
    }

    /**
     * Logged under the generic PT Click event, with the target field telling it apart. The query
     * may be null, and results records the count the caller passes in.
     */
    fun trackSearch(query: String?, resultCount: Int){
        AnalyticsManager.newEvent().event("PT Click")
            .putString("target", "recipe search clicked")
            .putString("query", query)
            .putInt("results", resultCount)
            .send()
    }

    /**
     * Uses its own event name rather than PT Click, with the source fixed to recipe details.
     */
    fun trackShare(recipeId: String?, recipeName: String?){
        AnalyticsManager.newEvent().event("PT Recipe Share")
            .putString("source", "recipe details")
            .putString("recipe_id", recipeId)
            .putString("recipe_name", recipeName)
            .send()
    }

    /**
     * Both bookmark methods share the event name and target. The source field separates
     * bookmarking from details and bookmarking from Recipes, and only this details variant carries
     * the recipe id and name.
     */
    fun trackBookmarkDetails(recipeId: String?, recipeName: String?){
        AnalyticsManager.newEvent().event("PT Click")
            .putString("target", "recipe bookmarked")
            .putString("source", "recipe details")
            .putString("recipe_id", recipeId)
            .putString("recipe_name", recipeName)
            .send()
    }

    fun trackBookmarkFromRecipes(){
        AnalyticsManager.newEvent().event("PT Click")
            .putString("target", "recipe bookmarked")
            .putString("source", "Recipes")
            .send()
    }
}
