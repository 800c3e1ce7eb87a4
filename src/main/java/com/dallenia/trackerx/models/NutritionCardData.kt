package com.dallenia.trackerx.models

import androidx.annotation.Keep
import g.y.a.e_2
import g.y.a.g_2

/**
 * Key "data" fills nutritionCardInfo; every default is null, and absent keys get that.
 */
@g_2(generateAdapter = true)
@Keep
class NutritionCardData(
        @e_2(name = "title")
        var title: String? = null,
        @e_2(name = "sub_title")
        var subTitle: String? = null,
        @e_2(name = "image")
        var image: String? = null,
        @e_2(name = "description")
        var description: String? = null,
        @e_2(name = "data")
        var nutritionCardInfo: NutritionCardInfo? = null
) {

}
