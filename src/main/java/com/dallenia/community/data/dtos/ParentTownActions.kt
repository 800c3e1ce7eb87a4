/*
 * Holds a list of action objects alongside the plain type strings taken from them, and answers
 * whether "unfollow" is among those types. The secondary constructor fills actionTypes from
 * actionList. Parcelling carries only actionTypes, so a parcel round trip leaves actionList at its
 * default empty list.
 */
package com.dallenia.community.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.dallenia.profile.data.dtos.ParentTownNewActions

@Keep
@JsonClass(generateAdapter = true)
class ParentTownActions() : Parcelable {
    @JvmField
    var actionTypes : List<String>? = ArrayList()

    @JvmField
    var actionList : List<ParentTownNewActions>? = ArrayList()

    /**
     * Returns false when actionTypes is null.
     */
    fun unfollow() : Boolean{
        return actionTypes?.contains("unfollow") ?: false
    }

    /**
     * Types are appended in list order to the fresh empty ArrayList, which makes the cast hold,
     * and null types are skipped. For example, actions typed "follow", null and "unfollow" give
     * ["follow", "unfollow"].
     */
    constructor(actionList: List<ParentTownNewActions>?) : this() {
        //Sync list
        if (actionList != null) {
            this.actionList = actionList
            for (action in actionList){
                val type = action?.type
                if(type!=null){
                    (actionTypes as ArrayList<String?>).add(type)
                }
            }
        }
    }

    override fun describeContents() = 0

    /**
     * A marker int goes into the parcel, followed by the action types, and createFromParcel reads
     * both back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
        out.writeStringList(actionTypes)
    }

    class ParentTownActionsCreator : Parcelable.Creator<ParentTownActions> {

        override fun createFromParcel(parcel: Parcel): ParentTownActions {
            // The marker int is discarded but must be read first so the string list is read from
            // the right position.
            parcel.readInt()
            return ParentTownActions().apply { actionTypes = parcel.createStringArrayList() }
        }

        override fun newArray(size: Int): Array<ParentTownActions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParentTownActions> = ParentTownActionsCreator()
    }
}
