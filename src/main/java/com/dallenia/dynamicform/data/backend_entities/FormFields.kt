/*
 * Models one field of a dynamically described form. A Moshi-generated adapter fills it from JSON,
 * and it is passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must stay exact mirrors, writing and reading the same values in the
 * same order, because a Parcel stores no field names. Each nullable nested object and each
 * nullable Int is preceded by a 1/0 presence flag, so the reader knows whether a payload follows.
 * Nested FormTypeValue and ImageValidations values are flattened through their own writeToParcel
 * and rebuilt through their CREATOR objects.
 */
package com.dallenia.dynamicform.data.backend_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FormFields(
    @Json(name = "label") var label: String? = null,
    @Json(name = "image_url") var imageUrl: String? = null,
    @Json(name = "placeholder") var placeholder: String? = null,
    @Json(name = "value") var value: String? = null,
    @Json(name = "type") var type: String? = null,
    @Json(name = "type_values") var typeValues: List<FormTypeValue>? = null,
    @Json(name = "key") var key: String? = null,
    @Json(name = "help_text") var helpText: String? = null,
    @Json(name = "required") var required: String? = null,
    @Json(name = "validation_regex") var validationRegex: String? = null,
    @Json(name = "image_validations") var imageValidation: ImageValidations? = null,
    @Json(name = "type_validation") var typeValidation: ImageValidations? = null,
    @Json(name = "error_message") var errorMessage: String? = null,
    @Json(name = "color") var color: String? = null,
    @Json(name = "is_selected") var isSelected: Int = 0,
    @Json(name = "is_connected") var isConnected: Boolean = false,
    @Json(name = "id") val id: Int = 0,
    @Json(name = "influencerId") val influencerId: Int = 0,
    @Json(name = "socialId") val socialId: String? = "",
    @Json(name = "socialName") val socialName: String? = "",
    @Json(name = "profileUrl") val profileUrl: String? = "",
    @Json(name = "slug") val slug: String? = "",
    @Json(name = "profileImage") val profileImage: String? = "",
    @Json(name = "followerCount") val followerCount: Int? = 0,
    @Json(name = "postCount") val postCount: Int? = 0,
    @Json(name = "updatedAt") val updatedAt: String? = "",
    @Json(name = "sdk_name") val sdk_name: String? = "",
    @Json(name = "sdk_icon") val sdk_icon: String? = "",
) : Parcelable {

    // Returns 0 because the flattened form holds only strings and ints, with no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(imageUrl)
        parcel.writeString(placeholder)
        parcel.writeString(value)
        parcel.writeString(type)
        // Writes the presence flag, then the count, then each item. A two-item list writes 1, 2,
        // item, item, and null writes only 0. An empty list writes 1, 0 and reads back as an empty
        // list rather than null.
        if (typeValues != null) {
            parcel.writeInt(1)
            parcel.writeInt(typeValues!!.size)
            // Each item appends its own fields inline, so the reader must consume exactly that
            // many items before it reads key.
            typeValues!!.forEach { it.writeToParcel(parcel, 0) }
        } else parcel.writeInt(0)
        parcel.writeString(key)
        parcel.writeString(helpText)
        parcel.writeString(required)
        parcel.writeString(validationRegex)
        // Both validation objects are written with the same flag scheme, imageValidation first and
        // then typeValidation. The reader relies on that order because both have the same type.
        if (imageValidation != null) {
            parcel.writeInt(1)
            imageValidation!!.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
        if (typeValidation != null) {
            parcel.writeInt(1)
            typeValidation!!.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
        parcel.writeString(errorMessage)
        parcel.writeString(color)
        parcel.writeInt(isSelected)
        // The Boolean has no direct write here, so it is stored as 1 or 0.
        parcel.writeInt(if (isConnected) 1 else 0)
        parcel.writeInt(id)
        parcel.writeInt(influencerId)
        parcel.writeString(socialId)
        parcel.writeString(socialName)
        parcel.writeString(profileUrl)
        parcel.writeString(slug)
        parcel.writeString(profileImage)
        // writeInt cannot take null, so a flag comes first. A followerCount of 250 writes 1, 250,
        // and null writes 0 with no value after it.
        if (followerCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(followerCount!!)
        } else parcel.writeInt(0)
        if (postCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(postCount!!)
        } else parcel.writeInt(0)
        parcel.writeString(updatedAt)
        parcel.writeString(sdk_name)
        parcel.writeString(sdk_icon)
    }

    // Parcelable requires a companion named CREATOR so the platform can find the creator that
    // rebuilds instances.
    companion object CREATOR : Parcelable.Creator<FormFields> {
        override fun createFromParcel(parcel: Parcel): FormFields {
            val label = parcel.readString()
            val imageUrl = parcel.readString()
            val placeholder = parcel.readString()
            val value = parcel.readString()
            val type = parcel.readString()
            // Reads the flag first and reads the count only when the flag is nonzero, matching the
            // write side step for step.
            val typeValues = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // Presizes the list to the count that was read, then reads that many items in
                // sequence.
                ArrayList<FormTypeValue>(size).apply {
                    repeat(size) { add(FormTypeValue.CREATOR.createFromParcel(parcel)) }
                }
            } else null
            val key = parcel.readString()
            val helpText = parcel.readString()
            val required = parcel.readString()
            val validationRegex = parcel.readString()
            val imageValidation = if (parcel.readInt() != 0) {
                ImageValidations.CREATOR.createFromParcel(parcel)
            } else null
            val typeValidation = if (parcel.readInt() != 0) {
                ImageValidations.CREATOR.createFromParcel(parcel)
            } else null
            val errorMessage = parcel.readString()
            val color = parcel.readString()
            val isSelected = parcel.readInt()
            // Any nonzero int becomes true, which matches the 1/0 written above.
            val isConnected = parcel.readInt() != 0
            val id = parcel.readInt()
            val influencerId = parcel.readInt()
            val socialId = parcel.readString()
            val socialName = parcel.readString()
            val profileUrl = parcel.readString()
            val slug = parcel.readString()
            val profileImage = parcel.readString()
            // The flag is always consumed, and the int after it is read only when the flag is
            // nonzero. Reading unconditionally would shift every later field.
            val followerCount = if (parcel.readInt() != 0) parcel.readInt() else null
            val postCount = if (parcel.readInt() != 0) parcel.readInt() else null
            val updatedAt = parcel.readString()
            val sdkName = parcel.readString()
            val sdkIcon = parcel.readString()

            // Arguments are positional and must follow the constructor's declaration order. For
            // example, sdkName and sdkIcon fill sdk_name and sdk_icon, and a swap of two
            // same-typed values would compile without error.
            return FormFields(
                label, imageUrl, placeholder, value, type, typeValues,
                key, helpText, required, validationRegex, imageValidation, typeValidation,
                errorMessage, color, isSelected, isConnected, id, influencerId, socialId, socialName,
                profileUrl, slug, profileImage, followerCount, postCount, updatedAt, sdkName, sdkIcon
            )
        }

        /**
         * Returns an all-null array of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<FormFields?> {
            return arrayOfNulls(size)
        }
    }
}
