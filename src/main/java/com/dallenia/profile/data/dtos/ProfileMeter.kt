/*
 * Describes profile completion as a completed count, defaulting to 0, and an optional list of
 * ProfileInCompleteDataItem. Its parcel form puts an int flag before each nullable field, 0 for
 * null and 1 for present. createFromParcel must read the flags and values in exactly the order
 * writeToParcel writes them.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@Keep
@JsonClass(generateAdapter = true)
data class ProfileMeter(
    @Json(name = "completed") var completed: Int? = 0,
    @Json(name = "incomplete_data") var incompleteData: List<ProfileInCompleteDataItem>? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        // Example: completed = 5 with a two-item list writes 1, 5, 1, 2, followed by each item's
        // own fields.
        if(completed == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(completed!!)
        }

        if(incompleteData==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(incompleteData!!.size)
            for (i in incompleteData!!) {
                i.writeToParcel(out, flags)
            }
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileMeter> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ProfileMeter> {
        override fun createFromParcel(parcel: Parcel): ProfileMeter {
            var completedPar: Int? = null
            val completedCheck = parcel.readInt()
            // A 0 flag restores null rather than the constructor default of 0.
            if(completedCheck != 0){
                completedPar = parcel.readInt()
            }
            var incomplete: ArrayList<ProfileInCompleteDataItem>? =  null
            if(parcel.readInt()!=0){
                val count = parcel.readInt()
                incomplete = ArrayList<ProfileInCompleteDataItem>(count)
                for(i in 0 until count){
                    // Each element is read by ProfileInCompleteDataItem's CREATOR, so that class
                    // must read exactly what its writeToParcel wrote, or every later element is
                    // misaligned.
                    incomplete.add(ProfileInCompleteDataItem.CREATOR.createFromParcel(parcel))
                }
            }

            return ProfileMeter(
                completed = completedPar,
                incompleteData = incomplete
            )
        }

        override fun newArray(size: Int): Array<ProfileMeter?> {
            return arrayOfNulls(size)
        }

    }

}
