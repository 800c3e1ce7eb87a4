package app.config

import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker

/**
 * Provides convenience methods for various Article related analytics events
 */
object ArticleAnalytics {

    fun trackArticleShare(articleUrl: String?, location: String) {
        AnalyticsManager.instance.newEvent().setName("PT Article Share")
            .addParam("article_url", articleUrl)
            .addParam("source", location).send()
    }

    fun trackNextArticle() {
        AnalyticsTracker.instance.trackPtClick("next article")
    }

    fun trackArticleDetailView(simpleName: String) {
        AnalyticsTracker.instance.trackScreenView("Article Detail", simpleName)
    }

    fun trackArticlesListingView(channelId: String?) {
        // A null channelId produces the screen name "Articles Listing null".
        AnalyticsTracker.instance.trackScreenView("Articles Listing $channelId", "ArticlesPagerFragment")
    }
}
