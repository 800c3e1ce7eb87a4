package actions

import android.view.View

/** The clicks of the tracker's snippet and card rows, handled by the screen that lists them. */
interface BabySnippetActions {
    fun onSnippetClick(view: View)

    fun onCardClick(view: View)

    fun trackAction(view: View)

    fun dispatchClick(view: View)

    /** onDone hides the row's progress indicator again. */
    fun onDueDateClick(view: View, onDone: () -> Unit)
}
