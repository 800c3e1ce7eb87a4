/*
 * Callbacks for target taps and dismissals, each given the target view and source.
 */
package coachmark

import android.view.View

interface CoachMarkListener {
    fun onCoachMarkDismissed(coachMarkView: View, source: String)
    fun onTargetClicked(coachMarkView: View, source: String)
}
