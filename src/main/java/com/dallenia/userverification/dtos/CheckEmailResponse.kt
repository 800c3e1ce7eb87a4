/*
 * Holds the result of an email check, read from JSON through the snake_case names on its
 * properties and passed between Android components as a Parcelable. Every property is nullable and
 * defaults to null, so a partial JSON object still builds an instance. writeToParcel and
 * EmailResponseCreator must stay in lockstep, because the creator reads flags, ints and strings in
 * exactly the order they were written.
 */
package com.dallenia.userverification.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keep stops a shrinker from removing or renaming the class, whose constructors
 * CheckEmailResponseJsonAdapter looks up by reflection.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CheckEmailResponse(
    @Json(name = "email_count")
    var emailCount: Int? = null,
    @Json(name = "count")
    var count: Int? = null,
    @Json(name = "is_valid")
    var isValid: Int? = null,
    @Json(name = "is_verified")
    var isVerified: Int? = null,
    @Json(name = "tm_status_code")
    var tmStatusCode: String? = null,
    @Json(name = "tm_status_message")
    var tmStatusMessage: String? = null,
    var email: String? = null
) : Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0;
    }

    // Each nullable Int is written as a 0/1 presence flag followed by its value when present.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (emailCount == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // The properties are mutable vars, so Kotlin cannot smart-cast them after the null
            // check, and each write needs the non-null assertion.
            dest.writeInt(emailCount!!);
        }
        if (count == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(count!!);
        }
        if (isValid == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(isValid!!);
        }
        if (isVerified == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(isVerified!!);
        }
        // writeString accepts null, so the strings need no presence flag of their own.
        dest.writeString(tmStatusCode);
        dest.writeString(tmStatusMessage);
        dest.writeString(email);
    }

    class EmailResponseCreator : Parcelable.Creator<CheckEmailResponse> {
        override fun createFromParcel(source: Parcel): CheckEmailResponse {
            return CheckEmailResponse(
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readInt();
                },
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readInt();
                },
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readInt();
                },
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readInt();
                },
                source.readString(),
                source.readString(),
                source.readString()
            );
        }

        override fun newArray(size: Int): Array<CheckEmailResponse?> {
            return arrayOfNulls(size);
        }
    }

    companion object {

        /**
         * Parcel finds the static field named CREATOR, and JvmField exposes this property as that
         * plain static field instead of a getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CheckEmailResponse> = EmailResponseCreator();
    }

}
