/*
 * Shows a TapTargetView highlight over a target view, but only while the remote config boolean
 * "switch_coachmark" is true. showOnView anchors it to the view itself, and showOnBounds anchors
 * it to the view's on-screen rectangle. Both paths read the title and text from the string
 * resources at description[0] and description[1], build the same styled TapTarget and install the
 * same listener. That listener logs analytics by source and forwards clicks and dismissals to the
 * CoachMarkListener. The shown view is kept so that dismiss can close it.
 */
package coachmark

import android.app.Activity
import android.graphics.Rect
import android.view.View
import app.log.Logger
import app.prefs.AnalyticsTracker
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvovan.app.R.color as ColorIds
import com.getkeepsafe.taptargetview.TapTarget

class TapTargetCoachMark(
    private val coachMarkView: View,
    private val activity: Activity,
    private val listener: CoachMarkListener,
    private val description: IntArray,
    private val source: String
) : CoachMark {
    /**
     * Null until a show call gets past the flag check, and each later show replaces it, so dismiss
     * only reaches the most recent view.
     */
    private var tapTargetView: TapTargetView? = null
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    override fun showOnView() {
        // When the flag is off, this returns with no view shown and no callbacks fired.
        if (!remoteConfig.getBoolean("switch_coachmark")) return
        // Create your instance of TapTarget
        val title = activity.getString(description[0])
        // The new local shadows the property, but inside its own initializer the name still
        // resolves to the IntArray property.
        val description = activity.getString(description[1])

        val tapTarget = TapTarget.forView(coachMarkView, title, description)
            .outerCircleColor(ColorIds.accent)
            .textColor(android.R.color.black)
            .drawShadow(true)
            .targetCircleColor(android.R.color.white)
            .cancelable(true)
            .tintTarget(true)
            .transparentTarget(false)

        tapTargetView = TapTargetView.showFor(activity, tapTarget, object : TapTargetView.Listener() {
            override fun onOuterCircleClick(view: TapTargetView) {
                super.onOuterCircleClick(view)
                // A tap on the outer circle closes the highlight instead of being ignored.
                view.dismiss(false)
                Logger.info("TTVCoachMark", "You clicked the outer circle!")
            }

            override fun onTargetCancel(view: TapTargetView) {
                super.onTargetCancel(view)
                AnalyticsTracker.logCoachMarkCancelled(source)
            }

            override fun onTargetClick(view: TapTargetView) {
                super.onTargetClick(view)
                AnalyticsTracker.logCoachMarkClicked(source)
                // The click is logged to analytics before the listener hears of it.
                listener.onTargetClicked(coachMarkView, source)
            }

            override fun onTargetDismissed(view: TapTargetView, userInitiated: Boolean) {
                Logger.info("TTVCoachMark", "You dismissed me :(")
                // Forwards every dismissal to the listener whatever userInitiated says.
                listener.onCoachMarkDismissed(coachMarkView, source)
            }
        })
    }

    override fun showOnBounds() {
        if (!remoteConfig.getBoolean("switch_coachmark")) return
        // Create your instance of TapTarget
        val title = activity.getString(description[0])
        val description = activity.getString(description[1])
        // getLocationOnScreen writes x into index 0 and y into index 1.
        val location = IntArray(2)
        coachMarkView.getLocationOnScreen(location)
        // For example, a view at (40, 100) that is 200 by 60 gives Rect(40, 100, 240, 160); before
        // layout, width and height are 0 and the rect is empty.
        val rect = Rect(
            location[0],
            location[1],
            location[0] + coachMarkView.width, location[1] + coachMarkView.height
        )

        val tapTarget = TapTarget.forBounds(rect, title, description)
            .outerCircleColor(ColorIds.accent)
            .textColor(android.R.color.black)
            .drawShadow(true)
            .targetCircleColor(android.R.color.white)
            .cancelable(true)
            .tintTarget(true)
            .transparentTarget(false)

        tapTargetView = TapTargetView.showFor(activity, tapTarget, object : TapTargetView.Listener() {
            override fun onOuterCircleClick(view: TapTargetView) {
                super.onOuterCircleClick(view)
                view.dismiss(false)
                Logger.info("TTVCoachMark", "You clicked the outer circle!")
            }

            override fun onTargetCancel(view: TapTargetView) {
                super.onTargetCancel(view)
                AnalyticsTracker.logCoachMarkCancelled(source)
            }

            override fun onTargetClick(view: TapTargetView) {
                super.onTargetClick(view)
                AnalyticsTracker.logCoachMarkClicked(source)
                listener.onTargetClicked(coachMarkView, source)
            }

            override fun onTargetDismissed(view: TapTargetView, userInitiated: Boolean) {
                Logger.info("TTVCoachMark", "You dismissed me :(")
                listener.onCoachMarkDismissed(coachMarkView, source)
            }
        })
    }

    override fun dismiss() {
        // Does nothing if no show call has created a view yet.
        tapTargetView?.dismiss(false)
    }

    companion object
}
