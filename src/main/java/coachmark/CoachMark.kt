package coachmark

/**
 * A coach mark that highlights one view, around the view or around its on-screen bounds.
 */
interface CoachMark {
    fun showOnView()
    fun showOnBounds()
    fun dismiss()
}
