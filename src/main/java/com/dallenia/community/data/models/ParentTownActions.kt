/*
 * Holds a list of action type strings and answers yes/no queries such as edit or report by exact,
 * case-sensitive membership tests on that list. Instances come from the secondary constructor,
 * which copies the type of each given action, or from Creator, which restores a list written by
 * writeToParcel. Both sides must agree on the leading int marker. Every query returns false when
 * actionTypes is null.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dallenia.profile.data.dtos.ParentTownNewActions

@Keep
class ParentTownActions() : Parcelable {

    companion object {
        @JvmField
        val CREATOR = Creator()

        private const val VALUE_REMOVE = "remove"
        private const val VALUE_EDIT = "edit"
        private const val VALUE_BLOCK = "block"
        private const val VALUE_FOLLOW = "follow"
        private const val VALUE_HIDE = "hide"
        private const val VALUE_REPORT = "report"
        private const val VALUE_SHARE = "share"
        private const val VALUE_SKIP = "skip"
        private const val VALUE_UNFOLLOW = "unfollow"
        private const val VALUE_BLOCK_USER = "block_user"
        private const val VALUE_REPORT_USER = "report_user"
    }

    @JvmField
    var actionTypes: MutableList<String>? = mutableListOf()

    fun edit(): Boolean {
        return actionTypes?.contains(VALUE_EDIT) ?: false
    }


    /**
     * Checks for the "remove" type rather than a separate delete value.
     */
    fun delete(): Boolean {
        return actionTypes?.contains(VALUE_REMOVE) ?: false
    }

    fun share(): Boolean {
        return actionTypes?.contains(VALUE_SHARE) ?: false
    }

    fun hide(): Boolean {
        return actionTypes?.contains(VALUE_HIDE) ?: false
    }
    fun report(): Boolean {
        return actionTypes?.contains(VALUE_REPORT) ?: false
    }

    fun block(): Boolean {
        return actionTypes?.contains(VALUE_BLOCK) ?: false
    }

    fun follow(): Boolean {
        return actionTypes?.contains(VALUE_FOLLOW) ?: false
    }

    fun skip(): Boolean {
        return actionTypes?.contains(VALUE_SKIP) ?: false
    }

    fun unfollow(): Boolean {
        return actionTypes?.contains(VALUE_UNFOLLOW) ?: false
    }

    fun blockUser(): Boolean {
        return actionTypes?.contains(VALUE_BLOCK_USER) ?: false
    }

    fun reportUser(): Boolean {
        return actionTypes?.contains(VALUE_REPORT_USER) ?: false
    }

    /**
     * Null entries and entries with a null type are skipped. Duplicates and unknown strings are
     * kept as given, so an empty or null input leaves an empty list.
     */
    constructor(actions: List<ParentTownNewActions>?) : this() {
        actions?.forEach {
            it?.type?.let { actionType ->
                actionTypes?.add(actionType)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator rebuilds an instance with the parceled actionTypes, so queries on an unparceled
     * instance match the original.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence marker is written, followed by the action types.
        parcel.writeInt(1)
        parcel.writeStringList(actionTypes)
    }

    class Creator : Parcelable.Creator<ParentTownActions?> {
        override fun createFromParcel(parcel: Parcel): ParentTownActions? {
            // A leading 0 yields null. Any other value yields an instance with the parceled types.
            return if (parcel.readInt() != 0) ParentTownActions().apply {
                // Reads the list written after the marker. It must follow the readInt above, or
                // the list would be read from the wrong position.
                actionTypes = parcel.createStringArrayList()
            } else null
        }

        override fun newArray(size: Int): Array<ParentTownActions?> {
            return arrayOfNulls(size)
        }
    }
}
