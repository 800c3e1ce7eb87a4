/*
 * Card model carrying a single ContestModel as its data payload, with every other field coming
 * from BaseCardData.
 */
package com.dallenia.trackerx.data.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.dallenia.contest.data.ContestModel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
class ContestCardData : BaseCardData<ContestModel>()
