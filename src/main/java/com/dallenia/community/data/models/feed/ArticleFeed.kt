/*
 * Feed entry wrapping an optional ParentTownArticle; the remaining feed properties come from the
 * ParentFeed base class.
 */
package com.dallenia.community.data.models.feed

import androidx.annotation.Keep
import com.dallenia.community.data.models.ParentTownArticle
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class ArticleFeed(

    var article: ParentTownArticle? = null
) : ParentFeed()
