/*
 * Holds one child's profile as received from JSON and lets Android pass it between components as a
 * Parcelable. Moshi fills it through a generated adapter keyed by the @Json names. writeToParcel
 * writes every property to a Parcel, and CREATOR reads them back in the same order. Every property
 * is a var with a default, so a partial JSON object or a no-argument call still yields an
 * instance.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownChildInfo(
    @Json(name = "name") var name: String? = null,
    @Json(name = "gender") var gender: String? = null,
    @Json(name = "dob") var dob: String? = null,
    @Json(name = "id") var id: Int = 0,
    @Json(name = "image") var image: String? = null,
    @Json(name = "user_id") var userId: Int = 0,
    var insertedTime: Long? = null,

    @Json(name = "first_name") var firstName: String? = null,
    @Json(name = "last_name") var lastName: String? = null,
    @Json(name = "date_of_delivery") var dateOfDelivery: String? = null,
    @Json(name = "birth_timezone") var birthTimezone: String? = null,
    @Json(name = "blood_type") var bloodType: String? = null,
    @Json(name = "hospital_name") var hospitalName: String? = null,
    @Json(name = "days_in_hospital") var daysInHospital: String? = null,
    @Json(name = "birth_type") var birthType: String? = null,
    @Json(name = "birth_weight") var birthWeight: String? = null,
    @Json(name = "head_circumference") var headCircumference: String? = null,
    @Json(name = "is_jaundice") var isJaundice: String? = null,
    @Json(name = "is_nicu") var isNicu: String? = null,
) : Parcelable {

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParentTownChildInfo> =
            object : Parcelable.Creator<ParentTownChildInfo> {
                override fun createFromParcel(parcel: Parcel): ParentTownChildInfo {
                    with(parcel) {
                        // Reads must follow writeToParcel exactly in type and order, because a
                        // parcel stores no field names and one swapped or missing read shifts
                        // every later value. For insertedTime, a 0 flag yields null without
                        // consuming a long.
                        return ParentTownChildInfo(
                            name = readString(),
                            gender = readString(),
                            dob = readString(),
                            id = readInt(),
                            image = readString(),
                            userId = readInt(),
                            insertedTime = if (readInt() == 0) null else readLong(),
                            firstName = readString(),
                            lastName = readString(),
                            dateOfDelivery = readString(),
                            birthTimezone = readString(),
                            bloodType = readString(),
                            hospitalName = readString(),
                            daysInHospital = readString(),
                            birthType = readString(),
                            birthWeight = readString(),
                            headCircumference = readString(),
                            isJaundice = readString(),
                            isNicu = readString()
                        )
                    }
                }

                override fun newArray(size: Int): Array<ParentTownChildInfo?> {
                    return arrayOfNulls(size)
                }


            }
    }

    /**
     * Any new property must be written here and read in createFromParcel at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeString(gender)
            writeString(dob)
            writeInt(id)
            writeString(image)
            writeInt(userId)
            // A nullable Long has no direct parcel form, so an int presence flag comes first. A
            // null writes only 0, while 1500L writes 1 and then 1500.
            if (insertedTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(insertedTime!!)
            }
            writeString(firstName)
            writeString(lastName)
            writeString(dateOfDelivery)
            writeString(birthTimezone)
            writeString(bloodType)
            writeString(hospitalName)
            writeString(daysInHospital)
            writeString(birthType)
            writeString(birthWeight)
            writeString(headCircumference)
            writeString(isJaundice)
            writeString(isNicu)

        }
    }

}
