/*
 * Single entry point that accepts a CoachMark to display.
 */
package coachmark

interface CoachMarkPresenter {
    fun show(coachMark: CoachMark)
}
