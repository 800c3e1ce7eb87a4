/*
 * Feed entry that extends ParentFeed and carries an optional town article, deserialized through a
 * generated Moshi adapter.
 */
package com.dallenia.community.data.dtos.feed

import com.dallenia.community.data.models.feed.ParentFeed
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.dallenia.community.data.dtos.article.ParentTownArticle

@JsonClass(generateAdapter = true)
@Keep
class ArticleFeed(

  var article: ParentTownArticle? = null

) : ParentFeed()
