/*
 * Defines the job record that the app decodes from JSON with Moshi and passes between Android
 * components as a Parcelable. Moshi's generated adapter maps each JSON key to a constructor
 * property and uses the declared default when a key is absent. writeToParcel flattens every
 * property into a fixed sequence of ints and strings. VIPJobCreator, reached through CREATOR,
 * reads that same sequence back, so the writer and the reader must always change together.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VIPJob(

    @Json(name = "isBlur")
    var isBlur: Boolean = false,

    @Json(name = "show_view_all_polls")
    var showViewAllPolls: Boolean = false,

    @Json(name = "job_type")
    var jobType: String? = "",

    @Json(name = "list")
    var pollList: List<VipPolls>? = null,

    @Json(name = "slotsLabel")
    var slotsLabel: String? = "",

    @Json(name = "id")
    var id: String? = "-1",

    @Json(name = "client_name")
    var clientName: String? = "",

    @Json(name = "brand_name")
    var brandName: String? = "",

    @Json(name = "jobName")
    var jobName: String? = "",

    @Json(name = "jobImage")
    var jobImage: String? = "",

    @Json(name = "pollImage")
    var pollImage: String? = "",

    @Json(name = "logo")
    var logo: String? = "",

    @Json(name = "description")
    var description: String? = "",

    @Json(name = "productCategoryId")
    var productCategoryId: String? = "",

    @Json(name = "category")
    var category: String? = "",

    @Json(name = "instructions")
    var instructions: String? = "",

    @Json(name = "publishingGuidelinesDo")
    var publishingGuidelinesDo: String? = "",

    @Json(name = "publishingGuidelinesDont")
    var publishingGuidelinesDont: String? = "",

    @Json(name = "createdById")
    var createdById: Int = 0,

    @Json(name = "createdByName")
    var createdByName: String? = "",

    @Json(name = "editedByName")
    var editedByName: String? = "",

    @Json(name = "fbLink")
    val fbLink: String? = "",

    @Json(name = "instaLink")
    val instaLink: String? = "",

    @Json(name = "twitterLink")
    val twitterLink: String? = "",

    @Json(name = "youtubeLink")
    val youtubeLink: String? = "",

    @Json(name = "start_date")
    val startDate: String? = "",

    @Json(name = "end_date")
    val endDate: String? = "",

    @Json(name = "submissionEndDate")
    val submissionEndDate: String? = "",

    @Json(name = "lastUpdatedAt")
    val lastUpdatedAt: String? = "",

    @Json(name = "isActive")
    val isActive: Int = 0,

    @Json(name = "paymentTypeImage")
    var paymentTypeImage: String? = "",

    @Json(name = "paymentType")
    var paymentType: String? = "",

    @Json(name = "paymentValue")
    var paymentValue: String? = "0",

    @Json(name = "currencyType")
    var currencyType: String? = "",

    @Json(name = "paymentString")
    var paymentString: String? = "",

    @Json(name = "isActiveByDate")
    val isActiveByDate: Int = 0,

    @Json(name = "countryCode")
    var countryCode: String? = "",

    @Json(name = "application_status_data")
    var application_status_data: ApplicationStatusData?,

    @Json(name = "applicationStatus")
    var applicationStatus: Int= 0,

    @Json(name = "jobStatus")
    val jobStatus: String? = null,

    @Json(name = "pageViews")
    val pageviews: String? = null,

    @Json(name = "pageview_icon")
    val pageviews_icon: String? = null,

    @Json(name = "earnings")
    val earnings: String? = null,

    @Json(name = "deadlineDate")
    val deadlineDate: String? = null,

    @Json(name = "deadlineComments")
    val deadlineComments: String? = null,

    @Json(name = "webviewCampaignDetail")
    val webviewCampaignDetail: String? = "",

    @Json(name = "webviewCampaignSubmission")
    val webviewCampaignSubmission: String? = "",

    @Json(name = "submissionWebviewSuccessUrl")
    val submissionWebviewSuccessUrl: String? = "",

    @Json(name = "submissionWebviewFailureUrl")
    val submissionWebviewFailureUrl: String? = "",

    @Json(name = "duration_text")
    var durationText: String? = "",

    @Json(name = "calendarIcon")
    var calendarIcon: String? = "",

    @Json(name = "ctaDetails")
    var ctaDetails: CtaDetails? = null,

    @Json(name = "publishedLink")
    var publishedLink: String? = "",

    @Json(name = "previewLink")
    var previewLink: String? = ""

): Parcelable {
    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents() = 0

    // Writes the fields in declaration order. Each write is matched by a read at the same position
    // in VIPJobCreator.createFromParcel, so inserting, removing or reordering one shifts every
    // later read. Strings go through writeString, which records null separately from empty, so
    // both survive the round trip.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are stored as ints, 1 for true and 0 for false.
        dest.writeInt(if (isBlur) 1 else 0)
        dest.writeInt(if (showViewAllPolls) 1 else 0)
        dest.writeString(jobType)
        // A nullable list gets a presence flag. Null writes just 0; otherwise the code writes 1,
        // the size, then each poll's own fields. For example, two polls write 1, 2, poll one, poll
        // two, while an empty list writes 1, 0 and comes back as an empty list, not null.
        pollList.let {
            if (it== null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                // Each poll writes its fields inline through its own writeToParcel. The reader
                // rebuilds them with VipPolls.CREATOR, which has to consume exactly what this
                // writes.
                for (obj in it) obj.writeToParcel(dest, flags)
            }
        }
        dest.writeString(slotsLabel)
        dest.writeString(id)
        dest.writeString(clientName)
        dest.writeString(brandName)
        dest.writeString(jobName)
        dest.writeString(jobImage)
        dest.writeString(pollImage)
        dest.writeString(logo)
        dest.writeString(description)
        dest.writeString(productCategoryId)
        dest.writeString(category)
        dest.writeString(instructions)
        dest.writeString(publishingGuidelinesDo)
        dest.writeString(publishingGuidelinesDont)
        dest.writeInt(createdById)
        dest.writeString(createdByName)
        dest.writeString(editedByName)
        dest.writeString(fbLink)
        dest.writeString(instaLink)
        dest.writeString(twitterLink)
        dest.writeString(youtubeLink)
        dest.writeString(startDate)
        dest.writeString(endDate)
        dest.writeString(submissionEndDate)
        dest.writeString(lastUpdatedAt)
        // isActive and isActiveByDate stay raw ints, unlike the two boolean flags at the start,
        // which are converted to 1/0.
        dest.writeInt(isActive)
        dest.writeString(paymentTypeImage)
        dest.writeString(paymentType)
        dest.writeString(paymentValue)
        dest.writeString(currencyType)
        dest.writeString(paymentString)
        dest.writeInt(isActiveByDate)
        dest.writeString(countryCode)
        // Uses the same 0/1 presence flag as pollList, followed by the nested object's own fields
        // only when it is present.
        application_status_data.let {
            if (it==null)dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(applicationStatus)
        dest.writeString(jobStatus)
        dest.writeString(pageviews)
        dest.writeString(pageviews_icon)
        dest.writeString(earnings)
        dest.writeString(deadlineDate)
        dest.writeString(deadlineComments)
        dest.writeString(webviewCampaignDetail)
        dest.writeString(webviewCampaignSubmission)
        dest.writeString(submissionWebviewSuccessUrl)
        dest.writeString(submissionWebviewFailureUrl)
        dest.writeString(durationText)
        dest.writeString(calendarIcon)
        // Uses the same presence flag again, so ctaDetails' fields sit between calendarIcon and
        // publishedLink in the parcel.
        ctaDetails.let {
            if (it==null)dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        // Anything appended after previewLink must also be read after it, as the last step in the
        // creator.
        dest.writeString(publishedLink)
        dest.writeString(previewLink)
    }

    // Android looks up the creator through a static CREATOR field; @JvmField exposes it as a real
    // static field instead of a getter on the companion.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VIPJob> = VIPJobCreator()
    }

}
