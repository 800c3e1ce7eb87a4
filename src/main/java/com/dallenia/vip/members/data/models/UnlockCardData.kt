/*
 * Holds unlock card content parsed from JSON and lets it pass between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must stay in lockstep. Both handle the
 * three strings, then progress, then the optional card list, in the same order and format.
 * Reordering or adding a field in one without the other corrupts every later read.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.dallenia.dynamicform.data.models.FormFields

/**
 * Every property has a default, so it can be built when keys are absent. The string defaults are
 * empty text, but a JSON null still stores null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class UnlockCardData(
        @Json(name = "jobs_icon") var jobsIcon: String? = "",
        @Json(name = "jobs_label") var jobsLabel: String? = "",
        @Json(name = "jobs_subtitle") var jobsSubtitle: String? = "",
        @Json(name = "progress") var progress: FormFields? = null,
        @Json(name = "onboarding_opportunities")
        val onboardingCardList: List<OnBoardingCard>? = null) :
        Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jobsIcon)
        parcel.writeString(jobsLabel)
        parcel.writeString(jobsSubtitle)
        // writeParcelable records the concrete class ahead of the data, which readParcelable uses
        // to find the right creator.
        parcel.writeParcelable(progress, flags)
        // Presence flag, then size and each card
        if (onboardingCardList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(onboardingCardList.size)
            for (card in onboardingCardList) {
                // Cards are written inline without a class header, so reading must call
                // OnBoardingCard.CREATOR directly rather than readParcelable.
                card.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnlockCardData> {
        override fun createFromParcel(parcel: Parcel): UnlockCardData {
            val jobsIcon = parcel.readString()
            val jobsLabel = parcel.readString()
            val jobsSubtitle = parcel.readString()
            // Uses this class's loader so the FormFields creator can be resolved.
            val progress = parcel.readParcelable<FormFields>(UnlockCardData::class.java.classLoader)
            val onboardingCardList: ArrayList<OnBoardingCard>?
            if (parcel.readInt() == 0) {
                onboardingCardList = null
            } else {
                val size = parcel.readInt()
                // Sized from the stored count; a list of two cards arrives as flag 1, size 2, then
                // two card bodies.
                onboardingCardList = ArrayList(size)
                repeat(size) {
                    onboardingCardList.add(OnBoardingCard.CREATOR.createFromParcel(parcel))
                }
            }
            return UnlockCardData(jobsIcon, jobsLabel, jobsSubtitle, progress, onboardingCardList)
        }

        override fun newArray(size: Int): Array<UnlockCardData?> {
            return arrayOfNulls(size)
        }
    }
}
