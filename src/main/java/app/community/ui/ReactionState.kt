package app.community.ui

import android.view.View
import android.widget.TextSwitcher
import com.dallenia.community.data.dtos.feed.UserSelectedReaction

/**
 * Mutable holder for the selection state of a reaction UI element
 * (icon, count and the chosen reaction).
 */
class ReactionState {
    var iconView: View? = null
    var countSwitcher: TextSwitcher? = null
    /**
     * Starts unselected with type "like" and no user reaction until set.
     */
    var selected: Boolean = false
    var reactionType: String = "like"
    var userReaction: UserSelectedReaction? = null
}
