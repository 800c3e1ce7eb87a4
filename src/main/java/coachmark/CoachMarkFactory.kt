/*
 * Collects the pieces of a coach mark through chained setters on a builder that newBuilder creates
 * fresh for each call, then turns them into a TapTargetCoachMark. setCoachMarkListener and
 * setCoachMarkView must be called before build, or reading their lateinit fields throws
 * UninitializedPropertyAccessException.
 */
package coachmark

import android.app.Activity
import android.view.View

object CoachMarkFactory {
    fun newBuilder(activity: Activity): CoachMarkBuilder {
        return CoachMarkBuilder(activity)
    }

    class CoachMarkBuilder(private val hostActivity: Activity) {
        private lateinit var coachMarkListener: CoachMarkListener
        private lateinit var coachMarkView: View
        /**
         * TapTargetCoachMark reads index 0 as the title resource id and index 1 as the text
         * resource id, so this array needs at least two entries.
         */
        private var description = intArrayOf(0, 0)
        private var source: String = ""
        fun setCoachMarkListener(coachMarkListener: CoachMarkListener): CoachMarkBuilder {
            this.coachMarkListener = coachMarkListener
            return this
        }

        fun setCoachMarkView(coachMarkView: View): CoachMarkBuilder {
            this.coachMarkView = coachMarkView
            return this
        }

        fun setDescription(description: IntArray): CoachMarkBuilder {
            this.description = description
            return this
        }

        fun setSource(source: String): CoachMarkBuilder {
            this.source = source
            return this
        }

        fun build(): CoachMark {
            return TapTargetCoachMark(
                coachMarkView,
                hostActivity,
                coachMarkListener,
                description,
                source
            )
        }
    }
}
