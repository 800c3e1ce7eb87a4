/*
 * Holds a named list of user settings and passes it through a Parcel. The name is written first,
 * then a presence flag, the count and each setting in turn. createFromParcel must read these in
 * exactly that order, or every later field is misread.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownExtraSettings(
    @Json(name="name")
    var name: String? = null,

    @Json(name="settings")
    var settingsList: List<ParentTownUserSettings>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(name)
            if (settingsList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(settingsList!!.size)
                settingsList?.forEach {
                    it.writeToParcel(this,flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ParentTownExtraSettings> {
        override fun createFromParcel(parcel: Parcel): ParentTownExtraSettings {
            return with(parcel) {
                val _name = readString()
                // The List builder calls createFromParcel once per index in order, so "total"
                // settings are read one after another from the current parcel position.
                val _settings = if(readInt() == 0) null else List<ParentTownUserSettings>(readInt()) { ParentTownUserSettings.CREATOR.createFromParcel(parcel) }
                ParentTownExtraSettings(_name,_settings)
            }
        }

        override fun newArray(size: Int): Array<ParentTownExtraSettings?> {
            return arrayOfNulls(size)
        }
    }

}
