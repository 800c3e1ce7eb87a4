package com.dallenia.community.ui

import android.content.Context

/**
 * A hashtag tapped in a photo booth card or reply: opens the hashtag's feed, the screen
 * CommunityHashTagActivity shows, which reads its hashtag under [hashtagKey].
 */
object CommunityPrivaRioHashTagActivity {
    const val hashtagKey = "hashtag"

    fun launch(context: Context, hashTag: String) = CommunityHashTagActivity.open(context, hashTag)

    fun start(context: Context, hashTag: String) = launch(context, hashTag)
}
