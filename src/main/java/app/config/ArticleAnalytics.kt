/*
 * Small helpers for article analytics. Share events are built through the AnalyticsManager event
 * builder with the article URL and the source. Next-article clicks and screen views go to
 * AnalyticsTracker helpers.
 */
package app.config

import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker

/**
 * Provides convenience methods for various Article related analytics events
 */
object ArticleAnalytics {

    fun trackArticleShare(articleUrl: String?, location: String) {
        AnalyticsManager.newEvent().setEventName("PT Article Share")
            .putString("article_url", articleUrl)
            .putString("source", location).send()
    }

    fun trackNextArticle() {
        AnalyticsTracker.trackPtClick("next article")
    }

    fun trackArticleDetailView(simpleName: String) {
        AnalyticsTracker.trackScreenView("Article Detail", simpleName)
    }

    fun trackArticlesListingView(channelId: String?) {
        // The channel id goes into the screen name, so a null id gives "Articles Listing null".
        AnalyticsTracker.trackScreenView("Articles Listing $channelId", "ArticlesPagerFragment")
    }
}
