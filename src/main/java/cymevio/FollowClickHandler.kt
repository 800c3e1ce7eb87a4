package cymevio

import android.view.View
import app.community.rows.ReactedUserModel

/** Told when the follow button of a member's row in a reactions list is tapped. */
interface FollowClickHandler {
    fun onFollowClick(view: View, model: ReactedUserModel)
}
