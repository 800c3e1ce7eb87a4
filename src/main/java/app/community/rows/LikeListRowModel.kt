/*
 * Row in a list of users who liked something. It holds the user and an observable following flag,
 * and a tap on the follow button sends the user's id to the listener.
 */
package app.community.rows

import android.view.View
import androidx.databinding.ObservableBoolean
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import com.dallenia.profile.data.dtos.ParentTownUser

class LikeListRowModel constructor(user: ParentTownUser?, followListener: UserFollowListener?) :
        BaseRowItem() {


    var user: ParentTownUser? = null
    var following: ObservableBoolean = ObservableBoolean(false)
    var followListener: UserFollowListener? = followListener

    init {
        this.user = user
        user?.let {
            // following is converted through its string form. Only text equal to "true", ignoring
            // case, sets the flag; a null value becomes "null" and gives false.
            following.set(it.following.toString().toBoolean())
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.row_like_list
    }

    fun onFollowClick(view: View) {
        user?.id?.let {
            // The id passes through Int and back to String before it reaches the listener.
            followListener?.onUserIdSelected(it.toInt().toString())
        }
    }

    fun toggleFollowing() {
        // This flips only the local observable; no listener is told.
        following.set(!following.get())
    }

    interface UserFollowListener {
        fun onUserIdSelected(userId: String)
    }

}
