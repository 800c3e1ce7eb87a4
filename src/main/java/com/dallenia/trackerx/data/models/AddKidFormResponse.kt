/*
 * Holds the steps of a dynamic form, read from the JSON key data, and passes them between Android
 * components as a Parcelable. writeToParcel and createFromParcel must keep the same layout: a
 * count, then one parcelable per step.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.dynamicform.data.models.FormStepData

@Keep
@JsonClass(generateAdapter = true)
data class AddKidFormResponse(
    @Json(name = "data")
    var formSectionFields: List<FormStepData>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The count goes first so the reader knows how many items follow; an empty list writes
            // only 0.
            writeInt(formSectionFields.size)
            formSectionFields.forEach { item ->
                writeParcelable(item, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AddKidFormResponse> {
        override fun createFromParcel(parcel: Parcel): AddKidFormResponse {
            val totalSteps = parcel.readInt()
            val formStepData = ArrayList<FormStepData?>(totalSteps)
            for (i in 0 until totalSteps) {
                // This class's class loader is used to resolve the FormStepData items.
                formStepData.add(parcel.readParcelable(AddKidFormResponse::class.java.classLoader))
            }
            @Suppress("UNCHECKED_CAST")
            return AddKidFormResponse(formStepData as List<FormStepData>)
        }

        override fun newArray(size: Int): Array<AddKidFormResponse?> = arrayOfNulls(size)
    }
}
