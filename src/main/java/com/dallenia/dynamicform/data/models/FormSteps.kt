/*
 * Maps the JSON keys onboardingSteps, form_fields, header_info, location_info and
 * target_form_submit_url to two OnBoardingSteps lists and three optional values, and implements
 * Parcelable by hand. writeToParcel and CREATOR.createFromParcel share one layout. Each nullable
 * object is prefixed by a 0/1 presence int, and each list also carries its size. The URL comes
 * last as a nullable string. Both methods must change together, because a field reordered or added
 * on one side shifts every later read.
 */
package com.dallenia.dynamicform.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@Keep
@JsonClass(generateAdapter = true)
data class FormSteps(@Json(name = "onboardingSteps")
                          var onBoardingSteps: List<OnBoardingSteps>?,
                          @Json(name = "form_fields")
                          var formFields: List<OnBoardingSteps>?,
                          @Json(name = "header_info")
                          var headerInfo: HeaderInfo? = null,
                          @Json(name = "location_info")
                          var locationInfo: LocationInfo? = null,
                          @Json(name = "target_form_submit_url")
                          var targetFormSubmitUrl: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (onBoardingSteps == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size goes before the elements so createFromParcel knows how many to read.
                // Elements carry no type information and are always rebuilt with
                // OnBoardingSteps.CREATOR.
                writeInt(onBoardingSteps!!.size)
                onBoardingSteps!!.forEach {
                    it.writeToParcel(dest, flags)
                }
            }

            if (formFields == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(formFields!!.size)
                formFields!!.forEach {
                    it.writeToParcel(dest, flags)
                }
            }

            if (headerInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                headerInfo!!.writeToParcel(dest, flags)
            }

            if (locationInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                locationInfo!!.writeToParcel(dest, flags)
            }
            // writeString accepts null, so the URL needs no separate presence flag.
            writeString(targetFormSubmitUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<FormSteps> {
        override fun createFromParcel(source: Parcel): FormSteps {
            return with(source) {
                val onBoardingSteps = if(readInt() == 0) {
                    null
                } else {
                    val listSize = readInt()
                    // Calls the creator listSize times, and each element consumes its own bytes
                    // from the parcel in order.
                    List(listSize) { OnBoardingSteps.CREATOR.createFromParcel(source) }
                }
                val formFields = if(readInt() == 0) {
                    null
                } else {
                    val listSize = readInt()
                    List(listSize) { OnBoardingSteps.CREATOR.createFromParcel(source) }
                }
                val headerInfo = if(readInt() == 0) {
                    null
                } else {
                    // HeaderInfo is read through kotlinx.parcelize's parcelableCreator and
                    // LocationInfo through its own CREATOR. Each must read exactly what its
                    // writeToParcel wrote.
                    parcelableCreator<HeaderInfo>().createFromParcel(source)
                }
                val locationInfo = if(readInt() == 0) {
                    null
                } else {
                    LocationInfo.CREATOR.createFromParcel(source)
                }
                val targetFormSubmitUrl = readString()
                FormSteps(onBoardingSteps, formFields, headerInfo, locationInfo, targetFormSubmitUrl)
            }
        }

        override fun newArray(size: Int): Array<FormSteps?> {
            return arrayOfNulls(size)
        }
    }
}
