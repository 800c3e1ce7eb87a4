/*
 * Card model whose data payload is a list of TaggingData, with every other field coming from
 * BaseCardData.
 */
package com.dallenia.trackerx.data.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
class ContentTaggingData : BaseCardData<List<TaggingData>>()
