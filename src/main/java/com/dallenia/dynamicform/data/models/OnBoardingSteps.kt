/*
 * Holds an onboarding step number with its list of FormStepData and flattens both into a Parcel.
 * OnBoardingStepsCreator must read the values in exactly the order writeToParcel writes them.
 */
package com.dallenia.dynamicform.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OnBoardingSteps(
  @Json(name = "step")
  var step: Int? = 0,
  @Json(name = "data")
  var `data`: List<FormStepData>,
) : Parcelable {
  class OnBoardingStepsCreator: Parcelable.Creator<OnBoardingSteps> {
    /**
     * A flag of 0 means step was null; otherwise the next int is the step. The list is rebuilt by
     * reading its size and then that many FormStepData entries in turn.
     */
    override fun createFromParcel(parcel: Parcel) = OnBoardingSteps(parcel.run {
        if (readInt() == 0) null else readInt() }, List<FormStepData>(parcel.readInt()) { 
        FormStepData.CREATOR.createFromParcel(parcel) })

    override fun newArray(size: Int) = arrayOfNulls<OnBoardingSteps>(size)
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    if (this.step == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(this.step!!)
    }
    dest.writeInt(this.`data`.size)
    this.`data`.forEach {
      it.writeToParcel(dest, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<OnBoardingSteps> = OnBoardingStepsCreator()
  }
}
