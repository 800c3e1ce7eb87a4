/*
 * Holds the user record of a sign-in or sign-up reply, with every field nullable, and converts it
 * for the rest of the app. Parcelling writes the whole object as one JSON string through the
 * generated Moshi adapter, and CREATOR parses that string back. Both directions build a new Moshi
 * instance on each call. toParentTownUser copies the matching fields into a ParentTownUser,
 * renaming a few and setting to null the fields this reply does not carry.
 */
package com.dallenia.loginsignupv2.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dallenia.profile.data.dtos.ParentTownUser
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * The "user" of a sign-in or sign-up reply, read by LoginUserResponseJsonAdapter.
 */
@Keep
@JsonClass(generateAdapter = true)
data class LoginUserResponse(
    val id: Int?,
    val fullName: String?,
    val slug: String?,
    val imageUrl: String?,
    val email: String?,
    val secondaryEmail: String?,
    val phoneCountryCode: String?,
    val phone: String?,
    val secondaryPhoneCountryCode: String?,
    val secondaryPhone: String?,
    val origin: String?,
    val occupation: String?,
    val workingStatus: String?,
    val newsletter: Int?,
    val maritalStatus: String?,
    val numKids: Int?,
    val pregnancyWeek: Int?,
    val isTryingConceive: Int?,
    val followCount: Int?,
    val followingCount: Int?,
    val boothCount: Int?,
    val interests: String?,
    val incomeRange: String?,
    val gender: String?,
    val birthdate: String?,
    val address: String?,
    val religion: String?,
    val educationLevel: String?,
    val country: String?,
    val areaCode: String?,
    val isVerified: Int?,
    val accountType: Int?,
    val isActive: Int?,
    val experimentType: String?,
    val questionsAsked: Int?,
    val answersPosted: Int?,
    val tagline: String?,
    val rewardPoints: Int?,
    val redeemedPoints: Int?,
    val appVersion: String?,
    val categoryTitleId: Int?,
    val cityId: Int?,
    val countryId: Int?,
    val langCode: String?,
    val isAdmin: Int?,
    val rememberToken: String?,
    val isPregnant: Int?,
    val dateOfDelivery: String?,
    val placeOfDelivery: String?,
    val stepRegister: Int?,
    val deviceType: String?,
    val notifCount: Int?,
    val latestNotifTime: Long?,
    val contestsLastVisited: String?,
    val suspectedIgnore: Int?,
    val userStage: String?,
    val userStageNumber: String?,
    val userStageUpdatedAt: String?,
    val signupSource: String?,
    val webengageUpdatedAt: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val adminRole: Int?,
    val trackerType: String?,
    val attributesUpdatedAt: String?,
    val isNew: Boolean?
) : Parcelable {

    // The object holds no file descriptors, so it reports 0.
    override fun describeContents(): Int = 0

    /** Parcelled as its JSON, which CREATOR reads back. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No field order is written by hand, so a field added to the class reaches the parcel
        // through the regenerated adapter, and the two directions stay in step.
        parcel.writeString(LoginUserResponseJsonAdapter(Moshi.Builder().build()).toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginUserResponse> {
            // This reads the single string that writeToParcel wrote and parses it with the same
            // adapter type.
            override fun createFromParcel(parcel: Parcel): LoginUserResponse =
                LoginUserResponseJsonAdapter(Moshi.Builder().build()).fromJson(parcel.readString()!!)!!

            override fun newArray(size: Int): Array<LoginUserResponse?> = arrayOfNulls(size)
        }

        /** The profile user that the rest of the app keeps. */
        fun toParentTownUser(user: LoginUserResponse): ParentTownUser? = user.toParentTownUser()

        /**
         * The companion function above and this extension would both compile to
         * toParentTownUser(LoginUserResponse); the different JVM name keeps the two signatures
         * apart. In the copy, imageUrl becomes image, tagline becomes tagLine, and langCode fills
         * both langCode and language. token, step, rewards, locationCode, trackerInfo and the two
         * "Nice" counts are left null.
         */
        @JvmName("parentTownUser")
        fun LoginUserResponse.toParentTownUser(): ParentTownUser? = ParentTownUser(
            accountType = accountType, address = address, answersPosted = answersPosted,
            areaCode = areaCode, birthdate = birthdate, boothCount = boothCount, country = country,
            createdAt = createdAt, educationLevel = educationLevel, email = email,
            followCount = followCount, followCountNice = null, followingCount = followingCount,
            followingCountNice = null, fullName = fullName, gender = gender, id = id,
            isTryingConceive = isTryingConceive, image = imageUrl, isAdmin = isAdmin, isNew = isNew,
            langCode = langCode, language = langCode, locationCode = null,
            maritalStatus = maritalStatus, phone = phone, phoneCountryCode = phoneCountryCode,
            questionsAsked = questionsAsked, redeemedPoints = redeemedPoints,
            rewardPoints = rewardPoints, rewards = null, secondaryEmail = secondaryEmail, slug = slug,
            step = null, stepRegister = stepRegister, tagLine = tagline, token = null,
            workingStatus = workingStatus, trackerInfo = null, following = null,
            listOfUserRole = null, reactionType = null
        )
    }
}
