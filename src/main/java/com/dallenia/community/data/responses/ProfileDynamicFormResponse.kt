/*
 * Holds a form submit URL and a list of form sections, each wrapping a list of FormStepData, read
 * from JSON under the Moshi names shown. Only the nested FormData is Parcelable. Its constructor
 * reads back exactly what writeToParcel writes: a flag, a size, and each step with its class name.
 */
package com.dallenia.community.data.responses

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.dynamicform.data.models.FormStepData

@JsonClass(generateAdapter = true)
@Keep
data class ProfileDynamicFormResponse(
        @Json(name = "target_form_submit_url")
        val formSubmitUrl: String?,

        @Json(name = "form_fields")
        val listFormData: List<FormData>?) {


    @JsonClass(generateAdapter = true)
    @Keep
    data class FormData(@Json(name = "data")
                        val listFormStepData: MutableList<FormStepData>?) : Parcelable {
        // A presence flag, then the size and each step as a parcelable
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) {
                    MutableList(parcel.readInt()) {
                        // FormData's class loader resolves the class name stored by
                        // writeParcelable. A size of 2 means two such reads.
                        parcel.readParcelable<FormStepData>(FormData::class.java.classLoader) as FormStepData
                    }
                } else null) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            listFormStepData?.run {
                parcel.writeInt(1)
                parcel.writeInt(size)
                // writeParcelable stores each step's class name ahead of its contents, which the
                // constructor relies on.
                forEach { parcel.writeParcelable(it, flags) }
            } ?: parcel.writeInt(0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR makes it the static field Android uses to rebuild FormData.
         */
        companion object CREATOR : Parcelable.Creator<FormData> {
            override fun createFromParcel(parcel: Parcel): FormData {
                return FormData(parcel)
            }

            override fun newArray(size: Int): Array<FormData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
