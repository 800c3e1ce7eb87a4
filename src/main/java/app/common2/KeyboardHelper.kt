package app.common2

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Opens and closes the soft keyboard for a view (or for the focused view of an activity).
 */
object KeyboardHelper {

    private fun manager(view: View) =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /** Focuses the view and opens the keyboard on it. */
    fun show(view: View) {
        view.requestFocus()
        manager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun showKeyboard(view: View) = show(view)

    /** Closes the keyboard of the view's window. */
    fun hide(view: View) {
        manager(view).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideKeyboard(view: View) = hide(view)

    /** Closes the keyboard of the activity's focused view, if any. */
    fun hideKeyboard(activity: Activity) {
        hide(activity.currentFocus ?: View(activity))
    }
}
