package feed

/** An item of a feed response, the same interface as the models' FeedType under the name the feed code imports. */
typealias FeedItem = com.dallenia.community.data.models.feed.FeedType
