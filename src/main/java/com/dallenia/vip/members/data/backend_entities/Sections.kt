/*
 * Groups the benefits, criteria and greeting sections, each null when its key is absent.
 */
package com.dallenia.vip.members.data.backend_entities

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Sections(val benefits: Benefits?,
                    val criteria: Criteria?,
                    val greeting: Greeting?)
