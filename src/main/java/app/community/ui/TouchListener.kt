package app.community.ui

import android.view.MotionEvent
import android.view.View

/**
 * Callback for touch events on a reaction view, passed together with
 * the reaction model the view belongs to.
 */
interface TouchListener {
    /**
     * The reaction model comes with the raw event, so an implementation needs no lookup from the
     * view.
     */
    fun onTouch(v: View, event: MotionEvent, reactionModel: LikeReactionModel): Boolean
}
