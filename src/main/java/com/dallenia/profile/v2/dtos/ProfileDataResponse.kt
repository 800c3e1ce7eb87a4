/*
 * Holds a user's profile as the JSON API returns it and passes it between Android components as a
 * Parcelable. Moshi maps each constructor property from the JSON name in its annotation. Four
 * verified-contact fields are derived once, when the object is built, from the email and phone
 * values and their verification flags. writeToParcel writes the properties in a fixed order, and
 * createFromParcel in CREATOR must read them back in exactly that order, so the two have to be
 * changed together. The derived fields are never written; they are recomputed when
 * createFromParcel calls the constructor.
 */
package com.dallenia.profile.v2.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

//Module: Profile - V2
//Description: DTO for profile data
@JsonClass(generateAdapter = true)
@Keep
data class ProfileDataResponse(
    @Json(name = "fullname") var fullName: String? = null,
    @Json(name = "selected_gender") var selectedGender: OptionKeyValue? = null,
    @Json(name = "dob") var dob: String? = null,
    @Json(name = "selected_country") var selectedCountry: OptionKeyValue? = null,
    @Json(name = "selected_language") var selectedLanguage: OptionKeyValue? = null,
    @Json(name = "tnc") var tnc: Boolean? = false,
    @Json(name = "primary_email") var primaryEmail: String? = null,
    @Json(name = "is_primary_email_verified") var isPrimaryEmailVerified: Boolean? = false,
    @Json(name = "secondary_email") var secondaryEmail: String? = null,
    @Json(name = "is_secondary_email_verified") var isSecondaryEmailVerified: Boolean? = false,
    @Json(name = "primary_phone") var primaryPhone: String? = null,
    @Json(name = "selected_primary_phone_country_code") var selectedPrimaryPhoneCountryCode: CountryOptionKeyValue? = null,
    @Json(name = "is_primary_phone_verified") var isPrimaryPhoneVerified: Boolean? = false,
    @Json(name = "secondary_phone") var secondaryPhone: String? = null,
    @Json(name = "selected_secondary_phone_country_code") var selectedSecondaryPhoneCountryCode: CountryOptionKeyValue? = null,
    @Json(name = "is_secondary_phone_verified") var isSecondaryPhoneVerified: Boolean? = false,
    @Json(name = "selected_country_iso") var selectedCountryIso: OptionKeyValue? = null,
    @Json(name = "origin") var origin: String? = null,
    @Json(name = "house_flat") var houseFlat: String? = null,
    @Json(name = "appartment_road_area") var apartmentRoadArea: String? = null,
    @Json(name = "selected_areacode") var selectedAreaCode: String? = null,
    @Json(name = "city_state_country") var selectedCityStateCountry: String? = null,
    @Json(name = "profile_picture") var profilePicture: String? = null,
    @Json(name = "short_bio") var shortBio: String? = null,
    @Json(name = "selected_maritial_status") var selectedMaritalStatus: OptionKeyValue? = null,
    @Json(name = "selected_highest_education") var selectedHighestEducation: OptionKeyValue? = null,
    @Json(name = "selected_working_status") var selectedWorkingStatus: OptionKeyValue? = null


) : Parcelable {
    // Set once, at construction, and not kept in sync: changing primaryEmail or
    // isPrimaryEmailVerified later leaves it as it was. A null flag counts as unverified, so an
    // email with a null flag gives null here.
    var verifiedPrimaryEmail: String? = if (isPrimaryEmailVerified == true) primaryEmail else null
    // Same rule as above, applied to the secondary email and its flag.
    var verifiedSecondaryEmail: String? =
        if (isSecondaryEmailVerified == true) secondaryEmail else null
    // Same rule, applied to the primary phone; the phone country code plays no part.
    var verifiedPrimaryPhone: String? = if (isPrimaryPhoneVerified == true) primaryPhone else null
    // Same rule, applied to the secondary phone and its flag.
    var verifiedSecondaryPhone: String? =
        if (isSecondaryPhoneVerified == true) secondaryPhone else null

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Strings go through writeString, which records null itself, so they need no marker. Each
    // nullable nested object or Boolean is preceded by an int marker: 1 means its data follows, 0
    // means null and nothing follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fullName)
        // The marker lets createFromParcel decide whether to call the nested creator before it
        // reads any of that object's data.
        if (selectedGender != null) {
            parcel.writeInt(1)
            selectedGender!!.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        parcel.writeString(dob)
        if (selectedCountry != null) {
            parcel.writeInt(1)
            selectedCountry!!.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        if (selectedLanguage != null) {
            parcel.writeInt(1)
            selectedLanguage!!.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        // A Boolean takes two ints so that null, false and true stay distinct. For example, null
        // writes just 0, false writes 1 then 0, and true writes 1 then 1.
        if (tnc != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (tnc!!) 1 else 0)
        } else parcel.writeInt(0)
        parcel.writeString(primaryEmail)
        if (isPrimaryEmailVerified != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isPrimaryEmailVerified!!) 1 else 0)
        } else parcel.writeInt(0)
        parcel.writeString(secondaryEmail)
        if (isSecondaryEmailVerified != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isSecondaryEmailVerified!!) 1 else 0)
        } else parcel.writeInt(0)
        parcel.writeString(primaryPhone)
        // The country code object writes its own layout here. The reader uses parcelize's
        // parcelableCreator for this type, so that creator must read the same layout.
        if (selectedPrimaryPhoneCountryCode != null) {
            parcel.writeInt(1)
            selectedPrimaryPhoneCountryCode!!.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        if (isPrimaryPhoneVerified != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isPrimaryPhoneVerified!!) 1 else 0)
        } else parcel.writeInt(0)
        parcel.writeString(secondaryPhone)
        if (selectedSecondaryPhoneCountryCode != null) {
            parcel.writeInt(1)
            selectedSecondaryPhoneCountryCode!!.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        if (isSecondaryPhoneVerified != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isSecondaryPhoneVerified!!) 1 else 0)
        } else parcel.writeInt(0)
        // selectedCountryIso sits between the secondary phone flag and origin, which matches its
        // position in the constructor and in the reader.
        if (selectedCountryIso != null) {
            parcel.writeInt(1)
            selectedCountryIso!!.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        // Seven strings follow one another with no markers, from origin to shortBio, in
        // constructor order.
        parcel.writeString(origin)
        parcel.writeString(houseFlat)
        parcel.writeString(apartmentRoadArea)
        parcel.writeString(selectedAreaCode)
        parcel.writeString(selectedCityStateCountry)
        parcel.writeString(profilePicture)
        parcel.writeString(shortBio)
        // The last three nested options each use the same 1/0 marker scheme, so the parcel ends
        // with the working status data or its 0 marker.
        if (selectedMaritalStatus != null) {
            parcel.writeInt(1)
            selectedMaritalStatus!!.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        if (selectedHighestEducation != null) {
            parcel.writeInt(1)
            selectedHighestEducation!!.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        if (selectedWorkingStatus != null) {
            parcel.writeInt(1)
            selectedWorkingStatus!!.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
    }

    // @JvmField exposes CREATOR as a static field, which is where the Android Parcel framework
    // looks for it.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileDataResponse> =
            object : Parcelable.Creator<ProfileDataResponse> {
                // Kotlin evaluates the constructor arguments left to right, so each argument
                // consumes the next values in the parcel. A marker read in an if condition decides
                // whether the value after it is read at all. If one read falls out of step with
                // writeToParcel, every later field is read from the wrong position.
                override fun createFromParcel(source: Parcel): ProfileDataResponse {
                    // The arguments are positional, so their order must match the constructor's
                    // parameter order as well as the write order.
                    return ProfileDataResponse(
                        source.readString(),
                        if (source.readInt() != 0) OptionKeyValue.CREATOR.createFromParcel(source) else null,
                        source.readString(),
                        if (source.readInt() != 0) OptionKeyValue.CREATOR.createFromParcel(source) else null,
                        if (source.readInt() != 0) OptionKeyValue.CREATOR.createFromParcel(source) else null,
                        if (source.readInt() != 0) source.readInt() != 0 else null,
                        source.readString(),
                        if (source.readInt() != 0) source.readInt() != 0 else null,
                        source.readString(),
                        if (source.readInt() != 0) source.readInt() != 0 else null,
                        source.readString(),
                        if (source.readInt() != 0) kotlinx.parcelize.parcelableCreator<CountryOptionKeyValue>().createFromParcel(
                            source
                        ) else null,
                        if (source.readInt() != 0) source.readInt() != 0 else null,
                        source.readString(),
                        if (source.readInt() != 0) kotlinx.parcelize.parcelableCreator<CountryOptionKeyValue>().createFromParcel(
                            source
                        ) else null,
                        if (source.readInt() != 0) source.readInt() != 0 else null,
                        if (source.readInt() != 0) OptionKeyValue.CREATOR.createFromParcel(source) else null,
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() != 0) OptionKeyValue.CREATOR.createFromParcel(source) else null,
                        if (source.readInt() != 0) OptionKeyValue.CREATOR.createFromParcel(source) else null,
                        if (source.readInt() != 0) OptionKeyValue.CREATOR.createFromParcel(source) else null
                    )
                }

                // Returns an array of nulls of the given size, which the framework fills when it
                // reads arrays of this type.
                override fun newArray(size: Int): Array<ProfileDataResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
