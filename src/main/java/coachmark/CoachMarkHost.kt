package coachmark

/**
 * A host told which coach mark is on screen (null once it is dismissed).
 */
interface CoachMarkHost {
    fun setCurrentCoachMark(coachMark: CoachMark?)
}
