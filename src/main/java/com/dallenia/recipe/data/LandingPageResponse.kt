package com.dallenia.recipe.data

import com.squareup.moshi.Json

/** The recipes landing page: the filters and the sections (cuisines or recipe cards) in order. */
data class LandingPageResponse(
    @Json(name = "filters") var filters: List<Filters>? = null,
    @Json(name = "landing") var landing: List<LandingPageSection>? = null
)
