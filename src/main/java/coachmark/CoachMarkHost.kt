package coachmark

/**
 * A host told which coach mark is on screen (null once it is dismissed).
 */
interface CoachMarkHost {
    fun show2(coachMark: CoachMark?)
}
