/*
 * Models one campaign record as the backend sends it, for Moshi to parse from JSON into a Kotlin
 * object. Each property is bound to a JSON key through its @Json name. The generated adapter uses
 * the Kotlin defaults whenever a key is absent, so the only required key is
 * application_status_data. Three properties are var: productImage, applicationStatus and
 * application_status_data. They can be reassigned after parsing, and equals and hashCode then
 * change with them.
 */
package com.dallenia.vip.members.data.backend_entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter the adapter is built at compile time and throws a JsonDataException when
 * application_status_data is missing. It also throws when any non-nullable property, including the
 * String ones with defaults, receives an explicit JSON null. Only the four String? fields accept
 * null. publishingGuidlinesDo is typed Any, so Moshi fills it with a map, list, string, number or
 * boolean, matching the JSON it finds.
 */
@JsonClass(generateAdapter = true)
data class Campaign(
    @Json(name = "campaignId")
    val campaignId: Int = 0,
    @Json(name = "clientName")
    val clientName: String="",
    @Json(name = "brandName")
    val brandName: String="",
    @Json(name = "campaignName")
    val campaignName: String="",
    @Json(name = "productImage")
    var productImage: String="",
    @Json(name = "logo")
    val logo: String="",
    @Json(name = "description")
    val description: String="",
    @Json(name = "productCategory")
    val productCategory: String="",
    @Json(name = "instructions")
    val instructions: String="",
    @Json(name = "publishingGuidlinesDo")
    val publishingGuidlinesDo: Any=Any(),
    @Json(name = "publishingGuidlinesDont")
    val publishingGuidlinesDont: String="",
    @Json(name = "createdById")
    val createdById: Int=0,
    @Json(name = "createdByName")
    val createdByName: String="",
    @Json(name = "editedByName")
    val editedByName: String="",
    @Json(name = "fbLink")
    val fbLink: String="",
    @Json(name = "instaLink")
    val instaLink: String="",
    @Json(name = "twitterLink")
    val twitterLink: String="",
    @Json(name = "youtubeLink")
    val youtubeLink: String="",
    @Json(name = "startDate")
    val startDate: String="",
    @Json(name = "endDate")
    val endDate: String="",
    @Json(name = "lastUpdatedAt")
    val lastUpdatedAt: String="",
    @Json(name = "isActive")
    val isActive: Int=0,
    @Json(name = "isActiveByDate")
    val isActiveByDate: Int=0,
    @Json(name = "applicationStatus")
    var applicationStatus: Int=0,
    @Json(name = "jobStatus")
    val jobStatus: String?=null,
    @Json(name = "earnings")
    val earnings: String?=null,
    @Json(name = "deadlineDate")
    val deadlineDate: String?=null,
    @Json(name = "deadlineComments")
    val deadlineComments: String?=null,
    @Json(name = "webviewCampaignDetail")
    val webviewCampaignDetail: String = "",
    @Json(name = "webviewCampaignSubmission")
    val webviewCampaignSubmission: String = "",
    @Json(name = "duration_text")
    val duration_text: String = "",
    @Json(name = "submissionWebviewSuccessUrl")
    val submissionWebviewSuccessUrl: String = "",
    @Json(name = "submissionWebviewFailureUrl")
    val submissionWebviewFailureUrl: String = "",
    @Json(name = "application_status_data")
    var application_status_data: ApplicationStatusData,
    @Json(name = "deadline_text")
    val deadline_text: String = "",
)
