/*
 * Rebuilds a VIPJob from a Parcel by reading back, in the same order, the ints and strings that
 * VIPJob.writeToParcel wrote. Each read advances the parcel's position, so the order of reads is
 * the only thing that ties a value to its field. The nested list and objects are read only after a
 * presence flag says they exist. All values are collected into locals and passed positionally to
 * the VIPJob constructor at the end.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Held as VIPJob.CREATOR; it keeps no state, so one instance serves every read.
 */
class VIPJobCreator : Parcelable.Creator<VIPJob> {
    override fun createFromParcel(source: Parcel): VIPJob {
        // Any nonzero int counts as true, matching the 1/0 written for the boolean flags.
        val isBlur = source.readInt() !=0
        val showViewAllPolls = source.readInt() !=0
        val jobType =  source.readString()
        // a zero flag means the list was null; otherwise the size follows
        val pollList = if (source.readInt() == 0) null else {
            // Reached only when the flag was nonzero; this is the count written right after the
            // flag.
            val pollListSize = source.readInt()
            // Presized to the stored count so adding elements doesn't regrow the list; a count of
            // 0 yields an empty, non-null list.
            val pollListTmp = ArrayList<VipPolls>(pollListSize)
            // Each poll is decoded in place by VipPolls.CREATOR, which must leave the parcel
            // positioned at slotsLabel.
            repeat(pollListSize) { pollListTmp.add(VipPolls.CREATOR.createFromParcel(source)) }
            pollListTmp
        }
        val slotsLabel = source.readString()
        val id =  source.readString()
        val clientName =  source.readString()
        val brandName =  source.readString()
        val jobName =  source.readString()
        val jobImage =  source.readString()
        val pollImage =  source.readString()
        val logo =  source.readString()
        val description =  source.readString()
        val productCategoryId =  source.readString()
        val category =  source.readString()
        val instructions =  source.readString()
        val publishingGuidelinesDo =  source.readString()
        val publishingGuidelinesDont =  source.readString()
        val createdById = source.readInt()
        val createdByName =  source.readString()
        val editedByName =  source.readString()
        val fbLink =  source.readString()
        val instaLink =  source.readString()
        val twitterLink =  source.readString()
        val youtubeLink =  source.readString()
        val startDate =  source.readString()
        val endDate =  source.readString()
        val submissionEndDate =  source.readString()
        val lastUpdatedAt =  source.readString()
        // isActive, like createdById and isActiveByDate, comes back as the raw int that was
        // written, with no mapping to a boolean.
        val isActive = source.readInt()
        val paymentTypeImage =  source.readString()
        val paymentType =  source.readString()
        val paymentValue =  source.readString()
        val currencyType =  source.readString()
        val paymentString =  source.readString()
        val isActiveByDate = source.readInt()
        val countryCode =  source.readString()
        // A flag of 0 means the status object was null when written; otherwise
        // ApplicationStatusData.CREATOR reads its fields next.
        val application_status_data = if (source.readInt()==0) null else ApplicationStatusData.CREATOR.createFromParcel(source)
        val applicationStatus = source.readInt()
        val jobStatus =  source.readString()
        val pageviews =  source.readString()
        val pageviews_icon =  source.readString()
        val earnings =  source.readString()
        val deadlineDate =  source.readString()
        val deadlineComments =  source.readString()
        val webviewCampaignDetail =  source.readString()
        val webviewCampaignSubmission =  source.readString()
        val submissionWebviewSuccessUrl =  source.readString()
        val submissionWebviewFailureUrl =  source.readString()
        val durationText =  source.readString()
        val calendarIcon =  source.readString()
        // Follows the same flag rule for ctaDetails; when it is present, its fields are consumed
        // before publishedLink.
        val ctaDetails = if (source.readInt()==0) null else CtaDetails.CREATOR.createFromParcel(source)
        val publishedLink =  source.readString()
        val previewLink =  source.readString()
        // Arguments are positional and must follow the constructor's parameter order. Swapping two
        // neighbours of the same type, such as clientName and brandName, would still compile but
        // would put each value in the other's field.
        return VIPJob(isBlur, showViewAllPolls, jobType, pollList, slotsLabel, id, clientName, brandName, jobName, jobImage, pollImage, logo, description, productCategoryId, category, instructions, publishingGuidelinesDo, publishingGuidelinesDont, createdById, createdByName, editedByName, fbLink, instaLink, twitterLink, youtubeLink, startDate, endDate, submissionEndDate, lastUpdatedAt, isActive, paymentTypeImage, paymentType, paymentValue, currencyType, paymentString, isActiveByDate, countryCode, application_status_data, applicationStatus, jobStatus, pageviews, pageviews_icon, earnings, deadlineDate, deadlineComments, webviewCampaignDetail, webviewCampaignSubmission, submissionWebviewSuccessUrl, submissionWebviewFailureUrl, durationText, calendarIcon, ctaDetails, publishedLink, previewLink)
    }

    /**
     * Returns an array of the requested size with every slot null.
     */
    override fun newArray(size: Int): Array<VIPJob?> {
        return arrayOfNulls(size)
    }
}
