/*
 * Holds the result of a mobile-number check, read from JSON through snake_case property names and
 * carried between Android components as a Parcelable. All six properties are nullable with null
 * defaults. MobileResponseCreator reads the parcel in the same order writeToParcel fills it: four
 * flagged ints, then two strings.
 */
package com.dallenia.userverification.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keep protects the class and its constructors from being stripped or renamed by a shrinker.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CheckMobileResponse(
    @Json(name = "count")
    var count: Int? = null,
    @Json(name = "is_valid")
    var isValid: Int? = null,
    @Json(name = "is_verified")
    var isVerified: Int? = null,
    @Json(name = "is_match")
    var isMatch: Int? = null,
    @Json(name = "tm_status_code")
    var tmStatusCode: String? = null,
    @Json(name = "tm_status_message")
    var tmStatusMessage: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    // Each nullable Int is written as a 0/1 presence flag followed by its value when present.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (count == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // Because count is a mutable var, it cannot be smart-cast after the null check, so the
            // assertion is needed.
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
        if (isMatch == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(isMatch!!);
        }
        // Nullable strings go straight through writeString, which records null without a separate
        // flag.
        dest.writeString(tmStatusCode);
        dest.writeString(tmStatusMessage);
    }

    class MobileResponseCreator : Parcelable.Creator<CheckMobileResponse> {
        override fun createFromParcel(source: Parcel): CheckMobileResponse {
            return CheckMobileResponse(
                    if (source.readInt() == 0) {
                        null;
                    } else {
                        source.readInt();
                    },
                    if (source.readInt() == 0) {
                        null;
                    } else {
                        source.readInt();
                    },
                    if (source.readInt() == 0) {
                        null;
                    } else {
                        source.readInt();
                    },
                    if (source.readInt() == 0) {
                        null;
                    } else {
                        source.readInt();
                    },
                    source.readString(),
                    source.readString()
                    );
        }

        /**
         * The array starts out filled with nulls for the platform to populate.
         */
        override fun newArray(size: Int): Array<CheckMobileResponse?> {
            return arrayOfNulls(size);
        }
    }

    companion object {

        /**
         * JvmField turns CREATOR into the static field that Parcel looks up by that exact name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CheckMobileResponse> = MobileResponseCreator();

    }

}
