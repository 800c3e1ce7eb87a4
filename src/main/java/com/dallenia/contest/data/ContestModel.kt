/*
 * Describes one contest as decoded from JSON, each property bound by @Json to its wire key and all
 * of them nullable. @Parcelize generates the Parcelable code so an instance can be put in a Bundle
 * or Intent, and @Keep stops the shrinker from removing or renaming the class, whose constructor
 * ContestModelJsonAdapter looks up by reflection.
 */
package com.dallenia.contest.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.dynamicform.data.models.FormFields
import kotlinx.parcelize.Parcelize

/**
 * These defaults apply only when a key is absent from the JSON: id and the three other Int flags
 * become 0, and every other property becomes null. Only isParticipated is a var, so it can be
 * changed after parsing.
 */
@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class ContestModel(

    @Json(name = "id")
    val id: Int? = 0,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "small_description")
    val smallDescription: String? = null,

    @Json(name = "type")
    val type: String? = null,

    @Json(name = "user_stage")
    val userStage: String? = null,

    @Json(name = "image")
    val image: String? = null,

    @Json(name = "featured")
    val featured: Int? = 0,

    @Json(name = "slug")
    val slug: String? = null,

    @Json(name = "url")
    val url: String? = null,

    @Json(name = "description")
    val fullDescription: String? = null,

    @Json(name = "start_date")
    val startDate: String? = null,

    @Json(name = "end_date")
    val endDate: String? = null,

    @Json(name = "disable_form")
    val disableForm: String? = null,

    @Json(name = "invite_text")
    val inviteText: String? = null,

    @Json(name = "fields")
    val fieldList: List<FormFields>? = null,

    @Json(name = "isParticipated")
    var isParticipated: Int? = 0,

    @Json(name = "is_expired")
    val isExpired: Int? = 0

    ) : Parcelable{
        // A missing flag counts as disabled.
        val isFormDisabled: Boolean
            get() = disableForm == null || "1" == disableForm
}
