/*
 * Declares the form-field model that a Moshi-generated adapter fills from JSON and that can be
 * flattened into an Android Parcel, along with nested models for social accounts, meta settings,
 * numeric bounds, call-to-action text, verification badges and change hooks. Each class pairs a
 * Parcel-reading secondary constructor with writeToParcel, and the two must handle the same fields
 * in the same order, because a Parcel stores no field names. Nullable objects and nullable Ints
 * are preceded by an int flag, 0 for null and 1 for present, while strings go through writeString,
 * which itself records null. Each companion CREATOR hands the Parcel to that constructor when an
 * instance is rebuilt.
 */
package com.dallenia.dynamicform.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
@Keep
data class FormFields(
    @Json(name = "label") var label: String? = null,
    @Json(name = "image_url") var imageUrl: String? = null,
    @Json(name = "placeholder") var placeholder: String? = null,
    @Json(name = "value") var value: String? = null,
    @Json(name = "type") var type: String? = null,
    @Json(name = "type_values") var typeValues: List<FormTypeValue>? = null,
    @Json(name = "selected_country_code") var selectedCountryCode: String? = null,
    @Json(name = "selected_iso_code") var selectedIsoCode: String? = null,
    @Json(name = "key") var key: String? = null,
    @Json(name = "help_text") var helpText: String? = null,
    @Json(name = "key_city_id") var keyCityId: Int? = null,
    @Json(name = "required") var required: String? = null,
    @Json(name = "is_enabled") var isEnabled: String = "true",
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
    @Json(name = "meta") val meta: Meta? = null,
    @Json(name = "updatedAt") val updatedAt: String? = "",
    @Json(name = "social_type") val socialType: SocialType? = null,
    @Json(name = "sdk_name") val sdkName: String? = "",
    @Json(name = "on_change") val onChange: OnChange? = null,
    @Json(name = "cta_info") val ctaInfo: CtaInfo? = null,
    @Json(name = "validation") val validation: Validation? = null,
    @Json(name = "verification_meta") val verificationMeta: VerificationMeta? = null,
    @Json(name = "sdk_icon") val sdkIcon: String? = "",
    @Json(name = "is_read_only") val isReadOnly: Int? = 0
    ) : Parcelable {

    // Rebuilds a FormFields by passing Parcel values positionally to the primary constructor, so
    // each read must line up with the property at that position and with the matching write in
    // writeToParcel. Inserting, removing or reordering one read shifts every later value and
    // corrupts or crashes the rest. Example: for keyCityId the writer puts 1 then 42, and this
    // reads the 1 as present and then 42; a null was written as a lone 0, so no value read follows
    // it.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.run {
            // Inside run, readInt is called on parcel; this is the element count written after the
            // presence flag, e.g. flag 1, count 2, then two items.
            val size = readInt()
            ArrayList<FormTypeValue>(size).apply {
                // Each item is read through the creator that parcelableCreator finds for
                // FormTypeValue, which must consume exactly what FormTypeValue.writeToParcel
                // wrote, or every following read falls out of step.
                repeat(size) { add(parcelableCreator<FormTypeValue>().createFromParcel(parcel)) }
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<ImageValidations>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<ImageValidations>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else SocialType.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else OnChange.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CtaInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Validation.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else VerificationMeta.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
    )
    // Writes every property in primary-constructor order; this is the layout the Parcel
    // constructor reads back, so both must be changed together.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(imageUrl)
        parcel.writeString(placeholder)
        parcel.writeString(value)
        parcel.writeString(type)
        // Presence flag for the list: 0 means null and nothing more is written for it; an empty
        // list writes 1 and a size of 0, which reads back as an empty ArrayList rather than null.
        parcel.writeInt(if (typeValues == null) 0 else 1)
        typeValues?.let {
            parcel.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(parcel, flags) }
        }
        parcel.writeString(selectedCountryCode)
        parcel.writeString(selectedIsoCode)
        parcel.writeString(key)
        parcel.writeString(helpText)
        // A nullable Int cannot use writeInt alone because every int is a valid value, so a 0/1
        // flag comes first and the value follows only when present; followerCount, postCount and
        // isReadOnly use the same scheme.
        parcel.writeInt(if (keyCityId == null) 0 else 1)
        keyCityId?.let { parcel.writeInt(it) }
        parcel.writeString(required)
        // isEnabled is non-null and written without a flag; the reader's !! holds because
        // writeString of a non-null value never reads back as null.
        parcel.writeString(isEnabled)
        parcel.writeString(validationRegex)
        // Both validation objects share the ImageValidations type and each gets its own flag,
        // which tells the reader whether to call the creator at all.
        parcel.writeInt(if (imageValidation == null) 0 else 1)
        imageValidation?.writeToParcel(parcel, flags)
        parcel.writeInt(if (typeValidation == null) 0 else 1)
        typeValidation?.writeToParcel(parcel, flags)
        parcel.writeString(errorMessage)
        parcel.writeString(color)
        parcel.writeInt(isSelected)
        // The Boolean travels as an int, 1 for true and 0 for false, and is read back as != 0.
        parcel.writeInt(if (isConnected) 1 else 0)
        parcel.writeInt(id)
        parcel.writeInt(influencerId)
        parcel.writeString(socialId)
        parcel.writeString(socialName)
        parcel.writeString(profileUrl)
        parcel.writeString(slug)
        parcel.writeString(profileImage)
        parcel.writeInt(if (followerCount == null) 0 else 1)
        followerCount?.let { parcel.writeInt(it) }
        parcel.writeInt(if (postCount == null) 0 else 1)
        postCount?.let { parcel.writeInt(it) }
        // Nested objects are written inline with the same flags value, so the reader calls each
        // type's CREATOR directly after the flag instead of reading a separate Parcelable entry.
        parcel.writeInt(if (meta == null) 0 else 1)
        meta?.writeToParcel(parcel, flags)
        parcel.writeString(updatedAt)
        parcel.writeInt(if (socialType == null) 0 else 1)
        socialType?.writeToParcel(parcel, flags)
        parcel.writeString(sdkName)
        parcel.writeInt(if (onChange == null) 0 else 1)
        onChange?.writeToParcel(parcel, flags)
        parcel.writeInt(if (ctaInfo == null) 0 else 1)
        ctaInfo?.writeToParcel(parcel, flags)
        parcel.writeInt(if (validation == null) 0 else 1)
        validation?.writeToParcel(parcel, flags)
        parcel.writeInt(if (verificationMeta == null) 0 else 1)
        verificationMeta?.writeToParcel(parcel, flags)
        parcel.writeString(sdkIcon)
        parcel.writeInt(if (isReadOnly == null) 0 else 1)
        isReadOnly?.let { parcel.writeInt(it) }
    }

    // 0 marks that no file descriptors are carried; the nested classes return the same.
    override fun describeContents(): Int {
        return 0
    }

    // Social account summary nested in a field; every property has a default, so the generated
    // adapter accepts JSON missing any of them. Its parcel layout is six strings, followerCount as
    // a plain int, influencerId as a string and isConnected as 0 or 1, with no presence flags
    // since only strings can be null here.
    @Suppress("SpellCheckingInspection")
    @JsonClass(generateAdapter = true)
    @Keep
    data class SocialType(

        @Json(name = "sdk_icon")
        var sdkIcon: String? = null,

        @Json(name = "sdk_name")
        var sdkName: String? = null,

        @Json(name = "socialName")
        var socialName: String? = null,

        @Json(name = "profileImage")
        var profileImage: String? = null,

        @Json(name = "info")
        var info: String? = null,

        @Json(name = "type")
        var type: String? = null,

        @Json(name = "followerCount")
        var followerCount: Int = 0,

        @Json(name = "influencerId")
        var influencerId: String? = null,

        @Json(name = "isConnected")
        var isConnected: Boolean = false
    ): Parcelable {
        /**
         * Reads in exactly the order of writeToParcel below; the seventh value is the int follower
         * count and the final int becomes isConnected when non-zero.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sdkIcon)
            parcel.writeString(sdkName)
            parcel.writeString(socialName)
            parcel.writeString(profileImage)
            parcel.writeString(info)
            parcel.writeString(type)
            parcel.writeInt(followerCount)
            parcel.writeString(influencerId)
            parcel.writeInt(if (isConnected) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR, the field Android looks up to rebuild SocialType, and
         * the outer class calls it directly for the flagged socialType property.
         */
        companion object CREATOR : Parcelable.Creator<SocialType> {
            override fun createFromParcel(parcel: Parcel) = SocialType(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SocialType>(size)
        }
    }

    // Settings read from the meta key; when JSON omits them, digitCount is 4 and pinExpiry is 60,
    // and isVerified starts as the string "false" rather than a Boolean. The two Ints are non-null
    // and always written, so the layout carries no flags.
    @JsonClass(generateAdapter = true)
    @Keep
    data class Meta(
        @Json(name = "label")
        var label: String? = null,

        @Json(name = "placeholder")
        var placeholder: String? = null,

        @Json(name = "digit_count")
        var digitCount: Int = 4,

        @Json(name = "pin_expiry")
        var pinExpiry: Int = 60,

        @Json(name = "target_url")
        var targetUrl: String? = null,

        @Json(name = "target_title")
        var targetTitle: String? = null,

        @Json(name = "token")
        var token: String? = null,

        @Json(name = "is_verified")
        var isVerified: String? = "false"
    ) : Parcelable {
        /**
         * Two strings, two ints, then four strings, mirroring writeToParcel; a null string written
         * for any String? property reads back as null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            parcel.writeString(placeholder)
            parcel.writeInt(digitCount)
            parcel.writeInt(pinExpiry)
            parcel.writeString(targetUrl)
            parcel.writeString(targetTitle)
            parcel.writeString(token)
            parcel.writeString(isVerified)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                return Meta(parcel)
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Numeric bounds with a unit; min and max fall back to 0 and 100 when missing from JSON, while
    // unit has no default, so the Moshi-generated adapter rejects JSON that lacks it or sets it to
    // null.
    @JsonClass(generateAdapter = true)
    @Keep
    data class Validation(
        @Json(name = "min") val min: Int = 0,
        @Json(name = "max") val max: Int = 100,
        @Json(name = "unit") val unit: String
    ): Parcelable {
        /**
         * unit is read with !!, which holds for any parcel produced by writeToParcel since unit is
         * non-null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(min)
            parcel.writeInt(max)
            parcel.writeString(unit)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Validation> {
            override fun createFromParcel(parcel: Parcel): Validation {
                return Validation(parcel)
            }

            override fun newArray(size: Int): Array<Validation?> {
                return arrayOfNulls(size)
            }
        }
    }

    // label and message are required by the generated adapter; only sourceInfo may be null.
    // FormFields writes this object behind a presence flag, but VerificationMeta writes it
    // directly because its ctaInfo is non-null.
    @JsonClass(generateAdapter = true)
    @Keep
    data class CtaInfo(
        @Json(name = "label") val label: String,
        @Json(name = "source_info") val sourceInfo: String?,
        @Json(name = "message") val message: String

    ): Parcelable {
        /**
         * The middle read has no !! because sourceInfo is the only nullable property; the order
         * label, sourceInfo, message matches writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            parcel.writeString(sourceInfo)
            parcel.writeString(message)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CtaInfo> {
            override fun createFromParcel(parcel: Parcel): CtaInfo {
                return CtaInfo(parcel)
            }

            override fun newArray(size: Int): Array<CtaInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    // All three properties are required, so the parcel layout has no flags: the type string, the
    // badge count, each badge inline, then the CtaInfo inline.
    @JsonClass(generateAdapter = true)
    @Keep
    data class VerificationMeta(
        @Json(name = "verification_type") var verificationType: String,
        @Json(name = "badge_info") val badgeInfo: List<BadgeInfo>,
        @Json(name = "cta_info") val ctaInfo: CtaInfo
    ): Parcelable {
        /**
         * The badge list has to be read in full before the CtaInfo, since the count decides how
         * many badge records sit ahead of it.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            mutableListOf<BadgeInfo>().apply {
                // Example: a count of 2 reads two BadgeInfo records of three strings each, after
                // which the next reads belong to ctaInfo.
                val size = parcel.readInt()
                repeat(size) {
                    add(BadgeInfo.CREATOR.createFromParcel(parcel))
                }
            },
            CtaInfo.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(verificationType)
            parcel.writeInt(badgeInfo.size)
            badgeInfo.forEach { it.writeToParcel(parcel, flags) }
            ctaInfo.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<VerificationMeta> {
            override fun createFromParcel(parcel: Parcel): VerificationMeta {
                return VerificationMeta(parcel)
            }

            override fun newArray(size: Int): Array<VerificationMeta?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Three required strings; the generated adapter fails on JSON missing any of them, and the
    // parcel reader uses !! on all three.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BadgeInfo(
        @Json(name = "type") val type: String,
        @Json(name = "icon") val icon: String,
        @Json(name = "label") val label: String
    ): Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeString(icon)
            parcel.writeString(label)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BadgeInfo> {
            override fun createFromParcel(parcel: Parcel): BadgeInfo {
                return BadgeInfo(parcel)
            }

            override fun newArray(size: Int): Array<BadgeInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Two required strings, targetUrl and keys, written and read in that order; keys is held as a
    // single string, not a list.
    @JsonClass(generateAdapter = true)
    @Keep
    data class OnChange(
        @Json(name = "target_url") val targetUrl: String,
        @Json(name = "keys") val keys: String
    ): Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(targetUrl)
            parcel.writeString(keys)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OnChange> {
            override fun createFromParcel(parcel: Parcel): OnChange {
                return OnChange(parcel)
            }

            override fun newArray(size: Int): Array<OnChange?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Entry point Android uses to rebuild a FormFields; createFromParcel delegates to the Parcel
    // constructor and newArray returns an array of nulls of the requested size.
    companion object CREATOR : Parcelable.Creator<FormFields> {
        override fun createFromParcel(parcel: Parcel): FormFields {
            return FormFields(parcel)
        }

        override fun newArray(size: Int): Array<FormFields?> {
            return arrayOfNulls(size)
        }
    }
}
